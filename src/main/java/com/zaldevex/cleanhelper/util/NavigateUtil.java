package com.zaldevex.cleanhelper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class NavigateUtil {

    /**
     * Opens Baidu Map's route to target = {name, longitude, latitude} (bd09ll); a toast when the
     * map app is not installed.
     */
    public static void startBaiduNavigation(Activity activity, String[] target) {
        // latlng takes latitude first, so index 2 comes before index 1. Only the name is
        // URL-encoded.
        String uri = "baidumap://map/direction?destination=latlng:" + target[2] + "," + target[1]
                + "|name:" + Uri.encode(target[0]) + "&coord_type=bd09ll&mode=driving";
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, "请先安装百度地图");
        }
    }
}
