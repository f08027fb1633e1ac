/*
 * Shows one pending inner-cleaning order and lets the worker return it with a reason, accept it
 * after a server check, or open the customer-info and remark editors. onCreate reads the order
 * code and sets fixed view visibility. It then starts two requests: loadOrderDetail stores the
 * response in cleanModel and fills the views through bindOrderDetail, and loadTags draws user
 * tags. Every click action depends on cleanModel, so onViewClicked refuses to act until the detail
 * has arrived. Accepting goes through validateOrder, whose response code picks a confirm dialog, a
 * direct jump, or a message. The dialog buttons come back to onClick(View), which may call
 * fastReceive or navigateToProcessOrder.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zaldevex.cleanhelper.funcAdapter.ViewBinder;
import com.zaldevex.cleanhelper.model.InnerCleanModel;
import com.zaldevex.cleanhelper.model.OrderReturnReasonModel;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.order.CodeParser;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.DialogBuilder;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内保待接单详情页
 * 退回订单
 * 录入客户信息
 */
public class InnerCleanWaitAcceptOrderActivity extends BaseActivity {

    @BindView(R.id.commonTitle_iv_back)
    ImageView mCommonTitleIvBack;
    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;
    @BindView(R.id.InnerClean_tv_productName)
    TextView mInnerCleanTvProductName;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;
    /**
     * Helper holding the shared order-info views (the mOrderInfoBase... fields); initView and
     * bindOrderDetail set their visibility and text.
     */
    private ViewBinder viewBinder;

    @BindView(R.id.innerClean_tv_roomRemark)
    TextView mInnerCleanTvRoomRemark;
    @BindView(R.id.innerClean_ll_roomRemark)
    LinearLayout mInnerCleanLlRoomRemark;
    @BindView(R.id.innerClean_tv_orderRemark)
    TextView mInnerCleanTvOrderRemark;
    @BindView(R.id.innerClean_ll_orderRemark)
    LinearLayout mInnerCleanLlOrderRemark;
    @BindView(R.id.innerClean_fl_userTags_tags)
    FlowLayout mInnerCleanFlUserTagsTags;
    @BindView(R.id.innerClean_ll_remark)
    LinearLayout mInnerCleanLlRemark;

