/*
 * Bootstraps the app process and holds its process-wide state: onCreate runs start-up work only in
 * the process named "com.zaldevex.cleanhelper", handing it to UploadService as one task that
 * restores the saved user, starts the SDKs, creates the location objects, starts the periodic
 * position upload and finally marks AppState initialized. The static AppState is the shared store:
 * the upload task reads the current order, location, login and upload flags from it, and other
 * code writes them. A second, on-demand per-second countdown (startTracking/stopTracking) reports
 * to a listener set by screens. Registered activities are kept in a list so finishActivities can
 * close them all.
 */
package com.zaldevex.cleanhelper.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.location.LocationService;
import com.zaldevex.cleanhelper.location.MyLocationListener;
import com.zaldevex.cleanhelper.timer.CountdownTimer;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.model.orderInfo.BaseOrderInfo;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.order.AppConfig;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PhoneUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ApplicationEx extends Application {
    // 应用的公共环境变量
    private static final AppState appState = new AppState();
    /**
     * Static and volatile so code outside the application instance can read whether the countdown
     * is active from any thread; only startTracking sets it and stopTracking clears it.
     */
    public volatile static boolean timerRunning;
    long pendingEmployeeId;
    /**
     * One task instance per application object; since a TimerTask can be scheduled only once,
     * scheduling it a second time throws IllegalStateException.
     */
    private TimerTask positionTimerTask = new TimerTask() {
        @Override
        public void run() {
            uploadPosition();
        }
    };
    private List<Activity> activities = new LinkedList<>();
    private CountdownTimer positionTracker;
    private Timer timer;
    /**
     * Starting value handed to the countdown; it stays 0 unless setPositionIntervalMs is called
     * before startTracking.
     */
    private long positionIntervalMs = 0;
    private CountdownTimer.TimeListener positionListener;
    public LocationService locationService;
    public MyLocationListener locationListener;
    private Context appContext;

    public static AppState getState() {
        return appState;
    }

    /**
     * 根据进程的PID查询对应进程的进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Returns null both when the system gives no process list and when no entry matches the
        // pid, so callers must handle null.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        int pid = android.os.Process.myPid();
        // Other processes of the same app also create this Application; comparing the name keeps
        // the start-up work to the main process.
        String processName = getProcessName(this, pid);
        LogUtils.log("ApplicationEx", "onCreate:  " + processName);
        // 以下在主进程启动
        if ("com.zaldevex.cleanhelper".equals(processName)) {
            UploadService.getInstance().submitTask(new Runnable() {
                @Override
                public void run() {
                    // loadUser runs first so loggedIn and employeeId are set before the upload
                    // timer first fires; initialized is set last, after the other steps here have
                    // returned.
                    loadUser();
                    initSdks();
                    initStetho();
                    initManagers();
                    startPositionTimer();
                    appState.initialized = true;
                }
            });
        }
    }

    private void initSdks() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(AppConfig.isLogEnabled);
        // The custom uncaught-exception handler is installed only in test mode; otherwise the
        // default handler is left in place.
        if (AppConfig.isTestMode) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext));
        }
        MobclickAgent.setCatchUncaughtExceptions(AppConfig.isUpdateEnabled);
        GrowingIO.startWithConfiguration(this, new Configuration().useID().trackAllFragments().setChannel(""));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 上传定位信息
     */
    private void startPositionTimer() {
        Timer timer = new Timer();
        // First upload after 5000 ms, then every 600000 ms (10 minutes); each run returns early
        // unless the state checks in uploadPosition pass.
        timer.schedule(positionTimerTask, 5000L, 600000L);
    }

    private void loadUser() {
        // gapTime is read whether or not a user is saved; deviceId is filled only when one is.
        appState.gapTime = PrefsHelper.getGapTime(this, "GapTime");
        UserInfo userInfo = PrefsHelper.getUserInfo(this);
        if (userInfo == null) {
            appState.loggedIn = false;
        } else {
            appState.setUser(userInfo);
            appState.deviceId = PhoneUtils.getDeviceId(this);
            appState.loggedIn = true;
        }
    }

    public void startTracking() {
        // Each call builds a new countdown and a new Timer; the countdown is scheduled as a task
        // that ticks every 1000 ms starting after 1000 ms.
        positionTracker = new CountdownTimer(positionIntervalMs);
        timer = new Timer();
        timer.schedule(positionTracker, 1000L, 1000L);
        // A listener set earlier with setPositionListener is attached here; one set later is
        // attached by setPositionListener itself, so either call order works.
        if (positionListener != null) {
            positionTracker.setTimeListener(positionListener);
        }
        timerRunning = true;
    }

    // 通过反射初始化 Stetho（若存在）
    private void initStetho() {
        try {
            // Class.forName throws when the library is absent; the empty catch below turns that
            // into a silent skip, as it does for any failure of the reflective call.
            Class<?> stethoClass = Class.forName("com.facebook.stetho.Stetho");
            if (stethoClass != null) {
                Method initMethod = stethoClass.getMethod("initializeWithDefaults",
                        android.content.Context.class);
                // Invoked with a null receiver because the target method is static.
                initMethod.invoke(null, this);
            }
        } catch (Exception e) {
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束应用中所有Activity
     */
    public void finishActivities() {
        // Each activity is finished first and the list is then emptied in one step.
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            activity.finish();
        }
        activities.clear();
    }

    public void setEmployeeId(long employeeId) {
        appState.employeeId = String.valueOf(employeeId);
    }

    public void setPositionIntervalMs(long intervalMs) {
        this.positionIntervalMs = intervalMs;
    }

    /**
     * Stored for the next startTracking and also attached to a countdown that is already running.
     */
    public void setPositionListener(CountdownTimer.TimeListener positionListener) {
        this.positionListener = positionListener;
        if (positionTracker != null) {
            positionTracker.setTimeListener(positionListener);
        }
    }

    public void stopTracking() {
        // The flag is cleared first, and the listener is detached before cancelling so the
        // listener gets no further ticks once this returns.
        timerRunning = false;
        if (positionTracker != null) {
            positionTracker.setTimeListener(null);
            positionTracker.cancel();
        }
        if (timer != null) {
            // purge drops cancelled tasks from the timer's queue.
            timer.purge();
        }
    }

    /**
     * Does nothing if tracking was never started.
     */
    public void resetPositionTimer(long time) {
        if (positionTracker != null) {
            positionTracker.setTime(time);
        }
    }

    private void initManagers() {
        // Runs as its own nested task, so locationService and locationListener are created
        // separately from the start-up task and not necessarily before initialized is set.
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                locationService = new LocationService(getApplicationContext());
                locationListener = new MyLocationListener();
            }
        });
    }

    private void uploadPosition() {
        AppState appState = ApplicationEx.getState();
        // Skips the upload unless there is an order with a code, a known location, a logged-in
        // user and uploading enabled.
        if (appState.currentOrder == null
                || appState.currentOrder.orderCode == null
                || appState.location == null
                || !appState.loggedIn
                || !appState.uploadEnabled) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderLogicCode", appState.currentOrder.orderCode);
        params.put("employeeId", appState.employeeId);
        params.put("lon", appState.location.getLongitude());
        params.put("lat", appState.location.getLatitude());
        params.put("node", "3");
        // The JSON string is built from the same map only to be logged on success; the request
        // itself is given the map.
        final String json = JSON.toJSONString(params);
        UploadService.getInstance().postRequest(params,
                "innerCleanApi/zrs/commons/savePosition", new BaseResponseCallback<String>() {
                    @Override
                    public void deliverData(BaseResponse<String> response) {
                        super.deliverData(response);
                        LogUtils.log("ApplicationEx", "onSuccess:  后台上传用户坐标" + json);
                    }

                    @Override
                    public void deliverError(String error) {
                        LogUtils.log("ApplicationEx", "onFailure:  " + error);
                    }
                });
    }

    /**
     * 关于app的一些状态
     */
    public static class AppState {
        public String userPhone;
        public String employeeId;
        public long loginTime;
        public String cityCode;
        public String userName;
        public boolean loggedIn;
        /**
         * Volatile because the timer thread reads it while other threads set and clear it.
         */
        public volatile boolean uploadEnabled;
        public BDLocation location;
        public BaseOrderInfo currentOrder;
        public String deviceId;
        /** Clock gap, local minus server ms. */
        public long gapTime;
        /** Set once the start-up work of ApplicationEx has run. */
        public volatile boolean initialized;

        public void setUser(UserInfo userInfo) {
            // A null user only clears loggedIn; the previous phone, id, city and name stay in
            // place.
            if (userInfo == null) {
                loggedIn = false;
                return;
            }
            userPhone = userInfo.getUserPhone();
            employeeId = userInfo.getUid();
            cityCode = userInfo.getCityCode();
            userName = userInfo.getName();
            loggedIn = true;
        }

        /**
         * Clears user, order and location data but keeps deviceId, loginTime, gapTime and
         * initialized.
         */
        public void clear() {
            userPhone = null;
            employeeId = null;
            cityCode = null;
            userName = null;
            loggedIn = false;
            uploadEnabled = false;
            currentOrder = null;
            location = null;
        }

        /**
         * Ends the current order and stops uploads while keeping the user logged in.
         */
        public void clearOrder() {
            uploadEnabled = false;
            currentOrder = null;
        }
    }
}
