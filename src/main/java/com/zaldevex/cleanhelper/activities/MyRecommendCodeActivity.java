/*
 * Shows the logged-in user's recommendation code as a QR image for one of two card types:
 * stored-value (type 1) or expert card (any other value, default 2). onCreate builds both target
 * URLs from the stored user info, selects the type passed in the intent, and renders a QR code of
 * the selected URL. The switch button flips the type and renders again. Rendering writes a file on
 * a worker thread, then shows the image on the main thread.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.Md5Util;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.QrCodeUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.File;

public class MyRecommendCodeActivity extends BaseActivity {
    @BindView(R.id.common_back)
    ImageView mCommonBack;
    @BindView(R.id.common_confirm)
    TextView mCommonConfirm;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.recommendcode_exchange)
    TextView mRecommendcodeExchange;
    @BindView(R.id.recommendcode_tv_typeName)
    TextView mRecommendcodeTvTypeName;
    @BindView(R.id.recommendcode_iv_img)
    ImageView recommendcodeIvImg;
    @BindView(R.id.recommendcode_tv_code)
    TextView recommendcodeTvCode;
    /**
     * Replaced in onCreate with the base page URL followed by the user's phone.
     */
    private String expertCardUrl = UrlConfig.cikaPageUrl;
    /**
     * Field initializers run in declaration order and storedValueUrl has no initializer, so this
     * starts as null. onCreate replaces it through setRecommendType once both URLs are built.
     */
    private String currentUrl = this.storedValueUrl;
    /**
     * 1 selects the stored-value card; any other value selects the expert card.
     */
    private int recommendType = 2;
    private UserInfo userInfo;
    String storedValueUrl;

    /**
     * Copies the chosen URL into currentUrl instead of referring to it. It must therefore run
     * after both URLs are built, and later changes to them are not seen until it runs again.
     */
    public void setRecommendType(int type) {
        this.recommendType = type;
        if (type == 1) {
            this.currentUrl = this.storedValueUrl;
        } else {
            this.currentUrl = this.expertCardUrl;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrecommendcode);
        setTitle(R.string.common_title_myrecommendcode);
        ButterKnife.bind(this);
        // A missing extra falls back to 2, the expert card.
        int type = getIntent().getIntExtra("recommendType", 2);
        // Relies on a saved user: the name, phone, uid and city code used below all come from it.
        this.userInfo = PrefsHelper.getUserInfo(this);
        this.recommendcodeTvCode.setText("你的推荐码\n" + this.userInfo.getName() + "(" + this.userInfo.getUserPhone() + ")");
        // The phone and city code are appended as query values without URL encoding.
        this.storedValueUrl = UrlConfig.valueCardUrl + "?recommendUserMobile=" + this.userInfo.getUserPhone() + "&recommendCityCode=" + this.userInfo.getCityCode();
        this.expertCardUrl = UrlConfig.cikaPageUrl + this.userInfo.getUserPhone();
        // Must come after the two URL assignments above, because setRecommendType copies whichever
        // one is current at call time.
        updateTypeViews(type);
        LogUtils.log("MyRecommendCodeActivity", "推荐URL:  " + this.currentUrl);
        generateQrCode();
    }

    private void updateTypeViews(int recommendType) {
        if (recommendType == 1) {
            this.mRecommendcodeTvTypeName.setText("储值卡推荐码");
            this.mRecommendcodeExchange.setText("切换为专享卡");
            setRecommendType(1);
            return;
        }
        this.mRecommendcodeTvTypeName.setText("专享卡推荐码");
        this.mRecommendcodeExchange.setText("切换为储值卡");
        setRecommendType(2);
    }

    private void generateQrCode() {
        showLoading("加载中，请稍后");
        // The file name depends only on uid and phone, so both card types share one file and each
        // render overwrites the previous image.
        final String qrPath = getExternalCacheDir() + File.separator + "qr_" + Md5Util.md5(this.userInfo.getUid() + this.userInfo.getUserPhone()) + ".jpg";
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                // A 200 dp square converted to pixels for the current screen density.
                int width = DisplayUtils.dpToPixels(MyRecommendCodeActivity.this.activityContext, 200.0f);
                // currentUrl is read on the worker thread when the task runs, not when it is
                // submitted.
                final boolean success = QrCodeUtils.generateQrCodeToFile(MyRecommendCodeActivity.this.currentUrl, width, width, null, qrPath);
                MyRecommendCodeActivity.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the previous image stays shown; the loading indicator is
                        // dismissed in both cases.
                        if (success) {
                            MyRecommendCodeActivity.this.recommendcodeIvImg.setImageBitmap(BitmapFactory.decodeFile(qrPath));
                        }
                        MyRecommendCodeActivity.this.dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    @OnClick({R.id.recommendcode_exchange, R.id.recommendcode_salingRecord})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.recommendcode_exchange:
                ToastUtils.showToast(this.activityContext, "切换链接");
                // Toggles between the types: 2 becomes 1, and any other value becomes 2. A new QR
                // code is then rendered for the new URL.
                if (this.recommendType == 2) {
                    updateTypeViews(1);
                } else {
                    updateTypeViews(2);
                }
                generateQrCode();
                return;
            case R.id.recommendcode_salingRecord:
                startActivity(new Intent(this, SalingRecordActivity.class));
                return;
            default:
                // Any other id, such as the common title controls, goes to BaseActivity's handler.
                super.onClick(view);
                return;
        }
    }
}
