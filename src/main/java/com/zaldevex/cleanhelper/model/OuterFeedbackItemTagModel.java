package com.zaldevex.cleanhelper.model;

/**
 * A feedback tag (room or member) of servicerOrder/outerTags; checked is the screen's choice.
 */
public class OuterFeedbackItemTagModel {
    private String tagCode;
    private String tagName;
    /**
     * checked starts false on every parsed tag.
     */
    private boolean checked;

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
