/*
 * Hosts a camera preview fragment and lets only one preview frame be processed at a time.
 * onPreviewFrame skips frames while one is in flight. Otherwise it stores the frame and a callback
 * that returns its buffer to the camera, then calls processImage. The subclass must call
 * readyForNextImage when done, or no further frame is handled. onResume starts the background
 * thread used by runInBackground, and onPause stops it and discards any pending buffer return.
 */
package com.zaldevex.cleanhelper.foreman.liebao.base;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.vision.env.Logger;
import com.example.vision.widget.OverlayView;
import com.zaldevex.cleanhelper.R;

/**
 * Base of the camera screens: shows the subclass's layout through a LegacyCameraConnectionFragment
 * (Camera1 preview, NV21 frames in one reused buffer), hands each frame to processImage() in
 * yuvBytes, and gives the buffer back to the camera when the subclass calls readyForNextImage().
 */
public abstract class CameraActivity extends Activity implements Camera.PreviewCallback {
    private static final Logger LOGGER = new Logger();

    /** The current preview frame (NV21), valid until readyForNextImage(). */
    protected byte[] yuvBytes;
    protected Context context;

    /**
     * Always false, so isDebug always reports false.
     */
    private final boolean debug = false;
    private Handler handler;
    private HandlerThread handlerThread;
    /**
     * Volatile because the preview callback and the caller of readyForNextImage may run on
     * different threads.
     */
    private volatile boolean isProcessingFrame = false;
    /**
     * Set on the first handled frame and never reset, so onPreviewSizeChosen runs at most once per
     * instance.
     */
    private boolean previewSizeKnown = false;
    private volatile Runnable postInferenceCallback;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera);
        // The fragment gets this activity, the subclass's layout id and the subclass's desired
        // preview size.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, new LegacyCameraConnectionFragment(this, getLayoutId(), getDesiredPreviewFrameSize()))
                .commit();
    }

    @Override
    public void onPreviewFrame(final byte[] bytes, final Camera camera) {
        if (isProcessingFrame) {
            return;
        }
        try {
            if (!previewSizeKnown) {
                // If reading the parameters throws, the frame is skipped and the size is read
                // again on the next frame. If onPreviewSizeChosen throws, the flag is already set
                // and it is not retried. The rotation passed is always 90, whatever the screen
                // orientation.
                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                previewSizeKnown = true;
                onPreviewSizeChosen(new Size(previewSize.width, previewSize.height), 90);
            }
        } catch (final Exception e) {
            LOGGER.e(e, "Exception!");
            return;
        }
        // The flag is raised before processImage, so a frame delivered during processing is
        // skipped.
        isProcessingFrame = true;
        yuvBytes = bytes;
        // The callback captures this frame's buffer and camera, so readyForNextImage returns the
        // right buffer whichever thread calls it.
        postInferenceCallback = new Runnable() {
            @Override
            public void run() {
                camera.addCallbackBuffer(bytes);
                isProcessingFrame = false;
            }
        };
        processImage();
    }

    /** Gives the current frame's buffer back to the camera so the next frame can arrive. */
    protected void readyForNextImage() {
        // The field is cleared before the callback runs, so a call after the buffer was returned
        // does nothing.
        Runnable callback = postInferenceCallback;
        if (callback != null) {
            postInferenceCallback = null;
            callback.run();
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        // A new thread and handler are created on every resume, and runInBackground posts to them.
        handlerThread = new HandlerThread("inference");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public synchronized void onPause() {
        // The fragment releases the camera on pause: a pending buffer cannot be given back to it.
        postInferenceCallback = null;
        // Clearing the flag lets the first frame after resuming be processed.
        isProcessingFrame = false;
        // quitSafely lets tasks already due finish, and join waits for them, so no background task
        // runs past the pause.
        handlerThread.quitSafely();
        try {
            handlerThread.join();
            handlerThread = null;
            handler = null;
        } catch (final InterruptedException e) {
            // On interruption, the thread and handler fields are left set.
            LOGGER.e(e, "Exception!");
        }
        super.onPause();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    protected synchronized void runInBackground(final Runnable r) {
        // Tasks posted while paused, when handler is null, are dropped without running.
        if (handler != null) {
            handler.post(r);
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public void requestRender() {
        // The overlay is optional, and in layouts without debug_overlay this does nothing.
        final OverlayView overlay = (OverlayView) findViewById(R.id.debug_overlay);
        if (overlay != null) {
            overlay.postInvalidate();
        }
    }

    public void addCallback(final OverlayView.DrawCallback callback) {
        final OverlayView overlay = (OverlayView) findViewById(R.id.debug_overlay);
        if (overlay != null) {
            overlay.addCallback(callback);
        }
    }

    /** Shows a message from any thread. */
    protected void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CameraActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected int getScreenOrientation() {
        // Maps the display rotation constant to degrees, with anything else, including ROTATION_0,
        // giving 0.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_270:
                return 270;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_90:
                return 90;
            default:
                return 0;
        }
    }

    protected abstract void processImage();

    protected abstract void onPreviewSizeChosen(final Size size, final int rotation);

    protected abstract int getLayoutId();

    protected abstract Size getDesiredPreviewFrameSize();
}
