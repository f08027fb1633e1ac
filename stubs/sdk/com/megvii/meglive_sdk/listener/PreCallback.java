/* Stand-in for the megvii liveness SDK's pre-detection listener (the SDK is not served here). */
package com.megvii.meglive_sdk.listener;

public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
