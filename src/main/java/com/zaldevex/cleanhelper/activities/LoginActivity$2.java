package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;

/**
 * Login response handler: on success stores the user and opens the main screen, otherwise clears
 * the password.
 */
class LoginActivity$2 extends BaseActivity.ResponseCallback<UserInfo> {
    final LoginActivity loginActivity;

    LoginActivity$2(LoginActivity loginActivity) {
        // ResponseCallback is an inner class of BaseActivity
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void deliverData(BaseResponse<UserInfo> response) {
        UserInfo userInfo = response.getData();
        // A response with no data counts as a failure and goes through deliverError.
        if (userInfo != null) {
            String account = VdsAgent.trackEditTextSilent(this.loginActivity.accountInput).toString();
            userInfo.setAccount(account);
            PrefsHelper.saveUserInfo(this.loginActivity, userInfo);
            // The stored gap is added to the local clock, so lastLoginTime is an adjusted time;
            // for example a clock of 1000 ms and a gap of 50 gives 1050.
            long systemGapTime = PrefsHelper.getGapTime(this.loginActivity.activityContext, "GapTime");
            long lastLoginTime = System.currentTimeMillis();
            PrefsHelper.putUserString(this.loginActivity.activityContext, "lastLoginTime", String.valueOf(lastLoginTime + systemGapTime));
            ApplicationEx.getState().setUser(userInfo);
            this.loginActivity.saveUserData(userInfo);
            MobclickAgent.onProfileSignIn(account);
            DisplayUtils.hideSoftInput((Activity) this.loginActivity.activityContext);
            Intent intent = new Intent(this.loginActivity, MainActivity.class);
            // The login activity finishes after starting the main screen, so back does not return
            // to login.
            this.loginActivity.startActivity(intent);
            this.loginActivity.finish();
            return;
        }
        deliverError("登录失败，请重试");
    }

    @Override
    public void deliverError(String code) {
        super.deliverError(code);
        // After any error the password is emptied and focused for re-entry.
        this.loginActivity.passwordInput.setText("");
        this.loginActivity.passwordInput.requestFocus();
    }
}
