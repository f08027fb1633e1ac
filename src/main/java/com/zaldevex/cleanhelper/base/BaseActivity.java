/*
 * Base for the app's screens: each one is created portrait and untitled with a shared title-bar
 * layout, registers itself with ApplicationEx so it can be finished as a group, and unregisters on
 * destroy. It reuses one loading dialog and hides the soft keyboard on a touch that no view
 * handles. It reports page start/end and clicks to the analytics agents. The two inner callback
 * classes tie network replies to the screen: on error they show a toast and on finish they dismiss
 * the loading dialog.
 */
package com.zaldevex.cleanhelper.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.model.BaseResponse;

import okhttp3.Call;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    public Context activityContext;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog loadingDialog;

    public static void launch(Activity from, Class<? extends BaseActivity> to) {
        launchWithBundle(from, to, null);
    }

    /**
     * With a null bundle the intent carries no extras.
     */
    public static void launchWithBundle(Activity from, Class<? extends BaseActivity> to, Bundle b) {
        Intent i = new Intent(from, to);
        if (b != null) {
            i.putExtras(b);
        }
        from.startActivity(i);
    }

    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Every subclass starts with this layout; setTitle and setTitleText depend on it
        // containing the common_title view.
        setContentView(R.layout.common_title);
        activityContext = this;
        // Registering here lets ApplicationEx.finishActivities close this screen; onDestroy undoes
        // it.
        ApplicationEx application = (ApplicationEx) getApplication();
        application.addActivity(this);
    }

    /**
     * Returns false only when the dialog is already showing; it returns true otherwise, including
     * when the activity is finishing and nothing is shown.
     */
    public boolean showLoading(String msg) {
        if (!((Activity) activityContext).isFinishing()) {
            if (loadingDialog == null) {
                // The dialog is created once, indeterminate, and reused by later calls, so msg
                // only applies on the first call.
                loadingDialog = ProgressDialog.show(activityContext, "", msg, true);
                if (loadingDialog instanceof ProgressDialog) {
                    // Shown through the analytics agent's hook so the dialog display is recorded.
                    VdsAgent.showDialog(loadingDialog);
                } else {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog.isShowing()) {
                    return false;

                } else {

                    if (loadingDialog instanceof ProgressDialog) {
                        VdsAgent.showDialog(loadingDialog);
                    } else {
                        loadingDialog.show();
                    }
                }
            }
        }
        return true;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away so its dialog window does not outlive it.
        dismissLoading();
        ((ApplicationEx) getApplication()).removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtils.showToastOnMain(getApplicationContext(), msg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press that no child view consumed reaches here; it hides the keyboard of the
        // focused view and returns whether that succeeded.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Every subclass reports the same page name, the base class's simple name.
        MobclickAgent.onPageStart(BaseActivity.class.getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        switch (id) {
            // The shared back button in the title layout closes the screen; subclasses handle
            // their own ids.
            case R.id.common_back:
                this.finish();
                break;
        }
    }

    @Override
    public void setTitle(int resId) {
        // Overrides the framework title to write into the custom title view, since the window has
        // no title bar.
        TextView textView = (TextView) findViewById(R.id.common_title);
        textView.setText(getResources().getString(resId));
    }

    public void setTitleText(String title) {
        TextView textView = (TextView) findViewById(R.id.common_title);
        textView.setText(title);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also dismissed on stop so a dialog does not stay up while the screen is hidden.
        dismissLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Inner class so it can reach the enclosing activity's toast and loading dialog.
     */
    public class StringCallback extends com.zaldevex.cleanhelper.net.callback.StringCallback {
        @Override
        public void deliverData(String response) {
            // Routes text replies to onSuccessText, which subclasses override; the default only
            // logs.
            onSuccessText(response);
        }

        public void onSuccessText(String response) {
            LogUtils.log("BaseActivity", "onSuccess:  " + response);
        }

        @Override
        public void deliverError(String error) {
            super.deliverError(error);
            showToast(error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }

        @Override
        public final void onFailure(Call call, Exception e) {
            super.onFailure(call, e);
        }
    }

    public class ResponseCallback<T> extends BaseResponseCallback<T> {

        @Override
        public void onData(T data) {
        }

        /**
         * Unwraps the payload and passes it to onData; the default onData does nothing, so
         * subclasses override it to use the result.
         */
        @Override
        public void deliverData(BaseResponse<T> response) {
            T data = response.getData();
            onData(data);
        }

        @Override
        public void deliverError(String error) {
            super.deliverError(error);
            showToast(error);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }
    }
}
