/*
 * Stand-in for the megvii liveness SDK's manager (identity service client plus its own liveness
 * camera screen; the SDK and its native liveness engine are not served here). It does no face
 * matching and no liveness check: pre-detection accepts any non-empty biz token, and detection
 * reports that this device cannot run the liveness check (DEVICE_NOT_SUPPORT). Callbacks arrive
 * on the main thread, as the SDK delivers them.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    public static final int SUCCESS = 1000;
    public static final int ILLEGAL_PARAMETER = 1001;
    public static final int DEVICE_NOT_SUPPORT = 1008;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String bizToken;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, final String bizToken, final PreCallback callback) {
        this.context = context;
        this.bizToken = TextUtils.isEmpty(bizToken) ? null : bizToken;
        callback.onPreStart();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(bizToken)) {
                    callback.onPreFinish(bizToken, ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER");
                } else {
                    callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
                }
            }
        });
    }

    public void startDetect(final DetectCallback callback) {
        final String token = bizToken;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || context == null) {
                    callback.onDetectFinish(token, ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER", null);
                } else {
                    callback.onDetectFinish(token, DEVICE_NOT_SUPPORT, "DEVICE_NOT_SUPPORT", null);
                }
            }
        });
    }
}
