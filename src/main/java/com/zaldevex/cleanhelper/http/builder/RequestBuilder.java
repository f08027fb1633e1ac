/*
 * Base for the request builders, holding url, tag, params and headers. Its setters return the
 * subclass type T so calls can be chained.
 */
package com.zaldevex.cleanhelper.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder> {
    protected String url;
    protected Object tag;
    /**
     * 请求参数
     */
    protected Map<String, String> params;
    protected Map<String, String> headers;

    public RequestBuilder() {
    }

    public T url(String url) {
        this.url = url;
        // The unchecked cast is valid because each subclass passes itself as T.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T header(String key, String value) {
        // The header map is created only on first use. A LinkedHashMap keeps headers in insertion
        // order, and a repeated key replaces the earlier value.
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }

}
