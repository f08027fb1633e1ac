/* Stand-in for the megvii liveness SDK's detection listener (the SDK is not served here). */
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
