/*
 * Shows a cleaning work order that is waiting for the worker's visit, and lets the worker act on
 * it before arriving. onCreate reads the order code and type from the launching Intent and maps
 * the type to a classification through CodeParser. When a code is present it posts a detail
 * request, and the callback stores the InnerCleanModel, hands it to the InnerCleanSignHelper,
 * binds the views and then requests the order's tags. The classification decides which rows
 * applyOrderTypeLayout shows, and click handling needs cleanModel to be loaded first. Returning an
 * order fetches and caches the reasons, lets the user pick one and posts it; the smart-lock button
 * either sends a visit notice or fetches a password and starts a Timer-driven countdown that later
 * re-enables the button.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.EditViewBinder;
import com.zaldevex.cleanhelper.funcAdapter.OrderReturnReasonAdapter;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.http.RequestSigner;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.model.InnerCleanModel;
import com.zaldevex.cleanhelper.model.OrderReturnReasonModel;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.order.CodeParser;
import com.zaldevex.cleanhelper.helper.InnerCleanSignHelper;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.NavigateUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.DialogBuilder;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 保洁订单-待上门页面
 */

public class InnerCleanWaitVisitOrderActivity extends BaseActivity {
    /**
     * Title-bar action that initViews relabels as the return-order button; its click is handled by
     * the commonTitle_confirm case in onClick(View).
     */
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;

    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;

    @BindView(R.id.innerClean_customInfo)
    TextView mInnerCleanCustomInfo;
    @BindView(R.id.InnerClean_tv_productName)
    TextView mInnerCleanTvProductName;
    @BindView(R.id.innerClean_ll_orderRemark)
    LinearLayout mInnerCleanLlOrderRemark;
    @BindView(R.id.innerClean_ll_roomRemark)
    LinearLayout mInnerCleanLlRoomRemark;
    @BindView(R.id.innerCLean_ll_smartLock)
    LinearLayout mInnerCLeanLlSmartLock;
    @BindView(R.id.innerClean_ll_remark)
    LinearLayout mInnerCleanLlRemark;

    @BindView(R.id.innerClean_smartLockDesc)
    TextView mInnerCleanSmartLockDesc;

    @BindView(R.id.innerClean_tv_roomRemark)
    TextView mInnerCleanTvRoomRemark;
    @BindView(R.id.innerClean_tv_orderRemark)
    TextView mInnerCleanTvOrderRemark;
    /**
     * Smart-lock action button; refreshSmartLockState, sendPasswordMessage and the countdown each
     * change its text, colour and click listener.
     */
    @BindView(R.id.innerClean_tv_notifyVisit)
    TextView mInnerCleanTvNotifyVisit;
    @BindView(R.id.innerClean_fl_userTags_tags)
    FlowLayout mInnerCleanFlUserTagsTags;

    @BindView(R.id.innerClean_tv_smartLock)
    TextView mInnerCleanTvSmartLock;

    /**
     * Holds the shared order-info rows (time, address, task, remark, appointment person, tags)
     * that this screen shows or hides per classification; it must exist before initViews runs,
     * because initViews hides its rows.
     */
    private EditViewBinder editViewBinder;

    /**
     * Result of CodeParser.parseCode(orderType); 1 and 2 get their own layouts and any other value
     * takes the default branch. bindOrderData recomputes it from the server's classify number.
     */
    private int orderClassify;
    private String employeeId;
    /**
     * Null until the detail request succeeds; onClick(View) and refreshSmartLockState check it
     * before any use.
     */
    InnerCleanModel cleanModel;
    private String orderCode;
    private String orderType;
    /**
     * Set by loadTags from the first TagInfoModel and read by bindOrderData to decide whether the
     * tag row is shown.
     */
    private List<String> attachTags;
    /**
     * Cache of return reasons, filled from the reason request and reused, with selections cleared,
     * on later opens of the picker.
     */
    List<OrderReturnReasonModel> returnReasons = new ArrayList<>();
    /**
     * Sign-in helper that is given the loaded model; startSignCheck and uploadFaceAndSign go
     * through it, and it is detached in onDestroy.
     */
    InnerCleanSignHelper presenter;

