/*
 * Lets the user pick a reason for returning an order, optionally add text, and submit it. onCreate
 * reads the order code and service charge from the intent, sets up the reason list and its
 * selection listener, and requests the reason list. The adapter reports each selection into
 * selectedReason, and the submit click checks it against the text field before posting the return.
 * Success opens OrderRetrunSuccessActivity and closes this screen; failure shows a dialog and
 * keeps the screen open. Each close goes through finish, which adds the closing animation.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.OrderReturnReasonAdapter;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.model.OrderReturnReasonModel;
import com.zaldevex.cleanhelper.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退回原因的填写界面
 */

public class OrderReturnActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rv_reasons)
    RecyclerView rv_reasons;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_money)
    TextView tv_money;


    // 选择的原因
    private String selectedReason;

    private OrderReturnReasonAdapter reasonAdapter;

    /**
     * Passed to the adapter in setupViews; fetchReturnReasons later appends to it and hands it
     * over again before notifying the adapter.
     */
    private List<OrderReturnReasonModel> reasons = new ArrayList<>();

    private String orderCode;

    /**
     * Read with getLongExtra, so the caller must put a long; a missing extra gives 0, shown as
     * 0.00.
     */
    private double serviceCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return);
        // Shown before the reason request starts; that request's onFinish dismisses it.
        showLoading("");
        ButterKnife.bind(this);
        activityContext = this;
        orderCode = getIntent().getStringExtra("orderCode");
        serviceCharge = getIntent().getLongExtra("serviceCharge", 0);
        // setupViews creates the adapter, so it must run before setupAdapterListener, which calls
        // the adapter, and before loadReasons, whose callback updates it.
        setupViews();
        setupAdapterListener();
        loadReasons();
    }

    private void setupViews() {
        rv_reasons.setLayoutManager(new LinearLayoutManager(activityContext,
                LinearLayoutManager.VERTICAL, false));

        reasonAdapter = new OrderReturnReasonAdapter();
        reasonAdapter.setContext(activityContext);
        reasonAdapter.setReasons(reasons);
        rv_reasons.setAdapter(reasonAdapter);

        // Formats to two decimals in the default locale, e.g. a charge of 15 is shown as "服务费用
        // ￥15.00".
        tv_money.setText("服务费用 ￥" + String.format("%.2f", serviceCharge));
    }

    private void loadReasons() {
        fetchReturnReasons();
    }

    private void fetchReturnReasons() {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        // Sends an empty body; the reply is expected to be a JSON object whose "returnOrderDoc"
        // value is itself a JSON array of reason strings.
        String completeApi = "innerCleanApi/zrs/generalclean/servicerOrder/returnReasonDocs";
        UploadService.getInstance().postRequest(dataMap, completeApi, new StringCallback() {
            @Override
            public void deliverData(String response) {
                super.deliverData(response);
                Map map = JSON.parseObject(response, Map.class);
                if (map != null && !map.isEmpty()) {
                    // A non-empty reply must carry "returnOrderDoc"; its string form is parsed a
                    // second time as an array of strings.
                    String returnOrderDoc = map.get("returnOrderDoc").toString();
                    List<String> strings = JSON.parseArray(returnOrderDoc, String.class);
                    if (strings != null && strings.size() > 0) {
                        // Each string becomes one reason row in server order, so a reply with
                        // three strings adds three rows.
                        for (String s : strings) {
                            OrderReturnReasonModel reasonModel = new OrderReturnReasonModel();
                            reasonModel.setReason(s);
                            reasons.add(reasonModel);
                        }
                        reasonAdapter.setReasons(reasons);
                        reasonAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(activityContext, "未获取到退回原因列表，请稍后再试");
                    }
                } else {
                    ToastUtils.showToast(activityContext, "退回原因获取失败，请稍后再试");
                }
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                ToastUtils.showToast(activityContext, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 退出activity
     */
    @Override
    public void finish() {
        // The transition is overridden right after finish so that it replaces the default closing
        // animation; every close path, including the one after a successful submit, plays it.
        super.finish();
        exitAnimation();
    }


    /**
     * 退出activity，播放动画
     */
    public void exitAnimation() {
        // alpha_in applies to the screen coming into view and push_bottom_out to this one as it
        // leaves.
        overridePendingTransition(R.anim.alpha_in, R.anim.push_bottom_out);
    }

    private void setupAdapterListener() {
        reasonAdapter.setListener(new OrderReturnReasonAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(int index, String reason) {
                // Only the reason text is kept and the index is ignored; a later selection
                // overwrites an earlier one.
                selectedReason = reason;
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.tv_submit})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_submit:
                String content = VdsAgent.trackEditTextSilent(et_content).toString();
                // Checks run in order: a reason is required, and the "其他原因" reason also needs
                // typed text, while any other reason may be sent with empty text.
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtils.showToast(activityContext, "请选择退回原因");
                    return;
                } else if ("其他原因".equals(selectedReason) && TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(activityContext, "请输入具体原因");
                    return;
                } else {
                    // The remark joins reason and text with a semicolon, so reason X with empty
                    // text is sent as "X;".
                    String returnReason = selectedReason + ";" + content;
                    submitReturn(returnReason);
                }
                break;
            default:
        }
    }

    private void submitReturn(String returnReason) {
        showLoading("");
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        // uid comes from stored preferences and is sent with the order code from the intent and
        // the combined remark.
        String uid = PrefsHelper.getUid(activityContext);
        dataMap.put("uid", uid);
        dataMap.put("orderCode", orderCode);
        dataMap.put("remark", returnReason);
        String completeApi = "innerCleanApi/zrs/generalclean/servicerOrder/return";
        UploadService.getInstance().postRequest(dataMap, completeApi, new StringCallback() {
            @Override
            public void deliverData(String response) {
                super.deliverData(response);
                Intent intent = new Intent(activityContext, OrderRetrunSuccessActivity.class);
                startActivity(intent);
                // Finishing here keeps this form out of the back stack beneath the success screen,
                // and it also plays the closing animation.
                finish();
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                LogUtils.log("TAG", error);
                // The screen stays open with the chosen reason and typed text intact, so the user
                // can submit again.
                showSubmitFailDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the loading indicator shown at the start of submitReturn.
                dismissLoading();
            }
        });
    }

    private void showSubmitFailDialog() {
        DialogBuilder
                .with(activityContext)
                .setTitle("退回失败")
                .setMessage("请稍后重试")
                .show(DialogBuilder.DialogStyle.OkBtnDialog);
    }

}
