/*
 * Shows short toasts through the application context, so the toast does not keep the passed
 * Activity. showToastOnMain makes the same call at once on the main thread, and from any other
 * thread posts it to the main looper.
 */
package com.zaldevex.cleanhelper.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    /**
     * Safe from any thread: the toast is shown on the main looper.
     */
    public static void showToastOnMain(final Context context, final String msg) {
        // Already on the main thread, so the toast is shown now rather than after a turn of the
        // message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, msg);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showToast(context, msg);
            }
        });
    }
}
