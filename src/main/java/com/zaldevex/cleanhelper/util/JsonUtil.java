/*
 * Thin wrappers over fastjson for reading one key as text and parsing objects, lists and
 * BaseResponse envelopes, plus one helper on org.json.
 */
package com.zaldevex.cleanhelper.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldevex.cleanhelper.model.BaseResponse;

import java.util.List;

public class JsonUtil {

    /** The value under key as text (objects and arrays as their JSON); null if absent or not JSON. */
    public static String getJsonString(String json, String key) {
        try {
            JSONObject object = JSON.parseObject(json);
            return object == null ? null : object.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIntAsString(org.json.JSONObject object, String key) {
        // optInt returns 0 when the key is missing or not numeric, so this gives "0" in those
        // cases.
        return String.valueOf(object.optInt(key));
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        // fastjson exceptions are not caught here or in parseList and parseResponse, so malformed
        // JSON reaches the caller.
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public static <T> BaseResponse<T> parseResponse(String json, Class<T> clazz) {
        // Passing clazz to TypeReference fills in the generic T, so the envelope's payload is
        // built as clazz instead of a bare JSONObject.
        return JSON.parseObject(json, new TypeReference<BaseResponse<T>>(clazz) {
        }.getType());
    }
}
