/*
 * Callback contract: parseResponse turns the response body string into T, onSuccess receives that
 * result, and onFailure receives exceptions.
 */
package com.zaldevex.cleanhelper.net.callback;

import okhttp3.Call;
import okhttp3.Response;

public interface Callback2<T> {
    void onStart2();

    /**
     * 请求失败的回调
     */
    void onFailure(Call call, Exception e);

    /**
     * 成功的回调
     */
    void onSuccess(Call call, Response response, T t);

    void onFinish();

    /**
     * 将响应字符串解析为结果
     */
    T parseResponse(String string) throws Exception;

}
