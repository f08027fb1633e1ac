/*
 * Shows an outer-clean order after the servicer has signed in, and carries it through to
 * completion. onCreate loads the order detail, tags and pay info by order code. The detail
 * callback then loads the item catalog and the items already on the order: daily-clean orders use
 * newItems, and other orders use allItems followed by specialItemSign. Each reply is stored in a
 * field, and the show methods redraw from whichever fields have arrived, so replies may come back
 * in any order. Item changes come either from a one-item dialog through modifyItem or from a
 * change screen through onActivityResult, and both rebuild the selected list and the price.
 * Completing posts over when finishTime is 0 and then finish, after which the screen moves on to
 * feedback or completion.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.ViewBinder;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.BedRoomCleanModel;
import com.zaldevex.cleanhelper.model.ImageInfo;
import com.zaldevex.cleanhelper.model.PayDetailModel;
import com.zaldevex.cleanhelper.model.PeriodAllServiceItems;
import com.zaldevex.cleanhelper.model.PeriodParamsServiceItems;
import com.zaldevex.cleanhelper.model.PeriodSelectProjectAdapter;
import com.zaldevex.cleanhelper.model.PeriodServiceItems;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.model.orderInfo.BaseOrderInfo;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;
import com.zaldevex.cleanhelper.order.StatusText;
import com.zaldevex.cleanhelper.timer.CountdownTask;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.BuyCardDialog;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class OuterCleanVisitedOrderActivity extends BaseActivity {
    @BindView(R.id.commonTitle_iv_back)
    ImageView mCommonTitleIvBack;
    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;
    @BindView(R.id.outerClean_tv_productName)
    TextView mOuterCleanTvProductName;
    @BindView(R.id.outerClean_tv_leftTime)
    TextView mOuterCleanTvLeftTime;
    @BindView(R.id.outerClean_tv_startTime)
    TextView mOuterCleanTvStartTime;
    @BindView(R.id.outerClean_tv_serviceTime)
    TextView mOuterCleanTvServiceTime;
    @BindView(R.id.outerCLean_changeServiceItem)
    TextView mOuterCLeanChangeServiceItem;
    @BindView(R.id.outerClean_fl_tags)
    FlowLayout mOuterCleanFlTags;
    @BindView(R.id.outerClean_payDetail)
    LinearLayout mOuterCleanPayDetail;
    @BindView(R.id.outerClean_tv_price_name)
    TextView mOuterCleanTvPriceName;
    @BindView(R.id.outerClean_tv_price)
    TextView mOuterCleanTvPrice;
    @BindView(R.id.outerClean_tv_recommendDoc)
    TextView mOuterCleanTvRecommendDoc;
    @BindView(R.id.outerClean_ll_dispatchInfo)
    LinearLayout mOuterCleanLlDispatchInfo;
    @BindView(R.id.outerClean_tv_dispatchInfo)
    TextView mOuterCleanTvDispatchInfo;
    @BindView(R.id.outerClean_submit)
    TextView mOuterCleanSubmit;
    @BindView(R.id.outerClean_custSign)
    LinearLayout mOuterCleanCustSign;
    @BindView(R.id.outerClean_custSign_tv_status)
    TextView mOuterCleanCustSignTvStatus;
    /**
     * Set only by requestSpecialItemSign, which runs only for non-daily orders. It is passed as
     * JSON to the change screen only when the catalog has more than one item group.
     */
    BedRoomCleanModel bedRoomCleanModel;
    /**
     * Created on the first showItemSelectDialog call and reused after that; each call replaces
     * only its list adapter, size and click listener.
     */
    private ServiceDialog itemSelectDialog;
    /**
     * Null until the detail reply arrives. updateSubmitText, showPayInfo, openPaymentDetail,
     * onViewClicked and the sign result check it. The other readers run only from the detail
     * callback or after the click handler's check.
     */
    PeriodCleanModel cleanOrder;
    /**
     * Catalog of item groups the order may switch to. It comes from newItems for daily-clean
     * orders and from allItems otherwise. A null or empty catalog makes both change paths show a
     * no-data toast.
     */
    List<PeriodAllServiceItems> allServiceItems;
    /**
     * Items chosen through the dialog or a change screen. rebuildSelectedItems turns them into
     * selectedServiceItems, and buildModifyParams turns them into request entries. While this is
     * null or empty, finish is posted without modifyItems.
     */
    List<PeriodSubServiceItems> subServiceItems;
    private String orderCode;
    String uid;
    /**
     * Holds the shared order-info views. It is built right after ButterKnife.bind, because
     * initViews uses it straight away.
     */
    ViewBinder orderInfoBinder;
    /**
     * Written only from the change screen's result extra.
     */
    private boolean hasChangedProject;
    /**
     * Replaced by the payInfo reply, by the modifyItems reply, or by evaluatePrice from a change
     * screen; each replacement is followed by showPayInfo.
     */
    PayDetailModel payDetail;
    // 已选服务项
    List<PeriodServiceItems> selectedServiceItems;
    /**
     * Copied from the order in showOrderDetail. A value of 0 means the service is not yet over,
     * which chooses the countdown label and the over-then-finish submit path.
     */
    private long finishTime;
    private long signInTime;
    /**
     * Created in startCountdown; onDestroy cancels both the task and its timer.
     */
    private CountdownTask countdownTask;
    private Timer countdownTimer;
    private String signPath;
    /**
     * Built from the customer-sign result and uploaded by submitFinish only when it is non-null.
     */
    private ImageInfo signImage;
    /**
     * From the tags reply. After a successful finish, a null or empty list leads to the feedback
     * screen and any tags lead to the complete screen.
     */
    List<String> attachTags;

    /**
     * The steps run in this order because the views are bound and the binder is built before
     * initViews and updateSubmitText touch them. updateSubmitText has no effect here, since
     * cleanOrder is still null; it runs again once the detail arrives. The three requests go out
     * together, and nothing orders their replies.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outerclean_visitedorder);
        ButterKnife.bind(this);
        orderInfoBinder = new ViewBinder(this);
        initViews();
        updateSubmitText();
        orderCode = getIntent().getStringExtra("orderCode");
        uid = PrefsHelper.getUid(this);
        if (!TextUtils.isEmpty(orderCode)) {
            requestOrderDetail();
            requestTags();
            requestPayInfo();
        }
        // The current order and upload flag are set even when orderCode is empty, so the
        // tracker gets a BaseOrderInfo built from a null or empty code.
        ApplicationEx.getState().currentOrder = new BaseOrderInfo(orderCode);
        ApplicationEx.getState().uploadEnabled = true;
    }

    /**
     * Uses the service-complete label while finishTime is 0 and the feedback label afterwards.
     * While the order is unloaded it calls setText on neither, so the layout's text stays.
     */
    private void updateSubmitText() {
        if (cleanOrder != null) {
            if (cleanOrder.getFinishTime() == 0) {
                mOuterCleanSubmit.setText("服务完成");
            } else {
                mOuterCleanSubmit.setText("提交反馈");
            }
        }
    }

    /**
     * Posts the order code to the detail endpoint and shows the loading dialog after the request
     * is queued. Only the error path here dismisses it.
     */
    private void requestOrderDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/detail", new ResponseCallback<PeriodCleanModel>() {
            @Override
            public void onData(PeriodCleanModel data) {
                onOrderLoaded(data);
            }

            // Stores the order first, because every show method and follow-up request reads
            // cleanOrder. showPayInfo runs here as well, since a payInfo reply that arrived
            // earlier was skipped for lack of the order. isDairyClean 1 picks the daily catalog;
            // requestItems runs on both paths.
            public void onOrderLoaded(PeriodCleanModel data) {
                cleanOrder = data;
                showOrderDetail();
                showPayInfo();
                updateSubmitText();
                if (data.getIsDairyClean() == 1) {
                    // 日常保洁
                    requestNewItems();
                } else {
                    requestAllItems();
                }
                requestItems();
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                dismissLoading();
            }

            @Override
            public void onFinish() {

            }
        });
        showLoading("数据加载中,请稍后");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads the daily-clean catalog by the order's own code and the user's city code. The reply
     * only replaces allServiceItems and does not chain specialItemSign, so bedRoomCleanModel stays
     * null for daily orders.
     */
    final void requestNewItems() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", cleanOrder.getOrderCode());
        params.put("cityCode", PrefsHelper.getUserInfo(this).getCityCode());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/newItems", new ResponseCallback<List<PeriodAllServiceItems>>() {
            @Override
            public void onData(List<PeriodAllServiceItems> data) {
                onNewItemsLoaded(data);
            }

            public void onNewItemsLoaded(List<PeriodAllServiceItems> data) {
                allServiceItems = data;
            }
        });
    }

    /**
     * Fills the header, the shared order info and the timing labels from cleanOrder. finishTime
     * and signInTime are cached here for the timer branch and for submit.
     */
    final void showOrderDetail() {
        finishTime = cleanOrder.getFinishTime();
        signInTime = cleanOrder.getSignInTime();
        updateSubmitText();
        mCommonTitleTvStatus.setText(StatusText.getStatusText(cleanOrder.getOrderStatus()));
        mCommonTitleTvOrderCode.setText(cleanOrder.getUserOrderCode());
        // The task view gets the product name here; showServiceItemNames later replaces it with
        // the item list once the items reply arrives.
        orderInfoBinder.mOrderInfoBaseTvTime.setText(DateUtil.formatWithPattern(cleanOrder.getPlanStartTime(), "M月d日 HH:mm"));
        orderInfoBinder.mOrderInfoBaseTvLocal.setText(cleanOrder.getOrderAddress());
        orderInfoBinder.mOrderInfoBaseTvTask.setText(cleanOrder.getProductName());
        String orderRemark = cleanOrder.getUserMessage();
        // An empty user message hides the whole remark row instead of showing a blank line.
        if (!TextUtils.isEmpty(orderRemark)) {
            orderInfoBinder.mOrderInfoBaseTvRemark.setText(orderRemark);
        } else {
            orderInfoBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
        }
        mOuterCleanTvProductName.setText(cleanOrder.getProductName());
        // Not over yet: distanceStartTime in milliseconds drives a live countdown. The label is
        // whole minutes followed by the ':ss' part formatted from the same value; for example,
        // 125000 ms is 125 s, giving a minute prefix of 2. startCountdown then takes over the
        // label.
        if (finishTime == 0) {
            long millisecondsLeft = cleanOrder.getDistanceStartTime();
            // 服务未完成
            String timeFormat = DateUtil.formatWithPattern(millisecondsLeft, ":ss");
            long secondsLeft = millisecondsLeft / 1000;
            mOuterCleanTvLeftTime.setText(secondsLeft / 60 + timeFormat);
            // 开启倒计时
            startCountdown(secondsLeft);
        } else {
            // Already over: shows the time spent between sign-in and finish, in whole minutes plus
            // seconds. Minutes are capped at 999 so the label stays within three digits; for
            // example, a 20-hour gap of 1200 minutes shows 999.
            long intervalMills = (finishTime - signInTime);
            String format = DateUtil.formatWithPattern(intervalMills, ":ss");
            long elapsedMinutes = intervalMills / 1000 / 60;
            if (elapsedMinutes > 999L) {
                elapsedMinutes = 999L;
            }
            mOuterCleanTvLeftTime.setText(elapsedMinutes + format);
        }
        mOuterCleanTvStartTime.setText("开始：" + DateUtil.formatWithPattern(cleanOrder.getSignInTime(), "MM月d日 HH:mm"));
        String transactionMinuter = cleanOrder.getTransactionMinute();
        // The expected-duration row is hidden when the value is empty or the string "0". Any other
        // string is shown exactly as given, before the unit.
        if (!TextUtils.isEmpty(transactionMinuter) && !"0".equals(transactionMinuter)) {
            mOuterCleanTvServiceTime.setText("预计服务时长：" + transactionMinuter + "小时");
        } else {
            mOuterCleanTvServiceTime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cleanOrder.getSupplierSignContent())) {
            // 无派单
            mOuterCleanLlDispatchInfo.setVisibility(View.GONE);
        } else {
            mOuterCleanLlDispatchInfo.setVisibility(View.VISIBLE);
            mOuterCleanTvDispatchInfo.setText(cleanOrder.getSupplierSignContent());
        }
    }

    /**
     * Hides the appointed-person row of the shared order info and labels the title action as
     * cancel sign-in; onViewClicked maps that action to showCancelSignInDialog.
     */
    private void initViews() {
        orderInfoBinder.mOrderInfoBaseLlAppointman.setVisibility(View.GONE);
        mCommonTitleConfirm.setText("撤销签到");
    }

    /**
     * Loads the items currently on the order. It sends the order code from the intent, whereas
     * requestNewItems sends the code from the loaded order.
     */
    final void requestItems() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/items", new ResponseCallback<List<PeriodServiceItems>>() {

            @Override
            public void onData(List<PeriodServiceItems> data) {
                onItemsLoaded(data);
            }

            // The list is kept by reference. rebuildSelectedItems later clears and refills this
            // same list, or creates a new one if it is still null.
            public void onItemsLoaded(List<PeriodServiceItems> data) {
                // 记录当前服务项目
                selectedServiceItems = data;
                // Replaces the product name that showOrderDetail put in the task view with the
                // per-item lines.
                showServiceItemNames();
            }
        });
    }


    /**
     * This reply can come before or after the order detail. showPayInfo returns early without the
     * order and onOrderLoaded calls it again, so the price appears whichever reply lands last.
     */
    public void requestPayInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/payInfo", new ResponseCallback<PayDetailModel>() {
            @Override
            public void onData(PayDetailModel data) {
                onPayDetailLoaded(data);
            }

            public void onPayDetailLoaded(final PayDetailModel data) {

                payDetail = data;
                showPayInfo();
            }
        });
    }

    /**
     * Needs both the order and the pay detail. isPay 2 is treated as paid and shows the paid
     * amount; any other value shows the amount still payable. The amount is printed as a plain
     * long after the currency sign, so 128 shows as "¥ 128".
     */
    final void showPayInfo() {
        if (cleanOrder == null || payDetail == null) {
            return;
        }
        if (cleanOrder.getIsPay() == 2) {
            mOuterCleanTvPriceName.setText("实付金额");
            long actualAmount = payDetail.getPaidAmount();
            mOuterCleanTvPrice.setText("¥ " + String.valueOf(actualAmount));
        } else {
            mOuterCleanTvPriceName.setText("应付金额");
            long actualAmount = payDetail.getActualAllAmount();
            mOuterCleanTvPrice.setText("¥ " + String.valueOf(actualAmount));
        }
        String paymentDoc = payDetail.getPaymentDoc();
        if (!TextUtils.isEmpty(paymentDoc)) {
            // paymentDoc goes through Html.fromHtml twice: the inner call turns escaped entities
            // into markup text, and the outer call renders that markup. An empty doc leaves the
            // view's earlier text in place.
            mOuterCleanTvRecommendDoc.setText(Html.fromHtml(Html.fromHtml(paymentDoc).toString()));
        }
    }

    /**
     * Builds one line per item as "name * count" and removes only the final newline; two items
     * give "A * 1\nB * 2". A null list returns early and keeps the earlier text, while an empty
     * list sets empty text.
     */
    final void showServiceItemNames() {
        if (selectedServiceItems == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (PeriodServiceItems itemModel : selectedServiceItems) {
            sb.append(itemModel.getServiceItemName());
            sb.append(' ').append('*').append(' ');
            sb.append(itemModel.getServiceItemNum()).append('\n');
        }
        if (sb.length() > 1) {
            sb.delete(sb.length() - 1, sb.length());
        }
        orderInfoBinder.mOrderInfoBaseTvTask.setText(sb.toString());
    }

    /**
     * The confirm callback runs cancelSignIn. The window is resized after show() to 85% of the
     * screen width, with the height wrapping content; a 1080 px screen gives 918 px.
     */
    private void showCancelSignInDialog() {
        AlertDialog dialog = DialogHelper.show(OuterCleanVisitedOrderActivity.this, null, "清空签到时间并返回", new DialogHelper.DialogCallback() {
            @Override
            public void onAction() {
                cancelSignIn();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (DisplayUtils.getScreenWidth(OuterCleanVisitedOrderActivity.this) * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * If cancelling succeeds, the order goes back to the wait-visit screen and location upload
     * stops.
     */
    private void cancelSignIn() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("uid", PrefsHelper.getUid(this));
        params.put("uname", PrefsHelper.getUserInfo(this).getName());
        // Only the success reply is handled here: it opens the wait-visit screen for the same
        // order, clears the global order and closes this screen.
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/cancelSignIn", new ResponseCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast(activityContext, "清除上门服务时间成功");
                Intent intent = new Intent(activityContext, OuterCleanWaitVisitOrderActivity.class);
                intent.putExtra("orderCode", cleanOrder.getOrderCode());
                startActivity(intent);
                ApplicationEx.getState().clearOrder();
                finish();
            }
        });
        showLoading("正在提交，请稍后");
    }

    /**
     * First completion step for an order that is not yet over. It posts over and, only when that
     * succeeds, chains into submitFinish with the same location. An error dismisses loading and
     * stops, so finish is never posted after a failed over.
     */
    private void submitOver(final BDLocation location) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("uid", PrefsHelper.getUid(this));
        params.put("uname", PrefsHelper.getUserInfo(this).getName());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/over", new StringCallback() {
            @Override
            public void onSuccessText(String data) {
                super.onSuccessText(data);
                submitFinish(location);
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                dismissLoading();
            }

            @Override
            public void onFinish() {

            }
        });
        showLoading("正在提交,请稍后");
    }

    /**
     * Posts finish with any changed items, the user and the last known location; longitude and
     * latitude are left out when no location is known. showLoading is called again because
     * submitOver reaches here straight from its success callback.
     */
    private void submitFinish(BDLocation location) {
        showLoading("正在提交,请稍后");
        HashMap<String, Object> params = new HashMap<>();
        List<PeriodParamsServiceItems> serviceItemList = buildModifyParams();
        // buildModifyParams returns null when nothing was changed on this screen, and then no
        // modifyItems key is sent.
        if (!CollectionUtil.isEmpty(serviceItemList)) {
            params.put("modifyItems", serviceItemList);
        }
        params.put("orderCode", orderCode);
        UserInfo userInfo = PrefsHelper.getUserInfo(OuterCleanVisitedOrderActivity.this);
        params.put("uid", userInfo.getUid());
        params.put("uname", userInfo.getName());
        if (location != null) {
            params.put("addressLon", location.getLongitude());
            params.put("addressLat", location.getLatitude());
        }
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/finish", new StringCallback() {
            @Override
            public void onSuccessText(String data) {
                super.onSuccessText(data);
                // On success the global order is cleared before leaving. Both branches start the
                // next screen with the order code; the complete-screen branch calls finish here,
                // and openFeedback does the same.
                ApplicationEx.getState().clearOrder();
                showToast("提交用户信息成功");
                if (CollectionUtil.isEmpty(attachTags)) {
                    openFeedback();
                } else {
                    Intent intent = new Intent(activityContext, OuterCleanCompleteActivity.class);
                    intent.putExtra("orderCode", cleanOrder.getOrderCode());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                // The error dialog is built only while the activity is neither finishing nor
                // destroyed, because it needs this activity as its host.
                if (!isFinishing() && !isDestroyed()) {
                    DialogHelper.newBuilder((Activity) activityContext).setMessage(error).hideCancelButton().create().show();
                }
            }
        });
        // The signature upload is started right after the finish request is queued, without
        // waiting for its reply, and only when a signature was captured.
        List<ImageInfo> images = new ArrayList<>();
        if (signImage != null) {
            images.add(signImage);
            UploadService.getInstance().uploadImages(images, "innerCleanApi/zrs/generalclean/servicerOrder/uploadImg");
        }
    }

    /**
     * Hands the order code to the feedback screen and closes this one, so going back does not
     * return here.
     */
    final void openFeedback() {
        Intent intent = new Intent(activityContext, OuterCleanFeedbackInfoActivity.class);
        intent.putExtra("orderCode", cleanOrder.getOrderCode());
        startActivity(intent);
        finish();
    }

    /**
     * Loads the non-daily catalog by product and city. Only a non-empty reply chains
     * specialItemSign, whose result is used only by the multi-group change screen.
     */
    final void requestAllItems() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productCode", cleanOrder.getProductCode());
        params.put("cityCode", PrefsHelper.getUserInfo(this).getCityCode());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/allItems", new ResponseCallback<List<PeriodAllServiceItems>>() {
            @Override
            public void onData(List<PeriodAllServiceItems> data) {
                onAllItemsLoaded(data);
            }

            public void onAllItemsLoaded(List<PeriodAllServiceItems> data) {
                allServiceItems = data;
                if (allServiceItems != null && allServiceItems.size() > 0) {
                    requestSpecialItemSign();
                }
            }
        });
    }

    final void requestSpecialItemSign() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productCode", cleanOrder.getProductCode());
        params.put("cityCode", PrefsHelper.getUserInfo(this).getCityCode());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/specialItemSign", new ResponseCallback<BedRoomCleanModel>() {
            @Override
            public void onData(BedRoomCleanModel data) {
                onBedRoomLoaded(data);
            }

            public void onBedRoomLoaded(BedRoomCleanModel data) {
                bedRoomCleanModel = data;
            }
        });
    }

    /**
     * With one group whose rule is group-select, whose radio mode is 0 and where every item has
     * selectModel 1, the choice is made in a one-item dialog. For example, a group of three items
     * all with selectModel 1 opens the dialog, but a single item with another mode opens the
     * change screen instead. A single group sends no productCode or bedRoomCleanModel; several
     * groups send both. Results come back as request 100.
     */
    private void openChangeServiceItems() {
        if (!CollectionUtil.isEmpty(allServiceItems)) {
            if (allServiceItems.size() == 1) {
                PeriodAllServiceItems group = allServiceItems.get(0);
                boolean isGroupRule = group.isGroupRuleSelect();
                int selectModeRadio = group.getGroupRuleCheckRadio();
                List<PeriodSubServiceItems> serviceItemList = group.getServiceItemList();
                int requiredItemCount = 0;
                for (PeriodSubServiceItems itemModel : serviceItemList) {
                    if (itemModel.getSelectModel() == 1L) {
                        requiredItemCount++;
                    }
                }
                if (isGroupRule && selectModeRadio == 0 && requiredItemCount == serviceItemList.size()) {
                    showItemSelectDialog(serviceItemList);
                } else {
                    Intent intent = new Intent(this, PeriodChangeServiceItemsActivity.class);
                    intent.putExtra("allItems", JSON.toJSONString(allServiceItems));
                    intent.putExtra("selectItems", JSON.toJSONString(selectedServiceItems));
                    intent.putExtra("orderCode", orderCode);
                    startActivityForResult(intent, 100);
                }
                return;
            }
            Intent intent = new Intent(this, PeriodChangeServiceItemsActivity.class);
            intent.putExtra("allItems", JSON.toJSONString(allServiceItems));
            intent.putExtra("selectItems", JSON.toJSONString(selectedServiceItems));
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("productCode", cleanOrder.getProductCode());
            intent.putExtra("bedRoomCleanModel", JSON.toJSONString(bedRoomCleanModel));
            startActivityForResult(intent, 100);
        } else {
            ToastUtils.showToast(this, "没有可选数据");
        }
    }

    /***
     * 在弹窗中选择单个服务项，不再打开切换服务项页面
     */
    private void showItemSelectDialog(final List<PeriodSubServiceItems> lists) {
        // The dialog and its type are set up once, before the empty-list check, so the dialog can
        // exist without ever having been shown.
        if (itemSelectDialog == null) {
            itemSelectDialog = new ServiceDialog(this);
            itemSelectDialog.setDialogType(ServiceDialog.DialogType.ContactCust);
        }
        if (CollectionUtil.isEmpty(lists)) {
            ToastUtils.showToast(this, "没有可选的服务项");
            return;
        }
        ListView listView = itemSelectDialog.getListView();
        PeriodSelectProjectAdapter itemAdapter = new PeriodSelectProjectAdapter(this);
        itemAdapter.setList(lists);
        listView.setAdapter(itemAdapter);
        // The list shows at most five 50 dp rows: five or more items get a fixed height of five
        // rows (250 dp, which is 750 px at density 3) and scroll inside it. Fewer items wrap their
        // content.
        int itemHeight = DisplayUtils.dpToPixels(this, 50.0f);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (lists.size() >= 5) {
            height = itemHeight * 5;
        }
        int[] screenSize = DisplayUtils.getScreenSize(this);
        // 计算缩放后的尺寸
        int newWidth = (int) (screenSize[0] * 0.8 + 0.5);
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = height;
        listView.setLayoutParams(layoutParams);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemSelectDialog.dismiss();
                PeriodSubServiceItems selectedItem = lists.get(position);
                selectedItem.setItemQuantity(1L);
                LogUtils.log("OuterCleanVisitedOrderA", "onItemClick:  " + selectedItem);
                modifyItem(selectedItem);
            }
        });
        itemSelectDialog.show();
    }

    /**
     * Sends one modifyItems entry taken from the item. On reply it overrides deliverData to read
     * the whole response: the returned price becomes payDetail, and the tapped item becomes all of
     * subServiceItems, so a later finish sends it again.
     */
    public void modifyItem(final PeriodSubServiceItems item) {
        showLoading("加载中，请稍后");
        List<PeriodParamsServiceItems> modifyItems = new ArrayList<>();
        PeriodParamsServiceItems params = new PeriodParamsServiceItems();
        params.setServiceItemCode(item.getServiceItemCode());
        params.setServiceItemNum(item.getItemQuantity());
        params.setServiceItemType(item.getServiceItemType());
        modifyItems.add(params);
        HashMap<String, Object> request = new HashMap<>();
        request.put("modifyItems", modifyItems);
        UserInfo userInfo = PrefsHelper.getUserInfo(OuterCleanVisitedOrderActivity.this);
        request.put("uid", userInfo.getUid());
        request.put("uname", userInfo.getName());
        request.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(request, "innerCleanApi/zrs/generalclean/servicerOrder/modifyItems", new ResponseCallback<PayDetailModel>() {
            @Override
            public void deliverData(BaseResponse<PayDetailModel> response) {
                payDetail = response.getData();
                List<PeriodSubServiceItems> tempItemList = new ArrayList<>(1);
                tempItemList.add(item);
                subServiceItems = tempItemList;
                rebuildSelectedItems();
                showPayInfo();
                showServiceItemNames();
            }
        });
    }

    /**
     * Clears the list in place and refills it from subServiceItems. If the items request has not
     * yet returned a list, a new one is created.
     */
    final void rebuildSelectedItems() {
        if (selectedServiceItems == null) {
            selectedServiceItems = new ArrayList<>();
        }
        selectedServiceItems.clear();
        if (!CollectionUtil.isEmpty(subServiceItems)) {
            for (PeriodSubServiceItems model : subServiceItems) {
                // Maps each chosen item to the order-item form, copying quantity into the count
                // and price into the unit price. showServiceItemNames and openPaymentDetail read
                // these fields.
                PeriodServiceItems temp = new PeriodServiceItems();
                temp.setServiceItemCode(model.getServiceItemCode());
                temp.setServiceItemNum(model.getItemQuantity());
                temp.setServiceItemType(model.getServiceItemType());
                temp.setUnitPrice(model.getServiceItemPrice());
                temp.setServiceItemName(model.getServiceItemName());
                selectedServiceItems.add(temp);
            }
        }
    }

    /**
     * Handles two request codes. Request 104 comes from the customer-sign screen, and request 100
     * is shared by both change screens. Any result other than RESULT_OK is ignored, so a cancelled
     * child screen leaves all state untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {
                // cleanOrder is read below, so the result is dropped with a warning when it is null.
                if (cleanOrder == null) {
                    ToastUtils.showToast(activityContext, "数据错误，请刷新重试");
                    return;
                }
                if (data != null) {
                    data.getStringExtra("signRoom");
                    signPath = data.getStringExtra("signPath");
                    // A returned path marks the order as signed and prepares the image that
                    // submitFinish uploads. With no path the label shows unsigned, while any
                    // signImage from an earlier signing stays set.
                    if (signPath != null) {
                        signImage = new ImageInfo();
                        signImage.orderCode = cleanOrder.getOrderCode();
                        signImage.imageFilePath = signPath;
                        signImage.uid = PrefsHelper.getUid(activityContext);
                        mOuterCleanCustSignTvStatus.setText(Html.fromHtml("<font color='#999999'>" + "已签" + "</font>"));
                    } else {
                        mOuterCleanCustSignTvStatus.setText(Html.fromHtml("<font color='#FFA000'>" + "未签字" + "</font>"));
                    }
                }
            } else if (requestCode == 100) {
                // The change screen returns the new items and the re-priced detail as JSON
                // strings. Both replace local state, and then the item lines and the price are
                // redrawn from them.
                hasChangedProject = data.getBooleanExtra("hasChangedProject", false);
                String modifyList = data.getStringExtra("modifyItems");
                String evaluatePrice = data.getStringExtra("evaluatePrice");
                subServiceItems = JsonUtil.parseList(modifyList, PeriodSubServiceItems.class);
                payDetail = JsonUtil.parseObject(evaluatePrice, PayDetailModel.class);
                rebuildSelectedItems();
                showServiceItemNames();
                showPayInfo();
            }
        }

    }


    @OnClick(R.id.commonTitle_iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Every bound action shows a toast and does nothing until the order detail has loaded, because
     * most branches read cleanOrder directly or in their callbacks.
     */
    @OnClick({R.id.commonTitle_confirm, R.id.outerCLean_changeServiceItem, R.id.outerClean_custSign, R.id.outerClean_payDetail, R.id.outerClean_submit, R.id.outerClean_tv_recommendDoc})
    public void onViewClicked(View view) {
        if (cleanOrder == null) {
            ToastUtils.showToast(activityContext, "数据异常，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.commonTitle_confirm:
                showCancelSignInDialog();
                break;
            case R.id.outerClean_tv_recommendDoc:
                // Nothing opens until the pay info has loaded.
                if (payDetail != null && payDetail.getClick() == 1) {
                    BuyCardDialog bc = new BuyCardDialog();
                    bc.setOrderInfo(cleanOrder.getUserOrderCode(), cleanOrder.getConnectPhone(), cleanOrder.getUserCode());
                    bc.setRecommendType(2);
                    FragmentManager fm = getSupportFragmentManager();
                    bc.show(fm, null);
                }
                break;
            case R.id.outerCLean_changeServiceItem:
                // A paid order (isPay 2) cannot change its items; a daily-clean order opens its
                // own change screen.
                if (cleanOrder.getIsPay() == 2) {
                    ToastUtils.showToast(this, "工单已支付，无法修改服务项目");
                    return;
                }
                if (cleanOrder.getIsDairyClean() == 1) {
                    openDailyCleanChange();
                } else {
                    openChangeServiceItems();
                }
                break;
            case R.id.outerClean_custSign:
                // The sign screen's result arrives as request 104 in onActivityResult.
                startActivityForResult(new Intent(this, CustSignActivity.class), 104);
                break;
            case R.id.outerClean_payDetail:
                openPaymentDetail();
                break;
            case R.id.outerClean_submit:
                // Completion asks for confirmation first; submitComplete then takes either the
                // over-then-finish path or the finish-only path.
                DialogHelper.newBuilder(this, "服务完成", "确认服务完成").setConfirmCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        submitComplete();
                    }
                }).create().show();
                break;
        }
    }

    /**
     * Turns subServiceItems into request entries of code, count and type. It returns null rather
     * than an empty list when nothing was changed, and submitFinish then sends no modifyItems.
     */
    private List<PeriodParamsServiceItems> buildModifyParams() {
        if (!CollectionUtil.isEmpty(subServiceItems)) {
            List<PeriodParamsServiceItems> serviceItemList = new ArrayList<>();
            for (PeriodSubServiceItems model : subServiceItems) {
                PeriodParamsServiceItems temp = new PeriodParamsServiceItems();
                temp.setServiceItemCode(model.getServiceItemCode());
                temp.setServiceItemNum(model.getItemQuantity());
                temp.setServiceItemType(model.getServiceItemType());
                serviceItemList.add(temp);
            }
            return serviceItemList;
        }
        return null;
    }

    /**
     * Unlike the other change screen, this one receives subServiceItems, which hold only changes
     * made here and may be null, together with the current payDetail. It does not receive the
     * order's item list.
     */
    private void openDailyCleanChange() {
        if (!CollectionUtil.isEmpty(allServiceItems)) {
            Intent intent = new Intent(this, DailyCleanChangeServicesItemActivity.class);
            intent.putExtra("allItems", JSON.toJSONString(allServiceItems));
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("productCode", cleanOrder.getProductCode());
            intent.putExtra("selectedServiceItems", JSON.toJSONString(subServiceItems));
            intent.putExtra("payDetail", JSON.toJSONString(payDetail));
            startActivityForResult(intent, 100);
        } else {
            ToastUtils.showToast(this, "没有可选数据");
        }
    }

    /**
     * Reads the last location kept in the global state, which may be null. A finishTime of 0 means
     * the over step is still pending, so over is posted before finish; otherwise only finish is
     * posted.
     */
    private void submitComplete() {
        showLoading("正在提交，请稍后");
        BDLocation location = ApplicationEx.getState().location;
        if (cleanOrder.getFinishTime() == 0) {
            submitOver(location);
        } else {
            submitFinish(location);
        }
    }


    /**
     * Does nothing until both the order and the pay detail have loaded. It passes them and the
     * current selected items to the payment detail screen as JSON.
     */
    private void openPaymentDetail() {
        if (cleanOrder == null || payDetail == null) {
            return;
        }
        Intent intent = new Intent(this, PeriodPaymentDetailActivity.class);
        intent.putExtra("orderDetail", JSON.toJSONString(cleanOrder));
        intent.putExtra("payDetail", JSON.toJSONString(payDetail));
        intent.putExtra("serviceItemList", JSON.toJSONString(selectedServiceItems));
        startActivity(intent);
    }

    /**
     * Asks for tags of a one-element order list and reads the first entry of the reply. User tags
     * fill this screen's flow layout; attach tags fill the shared tag row, which is hidden when
     * there are none. attachTags is kept for submitFinish's choice of the next screen.
     */
    private void requestTags() {
        HashMap<String, Object> params = new HashMap<>();
        List<String> ordercodes = new ArrayList<>(1);
        ordercodes.add(orderCode);
        params.put("uid", uid);
        params.put("orderCodes", ordercodes);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/tags", new ResponseCallback<List<TagInfoModel>>() {
            @Override
            public void onData(List<TagInfoModel> data) {
                onTagsLoaded(data);
            }

            public void onTagsLoaded(List<TagInfoModel> data) {
                TagInfoModel tagInfo = data.get(0);
                List<String> userTaglist = tagInfo.getUserTags();
                attachTags = tagInfo.getAttachTags();
                TagViewUtils.fillUserTags(mOuterCleanFlTags, userTaglist);
                if (CollectionUtil.isEmpty(attachTags)) {
                    orderInfoBinder.mOrderInfoBaseLlTag.setVisibility(View.GONE);
                } else {
                    TagViewUtils.fillTags(orderInfoBinder.mOrderInfoBaseFlTag, attachTags);
                }
            }
        });
    }

    /**
     * Detaches the tick listener and then cancels the task and its timer, so the countdown stops
     * together with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTask != null) {
            countdownTask.setTickListener(null);
            countdownTask.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * Schedules the task on a java.util.Timer, with the first tick one second from now and then
     * every second. The listener is attached right after scheduling, within that one-second delay.
     * Ticks run on the timer's thread, so the label is set through runOnUiThread.
     */
    private void startCountdown(long seconds) {
        countdownTask = new CountdownTask(seconds);
        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 1000L, 1000L);
        if (countdownTask != null) {
            countdownTask.setTickListener(new CountdownTask.TickListener() {
                @Override
                public void onTick(long seconds) {
                    final String timeText;
                    // Seconds are zero-padded, as in the first label: 65 s shows as "1:05" and 9 s
                    // as "0:09". Minutes are capped at 999.
                    if(seconds < 60){
                        // 不足一分钟
                        timeText = 0 + ":" + String.format("%02d", seconds);
                    }else {
                        long timeRemain = seconds / 60;
                        if (timeRemain > 999L) {
                            timeRemain = 999L;
                        }
                        timeText = timeRemain + ":" + String.format("%02d", seconds % 60);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mOuterCleanTvLeftTime.setText(timeText);
                        }
                    });

                }
            });
        }
    }

}
