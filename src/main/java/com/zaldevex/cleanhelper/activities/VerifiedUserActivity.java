/*
 * Shows the user's name and ID number taken from a JSON intent extra, then runs real-name
 * verification in three steps when the next button is tapped. An apply request posts the user's
 * details and receives the parameters for a face liveness check. Those parameters start a
 * FaceLiveAuthenticator. A local broadcast carrying a code then reports the check's outcome, which
 * is posted back to the server as a status. The progress dialog, parsed info, returned parameters
 * and receiver are fields shared across these callbacks, so verifiedInfo must be set before the
 * button does anything and verifyParams must be set before a result is submitted.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.FaceLiveAuthenticator;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.VerifiedInfo;
import com.zaldevex.cleanhelper.model.VerifyRequiredParamsModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.HashMap;

public class VerifiedUserActivity extends BaseActivity {

    @BindView(R.id.common_back)
    ImageView mCommonBack;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.verifiedUser_tv_name)
    TextView mVerifiedUserTvName;
    @BindView(R.id.verifiedUser_tv_idCard)
    TextView mVerifiedUserTvIdCard;
    @BindView(R.id.verifiedUser_next)
    TextView mVerifiedUserNext;

    /**
     * Parsed from the "verifiedInfo" extra. It stays null when the extra is missing; the text
     * fields then stay blank and the next button only shows an error toast.
     */
    private VerifiedInfo verifiedInfo;

    /**
     * Non-null only between registering for the result broadcast and unregistering; the null check
     * in unregisterAuthReceiver relies on this.
     */
    private AuthResultReceiver authResultReceiver = null;

    /**
     * Shown when verification starts and dismissed either by an apply error or by the result
     * broadcast.
     */
    private ProgressDialog progressDialog;

    /**
     * Filled by the apply response; its order code is sent again with the final result.
     */
    private VerifyRequiredParamsModel verifyParams;

    /**
     * Points to the most recently created instance, assigned in onCreate.
     */
    public static VerifiedUserActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_verifieduser);
        ButterKnife.bind(this);
        String  infoStr = getIntent().getStringExtra("verifiedInfo");
        if(infoStr!= null){
            verifiedInfo = JsonUtil.parseObject(infoStr,VerifiedInfo.class);
        }
        showUserInfo();
    }


    private void showUserInfo() {
        // The title is set before the null check so it appears even without user data.
        mCommonTitle.setText("实名认证");
        if(verifiedInfo == null){
            return;
        }
        mVerifiedUserTvName.setText(verifiedInfo.getTrueName());
        mVerifiedUserTvIdCard.setText(verifiedInfo.getIdCard());
    }


    @OnClick({R.id.common_back, R.id.verifiedUser_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.verifiedUser_next:
                // Guards applyAuthentication and submitAuthResult, which both read verifiedInfo
                // without checking it.
                if(verifiedInfo == null){
                   ToastUtils.showToast(activityContext,"数据错误，请稍后再试");
                   return;
                }
                progressDialog = ProgressDialog.show(VerifiedUserActivity.this,"",
                        "认证中，请稍后",true);
                VdsAgent.showDialog(progressDialog);
                applyAuthentication();
                break;
        }
    }


    private void applyAuthentication() {

        // Request body for the apply call: the three user fields plus a fixed IdCardType of 1 and
        // a source of 3.
        HashMap<String, Object> param = new HashMap<>();

        param.put("userId",verifiedInfo.getUserId());

		param.put("trueName",verifiedInfo.getTrueName());

		param.put("idCard",verifiedInfo.getIdCard());

		param.put("IdCardType",1);

		param.put("source",3);

        // onData hands the parsed model to onVerifyParams, which also calls the base onData,
        // stores the model and starts the face check. The dialog stays up until the result
        // broadcast arrives.
        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/user/authenticationApply", new BaseResponseCallback<VerifyRequiredParamsModel>(){
            @Override
            public void onData(VerifyRequiredParamsModel o) {
                onVerifyParams(o);
            }

            public void onVerifyParams(VerifyRequiredParamsModel model) {
                super.onData(model);
                verifyParams = model;
                startZmVerify();
            }

            // On failure the server's message is toasted and the dialog is closed, so the user can
            // tap next again.
            @Override
            public void deliverError(String errorMessage) {
                super.deliverError(errorMessage);
                ToastUtils.showToast(activityContext, errorMessage);
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void startZmVerify()  {
        // Registered before the authenticator is created, so the receiver is already listening
        // before any result can be broadcast.
        registerAuthReceiver();

        new FaceLiveAuthenticator(activityContext,
                verifyParams.getBizToken(),
                verifyParams.getInter(),
                verifyParams.getOrderCode(),
                verifyParams.getParams(),
                verifyParams.getUploadFileUrl());
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app's process with the
     * matching action.
     */
    private void registerAuthReceiver() {
        authResultReceiver = new AuthResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zaldevex.ziroomcustomer.zmauthenresult");
        LocalBroadcastManager.getInstance(this).registerReceiver(authResultReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen before a result arrives; if onReceive already unregistered,
        // this call does nothing.
        unregisterAuthReceiver();
    }

    /**
     * Receives the outcome of the face check and unregisters itself on the first delivery, so
     * later broadcasts are not handled.
     */
    protected class AuthResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            unregisterAuthReceiver();
            if(null != intent) {
                // Code 1000 maps to status 1. Any other code, including the default -1 when the
                // extra is missing, maps to status 5; for example, a code of 1001 submits 5. A
                // null intent submits nothing and still leaves the dialog closed.
                int resultCode = intent.getIntExtra("code",-1);

                if (resultCode == 1000) {
                    submitAuthResult(1);
                } else {
                    submitAuthResult(5);
                }
            }
        }
    }

    /**
     * Posts the final status with the user's details and the order code from the apply step, then
     * opens the result screen from onFinish.
     */
    private void submitAuthResult(final int authenticationStatus) {
        showLoading("提交认证结果");

        HashMap<String, Object> param = new HashMap<>();

        param.put("userId",verifiedInfo.getUserId());

		param.put("authenticationStatus",authenticationStatus);

		param.put("trueName",verifiedInfo.getTrueName());

		param.put("idCard",verifiedInfo.getIdCard());

		param.put("orderCode",verifyParams.getOrderCode());

        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/user/updateTrueNameAuthentication", new ResponseCallback<String>(){

            // Starts at 1 and is replaced by the submitted status on success or by 5 on error;
            // onFinish reports whatever value it holds when it runs.
            private int resultCode = 1;

            @Override
            public void deliverData(BaseResponse<String> baseResponse) {
                super.deliverData(baseResponse);
                ToastUtils.showToast(activityContext, authenticationStatus == 1 ? "认证成功" : "认证失败");
                resultCode = authenticationStatus;
            }

            @Override
            public void deliverError(String errorMessage) {
                ToastUtils.showToast(activityContext, errorMessage);
                resultCode = 5;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Intent intent = new Intent();
                // The same code is set as this activity's result under "verfiedResult" and also
                // passed to the result screen under that key; this activity is not finished here.
                intent.putExtra("verfiedResult", resultCode);
                setResult(RESULT_OK, intent);

                Intent resultIntent = new Intent(activityContext, VerfiedUserResultActivity.class);
                resultIntent.putExtra("verfiedResult", resultCode);
                startActivity(resultIntent);
            }
        });

    }

    /**
     * Can be called more than once: after the first call the field is null and later calls do
     * nothing.
     */
    private void unregisterAuthReceiver() {
        if(authResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(authResultReceiver);
            authResultReceiver = null;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
