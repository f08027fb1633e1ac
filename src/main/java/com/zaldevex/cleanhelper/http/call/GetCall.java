/*
 * Turns the request spec into a plain GET without a body, starting from the builder that
 * newBuilder returns.
 */
package com.zaldevex.cleanhelper.http.call;

import com.zaldevex.cleanhelper.http.request.RequestSpec;

import java.util.Map;

import okhttp3.Request;

public class GetCall extends RequestSpec {

    public GetCall(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    public Request buildRequest() {
        return newBuilder().get().build();
    }
}
