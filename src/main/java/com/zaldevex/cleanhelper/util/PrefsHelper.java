/*
 * Wraps two private SharedPreferences files. One holds the logged-in user as fastjson text, with
 * the uid also stored on its own key, plus free string entries. The other holds long values under
 * keys chosen by the caller. Every write uses commit(), so it has reached disk before the method
 * returns.
 */
package com.zaldevex.cleanhelper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.model.UserInfo;

/**
 * The per-user store ("user", emptied at logout) and the app store ("app": clock gap, refresh
 * times), which outlives a logout.
 */
public class PrefsHelper {
    private static final String USER_PREFS = "user";
    private static final String APP_PREFS = "app";
    /**
     * KEY_USER holds the whole UserInfo as JSON. KEY_UID copies its uid, so getUid can answer
     * without parsing.
     */
    private static final String KEY_USER = "userInfo";
    private static final String KEY_UID = "uid";

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
    }

    private static SharedPreferences app(Context context) {
        return context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // Both keys are written in one editor, so the JSON and the uid are saved together.
        user(context).edit()
                .putString(KEY_USER, JSON.toJSONString(userInfo))
                .putString(KEY_UID, userInfo.getUid())
                .commit();
    }

    public static UserInfo getUserInfo(Context context) {
        String json = user(context).getString(KEY_USER, null);
        // Gives null when nothing was saved or after clearUserPrefs.
        return json == null ? null : JSON.parseObject(json, UserInfo.class);
    }

    public static String getUid(Context context) {
        return user(context).getString(KEY_UID, null);
    }

    public static void clearUserPrefs(Context context) {
        // Wipes every key in the user store, including values from putUserString. The app store is
        // left untouched.
        user(context).edit().clear().commit();
    }

    public static void saveGapTime(Context context, String key, long gap) {
        // Gap and refresh times share the app store and are told apart only by the caller's key,
        // so reusing a key overwrites the other value.
        app(context).edit().putLong(key, gap).commit();
    }

    public static long getGapTime(Context context, String key) {
        // Gives 0 when the key was never saved.
        return app(context).getLong(key, 0L);
    }

    /**
     * Kept in the user store, so clearUserPrefs removes it too.
     */
    public static void putUserString(Context context, String key, String value) {
        user(context).edit().putString(key, value).commit();
    }

    public static String getUserString(Context context, String key) {
        return getUserString(context, key, null);
    }

    public static String getUserString(Context context, String key, String def) {
        return user(context).getString(key, def);
    }

    /**
     * Gives 0 when the key was never saved, which any positive elapsed-time check treats as long
     * ago.
     */
    public static long getRefreshTime(Context context, String key) {
        return app(context).getLong(key, 0L);
    }

    public static void saveRefreshTime(Context context, String key, long time) {
        app(context).edit().putLong(key, time).commit();
    }
}
