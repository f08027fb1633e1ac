/*
 * Decrypts the body in parseResponse. onSuccess then parses the decrypted string with JsonUtil
 * into a BaseResponse<String>. A successful response passes its data string to deliverData. A
 * non-success or unparseable response passes a message to deliverError. A non-200 status goes
 * through onFailure, so BaseCallback turns the ApiException into the message.
 */
package com.zaldevex.cleanhelper.net.callback;

import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 解析响应为BaseResponse，成功时把data交给deliverData，失败时交给deliverError或onFailure
 */
public class StringCallback extends EncryptCallback<String> {

    @Override
    public void onSuccess(Call call, Response response, String postString) {
        if (response.code() == 200) {
            BaseResponse<String> baseResponse = null;
            // A null or empty body skips parsing and falls through to the generic system error.
            if (postString != null && !postString.equals("")) {
                baseResponse = JsonUtil.parseResponse(postString, String.class);
            }
            if (baseResponse != null) {
                if (baseResponse.isSuccess()) {
                    String data = baseResponse.getData();
                    deliverData(data);
                } else {
                    String msg = baseResponse.getMessage();
                    // Only a null message gets the default; an empty message is passed on as is.
                    deliverError(msg == null ? "系统错误" : msg);
                }
            } else {
                deliverError("系统错误");
            }
        } else {
            int code = response.code();
            String message = response.message();
            LogUtils.debug(
                    "OkHttpCallBack", "onResponse: responseCode " + code + ", message " + message);
            // Builds an ApiException from the status code and reason phrase, which handleError
            // maps to its error message.
            onFailure(call, new ApiException(code, message));
        }
    }

    @Override
    public String parseResponse(String string) throws Exception {
        //此处解析出字符串
        return parseString(string);
    }

    public String parseString(String string) throws Exception {
        return decrypt(string);
    }

}
