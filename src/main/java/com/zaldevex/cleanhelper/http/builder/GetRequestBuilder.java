/*
 * Builds a GET call by appending the params map to the url as a query string and handing the
 * result to GetCall. When there are no params the url is used unchanged. The params map is still
 * passed to GetCall in both cases.
 */
package com.zaldevex.cleanhelper.http.builder;

import com.zaldevex.cleanhelper.http.ApiCall;
import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.http.call.GetCall;

import java.util.Map;
import java.util.Set;

public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {

    public ApiCall build() {
        if (params == null || params.size() == 0) {
            return new GetCall(url, tag, params, headers).create();
        }
        // The map's iteration order decides the order of pairs; a LinkedHashMap keeps insertion
        // order.
        Set<Map.Entry<String, String>> entries = params.entrySet();
        StringBuilder urlStringBuilder = new StringBuilder();
        urlStringBuilder.append(url).append('?');
        for (Map.Entry<String, String> entry : entries) {
            String key = entry.getKey();
            if (key == null || key.length() == 0) {
                ApiException.throwIllegalArgument("params key cannot be null");
            }
            String value = entry.getValue();
            urlStringBuilder.append(key).append('=').append(value).append('&');
        }
        // Drops the trailing '&'. For example, url "a" with {k=v, x=y} yields "a?k=v&x=y".
        urlStringBuilder.deleteCharAt(urlStringBuilder.length() - 1);

        String urlWithParams = urlStringBuilder.toString();
        return new GetCall(urlWithParams, tag, params, headers).create();
    }
}