    /**
     * Created lazily by startCountdown and kept for later countdowns.
     */
    Timer countdownTimer;
    CountdownTask countdownTask;

    /**
     * Seconds still to show on the button; each tick shows the truncated value and then decrements
     * it by one, and resetNotifyButton sets it back to 149.
     */
    private double countdownSeconds = 149;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innerclean_waitvisitorder);
        ButterKnife.bind(this);
        editViewBinder = new EditViewBinder(this);
        initViews();

        employeeId = PrefsHelper.getUid(this);
        orderCode = getIntent().getStringExtra("orderCode");
        orderType = getIntent().getStringExtra("orderType");
        // Early classification from the Intent's type, so the layout fits before the detail
        // arrives; bindOrderData recomputes it from the server value.
        orderClassify = CodeParser.parseCode(orderType);
        presenter = new InnerCleanSignHelper(this);
        // cleanModel is still null here, so for classification 1 refreshSmartLockState returns
        // without touching the lock row.
        applyOrderTypeLayout();

        // Without an order code no request is made; the screen keeps its initial layout, and every
        // click in onClick(View) only shows a toast because cleanModel stays null.
        if (!TextUtils.isEmpty(orderCode)) {
            loadOrderDetail();
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Runs from onCreate and again from bindOrderData once the server type is known.
     * Classification 1 shows the remark rows and leaves the lock row to refreshSmartLockState; 2
     * hides the lock and remark rows and shows the task, appointment-person and remark rows; all
     * others hide the lock and remark rows.
     */
    private void applyOrderTypeLayout() {
        if (orderClassify == 1) {
            mInnerCleanLlRemark.setVisibility(View.VISIBLE);
            mInnerCleanSmartLockDesc.setVisibility(View.GONE);
            refreshSmartLockState();
        } else if (orderClassify == 2) {
            mInnerCLeanLlSmartLock.setVisibility(View.GONE);
            mInnerCleanLlRemark.setVisibility(View.GONE);

            editViewBinder.mOrderInfoBaseEditModifyVisitTime.setVisibility(View.GONE);
            // Dropping the listener means a tap on the time row no longer reaches the reschedule
            // case in onClick(View) for classification 2.
            editViewBinder.mOrderInfoBaseEditLlTime.setOnClickListener(null);
            editViewBinder.mOrderInfoBaseEditLlTask.setVisibility(View.VISIBLE);
            editViewBinder.mOrderInfoBaseEditLlAppointman.setVisibility(View.VISIBLE);
            editViewBinder.mOrderInfoBaseEditLlRemark.setVisibility(View.VISIBLE);
            editViewBinder.mOrderInfoBaseEditLlAppointman.setVisibility(View.VISIBLE);
            editViewBinder.mOrderINfoBaseEditViewAppointman.setVisibility(View.VISIBLE);
            editViewBinder.mOrderINfoBaseEditViewTask.setVisibility(View.VISIBLE);
        } else {
            mInnerCleanLlRemark.setVisibility(View.GONE);
            mInnerCLeanLlSmartLock.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the lock button from getFisusepwd: 2 shows a greyed "available at" time, or hides
     * the row when the password time is not positive; 3 offers fetching the password; 1 offers the
     * visit notice and shows its description; any other value hides the button.
     */
    private void refreshSmartLockState() {
        if (cleanModel == null) {
            return;
        }
        int fisusepwd = cleanModel.getFisusepwd();
        if (fisusepwd == 2) {

            long passwordTime = cleanModel.getPasswordTime();
            if (passwordTime <= 0) {
                mInnerCLeanLlSmartLock.setVisibility(View.GONE);
                return;
            }
            mInnerCLeanLlSmartLock.setVisibility(View.VISIBLE);
            try {
                // The pattern gives month, zero-padded day, hour and minute with a trailing space,
                // e.g. "3月05日14:30 ", to which the "available" suffix is appended.
                String s = DateUtil.formatWithPattern(passwordTime, "M月dd日HH:mm ");
                mInnerCleanTvNotifyVisit.setText(s + "可获取密码");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mInnerCleanSmartLockDesc.setVisibility(View.GONE);
            mInnerCleanTvNotifyVisit.setTextColor(0xff999999);
            // With no listener the button stays unclickable while this state is shown.
            mInnerCleanTvNotifyVisit.setOnClickListener(null);
        } else {
            mInnerCLeanLlSmartLock.setVisibility(View.VISIBLE);
            if (fisusepwd == 3) {
                mInnerCleanTvNotifyVisit.setText("获取密码");
            } else if (fisusepwd == 1) {
                mInnerCleanTvNotifyVisit.setText("通知上门");
                mInnerCleanSmartLockDesc.setVisibility(View.VISIBLE);
            } else {
                mInnerCleanTvNotifyVisit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts workbillId and fclassifyNum. Called from onCreate and again from onActivityResult
     * after the process screen or a remark editor returns RESULT_OK.
     */
    private void loadOrderDetail() {
        HashMap<String, Object> model = new HashMap<>();
        model.put("workbillId", orderCode);
        model.put("fclassifyNum", orderType);

        UploadService.getInstance().postRequest(model, "innerCleanApi/zrs/internalClean/detail", new ResponseCallback<InnerCleanModel>() {
            @Override
            public void onData(InnerCleanModel data) {
                handleModel(data);
            }

            // Drops the response when it is null, the presenter is gone or the activity is
            // finishing, so views of a closing screen are never bound.
            public void handleModel(InnerCleanModel cleanModel) {
                if (cleanModel == null
                        || presenter == null
                        || activityContext == null
                        || ((BaseActivity) activityContext).isFinishing()) {
                    return;
                }

                // Qualified assignment, because the parameter shadows the field.
                InnerCleanWaitVisitOrderActivity.this.cleanModel = cleanModel;

                // The presenter gets the model before binding, so later sign actions use the
                // freshly loaded order.
                presenter.setCleanModel(InnerCleanWaitVisitOrderActivity.this.cleanModel);
                bindOrderData();

                // Tags are requested only after binding, so bindOrderData sees attachTags from an
                // earlier load, or null on the first one.
                loadTags();
            }
        });

        showLoading("数据加载中,请稍后");
    }

    /**
     * Requires cleanModel to be set. It replaces orderType with the server's classify number and
     * reruns the layout, then fills the shared rows. Classification 1 hides the rows whose values
     * are empty; the others decide the tag row from attachTags and, for type "304", build the task
     * text.
     */
    final void bindOrderData() {
        orderType = cleanModel.getClassifynum();
        orderClassify = CodeParser.parseCode(orderType);
        applyOrderTypeLayout();

        mCommonTitleTvOrderCode.setText(cleanModel.getFggBillnum());
        // The visit time is the construction date formatted "M月d日 " followed by the time-limit
        // string, e.g. "3月5日 " plus the limit text.
        editViewBinder.mOrderInfoBaseEditTvTime.setText(DateUtil.formatWithPattern(cleanModel.getFconstruction(), "M月d日 ") + cleanModel.getTimeLimit());
        editViewBinder.mOrderInfoBaseEditTvLocal.setText(cleanModel.getFggAddress());
        editViewBinder.mCommonTitleTvOrderCode.setText(cleanModel.getFggBillnum());
        editViewBinder.mOrderInfoBaseEditTvOrdernum.setText(cleanModel.getFczhth());
        editViewBinder.mOrderInfoBaseEditTvRemark.setText(cleanModel.getFggRemark());
        editViewBinder.mOrderInfoBaseEditTvAppointman.setText(cleanModel.getLinkman());

        // Empty remarks are replaced with tap-to-edit prompts, so both remark rows always show
        // some text.
        String roomRemark = cleanModel.getSourceRemark();
        if (TextUtils.isEmpty(roomRemark)) {
            roomRemark = "点击编辑房屋备注";
        }

        String orderRemark = cleanModel.getWorkRemark();
        if (TextUtils.isEmpty(orderRemark)) {
            orderRemark = "点击编辑订单备注";
        }

        mInnerCleanTvRoomRemark.setText(roomRemark);
        mInnerCleanTvOrderRemark.setText(orderRemark);

        // Set for every classification; the classification-1 branch below only repeats it, or
        // hides the tag row when the text is empty.
        editViewBinder.mOrderInfoBaseEditTvSpecialRemind.setText(cleanModel.getSpecialRemind());

        if (1 == orderClassify) {
            mInnerCleanTvProductName.setText(cleanModel.getClassifyname());

            String specialRemind = cleanModel.getSpecialRemind();
            if (!TextUtils.isEmpty(specialRemind)) {
                editViewBinder.mOrderInfoBaseEditTvSpecialRemind.setText(cleanModel.getSpecialRemind());
            } else {
                editViewBinder.mOrderInfoBaseEditLlTag.setVisibility(View.GONE);
                editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(View.GONE);
            }

            String orderRemarks = cleanModel.getFggRemark();
            if (TextUtils.isEmpty(orderRemarks)) {
                editViewBinder.mOrderInfoBaseEditLlRemark.setVisibility(View.GONE);
            } else {
                editViewBinder.mOrderInfoBaseEditTvRemark.setText(orderRemarks);
            }

            String linkman = cleanModel.getLinkman();
            if (!TextUtils.isEmpty(linkman)) {
                editViewBinder.mOrderInfoBaseEditTvAppointman.setText(linkman);
            } else {
                editViewBinder.mOrderInfoBaseEditLlAppointman.setVisibility(View.GONE);
            }
        } else {
            mInnerCleanTvProductName.setText(cleanModel.getClassifyname());

            // attachTags is only filled by loadTags, which starts after this binding. On the first
            // load the tag row is therefore hidden here, and handleTags shows it once tags arrive.
            if (CollectionUtil.isEmpty(attachTags)) {
                //隐藏标签
                editViewBinder.mOrderInfoBaseEditLlTag.setVisibility(View.GONE);
                editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(View.GONE);
            } else {
                editViewBinder.mOrderInfoBaseEditLlTag.setVisibility(View.VISIBLE);
            }

            // Type "304" builds the task text from getFisAll, a space and the room numbers, e.g.
            // area "A" with rooms "1,2" gives "A 退租房间号1,2".
            if ("304".equals(orderType)) {
                String roomIds = cleanModel.getRoomnum();
                String area = cleanModel.getFisAll();

                StringBuilder content = new StringBuilder();
                content.append(area).append(" ");
                if (!TextUtils.isEmpty(roomIds)) {
                    content.append("退租房间号").append(roomIds);
                }

                if (!TextUtils.isEmpty(content)) {
                    editViewBinder.mOrderInfoBaseEditTvTask.setText(content.toString());
                } else {
                    editViewBinder.mOrderInfoBaseEditLlTask.setVisibility(View.GONE);
                    editViewBinder.mOrderINfoBaseEditViewTask.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sets the starting state before any data arrives: the task, remark and appointment rows and
     * their dividers are hidden, the title action reads as return order and the status as pending
     * visit. applyOrderTypeLayout later shows rows for classification 2.
     */
    private void initViews() {
        editViewBinder.mOrderInfoBaseEditLlTask.setVisibility(View.GONE);//任务
        editViewBinder.mOrderInfoBaseEditLlRemark.setVisibility(View.GONE);//备注
        editViewBinder.mOrderInfoBaseEditLlAppointman.setVisibility(View.GONE);//预约人
        editViewBinder.mOrderINfoBaseEditViewAppointman.setVisibility(View.GONE);//预约人线
        editViewBinder.mOrderINfoBaseEditViewTask.setVisibility(View.GONE);//任务下的线

        mCommonTitleConfirm.setVisibility(View.VISIBLE);
        mCommonTitleConfirm.setText("退回订单");
        mCommonTitleTvStatus.setText("待上门");

        // The editable tag flow layout stays hidden; user tags go into mInnerCleanFlUserTagsTags
        // instead.
        editViewBinder.mOrderInfoBaseEditFlTag.setVisibility(View.GONE);
        editViewBinder.mOrderInfoBaseEditTvSpecialRemind.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onClick() {
        finish();
    }

    /**
     * Every branch depends on cleanModel, either at once or when the return is submitted, so a
     * click before the detail arrives only shows a toast.
     */
    @Override
    @OnClick
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        if (cleanModel == null) {
            ToastUtils.showToast(activityContext, "数据异常，请稍后再试");
            return;
        }
        switch (v.getId()) {
            case R.id.commonTitle_confirm:
                showReturnReasonDialog();
                break;

            case R.id.innerClean_customInfo:
                Intent intent = new Intent(activityContext, CustomInfoActivity.class);
                intent.putExtra("fexpand", cleanModel.getFexpand());
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("fclassifyNum", orderType);
                intent.putExtra("bjsupplierworkId", cleanModel.getBjsupplierworkId());
                intent.putExtra("confirmStatus", cleanModel.getConfirmStatus());
                startActivity(intent);
                break;

            case R.id.innerClean_ll_roomRemark:
                Intent roomRemarkIntent = new Intent(this, RemarkRoomActivity.class);
                roomRemarkIntent.putExtra("orderCode", cleanModel.getWorkbillId());
                roomRemarkIntent.putExtra("remark", cleanModel.getSourceRemark());
                roomRemarkIntent.putExtra("fexpand", cleanModel.getFexpand());
                startActivityForResult(roomRemarkIntent, 100);
                break;

            case R.id.innerClean_ll_orderRemark:
                Intent orderRemarkIntent = new Intent(this, RemarkOrderActivity.class);
                orderRemarkIntent.putExtra("orderCode", cleanModel.getWorkbillId());
                orderRemarkIntent.putExtra("remark", cleanModel.getWorkRemark());
                orderRemarkIntent.putExtra("fexpand", cleanModel.getFexpand());
                startActivityForResult(orderRemarkIntent, 101);
                break;

            // Value 1 sends the visit notice; any other value, 3 included, requests the password.
            case R.id.innerClean_tv_notifyVisit:
                if (cleanModel.getFisusepwd() == 1) {
                    //通知上门
                    sendPasswordMessage();
                } else {
                    requestSmartLockPassword();
                }
                break;

            // Sign-in starts only after the worker confirms; presenter.startSignCheck does the
            // work while a loading indicator shows.
            case R.id.innerClean_signOrder:
                AlertDialog dialog = DialogHelper.newBuilder(this, "签到", "确认开始签到")
                        .setConfirmCallback(new DialogHelper.DialogCallback() {
                            @Override
                            public void onAction() {
                                showLoading("正在提交,请稍后");
                                presenter.startSignCheck();
                            }
                        })
                        .create();
                if (dialog instanceof AlertDialog) {
                    VdsAgent.showDialog(dialog);
                } else {
                    dialog.show();
                }
                break;

            case R.id.orderInfo_base_edit_ll_time:
                int sources = cleanModel.getSources();
                // Source 14 first asks the worker to confirm the change with the customer, because
                // a bedroom cleaning visit is tied to this order; other sources open the process
                // screen directly.
                if (sources == 14) {
                    AlertDialog builder = DialogHelper.newBuilder(this).setMessage("本单有一起上门的卧室保洁，请和客户确认后改约")
                            .setConfirmCallback(new DialogHelper.DialogCallback() {
                                @Override
                                public void onAction() {
                                    openProcessOrder();
                                }
                            }).create();
                    if (builder instanceof AlertDialog) {
                        VdsAgent.showDialog(builder);
                    } else {
                        builder.show();
                    }
                } else {
                    openProcessOrder();
                }
                break;

            case R.id.orderInfo_base_edit_ll_local:
                navigateToAddress();
                break;
        }
    }

    /**
     * Opens the process screen with operateType 10 and doReceive 0 under request code 100, so a
     * RESULT_OK return reloads the detail.
     */
    private void openProcessOrder() {
        Intent processOrder = new Intent(activityContext, ProcessOrderActivity.class);
        processOrder.putExtra("supplierWorkId", cleanModel.getBjsupplierworkId());
        processOrder.putExtra("doReceive", 0);
        processOrder.putExtra("fexpand", cleanModel.getFexpand());
        processOrder.putExtra("orderCode", orderCode);
        processOrder.putExtra("operateType", 10);
        startActivityForResult(processOrder, 100);
    }

    /**
     * 退回订单
     */
    private void showReturnReasonDialog() {
        // Reasons are fetched only while the cache is empty; on reuse each selection is cleared
        // first, so the picker opens with nothing chosen.
        if (returnReasons != null && returnReasons.size() > 0) {
            for (OrderReturnReasonModel model : returnReasons) {
                model.setSelected(false);
            }
            showReturnReasonPicker();
        } else {
            showLoading("");
            UploadService.getInstance().postRequest(new HashMap<String, Object>(),
                    "innerCleanApi/zrs/internalClean/internalBackReason",
                    new StringCallback() {

                        @Override
                        public void onSuccessText(String reasonJson) {
                            super.onSuccessText(reasonJson);

                            // The response is read as a JSON object whose keys become reason codes
                            // and whose values become display text, e.g. {"1":"text"} gives one
                            // model with code "1".
                            Map map = JSON.parseObject(reasonJson, Map.class);
                            if (map == null || map.isEmpty()) {
                                ToastUtils.showToast(activityContext, "退回原因获取失败，请稍后再试");
                                return;
                            }

                            Iterator itr = map.entrySet().iterator();
                            returnReasons.clear();
                            while (itr.hasNext()) {
                                Map.Entry entry = (Map.Entry) itr.next();
                                OrderReturnReasonModel model = new OrderReturnReasonModel();
                                // Concatenating with "" turns any key or value into text, and a
                                // null into "null".
                                model.setReason(entry.getValue() + "");
                                model.setReasonCode(entry.getKey() + "");
                                returnReasons.add(model);
                            }

                            showReturnReasonPicker();
                        }
                    });
        }
    }

    /**
     * 显示退回原因列表
     */
    final void showReturnReasonPicker() {
        // The list and its adapter use the application context, while the dialog itself is built
        // on the activity context.
        RecyclerView recyclerView = new RecyclerView(activityContext.getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        final OrderReturnReasonAdapter adapter = new OrderReturnReasonAdapter();
        adapter.setContext(activityContext.getApplicationContext());
        adapter.setReasons(returnReasons);
        recyclerView.setAdapter(adapter);

        DialogBuilder.with(activityContext)
                .setCancelable(false)
                .setTitle("退回订单")
                .setOnConfirmClickListener(new DialogBuilder.OnDialogViewClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        int position = adapter.getSelectedPosition();
                        // -1 means no row is selected yet, so the dialog stays open with a prompt.
                        if (position == -1) {
                            ToastUtils.showToast(activityContext, "请选择退回原因");
                            return;
                        }

                        // Guards against a selected index past the end of the current reasons
                        // list, which would otherwise throw in get.
                        if (position >= returnReasons.size()) {
                            ToastUtils.showToast(activityContext, "此退回原因失效，请重新选择退回原因");
                            return;
                        }

                        // The dialog is dismissed through DialogBuilder's static accessor before
                        // the return request is sent.
                        DialogBuilder.getDialog().dismiss();

                        OrderReturnReasonModel model = returnReasons.get(position);
                        String reasonCode = model.getReasonCode();
                        //提交退回订单
                        submitReturnOrder(reasonCode);
                    }
                }).setShowCancel(true).show(DialogBuilder.DialogStyle.CustomDialog, recyclerView);
    }

    /**
     * 提交退回订单
     */
    private void submitReturnOrder(String reasonCode) {
        // Posts the bill id, the current employee id and the chosen reason code; on success it
        // opens the success screen and finishes this one, so no reload follows.
        showLoading("正在加载，请稍后");
        HashMap<String, Object> data = new HashMap<>();
        data.put("billId", cleanModel.getWorkbillId());
        data.put("employeeId", PrefsHelper.getUid(activityContext));
        data.put("reason", reasonCode);

        UploadService.getInstance().postRequest(data, "innerCleanApi/zrs/commons/returnBill", new StringCallback() {
            @Override
            public void onSuccessText(String data) {
                super.onSuccessText(data);
                //跳转到退回订单成功页面
                startActivity(new Intent(activityContext, OrderRetrunSuccessActivity.class));
                finish();
            }
        });
    }

    /**
     * 通知用户上门
     */
    private void sendPasswordMessage() {
        HashMap<String, Object> model = new HashMap<>();
        // The notice uses orderCode from the Intent as billId, while the return request uses the
        // model's getWorkbillId.
        model.put("billId", orderCode);
        model.put("employeeId", PrefsHelper.getUid(this));

        UploadService.getInstance().postRequest(model, "innerCleanApi/zrs/monthClean/sendTextMessage", new ResponseCallback<String>() {
            @Override
            public void onData(String time) {
                showToast("通知用户成功");

                try {
                    // The response is parsed as a long timestamp; a non-numeric value throws
                    // NumberFormatException, which is caught, leaving the old text while the
                    // button is still greyed and disabled below.
                    String s = DateUtil.formatWithPattern(Long.valueOf(time), "M月dd日HH:mm ");
                    mInnerCleanTvNotifyVisit.setText(s + "可获取密码");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mInnerCleanSmartLockDesc.setVisibility(View.GONE);
                mInnerCleanTvNotifyVisit.setTextColor(0xff999999);
                mInnerCleanTvNotifyVisit.setOnClickListener(null);
            }
        });
        showLoading("数据加载中，请稍后");
    }

    //启动导航
    private void navigateToAddress() {
        // Both coordinates must be non-empty; otherwise a toast is shown and no dialog opens.
        if (TextUtils.isEmpty(cleanModel.getAddressX())
                || TextUtils.isEmpty(cleanModel.getAddressY())) {
            showToast("没有获取到目标地址");
            return;
        }

        AlertDialog dialog = DialogHelper.show(this, "路线导航", "将跳转百度地图为您导航", new DialogHelper.DialogCallback() {
            @Override
            public void onAction() {
                // Records a Umeng navigation event before the map is launched.
                MobclickAgent.onEvent(activityContext, "biweekly_navi");

                String targetName = cleanModel.getFggAddress();
                String pointX = cleanModel.getAddressX();
                String pointY = cleanModel.getAddressY();

                // NavigateUtil gets the address name, the x coordinate and the y coordinate, in
                // that order.
                String[] target = new String[]{targetName, pointX, pointY};
                NavigateUtil.startBaiduNavigation(InnerCleanWaitVisitOrderActivity.this, target);
            }
        });

        if (dialog instanceof AlertDialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
    }

    /**
     * 查询订单标签
     */
    public void loadTags() {
        // The endpoint takes a list of ids; only this order's code is sent, so only the first
        // result is read.
        HashMap<String, Object> data = new HashMap<>();
        List<String> ids = new ArrayList<String>();
        ids.add(orderCode);
        data.put("workbillIds", ids);

        UploadService.getInstance().postRequest(data, "innerCleanApi/zrs/internalClean/getTagByIds", new BaseResponseCallback<List<TagInfoModel>>() {

            @Override
            public void onData(List<TagInfoModel> data) {
                handleTags(data);
            }

            public void handleTags(List<TagInfoModel> data) {
                // A null or empty result leaves attachTags and the tag rows as they were.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }

                TagInfoModel model = data.get(0);
                attachTags = model.getAttachTags();
                // For classification 1 the tag row follows the special-remind text, so only the
                // other classifications reveal it here.
                if (orderClassify != 1 && !CollectionUtil.isEmpty(attachTags)) {
                    editViewBinder.mOrderInfoBaseEditLlTag.setVisibility(View.VISIBLE);
                    editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(View.VISIBLE);
                }

                List<String> userTags = model.getUserTags();
                TagViewUtils.fillUserTags(mInnerCleanFlUserTagsTags, userTags);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Codes 100 and 101 come from the process screen
        // and the two remark editors and reload the detail; 10001 passes on to
        // presenter.uploadFaceAndSign.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 100:
            case 101:
                //重新加载订单详情
                loadOrderDetail();
                break;
            case 10001:
                presenter.uploadFaceAndSign();
                break;
        }
    }

    /**
     * 从网络请求获取智能锁密码
     */
    private void requestSmartLockPassword() {
        // RequestSigner signs the parameters, and only one entry of its result is sent as the
        // request body.
        HashMap<String, Object> data = new HashMap<>();
        data.put("bjSpkBillId", cleanModel.getBjsupplierworkId());
        data.put("empId", PrefsHelper.getUid(this));
        HashMap<String, String> model = RequestSigner.sign(59, data);
        String signedParams = model.get("2y5QfvAy");

        // Sends a 20-second Socket-Timeout header with matching read, write and connect timeouts,
        // and tags the request with this class's simple name.
        ApiRequest.getInstance().post()
                .url(UrlConfig.baseUrl + "innerCleanApi/zrs/monthClean/monthCleanGetPwd")
                .content(signedParams)
                .header("Socket-Timeout", "20000")
                .tag(getClass().getSimpleName())
                .build()
                .readTimeout(20000)
                .writeTimeout(20000)
                .connectTimeout(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccessText(String info) {
                        super.onSuccessText(info);

                        //开始倒计时
                        startCountdown();
                        String password = JsonUtil.getJsonString(info, "password");
                        mInnerCleanTvSmartLock.setText("房锁密码 " + password);
                    }
                });

        showLoading("正在加载，请稍后");
    }

    /**
     * 开始获取密码后，按钮倒计时
     */
    final void startCountdown() {
        // One Timer is kept for the activity; cancelling the previous task first means a second
        // call never leaves two tasks ticking.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }

        mInnerCleanTvNotifyVisit.setText("重新获取(150s)");

        if (countdownTask != null) {
            countdownTask.cancel();
        }
        countdownTask = new CountdownTask();
        // First tick comes after one second, then one every second. With the counter at 149 the
        // label reads 150s at once, then 149s down to 1s over the next ticks; the tick that finds
        // 0 resets the button.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /**
     * Restores the orange, clickable button and the counter for the next countdown; setting this
     * activity as listener routes taps back to onClick(View).
     */
    public void resetNotifyButton() {
        mInnerCleanTvNotifyVisit.setTextColor(0xffffa000);
        mInnerCleanTvNotifyVisit.setText("重新获取");
        countdownSeconds = 149;
        mInnerCleanTvNotifyVisit.setOnClickListener(InnerCleanWaitVisitOrderActivity.this);
    }

    /**
     * TimerTask runs on the Timer's thread, so each tick posts its work through runOnUiThread, and
     * the counter and button are only touched on the UI thread.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (countdownSeconds > 0) {
                        mInnerCleanTvNotifyVisit.setText("重新获取(" + (int) countdownSeconds-- + "s)");
                        mInnerCleanTvNotifyVisit.setTextColor(0xffBBBBBB); //浅灰色
                        mInnerCleanTvNotifyVisit.setOnClickListener(null);
                    } else {
                        // Cancelling stops this task and purge removes it from the Timer's queue;
                        // the Timer itself stays for reuse.
                        countdownTask.cancel();
                        countdownTimer.purge();
                        resetNotifyButton();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests through ApiRequest.cancelAll and detaches the presenter while the
        // activity is torn down.
        ApiRequest.getInstance().cancelAll();
        presenter.detach();
    }
}
