/*
 * Builds a POST call from the shared url, tag, params and headers plus a string body and a media
 * type, all passed to PostCall.
 */
package com.zaldevex.cleanhelper.http.builder;

import com.zaldevex.cleanhelper.http.ApiCall;
import com.zaldevex.cleanhelper.http.call.PostCall;

import okhttp3.MediaType;

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {
    private MediaType mediaType;
    private String content;

    /**
     * Sets the raw body string; it is passed to PostCall unchanged.
     */
    public PostRequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public ApiCall build() {
        return new PostCall(url, tag, params, headers, content, mediaType).create();
    }
}
