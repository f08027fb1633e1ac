/*
 * Sends debug and info messages to android Log only when the AppConfig flag is on. d and debug are
 * plain aliases of log.
 */
package com.zaldevex.cleanhelper.util;

import android.util.Log;

import com.zaldevex.cleanhelper.order.AppConfig;

/**
 * Debug log, written only when AppConfig.isLogEnabled.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        if (AppConfig.isLogEnabled) {
            // String.valueOf turns a null message into the text "null" before it is passed to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConfig.isLogEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
