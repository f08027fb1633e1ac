/*
 * Base callback that routes both outcomes into two hooks. onSuccess passes the parsed value to
 * deliverData. onFailure sends the exception to handleError, which turns it into a message and
 * passes that to deliverError. Subclasses override deliverData and deliverError, or the success
 * handling, and inherit this exception-to-message mapping. The lifecycle hooks are left empty.
 */
package com.zaldevex.cleanhelper.net.callback;

import com.zaldevex.cleanhelper.http.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BaseCallback<T> implements Callback2<T> {
    /**
     * 除了onSuccess方法直接调{@link #deliverData(Object)}，其他方法都调{@link #handleError(Throwable)}
     */
    @Override
    public void onFailure(Call call, Exception exception) {
        handleError(exception);
    }

    @Override
    public void onSuccess(Call call, Response response, T t) {
        deliverData(t);
    }

    /**
     * The branches are checked in order, and the first matching exception type chooses the
     * message. An ApiException supplies its own error message.
     */
    final void handleError(Throwable e) {
        String message;
        if (e instanceof UnknownHostException) {
            message = "网络连接错误";
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            message = "网络超时";
        } else if (e instanceof ConnectException) {
            message = "连接错误";
        } else if (e instanceof NumberFormatException) {
            message = "数据异常";
        } else if (e instanceof ApiException) {
            message = ((ApiException) e).getErrorMessage();
        } else {
            // Any other exception passes its own message, which may be null, to deliverError.
            message = e.getMessage();
        }
        deliverError(message);
    }

    /**
     * 接收解析后的数据，默认空实现
     *
     * @param t 封装数据
     */
    public void deliverData(T t) {

    }

    /**
     * 接收错误信息，默认空实现
     */
    public void deliverError(String errorMessage) {

    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onFinish() {
    }
}
