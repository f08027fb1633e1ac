/*
 * Carries a network failure message as an IOException so it can travel through the same failure
 * callbacks as OkHttp's own errors. The code-based constructor swaps in fixed texts for 404, 500,
 * 502 and 503, and getMessage returns errorMessage rather than the superclass message.
 */
package com.zaldevex.cleanhelper.http;

import java.io.IOException;

/**
 * 网络请求异常
 */
public class ApiException extends IOException {

    private String errorMessage;

    /**
     * The superclass message keeps the code and the given text, while errorMessage may then be
     * replaced; e.g. code 503 with text "x" gives a superclass message of "503 x" and errorMessage
     * "503 服务不可用".
     */
    public ApiException(int code, String errorMessage) {
        super(code + " " + errorMessage);
        this.errorMessage = errorMessage;
        applyCodeMessage(code);
    }

    /**
     * No superclass message is set here; because getMessage is overridden, callers still get
     * errorMessage.
     */
    public ApiException(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Throws an unchecked IllegalArgumentException, not an ApiException, so callers need not
     * declare it.
     */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public String getMessage() {
        return errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /**
     * Codes other than these four keep the text passed to the constructor.
     */
    private void applyCodeMessage(int code) {
        switch (code) {
            case 404:
                this.errorMessage = "404 Not Found";
                break;
            case 500:
                this.errorMessage = "500 服务器内部错误";
                break;
            case 502:
                this.errorMessage = "502 Bad Gateway";
                break;
            case 503:
                this.errorMessage = "503 服务不可用";
                break;
        }
    }

}
