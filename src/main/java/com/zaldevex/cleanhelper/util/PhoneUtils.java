/*
 * Device helpers: a connectivity check, a mainland mobile-number format check, a device id, and a
 * call intent that works from any Context.
 */
package com.zaldevex.cleanhelper.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected means the active network exists and reports itself connected. Reachability of
        // any server is not checked.
        return info != null && info.isConnected();
    }

    /** 11-digit mainland mobile number. */
    public static boolean isValidPhoneNumber(String phone) {
        // The number must start with 1, then a digit from 3 to 9, then exactly nine more digits. A
        // number starting 12 fails, and so does any separator or country prefix.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /** The device id (ANDROID_ID), a random UUID when the device gives none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback UUID is new on every call and is not stored, so without ANDROID_ID two
        // calls return different ids.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because
        // such a context has no task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
