/*
 * Formats printf-style messages with String.format and writes them to the Android log under the
 * one fixed tag.
 */
package com.example.vision.env;

import android.util.Log;

/** Log wrapper with printf-style messages under one tag. */
public final class Logger {
    private static final String TAG = "vision";

    public void i(final String format, final Object... args) {
        // Formatting is skipped unless the tag is loggable at INFO, while e() has no such check.
        if (Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, String.format(format, args));
        }
    }

    public void e(final Throwable t, final String format, final Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }
}
