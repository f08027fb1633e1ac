/*
 * Handles uncaught exceptions for the whole process. When a thread dies, it writes device details
 * and the stack trace to a log file in the crash folder under the external cache. It then shows a
 * toast, waits three seconds, finishes the app's activities and kills the process. The constructor
 * sets the folder once, and saveCrashLog builds the text from buildDeviceInfo and
 * stackTraceToString.
 */
package com.zaldevex.cleanhelper.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 全局异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;
    /**
     * Absolute path of the crash folder; it stays null if the folder neither exists nor can be
     * created.
     */
    private String crashDir;

    /**
     * Package-private. The context must be an ApplicationEx, because uncaughtException casts it in
     * order to finish the activities.
     */
    CrashHandler(Context context) {
        this.context = context;
        // crash文件存储目录
        File cacheDir = context.getExternalCacheDir();
        File crashDirFile = new File(cacheDir, "crash");
        if (crashDirFile.exists()) {
            this.crashDir = crashDirFile.getAbsolutePath();
        } else if (crashDirFile.mkdirs()) {
            this.crashDir = crashDirFile.getAbsolutePath();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        //保存到本地
        saveCrashLog(e);
        ToastUtils.showToastOnMain(context, "很抱歉，程序遭遇异常，即将退出！");
        // 退出程序
        try {
            // Blocks the crashing thread for three seconds between the toast and the shutdown.
            Thread.sleep(3000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // 强退
        ((ApplicationEx) context).finishActivities();
        // Activities are finished before the process is killed, and then the JVM exits with status
        // 0.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private HashMap<String, String> buildDeviceInfo() {
        // A LinkedHashMap keeps insertion order, so the log lists these keys in the order they are
        // put here. The version and create-time entries are fixed strings.
        HashMap<String, String> deviceInfoMaps = new LinkedHashMap<>();
        deviceInfoMaps.put("versionName", "3.8.6");
        deviceInfoMaps.put("versionCode", String.valueOf(59));
        deviceInfoMaps.put("SDK_INT", String.valueOf(Build.VERSION.SDK_INT));
        deviceInfoMaps.put("MANUFACTURER", Build.MANUFACTURER);
        deviceInfoMaps.put("MODEL", String.valueOf(Build.MODEL));
        deviceInfoMaps.put("TIME", DateUtil.formatDateTime(System.currentTimeMillis()));
        deviceInfoMaps.put("CREATE_TIME", "2019-06-26 15:12:06");
        return deviceInfoMaps;
    }

    /**
     * 将Throwable转换成String类型
     */
    private String stackTraceToString(Throwable t) {
        StringWriter writer = new StringWriter();
        PrintWriter pWriter = new PrintWriter(writer);
        t.printStackTrace(pWriter);
        pWriter.close();
        // Also sends the trace to logcat under the CustomCrashHandler tag before returning it.
        Log.e("CustomCrashHandler", writer.toString());
        return writer.toString();
    }

    /**
     * 收集设备参数信息
     */
    private String saveCrashLog(Throwable t) {
        StringBuilder sbLog = new StringBuilder();
        for (Map.Entry<String, String> entry : buildDeviceInfo().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sbLog.append(key);
            sbLog.append(" = ");
            sbLog.append(value);
            sbLog.append("\n");
        }

        sbLog.append("\n错误信息\n");
        sbLog.append(stackTraceToString(t));

        String crashFileName = null;
        String content=sbLog.toString();
        if (!TextUtils.isEmpty(content)) {
            try {
                // The file is named by minute with the pattern yyyyMMddHHmm plus ".log". Two
                // crashes in the same minute go into one file, and append mode keeps both entries.
                crashFileName = DateUtil.formatWithPattern(System.currentTimeMillis(), "yyyyMMddHHmm") + ".log";
                File file = new File(crashDir + File.separator + crashFileName);
                // True when the file already exists or was just created; otherwise nothing is
                // written.
                if (file.exists() || !file.exists() && file.createNewFile()) {
                    FileOutputStream fos = new FileOutputStream(file, true);
                    fos.write(content.getBytes());
                    fos.flush();
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return crashFileName;
    }
}
