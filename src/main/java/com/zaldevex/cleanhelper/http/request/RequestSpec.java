/*
 * Holds what a request builder gathered and leaves each subclass to turn it into an okhttp Request
 * in buildRequest. newBuilder gives subclasses a Request.Builder already set with url, tag and
 * headers, and create wraps the spec in an ApiCall.
 */
package com.zaldevex.cleanhelper.http.request;

import com.zaldevex.cleanhelper.http.ApiCall;

import java.util.Map;

import okhttp3.Request;

/**
 * What a request builder collected: url, tag, params and headers; subclasses make the okhttp request.
 */
public abstract class RequestSpec {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected RequestSpec(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    public abstract Request buildRequest();

    public ApiCall create() {
        return new ApiCall(this);
    }

    /**
     * Only url, tag and headers go in here; params are left to the subclass to place.
     */
    protected Request.Builder newBuilder() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        // A null map means no headers; map keys are unique, so each header name is added once.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }
}
