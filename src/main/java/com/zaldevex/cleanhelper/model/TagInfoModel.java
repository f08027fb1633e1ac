package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 订单标签：用户标签与附加标签，按订单号对应
 */
public class TagInfoModel {
    private List<String> userTags;
    private List<String> attachTags;
    private String orderCode;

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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
