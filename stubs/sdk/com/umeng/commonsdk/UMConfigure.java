// Stand-in for the umeng analytics SDK's UMConfigure: initialisation only, nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static boolean initialized;
    static boolean logEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
