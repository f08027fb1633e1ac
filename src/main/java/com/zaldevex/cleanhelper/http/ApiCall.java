/*
 * Wraps one request description together with optional per-call timeouts and turns it into an
 * OkHttp Call when run. The three timeout setters are chained before execute, which builds the
 * Call and then hands this object to the ApiRequest singleton. ApiRequest enqueues that Call and
 * routes the outcome to the callback.
 */
package com.zaldevex.cleanhelper.http;

import java.util.concurrent.TimeUnit;

import com.zaldevex.cleanhelper.net.callback.Callback2;
import com.zaldevex.cleanhelper.http.request.RequestSpec;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiCall {

    private RequestSpec spec;

    /**
     * Null until execute has run buildCall; ApiRequest reads it through getCall.
     */
    private Call call;

    /**
     * Milliseconds; 0 means unset.
     */
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    public ApiCall(RequestSpec requestSpec) {
        this.spec = requestSpec;
    }

    Call getCall() {
        return call;
    }

    public ApiCall connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ApiCall readTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public ApiCall writeTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public <T> void execute(Callback2<T> callback) {
        // buildCall has to come first because ApiRequest.execute enqueues the Call it gets from
        // getCall.
        buildCall();
        ApiRequest.getInstance().execute(this, callback);
    }

    private void buildCall() {
        Request request = spec.buildRequest();
        OkHttpClient client = ApiRequest.getInstance().createClient();
        // Once any timeout is set, the unset ones fall back to 5000 ms, e.g. readTimeout(10000)
        // alone gives read 10000 and write and connect 5000. newBuilder derives a separate client,
        // so the shared client keeps its own timeouts.
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            connectTimeout = connectTimeout > 0 ? connectTimeout : 5000;
            readTimeout = readTimeout > 0 ? readTimeout : 5000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 5000;
            client = client.newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        call = client.newCall(request);
    }
}
