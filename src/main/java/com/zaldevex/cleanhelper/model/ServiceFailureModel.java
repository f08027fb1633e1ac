/*
 * One key/value pair; both are strings, so a numeric key is compared as text.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 上门情况/未完成原因的一项，key 为数字字符串
 */
public class ServiceFailureModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
