/*
 * An okhttp interceptor that writes one line as a request goes down the chain and one when its
 * reply comes back, timing the exchange in between.
 */
package com.zaldevex.cleanhelper.http.interceptor;

import com.zaldevex.cleanhelper.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the reply's code and time.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Taken before proceed, so the elapsed time covers the rest of the chain, network call
        // included.
        long start = System.nanoTime();
        LogUtils.log(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, truncated: 2,750,000 ns logs
        // as 2ms. If proceed throws, this line is skipped and the exception reaches the caller.
        LogUtils.log(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
