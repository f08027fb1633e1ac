/*
 * Builds the system camera intent that asks a camera app to take a still photo; the caller must
 * launch it itself.
 */
package com.zaldevex.cleanhelper.util;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class CameraUtil {

    public static Intent createCaptureIntent(Context context) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    }
}
