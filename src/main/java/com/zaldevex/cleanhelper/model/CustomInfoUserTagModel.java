/*
 * Holds a uid with two lists of tag strings, userTags and attachTags.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 客户（uid）的标签
 */
public class CustomInfoUserTagModel {
    private String uid;
    /**
     * Lists are stored by reference as passed, so later changes to the caller's list show here
     * too.
     */
    private List<String> userTags;
    private List<String> attachTags;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<String> userTags) {
        this.userTags = userTags;
    }

    public List<String> getAttachTags() {
        return attachTags;
    }

    public void setAttachTags(List<String> attachTags) {
        this.attachTags = attachTags;
    }
}
