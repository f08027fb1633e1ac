package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;

/**
 * 实名认证结果: shows the outcome handed over by VerifiedUserActivity in "verfiedResult"
 * (1 success, anything else failure). Closing it closes the verification screen too, so the
 * result that screen set reaches the profile page.
 */
public class VerfiedUserResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verfieduserresult);
        setTitleText("实名认证");
        // The default 5 makes a missing extra show as a failure.
        boolean success = getIntent().getIntExtra("verfiedResult", 5) == 1;
        ((TextView) findViewById(R.id.verfiedResult_tv_result)).setText(success ? "认证成功" : "认证失败");
        ((TextView) findViewById(R.id.verfiedResult_tv_desc)).setText(success
                ? "您已通过实名认证" : "刷脸认证未通过，请稍后重新认证");
        findViewById(R.id.common_back).setOnClickListener(this);
        findViewById(R.id.verfiedResult_tv_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        closeFlow();
    }

    @Override
    public void onBackPressed() {
        closeFlow();
    }

    private void closeFlow() {
        if (VerifiedUserActivity.instance != null) {
            VerifiedUserActivity.instance.finish();
            // Cleared so that a later result screen does not finish an activity that is already
            // finished.
            VerifiedUserActivity.instance = null;
        }
        finish();
    }
}
