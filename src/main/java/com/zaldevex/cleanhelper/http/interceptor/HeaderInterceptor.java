/*
 * An OkHttp interceptor that copies every outgoing request and adds fixed client headers. These
 * carry a timestamp, a device id, the app and OS type, the app version and the OS release. The
 * stored device id and time offset are read from the application state on each request, and the
 * modified request then continues down the chain.
 */
package com.zaldevex.cleanhelper.http.interceptor;

import android.os.Build;

import com.zaldevex.cleanhelper.base.ApplicationEx;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String deviceId = ApplicationEx.getState().deviceId;
        // When no device id is stored, a new random UUID is made for each request, so successive
        // requests carry different imei values.
        String imei = deviceId != null && deviceId.length() != 0 ? deviceId : UUID.randomUUID().toString();
        // Subtracts the stored gapTime offset from the local clock so the timestamp header uses
        // the adjusted time.
        long millis = System.currentTimeMillis() - ApplicationEx.getState().gapTime;
        // addHeader appends rather than replaces, so a header already set on the request is sent
        // twice.
        Request withHeaders = request.newBuilder()
                .addHeader("timeStamp", String.valueOf(millis))
                .addHeader("imei", imei)
                .addHeader("appType", String.valueOf(1))
                .addHeader("osType", "android")
                .addHeader("appVersion", String.valueOf(59))
                .addHeader("Client-Version", String.valueOf(59))
                .addHeader("osVersion", String.valueOf(Build.VERSION.RELEASE))
                .build();
        return chain.proceed(withHeaders);
    }
}
