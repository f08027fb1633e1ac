/*
 * One selectable customer tag: a code, a name, the server's mark and a checked flag.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 客户可选标签，mark 为 1 表示客户已有该标签
 */
public class CustomInfoTagModel {
    private String tagCode;
    private String tagName;
    private int mark;
    /**
     * Set only through its setter; nothing here derives it from mark or keeps the two in step.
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

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
