/*
 * Shows one service order's details and offers the actions available before the service starts:
 * rescheduling, returning the order, calling the customer, route navigation, payment details, a
 * recommendation dialog and sign-in. onCreate reads the order code from the intent and posts four
 * independent requests (detail, pay info, service items and tags). Each answer arrives through its
 * own static callback class, which stores the result in a field of the activity and refreshes the
 * views. The responses can arrive in any order, so the display methods check which fields are
 * already filled. Clicks routed through onViewClicked only show a toast until orderModel has
 * loaded.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.EditViewBinder;
import com.zaldevex.cleanhelper.model.ContactTimeValidModel;
import com.zaldevex.cleanhelper.model.PayDetailModel;
import com.zaldevex.cleanhelper.model.PeriodServiceItems;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;
import com.zaldevex.cleanhelper.order.StatusText;
import com.zaldevex.cleanhelper.helper.PeriodCleanSignHelper;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.NavigateUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.BuyCardDialog;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OuterCleanWaitVisitOrderActivity extends BaseActivity {
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;
    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;
    @BindView(R.id.outerClean_tv_productName)
    TextView mOuterCleanTvProductName;
    @BindView(R.id.outerClean_ll_dispatchInfo)
    LinearLayout mOuterCleanLlDispatchInfo;
    @BindView(R.id.outerClean_tv_dispatchInfo)
    TextView mOuterCleanTvDispatchInfo;
    @BindView(R.id.outerClean_tv_price)
    TextView mOuterCleanTvPrice;
    @BindView(R.id.outerClean_tv_recommendDoc)
    TextView mOuterCleanTvRecommendDoc;
    @BindView(R.id.outerClean_tv_price_name)
    TextView mOuterCleanTvPriceName;
    @BindView(R.id.outerClean_fl_tags)
    FlowLayout mOuterCleanFlTags;
    @BindView(R.id.commonTitle_iv_back)
    ImageView mCommonTitleIvBack;

    /**
     * Wraps the shared order-info views. It is created in onCreate right after ButterKnife.bind,
     * and every method that reaches views through it relies on that.
     */
    EditViewBinder editViewBinder;

    private String orderCode;
    PeriodCleanModel orderModel;

    List<PeriodServiceItems> serviceItems;
    PayDetailModel payDetail;

    /**
     * Copied from the loaded model by DetailCallback and stays 0 until then. In onViewClicked, a
     * value of 25 blocks rescheduling.
     */
    double orderStatus;
    /**
     * Set by TagsCallback. Its emptiness decides whether the tag row and the task divider are
     * hidden.
     */
    List<String> attachTags;
    /**
     * Receives the order model in DetailCallback. The sign-in confirm dialog starts it, and
     * onActivityResult calls it again with request code 10001.
     */
    PeriodCleanSignHelper orderSignPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outerclean_waitvisitorder);
        ButterKnife.bind(this);
        editViewBinder = new EditViewBinder(this);
        // This must follow the bind and the EditViewBinder construction, because it hides views
        // that both of them supply.
        hideUnusedFields();

        orderCode = getIntent().getStringExtra("orderCode");
        orderSignPresenter = new PeriodCleanSignHelper(this);
        // With a missing or empty code no request is sent, so every model field stays null and the
        // click handlers only show a toast.
        if (!TextUtils.isEmpty(orderCode)) {
            loadOrderDetail();
            loadPayInfo();
            loadServiceItems();
            loadTags();
        }
    }
    private void hideUnusedFields() {
        editViewBinder.mOrderInfoBaseEditLlAppointman.setVisibility(View.GONE);
        editViewBinder.mOrderINfoBaseEditViewAppointman.setVisibility(View.GONE);
        editViewBinder.mOrderInfoBaseEditLlOrdernum.setVisibility(View.GONE);
        editViewBinder.mOrderINfoBaseEditViewOrdernum.setVisibility(View.GONE);
        mCommonTitleConfirm.setText("退回订单");
    }

    private void loadOrderDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        UploadService.getInstance()
            .postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/detail",
                new DetailCallback(this));
        // onActivityResult calls this method again to refresh the screen after the order has been
        // processed.
        showLoading("数据加载中,请稍后");
    }

    /**
     * Called only from DetailCallback, after orderModel is set. It writes the service content name
     * into the task row, which showServiceItems also writes, so whichever of the two responses
     * arrives later decides what that row shows.
     */
    final void fillOrderInfo() {
        editViewBinder.mOrderInfoBaseEditTvTime.setText(
            DateUtil.formatWithPattern(orderModel.getPlanStartTime(), "M月d日 HH:mm"));
        editViewBinder.mOrderInfoBaseEditTvLocal.setText(orderModel.getOrderAddress());
        String message = orderModel.getUserMessage();
        if (!TextUtils.isEmpty(message)) {
            editViewBinder.mOrderInfoBaseEditTvRemark.setText(message);
        } else {
            // An empty user message hides the remark row and the tag divider. TagsCallback also
            // changes the visibility of that divider.
            editViewBinder.mOrderInfoBaseEditLlRemark.setVisibility(View.GONE);

            editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(View.GONE);
        }
        editViewBinder.mOrderInfoBaseEditTvTask.setText(orderModel.getServiceContentName());

        mCommonTitleTvStatus.setText(StatusText.getStatusText(orderModel.getOrderStatus()));
        mOuterCleanTvProductName.setText(orderModel.getProductName());
        // The dispatch row is shown only when the supplier sign content is non-empty, and it is
        // hidden otherwise.
        if (TextUtils.isEmpty(orderModel.getSupplierSignContent())) {
            mOuterCleanLlDispatchInfo.setVisibility(View.GONE);
        } else {
            mOuterCleanLlDispatchInfo.setVisibility(View.VISIBLE);
            mOuterCleanTvDispatchInfo.setText(orderModel.getSupplierSignContent());
        }
        mCommonTitleTvOrderCode.setText(orderModel.getUserOrderCode());
    }

    private void loadServiceItems() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        UploadService.getInstance()
            .postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/items",
                new ServiceItemsCallback(this));
    }

    /**
     * Reached only after ContactTimeCallback approves the contact. An empty phone number gives a
     * toast instead of a dialog.
     */
    final void callCustomer() {
        final String phone = this.orderModel.getConnectPhone();
        if (!TextUtils.isEmpty(phone)) {
            AlertDialog dialog = DialogHelper.newBuilder(this)
                .setTitle("联系客户")
                .setOnConfirmListener(new DialogHelper.DialogCallback() {
                    @Override public void onAction() {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call directly instead of opening the dialer with
                        // the number filled in.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).create();
            // dialog is declared as AlertDialog, so this instanceof test is true for any non-null
            // dialog, and the dialog is passed to VdsAgent.showDialog.
            if (!(dialog instanceof AlertDialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        } else {
            showToast("没有联系人数据");
        }
    }

    /**
     * Builds one "name * count" line per item. For example, items A with 2 and B with 1 give "A *
     * 2\nB * 1". The method does nothing until the items have loaded.
     */
    final void showServiceItems() {
        if (serviceItems == null) return;
        StringBuilder sb = new StringBuilder();
        for (PeriodServiceItems item : serviceItems) {
            sb.append(item.getServiceItemName()).append(' ').append('*').append(' ').append(
                item.getServiceItemNum()).append('\n');
        }
        // Removes the trailing newline. An empty list leaves an empty string, which still replaces
        // the text that fillOrderInfo set.
        if (sb.length() > 1) {
            sb.delete(sb.length() - 1, sb.length());
        }
        editViewBinder.mOrderInfoBaseEditTvTask.setText(sb.toString());
    }
    public void loadPayInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        UploadService.getInstance()
            .postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/payInfo",
                new PayDetailCallback(this));
    }

    final void showPayInfo() {
        // Both the pay detail and the order are required. Each of their callbacks calls this
        // method, so the one that arrives second is the one that fills the price.
        if (payDetail == null || orderModel == null) return;
        // An isPay value of 2 selects the paid amount, and any other value shows the payable
        // total. The long is printed unchanged, so 120 becomes "¥ 120".
        if (orderModel.getIsPay() == 2) {
            mOuterCleanTvPriceName.setText("实付金额");
            long paidAmount = payDetail.getPaidAmount();
            mOuterCleanTvPrice.setText("¥ " + String.valueOf(paidAmount));
        } else {
            mOuterCleanTvPriceName.setText("应付金额");
            long actualAllAmount = payDetail.getActualAllAmount();
            mOuterCleanTvPrice.setText("¥ " + String.valueOf(actualAllAmount));
        }
        String paymentDoc = payDetail.getPaymentDoc();
        if (!TextUtils.isEmpty(paymentDoc)) {
            // The first fromHtml turns escaped markup into plain text, whose string is then parsed
            // as HTML. For example, "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>", which is rendered
            // as a bold x.
            mOuterCleanTvRecommendDoc.setText(Html.fromHtml(Html.fromHtml(paymentDoc).toString()));
        }
    }
    @OnClick(R.id.commonTitle_iv_back) public void onClick() {
        finish();
    }

    @OnClick(value = {
        R.id.outerClean_contactCust, R.id.outerClean_payDetail,
        R.id.outerClean_tv_recommendDoc, R.id.outerClean_tv_signTime,
        R.id.orderInfo_base_edit_ll_local, R.id.commonTitle_confirm, R.id.orderInfo_base_edit_ll_time
    }) public void onViewClicked(View view) {
        // A single guard covers every button below, because most of the cases read orderModel.
        if (orderModel == null) {
            ToastUtils.showToast(activityContext, "数据异常，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.orderInfo_base_edit_ll_time:
                // orderStatus holds a copied value, so a status fetched after a reschedule only
                // applies once loadOrderDetail has finished again.
                if (orderStatus != 25) {
                    showRescheduleDialog();
                } else {
                    showToast("服务已经开始，不能改约工单");
                }
                break;
            case R.id.commonTitle_confirm:
                Intent intent = new Intent(activityContext, OrderReturnActivity.class);
                // The service charge is sent only if the pay info has loaded. Otherwise
                // OrderReturnActivity receives just the order code.
                if (payDetail != null) {
                    intent.putExtra("serviceCharge", payDetail.getAllAmount());
                }
                intent.putExtra("orderCode", orderCode);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.alpha_out);
                break;
            case R.id.outerClean_contactCust:
                checkConnectUser();
                break;
            case R.id.commonTitle_iv_back:
                finish();
                break;
            case R.id.outerClean_payDetail:
                openPayDetail();
                break;
            case R.id.orderInfo_base_edit_ll_local:
                navigateToLocation();
                break;
            case R.id.outerClean_tv_recommendDoc:
                // The recommendation dialog opens only when the pay detail reports a click value
                // of 1. It receives the user order code, the phone, the user code and recommend
                // type 2.
                if (payDetail != null && payDetail.getClick() == 1) {
                    BuyCardDialog d = new BuyCardDialog();
                    d.setOrderInfo(orderModel.getUserOrderCode(), orderModel.getConnectPhone(),
                        orderModel.getUserCode());
                    d.setRecommendType(2);
                    FragmentManager fm = getSupportFragmentManager();
                    // d is declared as BuyCardDialog and is handed to VdsAgent.showDialogFragment
                    // whenever the instanceof test holds.
                    if (!(d instanceof DialogFragment)) {
                        d.show(fm, null);
                    } else {
                        VdsAgent.showDialogFragment(d, fm, null);
                    }
                }
                break;
            case R.id.outerClean_tv_signTime:
                AlertDialog signDialog = DialogHelper.newBuilder(this, "上门签到", "确认开始签到")
                    .setOnConfirmListener(new DialogHelper.DialogCallback() {
                        @Override public void onAction() {
                            // The sign check runs only after the user confirms. Its later step
                            // comes back through onActivityResult with request code 10001.
                            orderSignPresenter.startSignCheck();
                        }
                    }).create();
                if (!(signDialog instanceof AlertDialog)) {
                    signDialog.show();
                } else {
                    VdsAgent.showDialog(signDialog);
                }
                break;
        }
    }

    private void openPayDetail() {
        // This returns silently when data is missing. serviceItems is serialized as it stands,
        // even if the items response has not arrived yet.
        if (orderModel == null || payDetail == null) return;
        Intent intent = new Intent(this, PeriodPaymentDetailActivity.class);
        intent.putExtra("orderDetail", JSON.toJSONString(orderModel));
        intent.putExtra("payDetail", JSON.toJSONString(payDetail));
        intent.putExtra("serviceItemList", JSON.toJSONString(serviceItems));
        startActivity(intent);
    }

    private void navigateToLocation() {
        // Both coordinates must be non-empty, because navigation needs a lat/lon pair and the
        // address alone is not enough.
        if (TextUtils.isEmpty(orderModel.getOrderAddressLat()) || TextUtils.isEmpty(
            orderModel.getOrderAddressLon())) {
            showToast("没有获取到目标地址");
            return;
        }
        android.app.AlertDialog dialog =
            DialogHelper.show(OuterCleanWaitVisitOrderActivity.this, "路线导航", "将跳转百度地图为您导航",
                new DialogHelper.DialogCallback() {
                    @Override public void onAction() {
                        MobclickAgent.onEvent(activityContext, "gerneral_navi");
                        // The order of the array is address, longitude, latitude, and NavigateUtil
                        // receives it positionally.
                        String[] params = new String[] {
                            orderModel.getOrderAddress(), orderModel.getOrderAddressLon(),
                            orderModel.getOrderAddressLat()
                        };
                        NavigateUtil.startBaiduNavigation(OuterCleanWaitVisitOrderActivity.this, params);
                    }
                });
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }
    private void showRescheduleDialog() {
        android.app.AlertDialog dialog =
            DialogHelper.newBuilder(this, "改约时间", "改约后将给客户推送改约消息，请与客户确认好改约时间")
                .setConfirmText("确认改约")
                .setOnConfirmListener(new DialogHelper.DialogCallback() {
                    @Override public void onAction() {
                        // The reschedule flow continues in PeriodProcessOrderActivity, and its
                        // result returns with request code 1.
                        startProcessOrder();
                    }
                })
                .create();
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    private void startProcessOrder() {
        if (orderModel == null) {
            ToastUtils.showToast(this, "数据错误，请稍后再试");
            return;
        }
        Intent intent = new Intent(activityContext, PeriodProcessOrderActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("orderInfo", JSON.toJSONString(orderModel));
        // Request code 1 makes onActivityResult reload the order detail once this activity reports
        // RESULT_OK.
        startActivityForResult(intent, 1);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Code 1 refetches the detail, which reruns
        // fillOrderInfo and showPayInfo, and code 10001 passes control to the sign helper.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadOrderDetail();
            } else if (requestCode == 10001) {
                orderSignPresenter.uploadFaceAndSign();
            }
        }
    }

    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        // Although the endpoint takes a list, only this order's code is sent, so the response is
        // read at index 0.
        List<String> orderCodes = new ArrayList<>(1);
        orderCodes.add(orderCode);
        params.put("uid", PrefsHelper.getUid(this));
        params.put("orderCodes", orderCodes);
        UploadService.getInstance()
            .postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/tags",
                new TagsCallback(this));
        // This loading call and the one in loadOrderDetail both run during onCreate.
        showLoading("数据加载中,请稍后");
    }

    /**
     * The call is only offered after the server confirms contacting now is allowed; the check's
     * answer goes to ContactTimeCallback.
     */
    private void checkConnectUser() {
        ((BaseActivity)activityContext).showLoading("加载中，请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderModel.getOrderCode());
        UploadService.getInstance()
                .postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/connectUserCheck",
                        new ContactTimeCallback(this));
    }

    static class DetailCallback extends BaseActivity.ResponseCallback<PeriodCleanModel> {
        final OuterCleanWaitVisitOrderActivity outerActivity;

        DetailCallback(OuterCleanWaitVisitOrderActivity activity) {
            // ResponseCallback is an inner class of BaseActivity, so the qualified super call
            // binds the activity as its enclosing instance.
            activity.super();
            outerActivity = activity;
        }

        @Override
        public void onData(PeriodCleanModel data) {
            onOrderLoaded(data);
        }

        public void onOrderLoaded(PeriodCleanModel model) {
            outerActivity.orderModel = model;
            // The status is cached separately from the model so that onViewClicked can compare it
            // directly.
            outerActivity.orderStatus = model.getOrderStatus();
            outerActivity.fillOrderInfo();
            // This call covers the case where the pay info arrived before the detail and found
            // orderModel still null.
            outerActivity.showPayInfo();
            // The sign helper gets the model only here, so signing before the detail loads is
            // prevented by the orderModel guard in onViewClicked.
            outerActivity.orderSignPresenter.setPeriodModel(model);
        }
    }

    static class ServiceItemsCallback extends BaseActivity.ResponseCallback<List<PeriodServiceItems>> {
        final OuterCleanWaitVisitOrderActivity outerActivity;

        ServiceItemsCallback(OuterCleanWaitVisitOrderActivity activity) {
            activity.super();
            outerActivity = activity;
        }

        @Override
        public void onData(List<PeriodServiceItems> data) {
            onItemsLoaded(data);
        }

        public void onItemsLoaded(List<PeriodServiceItems> items) {
            // The list is stored for openPayDetail, which forwards it as JSON.
            outerActivity.serviceItems = items;
            outerActivity.showServiceItems();
        }
    }

    static class PayDetailCallback extends BaseActivity.ResponseCallback<PayDetailModel> {
        final OuterCleanWaitVisitOrderActivity outerActivity;

        PayDetailCallback(OuterCleanWaitVisitOrderActivity activity) {
            activity.super();
            outerActivity = activity;
        }

        @Override
        public void onData(PayDetailModel data) {
            onPayInfoLoaded(data);
        }

        public void onPayInfoLoaded(PayDetailModel model) {
            // Stored for showPayInfo, the return action and openPayDetail. The display waits for
            // orderModel too.
            outerActivity.payDetail = model;
            outerActivity.showPayInfo();
        }
    }

    static class TagsCallback extends BaseActivity.ResponseCallback<List<TagInfoModel>> {
        final OuterCleanWaitVisitOrderActivity outerActivity;

        TagsCallback(OuterCleanWaitVisitOrderActivity activity) {
            activity.super();
            outerActivity = activity;
        }

        @Override
        public void onData(List<TagInfoModel> data) {
            onTagsLoaded(data);
        }

        public void onTagsLoaded(List<TagInfoModel> tagInfos) {
            // This assumes the server returns at least one entry. Only the first one is read,
            // matching the single order code that was sent.
            TagInfoModel tagInfo = tagInfos.get(0);
            List<String> userTags = tagInfo.getUserTags();
            outerActivity.attachTags = tagInfo.getAttachTags();
            TagViewUtils.fillUserTags(outerActivity.mOuterCleanFlTags, userTags);
            if (!CollectionUtil.isEmpty(outerActivity.attachTags)) {
                TagViewUtils.fillTags(outerActivity.editViewBinder.mOrderInfoBaseEditFlTag, outerActivity.attachTags);
            } else {
                // With no attached tags the whole tag row and its divider are hidden.
                outerActivity.editViewBinder.mOrderInfoBaseEditLlTag.setVisibility(View.GONE);
                outerActivity.editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(View.GONE);
            }
            // This block runs only if the detail has already loaded. An empty message hides the
            // tag divider, and when there are also no attached tags the task divider is hidden
            // too. If the tags arrive first, only fillOrderInfo later hides the tag divider.
            if (outerActivity.orderModel != null && TextUtils.isEmpty(outerActivity.orderModel.getUserMessage())) {
                outerActivity.editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(View.GONE);
                if (CollectionUtil.isEmpty(outerActivity.attachTags)) {
                    outerActivity.editViewBinder.mOrderINfoBaseEditViewTask.setVisibility(View.GONE);
                }
            }
        }
    }

    static class ContactTimeCallback extends BaseActivity.ResponseCallback<ContactTimeValidModel> {
        final OuterCleanWaitVisitOrderActivity outerActivity;

        ContactTimeCallback(OuterCleanWaitVisitOrderActivity activity) {
            activity.super();
            outerActivity = activity;
        }

        @Override
        public void onData(ContactTimeValidModel data) {
            onContactTimeValid(data);
        }

        public void onContactTimeValid(ContactTimeValidModel model) {
            // The base handling runs first, and after it only this method decides whether to
            // proceed to the call.
            super.onData(model);
            // Only an allowConnectNow value of 1 leads to callCustomer. A null model reports a
            // fixed error, and any other value reports the server's refuse cause.
            if (null == model || model.getAllowConnectNow() != 1) {
                if (null == model) {
                    deliverError("系统错误1");
                } else {
                    deliverError(model.getRefuseCause());
                }
            } else {
                outerActivity.callCustomer();
            }
        }
    }
}
