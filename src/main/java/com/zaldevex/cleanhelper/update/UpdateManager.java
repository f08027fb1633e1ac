package com.zaldevex.cleanhelper.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.order.AppConfig;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.HashMap;

/**
 * Version check. Asks the backend for the latest version and compares its code with the app's own
 * (59). A newer one: a dialog with its name and notes whose confirm opens the download address.
 * Otherwise a check the user asked for says it is the latest, or shows why the request failed; the
 * start-up check stays silent.
 */
public class UpdateManager {
    /**
     * The instance is created eagerly and holds no state, so every caller shares it.
     */
    private static final UpdateManager instance = new UpdateManager();

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        return instance;
    }

    public void checkUpdate(final Context context, final boolean userInitiated) {
        // When updates are disabled, nothing is requested and even a user-asked check shows no
        // toast.
        if (!AppConfig.isUpdateEnabled) {
            return;
        }
        UploadService.getInstance().postRequest(new HashMap<String, Object>(), "innerCleanApi/zrs/commons/latestVersion", new BaseResponseCallback<JSONObject>() {
            @Override
            public void onData(final JSONObject version) {
                // fastjson's getIntValue gives 0 for a missing versionCode, so such a reply counts
                // as not newer. A code equal to 59 is not newer either.
                if (version.getIntValue("versionCode") <= 59) {
                    if (userInitiated) {
                        ToastUtils.showToast(context, "已是最新版本");
                    }
                    return;
                }
                // The cast requires the caller to pass an Activity as context. Any other Context
                // throws ClassCastException here.
                DialogHelper.newBuilder((Activity) context, "发现新版本 " + version.getString("versionName"), version.getString("notes"))
                        .setConfirmCallback(new DialogHelper.DialogCallback() {
                            @Override
                            public void onAction() {
                                // The download address is opened with ACTION_VIEW, so an installed
                                // app that views URLs handles it.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getString("downloadUrl"))));
                            }
                        })
                        .create().show();
            }

            @Override
            public void deliverError(String error) {
                // Failures of the start-up check are swallowed, and only a check the user asked
                // for shows the error.
                if (userInitiated) {
                    ToastUtils.showToast(context, error);
                }
            }
        });
    }
}
