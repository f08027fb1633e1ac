/*
 * Shows a submission result. The title comes from resultType, and the state and description texts
 * come from resultState. Missing extras read as 4 and 0, which shows a successful sign-up. The
 * back arrow and the done button both close the screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;

/**
 * 提交结果: shows the state of what was submitted. ApplyInfoActivity starts it with
 * "resultType" 4 (sign-up) and "resultState" 0 (submitted).
 */
public class ApplySuccActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applysucc);
        int resultType = getIntent().getIntExtra("resultType", 4);
        // Any resultState other than 0 counts as a failure.
        boolean submitted = getIntent().getIntExtra("resultState", 0) == 0;
        setTitleText(resultType == 4 ? "报名结果" : "提交结果");
        ((TextView) findViewById(R.id.applySucc_tv_state)).setText(submitted ? "提交成功" : "提交失败");
        ((TextView) findViewById(R.id.applySucc_tv_desc)).setText(submitted
                ? "您的报名信息已提交，请耐心等待工作人员联系" : "请返回重新提交");
        findViewById(R.id.common_back).setOnClickListener(this);
        findViewById(R.id.applySucc_tv_done).setOnClickListener(this);
    }

    /**
     * Both clickable views share this handler, so there is no need to check which one was tapped.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
