package com.zaldevex.cleanhelper.model;

/**
 * What the server hands out to start a liveness check: the SDK token, the api path that takes the
 * result, the order code, extra params (JSON object text) and the upload address for the payload.
 */
public class VerifyRequiredParamsModel {

    private String bizToken;
    /**
     * inter is the api path that takes the liveness result, not a full address.
     */
    private String inter;
    private String orderCode;
    /**
     * params is JSON object text and must be parsed before its keys can be read.
     */
    private String params;
    private String uploadFileUrl;

    public String getBizToken() {
        return bizToken;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public String getInter() {
        return inter;
    }

    public void setInter(String inter) {
        this.inter = inter;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getUploadFileUrl() {
        return uploadFileUrl;
    }

    public void setUploadFileUrl(String uploadFileUrl) {
        this.uploadFileUrl = uploadFileUrl;
    }
}
