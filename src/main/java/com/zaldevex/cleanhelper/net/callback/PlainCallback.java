/*
 * Returns the response body string unchanged as the parsed result. readString is the override
 * point.
 */
package com.zaldevex.cleanhelper.net.callback;

/**
 * plain 不要求接口规范统一
 * 返回的字符串直接作为泛型来处理
 */
public class PlainCallback extends BaseCallback<String> {

    @Override
    public String parseResponse(String s) throws Exception {
        return readString(s);
    }

    public String readString(String body) {
        return body;
    }
}
