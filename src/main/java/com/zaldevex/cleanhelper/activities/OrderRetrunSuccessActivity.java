/*
 * Shows the screen after an order return succeeds; the system back key and the tv_back view both
 * lead to MainActivity and close this screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;

/**
 * 订单退回成功的页面
 */
public class OrderRetrunSuccessActivity  extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return_success);
        ButterKnife.bind(this);
        activityContext = this;

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed starts finishing this activity by default, and launch then opens
        // MainActivity as the next screen.
        super.onBackPressed();
        launch(this, MainActivity.class);
        finish();
    }

    @OnClick({R.id.tv_back})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // tv_back reuses the back-key path, so both exits behave the same.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            default:
        }
    }

}