    private int orderType;
    /**
     * Taken from the launching intent. It is sent as workbillId for the detail and tag requests
     * and passed on as the orderCode extra to the process and customer screens.
     */
    private String orderCode;
    /**
     * Null until the first detail response arrives and replaced on every reload; onViewClicked
     * checks it before doing anything.
     */
    InnerCleanModel cleanModel;
    /**
     * Starts at -1 and is overwritten from cleanModel on each dialog button click; accepting or
     * changing the time only proceeds when it equals 0.
     */
    private double confirmStatus = -1;
    /**
     * The most recently built confirm dialog; both dialog builders assign it before showing,
     * because onClick(View) dismisses whatever it holds.
     */
    ServiceDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innerclean_waitacceptorder);
        // Binding must happen before initView, which touches bound views such as
        // mInnerCleanLlRemark and the title texts.
        ButterKnife.bind(this);
        // Created before initView, which immediately changes visibility on its views.
        viewBinder = new ViewBinder(this);
        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        initView();

        // With no order code nothing is requested, cleanModel stays null, and every button in
        // onViewClicked only shows the data-error toast.
        if (!TextUtils.isEmpty(orderCode)) {
            // 加载订单详情
            loadOrderDetail();
            loadTags();
        }
    }

    /**
     * Sets the fixed layout for the waiting-to-accept state: hides the remark, task and tag
     * blocks, shows the order number and special reminder, and relabels the title confirm button
     * as the return-order action.
     */
    private void initView() {
        viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseLlTask.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseLlOrdernum.setVisibility(View.VISIBLE);
        mInnerCleanLlRemark.setVisibility(View.VISIBLE);
        mCommonTitleConfirm.setText("退回订单");
        mCommonTitleTvStatus.setText("待接单");
        viewBinder.mOrderInfoBaseFlTag.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseTvSpecialRemind.setVisibility(View.VISIBLE);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // The detail request sends the order code as workbillId and the "orderType" intent extra
        // as fclassifyNum; reloads triggered from onActivityResult reuse the same intent extras.
        params.put("workbillId", orderCode);
        String classifyNum = getIntent().getStringExtra("orderType");
        params.put("fclassifyNum", classifyNum);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/internalClean/detail", new ResponseCallback<InnerCleanModel>() {
            @Override
            public void onData(InnerCleanModel model) {
                // The whole model is replaced, so later clicks read the refreshed remarks, service
                // state and confirm status.
                cleanModel = model;
                bindOrderDetail();
            }
        });
        showLoading("数据加载中,请稍后");
    }

    /**
     * Cache of return reasons: filled by the first successful reason request and reused afterwards
     * with their selection reset.
     */
    List<OrderReturnReasonModel> returnReasons = new ArrayList<>();

    /**
     * 填充订单详情
     */
    final void bindOrderDetail() {
        mInnerCleanTvProductName.setText(cleanModel.getClassifyname());
        mCommonTitleTvOrderCode.setText(cleanModel.getFggBillnum());
        orderType = CodeParser.parseCode(cleanModel.getClassifynum());
        viewBinder.mOrderInfoBaseTvTime.setText(DateUtil.formatWithPattern(cleanModel.getFconstruction(), "M月d日 HH:mm"));
        viewBinder.mOrderInfoBaseTvLocal.setText(cleanModel.getFggAddress());
        viewBinder.mOrderInfoBaseTvOrdernum.setText(cleanModel.getFczhth());
        String remarkRoom = cleanModel.getSourceRemark();
        // An empty remark shows a placeholder prompt, but the remark editors are still given the
        // raw value from cleanModel, not this placeholder.
        remarkRoom = TextUtils.isEmpty(remarkRoom) ? "点击编辑房屋备注" : remarkRoom;
        String remarkOrder = cleanModel.getWorkRemark();
        remarkOrder = TextUtils.isEmpty(remarkOrder) ? "点击编辑订单备注" : remarkOrder;
        mInnerCleanTvRoomRemark.setText(remarkRoom);
        mInnerCleanTvOrderRemark.setText(remarkOrder);

        String specialRemind = cleanModel.getSpecialRemind();
        String linkman = cleanModel.getLinkman();
        if (!TextUtils.isEmpty(linkman)) {
            viewBinder.mOrderInfoBaseTvAppointman.setText(linkman);
        } else {
            // Without a linkman the whole appointment row is hidden rather than showing empty
            // text.
            viewBinder.mOrderInfoBaseLlAppointman.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specialRemind)) {
            viewBinder.mOrderInfoBaseTvSpecialRemind.setText(specialRemind);
        } else {
            // An empty special reminder hides the mOrderInfoBaseLlTag row instead of setting its
            // text.
            viewBinder.mOrderInfoBaseLlTag.setVisibility(View.GONE);
        }
        // This replaces the time set in bindOrderDetail with the date plus the service time window, for
        // example "3月5日 " followed by the window text from getTimeLimit.
        viewBinder.mOrderInfoBaseTvTime.setText(DateUtil.formatWithPattern(cleanModel.getFconstruction(), "M月d日 ") + cleanModel.getTimeLimit());
    }

    /**
     * No-argument back handler; it is separate from onClick(View), which serves the dialog
     * buttons.
     */
    @OnClick(R.id.commonTitle_iv_back)
    public void onClick() {
        finish();
    }

    @OnClick({R.id.commonTitle_confirm, R.id.innerClean_acceptOrder, R.id.innerClean_customInfo, R.id.innerClean_ll_roomRemark,
            R.id.innerClean_ll_orderRemark})
    public void onViewClicked(View view) {
        // Guards every action below, all of which read fields of cleanModel.
        if (cleanModel == null) {
            ToastUtils.showToast(activityContext, "数据异常，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.commonTitle_confirm:
                showReturnReasons();
                break;
            case R.id.innerClean_acceptOrder:
                validateOrder();
                break;
            case R.id.innerClean_customInfo:
                navigateToCustomInfo();
                break;
            case R.id.innerClean_ll_roomRemark:
                // Request code 100 for the room remark and 101 for the order remark;
                // onActivityResult reloads the detail when either comes back with RESULT_OK.
                Intent roomRemarkIntent = new Intent(this, RemarkRoomActivity.class);
                roomRemarkIntent.putExtra("orderCode", cleanModel.getWorkbillId());
                roomRemarkIntent.putExtra("remark", cleanModel.getSourceRemark());
                roomRemarkIntent.putExtra("fexpand", cleanModel.getFexpand());
                startActivityForResult(roomRemarkIntent, 100);
                break;
            case R.id.innerClean_ll_orderRemark:
                Intent intent = new Intent(this, RemarkOrderActivity.class);
                intent.putExtra("orderCode", cleanModel.getWorkbillId());
                intent.putExtra("remark", cleanModel.getWorkRemark());
                intent.putExtra("fexpand", cleanModel.getFexpand());
                startActivityForResult(intent, 101);
                break;
        }
    }

    /**
     * Fetches reasons only when the cache is empty; otherwise the dialog is shown again with the
     * cached list.
     */
    private void showReturnReasons() {
        if (returnReasons == null || returnReasons.size() <= 0) {
            // 加载退单理由
            showLoading("");
            UploadService.getInstance().postRequest(new HashMap<String, Object>(), "innerCleanApi/zrs/internalClean/internalBackReason", new StringCallback() {
                @Override
                public void onSuccessText(String text) {
                    super.onSuccessText(text);
                    // The response is read as a plain map from reason code to reason text. An
                    // entry with key "K" and value "V" becomes a model with reasonCode "K" and
                    // reason "V", in the map's iteration order.
                    Map map = JSON.parseObject(text, Map.class);
                    // A null or empty map shows a failure toast and opens no dialog; the cache is
                    // left as it was, because clearing only happens below.
                    if (map == null || map.isEmpty()) {
                        ToastUtils.showToast(activityContext, "退回原因获取失败，请稍后再试");
                        return;
                    }
                    Iterator entryIterator = map.entrySet().iterator();
                    // Cleared just before refilling, so a repeated load cannot append duplicate
                    // reasons.
                    returnReasons.clear();
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        OrderReturnReasonModel model = new OrderReturnReasonModel();
                        model.setReason(entry.getValue() + "");
                        model.setReasonCode(entry.getKey() + "");
                        returnReasons.add(model);
                    }
                    showReturnReasonDialog();
                }
            });
        } else {
            // Reusing the cached models means an earlier choice would still be marked, so every
            // selection is reset before showing.
            for (OrderReturnReasonModel model : returnReasons) {
                model.setSelected(false);
            }
            showReturnReasonDialog();
        }
    }

    /**
     * 订单退回原因弹框
     */
    final void showReturnReasonDialog() {
        RecyclerView recyclerView = new RecyclerView(activityContext.getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        final OrderReturnReasonAdapter adapter = new OrderReturnReasonAdapter();
        adapter.setContext(activityContext.getApplicationContext());
        adapter.setReasons(returnReasons);
        recyclerView.setAdapter(adapter);

        DialogBuilder dialogBuilder = DialogBuilder.with(activityContext);
        dialogBuilder.setCancelable(false).setTitle("退回订单").setOnConfirmClickListener(new DialogBuilder.OnDialogViewClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // -1 means the adapter has no selected row, so the dialog stays open with a
                // prompt.
                int selectedPosition = adapter.getSelectedPosition();
                if (selectedPosition == -1) {
                    ToastUtils.showToast(activityContext, "请选择退回原因");
                } else {
                    // A position past the end of the list is treated as an expired reason and
                    // rejected rather than indexed.
                    if (selectedPosition < returnReasons.size()) {
                        // The dialog is dismissed through DialogBuilder's static accessor before
                        // the return request starts.
                        DialogBuilder.getDialog().dismiss();
                        OrderReturnReasonModel orderReturnReasonModel = returnReasons.get(selectedPosition);
                        returnOrder(orderReturnReasonModel.getReasonCode());
                    } else {
                        ToastUtils.showToast(activityContext, "此退回原因失效，请重新选择退回原因");
                    }
                }
            }
        }).setCanceledOnTouchOutside(true).show(DialogBuilder.DialogStyle.CustomDialog, recyclerView);
    }

    /**
     * Sends the bill id, the stored user id as employeeId, and the chosen reason code. On success
     * it opens the return-success screen and finishes, so this page leaves the back stack.
     */
    private void returnOrder(String reasonCode) {
        showLoading("正在加载，请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("billId", cleanModel.getWorkbillId());
        params.put("employeeId", PrefsHelper.getUid(activityContext));
        params.put("reason", reasonCode);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/commons/returnBill", new StringCallback() {
            @Override
            public void onSuccessText(String text) {
                super.onSuccessText(text);
                startActivity(new Intent(activityContext, OrderRetrunSuccessActivity.class));
                finish();
            }
        });
    }

    /**
     * 录入客户信息
     */
    private void navigateToCustomInfo() {
        // The service state comes as a string; Integer.valueOf throws NumberFormatException if it
        // is null or not numeric.
        int serviceState = Integer.valueOf(cleanModel.getServiceState());
        // State 100 goes straight to the process screen with operateType 30. Any other state opens
        // customer-info entry, which also receives the classify number and the confirm status.
        if (100 == serviceState) {
            Intent toProcessOrder = new Intent(activityContext, ProcessOrderActivity.class);
            toProcessOrder.putExtra("orderCode", orderCode);
            toProcessOrder.putExtra("supplierWorkId", cleanModel.getBjsupplierworkId());
            toProcessOrder.putExtra("doReceive", 1);
            toProcessOrder.putExtra("fexpand", cleanModel.getFexpand());
            toProcessOrder.putExtra("operateType", 30);
            startActivity(toProcessOrder);
        } else {
            Intent toCustom = new Intent(activityContext, CustomInfoActivity.class);
            toCustom.putExtra("orderCode", orderCode);
            toCustom.putExtra("fclassifyNum", cleanModel.getClassifynum());
            toCustom.putExtra("fexpand", cleanModel.getFexpand());
            toCustom.putExtra("bjsupplierworkId", cleanModel.getBjsupplierworkId());
            toCustom.putExtra("confirmStatus", cleanModel.getConfirmStatus());
            startActivity(toCustom);
        }
    }

    /**
     * Asks the server whether this worker may accept the order, sending the supplier work id and
     * the stored user id as servicerId.
     */
    private void validateOrder() {
        ((BaseActivity) activityContext).showLoading("正在校验,请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierWorkId", cleanModel.getBjsupplierworkId());
        params.put("servicerId", PrefsHelper.getUid(activityContext));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/monthClean/validConfirm", new StringCallback() {
                    @Override
                    public void onSuccess(Call call, Response response, String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            // Codes 500130001 and 500130002 show the dialog whose cancel button
                            // means change time. Code 500130003 builds a dialog whose cancel only
                            // closes. Code 200 opens the process screen directly, and code 1 shows
                            // the server's message. Any other code does nothing.
                            if ("500130001".equals(code) || "500130002".equals(code)) {
                                String msg = object.getString("data");
                                showAcceptDialog(msg);
                            } else if ("500130003".equals(code)) {

                                String data = object.getString("data");
                                confirmDialog = new ServiceDialog(activityContext);
                                confirmDialog.setDialogType(ServiceDialog.DialogType.VisitService);
                                View dialogView = confirmDialog.getContentView();
                                TextView mDialogTvContent = (TextView) dialogView.findViewById(R.id.dialog_tv_content);
                                TextView mDialogTvCancel = (TextView) dialogView.findViewById(R.id.dialog_tv_cancel);
                                TextView mDialogTvConfirm = (TextView) dialogView.findViewById(R.id.dialog_tv_confirm);
                                mDialogTvContent.setText(data);
                                mDialogTvConfirm.setText("一键接单");
                                mDialogTvCancel.setText("取消");
                                // onClick(View) reads this tag to tell a plain cancel apart from
                                // the change-time button of showAcceptDialog, which has no tag.
                                mDialogTvCancel.setTag("cancel");
                                mDialogTvCancel.setOnClickListener(InnerCleanWaitAcceptOrderActivity.this);
                                mDialogTvConfirm.setOnClickListener(InnerCleanWaitAcceptOrderActivity.this);
                                confirmDialog.show();

                            } else if ("200".equals(code)) {
                                navigateToProcessOrder();
                            } else if ("1".equals(code)) {
                                String msg = object.getString("message");
                                Toast toast = Toast.makeText(activityContext, msg, Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                            }
                        } catch (Exception ex) {
                            Toast toast = Toast.makeText(activityContext, "服务异常", Toast.LENGTH_SHORT);
                            if (!(toast instanceof Toast)) {
                                toast.show();
                            } else {
                                VdsAgent.showToast(toast);
                            }
                        }
                    }
                }
        );
    }

    /**
     * 二次校验弹框
     */
    final void showAcceptDialog(String content) throws JSONException {
        // Its cancel button is labelled change time and carries no tag, so when confirmStatus is
        // 0, onClick(View) sends that button to the process screen.
        confirmDialog = new ServiceDialog(this);
        confirmDialog.setDialogType(ServiceDialog.DialogType.VisitService);
        View dialogView = confirmDialog.getContentView();
        TextView mDialogTvContent = (TextView) dialogView.findViewById(R.id.dialog_tv_content);
        TextView mDialogTvCancel = (TextView) dialogView.findViewById(R.id.dialog_tv_cancel);
        TextView mDialogTvConfirm = (TextView) dialogView.findViewById(R.id.dialog_tv_confirm);
        mDialogTvContent.setText(content);
        mDialogTvConfirm.setText("一键接单");
        mDialogTvCancel.setText("更改时间");
        mDialogTvCancel.setOnClickListener(this);
        mDialogTvConfirm.setOnClickListener(this);
        confirmDialog.show();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Read again on every click so the decision follows the latest loaded model.
        confirmStatus = cleanModel.getConfirmStatus();
        switch (view.getId()) {
            case com.zaldevex.cleanhelper.R.id.dialog_tv_cancel:
                // Example: with confirmStatus 0 and no tag, cancel opens the process screen and
                // then closes the dialog. With the "cancel" tag, or with confirmStatus not 0, it
                // only closes.
                if (confirmStatus == 0 && !"cancel".equals(view.getTag())) {
                    navigateToProcessOrder();
                }
                confirmDialog.dismiss();
                break;
            case com.zaldevex.cleanhelper.R.id.dialog_tv_confirm:
                // One-tap accept happens only when confirmStatus is 0; otherwise the button just
                // closes the dialog.
                if (confirmStatus == 0) {
                    fastReceive();
                }
                confirmDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the process screen with operateType 20, unlike the 30 used from navigateToCustomInfo.
     * Request code 100 is shared with the room-remark editor, so an OK result here also reloads
     * the detail.
     */
    final void navigateToProcessOrder() {
        Intent intent = new Intent(activityContext, ProcessOrderActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("supplierWorkId", cleanModel.getBjsupplierworkId());
        intent.putExtra("doReceive", 1);
        intent.putExtra("fexpand", cleanModel.getFexpand());
        intent.putExtra("operateType", 20);
        startActivityForResult(intent, 100);
        ((BaseActivity) activityContext).dismissLoading();
    }

    /**
     * Accepts the order in one step, with the same parameters as validateOrder but a different
     * endpoint.
     */
    private void fastReceive() {
        ((BaseActivity) activityContext).showLoading("正在校验,请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierWorkId", cleanModel.getBjsupplierworkId());
        params.put("servicerId", PrefsHelper.getUid(activityContext));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/monthClean/fastReceive", new StringCallback() {
                    @Override
                    public void onSuccess(Call call, Response response, String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            // On code 200 it opens the wait-visit page for this workbill and
                            // classify number and finishes this page. Any other code shows the
                            // server's message text.
                            if ("200".equals(code)) {
                                ToastUtils.showToast(activityContext, "接单成功");
                                Intent intent = new Intent(activityContext, InnerCleanWaitVisitOrderActivity.class);
                                intent.putExtra("orderCode", cleanModel.getWorkbillId());
                                intent.putExtra("orderType", cleanModel.getClassifynum());
                                startActivity(intent);
                                finish();
                            } else {
                                String msg = object.getString("message");
                                ToastUtils.showToast(activityContext, msg);
                            }
                        } catch (Exception ex) {
                            ToastUtils.showToast(activityContext, "服务异常");
                        }
                    }
                }
        );
    }

    /**
     * Requests tags for a one-element id list holding this order code, and draws only the user
     * tags of the first result.
     */
    public void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(orderCode);
        params.put("workbillIds", ids);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/internalClean/getTagByIds", new BaseResponseCallback<List<TagInfoModel>>() {
            @Override
            public void onData(List<TagInfoModel> data) {
                // No result leaves the tag layout as it was.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                TagInfoModel tagInfoModel = data.get(0);
                tagInfoModel.getAttachTags();
                List<String> userTags = tagInfoModel.getUserTags();
                TagViewUtils.fillUserTags(mInnerCleanFlUserTagsTags, userTags);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both remark editors and the process screen return here; an OK result reloads only the
        // detail, not the tags.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 100)) {
            loadOrderDetail();
        }
    }
}
