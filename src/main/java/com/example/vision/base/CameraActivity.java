package com.example.vision.base;

import android.hardware.Camera;

/**
 * Camera base of the vision demo screens: the app's camera base (Camera1 preview through the
 * legacy camera fragment) under the names these screens use: the frame as nv21Bytes, messages
 * through showText, and useCamera2API() (always false: only the Camera1 path exists).
 */
public abstract class CameraActivity extends com.zaldevex.cleanhelper.foreman.liebao.base.CameraActivity {

    /** The current preview frame (NV21), valid until readyForNextImage(). */
    protected byte[] nv21Bytes;

    @Override
    public void onPreviewFrame(final byte[] bytes, final Camera camera) {
        // Set before the base call, because that call may run processImage() straight away, and
        // processImage() reads this field.
        nv21Bytes = bytes;
        super.onPreviewFrame(bytes, camera);
    }

    protected void showText(final String text) {
        showMessage(text);
    }

    protected boolean useCamera2API() {
        return false;
    }
}
