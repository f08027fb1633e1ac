/*
 * Launch screen that decides where the user goes. With no network it only shows a toast and stays
 * put. With a stored uid whose login is older than the allowed window, it clears user data and
 * opens login. Otherwise it starts a server-time sync and, after 1.5 seconds, opens the main
 * screen if a uid exists or the login screen if not. The sync stores the "GapTime" preference that
 * isLoginValid reads.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.net.callback.PlainCallback;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PhoneUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;

/**
 * 应用启动界面
 */
public class WelcomeActivity extends BaseActivity {

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        LogUtils.log("WelcomeActivity", "onCreate:  " + getCallingPackage() + " , " + getCallingActivity());
        if (!PhoneUtils.isNetworkConnected(getApplicationContext())) {
            Toast toast = Toast.makeText(this, "网络有问题， 请稍后再试！", Toast.LENGTH_LONG);
            VdsAgent.showToast(toast);
            return;
        }

        // The uid is read once and used both for the login-age check and, 1.5 seconds later, for
        // the routing choice. A null or empty uid skips the age check and leads to the login
        // screen.
        final String uid = PrefsHelper.getUid(WelcomeActivity.this);
        // 检查登录是否有效
        if (uid != null && uid.length() > 0 && !isLoginValid()) {
            ToastUtils.showToast(activityContext.getApplicationContext(), "登录失效，请重新登录");
            logoutToLogin();
            return;
        }

        // 获取服务器时间与本地时间差
        syncServerTime();

        // The server-time request started just above is not awaited; navigation happens after the
        // fixed delay whether or not it has answered.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uid != null && uid.length() > 0) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }, 1500);
    }

    private void syncServerTime(){

        ApiRequest.getInstance().get().url(UrlConfig.baseUrl + "clock").build().execute(new PlainCallback(){
            @Override
            public void deliverData(String o) {
                handleServerTime(o);
            }

            // The gap is local time minus server time; for example, local 1,000,500 ms and server
            // 1,000,000 ms give 500. It is stored both in preferences and in the app state. A
            // reply that is not a number throws NumberFormatException, which is caught, and
            // nothing is saved.
            public void handleServerTime(String time) {
                super.deliverData(time);
                try {
                    Long serverTime = Long.valueOf(time);
                    isLoginValid();
                    long timeGap = System.currentTimeMillis() - serverTime;

                    PrefsHelper.saveGapTime(WelcomeActivity.this, "GapTime", timeGap);

                    ApplicationEx.getState().gapTime = timeGap;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns false when lastLoginTime is missing, "0" or empty, or when more than 15 days have
     * passed since it. The current time is the stored gap added to the device clock.
     */
    private boolean isLoginValid() {
        long timeGap = PrefsHelper.getGapTime(activityContext, "GapTime");
        long nowTime = timeGap + System.currentTimeMillis();
        String lastFetchTimeStr = PrefsHelper
            .getUserString(activityContext, "lastLoginTime");
        if (lastFetchTimeStr != null && !"0".equals(lastFetchTimeStr) && !"".equals(lastFetchTimeStr)) {
            long lastFetchTime = Long.valueOf(lastFetchTimeStr);


            //检查本地登录过期时间
            long loginGap = nowTime - lastFetchTime;
            // 15 days in milliseconds: 15 × 86,400,000 = 1,296,000,000, computed in long
            // arithmetic because of the L suffix. A login 16 days old gives a gap of
            // 1,382,400,000, which exceeds this limit.
            long expireGap = 15 * (24 * 60 * 60 * 1000L);
            if (loginGap > expireGap) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * CLEAR_TOP plus finish leaves the login screen on top. The user preferences, app state and
     * analytics profile are then cleared, and deleting the stored users is handed to
     * UploadService.submitTask.
     */
    private void logoutToLogin() {
        Intent intent = new Intent(activityContext,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

        PrefsHelper.clearUserPrefs(activityContext);
        ApplicationEx.getState().clear();
        MobclickAgent.onProfileSignOff();

        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                UserDao dao = new UserDao(activityContext);
                dao.deleteAll();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 returning RESULT_OK is acted on; any failure while opening or
        // decoding the file is caught and printed.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            File imageFile = new File(imagePath);
            try {
                FileInputStream fis = new FileInputStream(imageFile);
                BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
