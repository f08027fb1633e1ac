package com.zaldevex.cleanhelper.update;

import android.content.Context;

import com.zaldevex.cleanhelper.order.AppConfig;
import com.zaldevex.cleanhelper.util.ToastUtils;

/**
 * Version check. The app names no update endpoint, so no newer version is ever found: a check the
 * user asked for says so, the start-up check stays silent.
 */
public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    public void checkUpdate(Context context, boolean userInitiated) {
        if (!AppConfig.isUpdateEnabled) {
            return;
        }
        if (userInitiated) {
            ToastUtils.showToastOnMain(context, "已是最新版本");
        }
    }
}
