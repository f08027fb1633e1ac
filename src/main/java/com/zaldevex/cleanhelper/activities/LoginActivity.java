/*
 * Signs a user in with a phone number and a numeric password. A press of the login button reads
 * both fields and passes them through validateInput; on the first valid press this only reveals
 * the password row. doLogin then posts the account and an MD5 hash of the password to the login
 * endpoint. LoginCallback handles the reply. On success it stores the returned user in
 * preferences, application state and the local database, then opens MainActivity. On failure it
 * reports the error and clears the password. The eye icon toggles whether the numeric password is
 * masked.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.Md5Util;
import com.zaldevex.cleanhelper.util.PhoneUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import java.util.HashMap;

/**
 * Login screen: validates phone and password, then posts the hashed password; the result is
 * handled by LoginCallback.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so LoginCallback can read the account and reset the password.
     */
    EditText accountInput;
    EditText passwordInput;
    /**
     * Row holding the password field. While it is GONE, a login press reveals it instead of
     * submitting.
     */
    private LinearLayout relatePwdLayout;
    private ImageView showPwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        this.accountInput = (EditText) findViewById(R.id.etAccount);
        this.passwordInput = (EditText) findViewById(R.id.etPassword);
        this.relatePwdLayout = (LinearLayout) findViewById(R.id.relatePwd);
        ImageView ivShow = (ImageView) findViewById(R.id.iv_showPwd);
        this.showPwdView = ivShow;
        ivShow.setOnClickListener(this);
        findViewById(R.id.btnLogin).setOnClickListener(this);
        this.accountInput.requestFocus();
    }

    /**
     * Writes the user to the local database as a task on UploadService rather than on the click
     * thread. LoginCallback calls this after a successful login, and the write may finish after
     * the activity has closed.
     */
    final void saveUserData(final UserInfo userInfo) {
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                new UserDao(LoginActivity.this.getApplicationContext()).saveUser(userInfo);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs on every click before any dispatch.
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        // Only the login button and the eye icon are handled; a click on any other view returns
        // with no effect.
        if (viewId != R.id.btnLogin) {
            if (viewId == R.id.iv_showPwd) {
                // Moves the cursor to the end of the current text before the input type changes.
                this.passwordInput.setSelection(VdsAgent.trackEditTextSilent(this.passwordInput).length());
                // The field counts as masked only when its type is exactly number plus password
                // variation. Example: clicking while masked switches to plain number and shows the
                // hidepwd icon. Clicking while plain (or any other type) goes to the masking
                // branch and shows the showpwd icon.
                if (this.passwordInput.getInputType() == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                    this.passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    this.showPwdView.setImageDrawable(getResources().getDrawable(R.drawable.hidepwd));
                    return;
                }
                this.showPwdView.setImageDrawable(getResources().getDrawable(R.drawable.showpwd));
                this.passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                return;
            }
            return;
        }
        // Both values are read as typed and are not trimmed, so surrounding spaces reach
        // validation and the request.
        String account = VdsAgent.trackEditTextSilent(this.accountInput).toString();
        String pwd = VdsAgent.trackEditTextSilent(this.passwordInput).toString();
        if (validateInput(account, pwd)) {
            // The loading indicator is raised only after validation passes, so a rejected press
            // shows a toast without a loading state.
            showLoading("正在提交,请稍后");
            doLogin(account, pwd);
        }
    }

    private void doLogin(String account, String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        // Only the password is hashed, as MD5 over its UTF-8 bytes. The account is sent exactly as
        // typed.
        params.put("pwd", Md5Util.md5(pwd, "UTF-8"));
        String loginUrl = "innerCleanApi/zrs/passport/login";
        UploadService.getInstance().postRequest(params, loginUrl, new LoginCallback(this));
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, empty phone, phone
     * format, hidden password row, empty password. Example: a valid phone with the row still GONE
     * returns false without a toast, so a new user presses login twice before any request is sent.
     */
    private boolean validateInput(String account, String pwd) {
        if (!PhoneUtils.isNetworkConnected(getApplicationContext())) {
            // Every failure toast is shown through VdsAgent.showToast so the analytics SDK records
            // it.
            Toast toast = Toast.makeText(this, "网络有问题， 请稍后再试！", Toast.LENGTH_LONG);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
            return false;
        } else if (TextUtils.isEmpty(account)) {
            Toast toast = Toast.makeText(this, "请填写手机号", Toast.LENGTH_LONG);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
            return false;
        } else if (!PhoneUtils.isValidPhoneNumber(account)) {
            Toast toast = Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_LONG);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
            return false;
        } else if (this.relatePwdLayout.getVisibility() == View.GONE) {
            // first press only reveals the password row
            this.relatePwdLayout.setVisibility(View.VISIBLE);
            this.passwordInput.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            Toast toast = Toast.makeText(this, "请填写密码", Toast.LENGTH_LONG);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Being static, the class has no implicit outer instance. The activity is therefore passed in,
     * both as the superclass's enclosing instance and for this callback's own use.
     */
    static class LoginCallback extends BaseActivity.ResponseCallback<UserInfo> {
        final LoginActivity loginActivity;

        LoginCallback(LoginActivity loginActivity) {
            // ResponseCallback is an inner class of BaseActivity
            loginActivity.super();
            this.loginActivity = loginActivity;
        }

        @Override
        public void deliverData(BaseResponse<UserInfo> response) {
            // Null data is treated as a failed login and sent to deliverError with a generic retry
            // message.
            UserInfo userInfo = response.getData();
            if (userInfo != null) {
                // The account is read from the field when the response arrives, not captured when
                // the request was sent.
                String account = VdsAgent.trackEditTextSilent(this.loginActivity.accountInput).toString();
                userInfo.setAccount(account);
                PrefsHelper.saveUserInfo(this.loginActivity, userInfo);
                long systemGapTime = PrefsHelper.getGapTime(this.loginActivity.activityContext, "GapTime");
                // The stored login time is the device clock shifted by the saved gap. Example: a
                // clock of 1000 ms and a gap of 250 store "1250".
                long lastLoginTime = System.currentTimeMillis();
                PrefsHelper.putUserString(this.loginActivity.activityContext, "lastLoginTime", String.valueOf(lastLoginTime + systemGapTime));
                // The user is set in preferences, application state and the database before
                // navigation, so MainActivity can read it from any of them.
                ApplicationEx.getState().setUser(userInfo);
                this.loginActivity.saveUserData(userInfo);
                MobclickAgent.onProfileSignIn(account);
                // Hides the keyboard before leaving. finish removes the login screen so Back does
                // not return to it.
                DisplayUtils.hideSoftInput((Activity) this.loginActivity.activityContext);
                Intent intent = new Intent(this.loginActivity, MainActivity.class);
                this.loginActivity.startActivity(intent);
                this.loginActivity.finish();
                return;
            }
            // This reuses the same error path as a server error, so the password is also cleared.
            deliverError("登录失败，请重试");
        }

        @Override
        public void deliverError(String code) {
            // Base error handling runs first; then the password is cleared and refocused for
            // another try.
            super.deliverError(code);
            this.loginActivity.passwordInput.setText("");
            this.loginActivity.passwordInput.requestFocus();
        }
    }
}
