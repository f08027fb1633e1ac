/*
 * Generic reply envelope with a code, message, status, request id and a typed payload in data,
 * built empty and filled through its setters.
 */
package com.zaldevex.cleanhelper.model;

/**
 * The decrypted reply envelope: code "200" is success.
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private String status;
    private String requestId;
    private T data;

    public BaseResponse() {
    }

    /**
     * The constant goes first, so a missing code gives false instead of an exception. The compare
     * is exact text, so "200.0" or " 200" also give false, and status plays no part.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
