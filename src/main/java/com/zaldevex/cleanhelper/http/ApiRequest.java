/*
 * Owns the single shared OkHttp client and runs calls asynchronously, delivering every outcome on
 * the Android main thread. execute fires onStart2 on the caller's thread and enqueues the call
 * built by ApiCall. A response is parsed off the main thread and then followed by a posted
 * onSuccess; an error or failed parse leads to a posted onFailure, and onFinish runs in the same
 * posted task after either. post and get hand out request builders, and cancel and cancelAll stop
 * running and queued calls through the client's dispatcher.
 */
package com.zaldevex.cleanhelper.http;

import android.os.Handler;
import android.os.Looper;

import com.zaldevex.cleanhelper.http.builder.GetRequestBuilder;
import com.zaldevex.cleanhelper.http.builder.PostRequestBuilder;
import com.zaldevex.cleanhelper.net.callback.Callback2;
import com.zaldevex.cleanhelper.http.interceptor.HeaderInterceptor;
import com.zaldevex.cleanhelper.http.interceptor.LoggingInterceptor;
import com.zaldevex.cleanhelper.order.AppConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiRequest {

    /**
     * Built eagerly when the class loads, so the client and handler are created once, through the
     * constructor's init.
     */
    private final static ApiRequest instance = new ApiRequest();

    public static ApiRequest getInstance() {
        return instance;
    }

    private OkHttpClient client;
    private Handler handler;

    private ApiRequest() {
        init();
    }

    public PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    public GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    private void init() {
        createClient();
    }

    /**
     * Creates the client and the main-thread handler together on the first call; handler is set
     * only here, so every response path depends on this having run, which the constructor ensures.
     */
    OkHttpClient createClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            // With logging enabled, the Stetho interceptor is loaded by class name, so if the
            // class is missing the exception is caught and only the logging interceptor is added.
            if (AppConfig.isLogEnabled) {
                try {
                    builder.addNetworkInterceptor((Interceptor) Class.forName("com.facebook.stetho.okhttp3.StethoInterceptor").newInstance());
                } catch (Exception ignored) {}
                builder.addInterceptor(new LoggingInterceptor());
            }
            // The header interceptor is added on every build and all three timeouts default to
            // 5000 ms; ApiCall derives per-call clients from this one.
            client = builder
                    .addInterceptor(new HeaderInterceptor())
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000, TimeUnit.MILLISECONDS)
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .build();
            handler = new Handler(Looper.getMainLooper());
        }
        return client;
    }

    /**
     * Matches request tags with tag.equals, so tag must be non-null; running and queued calls are
     * both scanned because a call with that tag may be in either state.
     */
    public void cancel(Object tag) {
        for (Call call : createClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : createClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Call call : createClient().dispatcher().runningCalls()) {
            call.cancel();
        }
        for (Call call : createClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
    }

    private <T> void handleResponse(final Call call, final Response response, final Callback2<T> callback) {
        try {
            // A non-2xx status or a missing body becomes an ApiException built from the HTTP code
            // and status message, so 404, 500, 502 and 503 get their fixed texts.
            if (response.isSuccessful() && response.body() != null) {
                // Parsing happens on the OkHttp callback thread before the main-thread post, so
                // parseResponse must not touch views.
                final T parsed = callback.parseResponse(response.body().string());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(call, response, parsed);
                        callback.onFinish();
                    }
                });
            } else {
                handleFailure(call, new ApiException(response.code(), response.message()), callback);
            }
        } catch (Exception e) {
            // Any exception while reading or parsing the body is reported as a failure carrying
            // the response code and that exception's message.
            handleFailure(call, new ApiException(response.code(), e.getMessage()), callback);
        }
    }

    /**
     * Posting keeps onFailure and then onFinish on the main thread, in that order.
     */
    private <T> void handleFailure(final Call call, final Exception e, final Callback2<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e);
                callback.onFinish();
            }
        });
    }

    <T> void execute(final ApiCall apiCall, final Callback2<T> callback) {
        // Runs synchronously on the calling thread, before the call is enqueued.
        callback.onStart2();
        apiCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as timeouts or cancellation pass the raw IOException
                // through instead of an ApiException.
                handleFailure(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleResponse(call, response, callback);
            }
        });
    }
}
