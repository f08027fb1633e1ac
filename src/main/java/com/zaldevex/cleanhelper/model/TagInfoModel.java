package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * Tags of one order: the customer's user tags and the tags attached to the order.
 */
public class TagInfoModel {
    private String orderCode;
    /**
     * Both lists stay null when absent from the reply.
     */
    private List<String> userTags;
    private List<String> attachTags;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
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
