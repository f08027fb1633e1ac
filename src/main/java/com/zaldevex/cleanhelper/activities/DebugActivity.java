/*
 * Shows a diagnostic screen filled once in onCreate. After binding its text views it shows fixed
 * build values, the device maker, model and SDK level, the API base URL, and the app's package,
 * process and storage paths. It then appends the names of any files found in a crash folder under
 * the external cache. Callers open it through start, which needs only a Context.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.BaseActivity;

import java.io.File;

/**
 * 描述 测试页面
 */
public class DebugActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate; each stays null until that call has run.
     */
    @BindView(R.id.debug_tv_versionName)
    TextView mDebugTvVersionName;
    @BindView(R.id.debug_tv_versionCode)
    TextView mDebugTvVersionCode;
    @BindView(R.id.debug_tv_packageTime)
    TextView mDebugTvPackageTime;
    @BindView(R.id.debug_tv_phoneInfo)
    TextView mDebugTvPhoneInfo;
    @BindView(R.id.debug_tv_netWorkInfo)
    TextView mDebugTvNetWorkInfo;
    @BindView(R.id.debug_tv_traceError)
    TextView mDebugTvTraceError;
    @BindView(R.id.debug_tv_proguard)
    TextView mDebugTvProguard;
    @BindView(R.id.debug_tv_packInfo)
    TextView mDebugTvPackInfo;

    /**
     * Launches with a bare Intent and no extras; onCreate reads nothing from the intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, DebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // Must follow setContentView, because binding looks each view up in the inflated layout
        // and every setText below depends on it.
        ButterKnife.bind(this);

        mDebugTvVersionName.setText("3.8.6");
        mDebugTvVersionCode.setText(String.valueOf(59));
        mDebugTvPackageTime.setText("2019-06-26 15:12:06");
        mDebugTvProguard.setText(String.valueOf(true));
        // Example: maker X, model Y on SDK 28 shows "X Y  28", with two spaces before the level.
        mDebugTvPhoneInfo.setText(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL
                + "  " + Build.VERSION.SDK_INT);
        mDebugTvNetWorkInfo.setText(UrlConfig.baseUrl);

        String packageName = getApplicationInfo().packageName;
        String processName = getApplicationInfo().processName;
        String externalCacheDir = getExternalCacheDir().toString();
        String cacheDir = getCacheDir().toString();
        String dataDir = getDataDir().getPath();
        // One value per line: package, process, external cache, internal cache, data directory.
        mDebugTvPackInfo.setText(packageName
        + "\n" + processName
        + "\n" + externalCacheDir
        + "\n" + cacheDir
        + "\n" + dataDir
        );


        // Only file names are listed, not their contents; when the folder is absent the trace view
        // keeps its layout text.
        File crashCacheDir = new File(getExternalCacheDir() + "/crash");
        if (crashCacheDir.exists()){
            String[] stringArray = crashCacheDir.list();
            StringBuilder builder = new StringBuilder();
            for (String s : stringArray) {
                builder.append(s).append('\n');
            }
            // append keeps whatever text the view already holds and adds each name after it, one
            // per line.
            mDebugTvTraceError.append(builder.toString());
        }
    }
}
