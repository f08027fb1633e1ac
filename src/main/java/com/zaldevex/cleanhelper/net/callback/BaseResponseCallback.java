/*
 * Turns an encrypted response body into a BaseResponse whose data type comes from the concrete
 * subclass's type argument, then routes it. A successful response goes to deliverData and then
 * onData. A non-success response goes to deliverError with its message. A null parse result goes
 * to handleError.
 */
package com.zaldevex.cleanhelper.net.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.model.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BaseResponseCallback<T> extends EncryptCallback<BaseResponse<T>> {


    @Override
    public BaseResponse<T> parseResponse(String s) throws Exception {
        return parseBaseResponse(s);
    }


    public BaseResponse<T> parseBaseResponse(String s) throws Exception {
        s = decrypt(s);
        // Reads T from the runtime class's generic superclass. The callback must therefore be a
        // subclass that fixes T, such as an anonymous new BaseResponseCallback<User>(){}.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type valueType = parameterizedType.getActualTypeArguments()[0];
        //如果data是一个对象
        BaseResponse<T> baseResponse = null;
        // A plain class, such as User, is parsed directly as BaseResponse<User>.
        if (valueType instanceof Class) {
            baseResponse = JSON.parseObject(s, new TypeReference<BaseResponse<T>>(valueType) {
            }.getType());
        } else {
            // For a parameterized type such as List<User>, the data is first read as a string. Its
            // element class is then used to parse that string as a JSON array.
            BaseResponse<String> stringResponse = JSON.parseObject(s, new TypeReference<BaseResponse<String>>(String.class) {
            }.getType());
            if (stringResponse != null) {
                // This branch assumes the parameterized type's first argument is a Class.
                valueType = ((ParameterizedType) valueType).getActualTypeArguments()[0];
                baseResponse = new BaseResponse<>();
                List<T> objects = JSON.parseArray(stringResponse.getData(), (Class<T>) valueType);
                baseResponse.setData((T) objects);
                baseResponse.setCode(stringResponse.getCode());
                baseResponse.setMessage(stringResponse.getMessage());
                baseResponse.setStatus(stringResponse.getStatus());
                // The envelope fields are copied from the string-typed response so the rebuilt
                // response matches it apart from data.
                baseResponse.setRequestId(stringResponse.getRequestId());
            }
        }
        return baseResponse;
    }

    /**
     * 接收BaseResponse中的data，默认空实现
     */
    public void onData(T data) {

    }

    /**
     * 成功时回调，默认把data交给{@link #onData(Object)}
     */
    public void deliverData(BaseResponse<T> data) {
        onData(data.getData());
    }


    /**
     * 根据解析结果分发成功数据或错误信息
     *
     * @param tBaseResponse parseResponse的结果
     */
    @Override
    public void onSuccess(Call call, Response response, BaseResponse<T> tBaseResponse) {
        if (tBaseResponse != null) {
            if (tBaseResponse.isSuccess()) {
                deliverData(tBaseResponse);
            } else {
                String msg = tBaseResponse.getMessage();
                // A null or empty server message is replaced with a generic system-error text.
                if (msg == null || msg.length() == 0) {
                    msg = "系统错误";
                }
                deliverError(msg);
            }
        } else {
            // A null parse result is reported as an ApiException with the HTTP status code.
            handleError(new ApiException(response.code(), "系统错误"));
        }
    }

    /**
     * Made final so every failure goes through BaseCallback's exception-to-message mapping.
     */
    @Override
    public final void onFailure(Call call, Exception e) {
        super.onFailure(call, e);
    }


}
