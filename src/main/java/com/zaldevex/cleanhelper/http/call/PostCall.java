/*
 * Builds a POST whose body is the stored text under the stored media type, starting from the
 * builder that newBuilder returns.
 */
package com.zaldevex.cleanhelper.http.call;

import com.zaldevex.cleanhelper.http.request.RequestSpec;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST whose body is the given text (the encrypted params), plain text unless told otherwise.
 */
public class PostCall extends RequestSpec {
    /**
     * Used when no media type is given.
     */
    private static final MediaType DEFAULT_TYPE = MediaType.parse("text/plain; charset=utf-8");
    private final String content;
    private final MediaType mediaType;

    public PostCall(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                    String content, MediaType mediaType) {
        super(url, tag, params, headers);
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public Request buildRequest() {
        // A null content is sent as an empty body, and a null type falls back to plain UTF-8 text.
        RequestBody body = RequestBody.create(mediaType != null ? mediaType : DEFAULT_TYPE,
                content != null ? content : "");
        return newBuilder().post(body).build();
    }
}
