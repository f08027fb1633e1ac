/*
 * Detail screen for an internal cleaning order whose cleaner has already arrived. It loads the
 * order from the server, shows a countdown of the remaining service time or the elapsed service
 * time, and opens child screens for remarks, room photos, the customer signature, customer info
 * and the pre-shift check. Results from those screens are kept in fields: room images, the
 * signature image, the signed room and user tags. The completion paths read these fields when they
 * submit feedback and upload images. After a submit succeeds, or after the sign-in time is
 * cleared, the global order state is cleared and the screen closes. Nearly every action needs
 * cleanModel, which stays null until the detail request answers.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.RoomSelectAdapter;
import com.zaldevex.cleanhelper.funcAdapter.ViewBinder;
import com.zaldevex.cleanhelper.timer.CountdownTask;
import com.zaldevex.cleanhelper.model.Customer;
import com.zaldevex.cleanhelper.model.ImageInfo;
import com.zaldevex.cleanhelper.model.InnerCleanDepthProjectModel;
import com.zaldevex.cleanhelper.model.InnerCleanModel;
import com.zaldevex.cleanhelper.model.RoomInfo;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.model.orderInfo.BaseOrderInfo;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.order.CodeParser;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 内部保洁已上门订单详情页
 */
public class InnerCleanVisitedOrderActivity extends BaseActivity {
    /**
     * Local file path of the customer signature returned by the sign screen (request 104).
     */
    private String signPath;
    /**
     * Counts the remaining seconds down. Its tick listener writes the time text, and onDestroy
     * detaches the listener.
     */
    private CountdownTask countdownTask;
    /**
     * Runs countdownTask once per second. It is replaced on every startCountdown call.
     */
    private Timer countdownTimer;
    /**
     * Visit (sign-in) time copied from the model in bindOrderData.
     */
    private long callTime;
    /**
     * Feedback submit time. A value above zero means feedback was already sent: the title then
     * reads "待提交" and completion skips the location report.
     */
    private long feedbackTime;
    /**
     * Holds the shared order-info rows (address, order number, task, appointee, remark, special
     * reminder) that this screen shows or hides.
     */
    private ViewBinder viewBinder;
    /**
     * Order type parsed from the classify number. It is 0 until the detail loads, so the first
     * updateViewsByOrderType call takes the default branch. Value 1 is monthly cleaning and 2 is
     * the layout with extra service projects.
     */
    private int orderType;
    /**
     * Classify number from the loaded model. It is passed to the signature screen and tested
     * against "304".
     */
    private String classifyNum;
    /**
     * Order detail from the server. It is null until loadOrderDetail answers, and onViewClicked
     * and onActivityResult check it before use.
     */
    InnerCleanModel cleanModel;
    /**
     * Room photos returned by the upload screen (request 103). Each one carries the work bill id,
     * and they are uploaded together with the feedback.
     */
    private List<ImageInfo> roomImages;
    /**
     * Room and accepter picked on the signature screen. Its name, phone and room position are sent
     * with the monthly cleaning feedback.
     */
    private RoomInfo roomInfo;
    @BindView(R.id.innerClean_serviceFeedback)
    TextView mInnerCleanServiceFeedback;
    @BindView(R.id.innerClean_serviceComplete)
    TextView mInnerCleanServiceComplete;
    @BindView(R.id.innerClean_depth_complete)
    TextView mInnerCleanDepthComplete;
    @BindView(R.id.innerClean_depth_uncomplete)
    TextView mInnerCleanDepthUncomplete;
    @BindView(R.id.innerClean_depth_ll_serviceComplete)
    LinearLayout mInnerCleanDepthLlServiceComplete;
    @BindView(R.id.innerClean_roomPic)
    LinearLayout mInnerCleanRoomPic;
    @BindView(R.id.innerClean_fl_userTags_tags)
    FlowLayout mInnerCleanFlUserTagsTags;
    @BindView(R.id.innerClean_ll_roomRemark)
    LinearLayout mInnerCleanLlRoomRemark;
    @BindView(R.id.innerClean_customInfo)
    TextView mInnerCleanCustomInfo;
    @BindView(R.id.innerClean_tv_roomRemark)
    TextView mInnerCleanTvRoomRemark;
    @BindView(R.id.innerClean_ll_orderRemark)
    LinearLayout mInnerCleanLlOrderRemark;
    @BindView(R.id.innerClean_tv_orderRemark)
    TextView mInnerCleanTvOrderRemark;
    @BindView(R.id.innerClean_roomPic_tv_status)
    TextView mInnerCleanRoomPicTvStatus;
    @BindView(R.id.innerClean_bedRoomClean)
    TextView mInnerCleanBedRoomClean;
    @BindView(R.id.commonTitle_iv_back)
    ImageView mCommonTitleIvBack;
    @BindView(R.id.innerClean_custSign_tv_status)
    TextView mInnerCleanCustSignTvStatus;
    @BindView(R.id.innerClean_custSign)
    LinearLayout mInnerCleanCustSign;
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;
    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;
    @BindView(R.id.innerClean_tv_leftTime)
    TextView mInnerCleanTvLeftTime;
    @BindView(R.id.innerClean_tv_serviceTime)
    TextView mInnerCleanTvServiceTime;
    @BindView(R.id.InnerClean_tv_productName)
    TextView mInnerCleanTvProductName;
    @BindView(R.id.innerClean_tv_startTime)
    TextView mInnerCleanTvStartTime;
    @BindView(R.id.innerClean_depthProject_fl_tags)
    FlowLayout mInnerCleanDepthProjectFlTags;
    @BindView(R.id.innerClean_ll_addServiceProject)
    LinearLayout mInnerCleanLlAddServiceProject;
    @BindView(R.id.innerClean_divisionLine)
    View mInnerDivisionLine;
    @BindView(R.id.innerClean_ll_remark)
    LinearLayout mInnerCleanLlRemark;
    @BindView(R.id.innerCLean_view_addServiceProject)
    View mInnerCLeanViewAddServiceProject;
    /**
     * Tenant picker dialog built in showCustomerDialog. It is kept in a field so the item click
     * can dismiss it.
     */
    private ServiceDialog contactDialog;
    /**
     * Work bill id from the launching intent. It keys the detail request, the tag request, the
     * location report and the child screens.
     */
    private String orderCode;
    /**
     * Tenant picked in the dialog. requestQRCode reads it, and so does that request's success
     * callback.
     */
    Customer selectedCustomer;
    /**
     * Signature image built from signPath, with itemType 0 and the work bill id. If set, it is
     * uploaded to the signature endpoint after either feedback submit.
     */
    private ImageInfo signImage;
    /**
     * User tags from loadUserTags. They are forwarded as JSON to the not-completed screen.
     */
    private List<String> userTags;

    /**
     * Binds the views, reads the order code and sets the screen to its default state before any
     * data arrives. The detail request later fills in the real values. The global state marks this
     * order as current and turns uploads on, even when no order code was given.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innerclean_visitedorder);
        //初始化控件
        ButterKnife.bind(this);
        viewBinder=new ViewBinder(this);
        orderCode = getIntent().getStringExtra("orderCode");
        String classifyNum = getIntent().getStringExtra("classifynum");

        configureCancelSignView();
        updateViewsByOrderType();
        if (!TextUtils.isEmpty(orderCode)) {
            loadOrderDetail();
        }
        ApplicationEx.getState().currentOrder = new BaseOrderInfo(orderCode);
        ApplicationEx.getState().uploadEnabled = true;
    }

    /** 根据总时长开始倒计时 */
    private void startCountdown(long totalIntervalTime) {
        // Any earlier timer is cancelled first, so reloading the detail (after a remark edit, for
        // example) restarts the countdown instead of running two in parallel. The first tick comes
        // after 1000 ms, so the listener attached below is in place before it fires.
        if (countdownTimer != null) countdownTimer.cancel();
        countdownTask = new CountdownTask(totalIntervalTime);
        countdownTimer = new Timer();
        countdownTimer.schedule(countdownTask, 1000, 1000);

        if (countdownTask != null) {
            countdownTask.setTickListener(new CountdownTask.TickListener() {
                @Override
                public void onTick(final long lastTime) {
                    final String strTime;
                    // Ticks come in seconds without zero padding. For example, 45 shows "0:45",
                    // and 125 gives minute 2 and sec 5, so it shows "2:5". Minutes are capped at
                    // 999.
                    if (lastTime < 60) {
                        strTime = "0:" + lastTime + "";
                    } else {
                        long minute = lastTime / 60;
                        if (minute > 999) {
                            minute = 999;
                        }
                        long sec = lastTime % 60;
                        strTime = minute + ":" + sec + "";
                    }

                    // The tick runs on the Timer thread, so the TextView is updated through the UI
                    // thread.
                    InnerCleanVisitedOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mInnerCleanTvLeftTime.setText(strTime);
                        }
                    });
                }
            });
        }
    }

    /**
     * The listener is cleared before cancelling so that a tick already under way cannot write to
     * views after the activity is gone. purge drops cancelled tasks from the timer queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTask != null) {
            countdownTask.setTickListener(null);
            countdownTask.cancel();
        }

        if (countdownTimer != null) {
            countdownTimer.purge();
        }
    }

    /**
     * Switches sections by orderType. Type 1 (monthly cleaning) shows the remark block, the single
     * complete button and the bedroom-clean button, and loads user tags. Type 2 shows extra
     * service projects, the base remark, appointee and task rows, and the complete/uncomplete
     * pair. Any other type hides the type-specific sections. bindOrderData may hide some of these
     * rows again when their data is empty.
     */
    private void updateViewsByOrderType() {

        if (orderType == 1) {
            mInnerCleanLlAddServiceProject.setVisibility(View.GONE);
            mInnerCleanLlRemark.setVisibility(View.VISIBLE);
            mInnerCleanServiceComplete.setVisibility(View.VISIBLE);
            mInnerCleanDepthLlServiceComplete.setVisibility(View.GONE);
            mInnerCleanBedRoomClean.setVisibility(View.VISIBLE);
            loadUserTags();
        } else if( orderType == 2){
            mInnerCleanLlAddServiceProject.setVisibility(View.VISIBLE);
            mInnerCleanLlRemark.setVisibility(View.GONE);
            mInnerCleanBedRoomClean.setVisibility(View.GONE);
            viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.VISIBLE);
            viewBinder.mOrderInfoBaseLlAppointman.setVisibility(View.VISIBLE);
            viewBinder.mOrderInfoBaseLlTask.setVisibility(View.VISIBLE);
            mInnerCleanTvServiceTime.setVisibility(View.GONE);
            mInnerCleanServiceComplete.setVisibility(View.GONE);
            mInnerCleanDepthLlServiceComplete.setVisibility(View.VISIBLE);
        } else {
            mInnerCleanBedRoomClean.setVisibility(View.GONE);
            mInnerCleanLlAddServiceProject.setVisibility(View.GONE);
            mInnerCleanLlRemark.setVisibility(View.GONE);
        }
        
        if( feedbackTime > 0 ){
            mCommonTitleTvStatus.setText("待提交");
        } else {
            mCommonTitleTvStatus.setText("上门中");
        }

    }

    /**
     * Posts the work bill id and the classify number to the detail endpoint. The classify number
     * comes from the "orderType" extra, not from the "classifynum" extra read in onCreate. On
     * data, the model is stored, the loading view is dismissed and bindOrderData fills the screen.
     * This also runs again after the remark screens return.
     */
    private void loadOrderDetail() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("workbillId", orderCode);
        param.put("fclassifyNum", getIntent().getStringExtra("orderType"));
        UploadService.getInstance().postRequest(param,
                "innerCleanApi/zrs/internalClean/detail", new ResponseCallback<InnerCleanModel>() {
                    @Override
                    public void onData(InnerCleanModel model) {

                        cleanModel = model;
                        dismissLoading();
                        bindOrderData();
                    }
                });
        showLoading("数据加载中,请稍后");
    }

    /**
     * Copies the model into the fields and views, reruns updateViewsByOrderType with the parsed
     * type, then chooses between the elapsed-time display and the live countdown. Empty remarks
     * are replaced by prompt texts, so the rows still invite editing.
     */
    final void bindOrderData() {
        //获取上门时间 etc.
        callTime = cleanModel.getCalldate();
        //获取提交反馈时间
        feedbackTime = cleanModel.getFeedbackdate();
        classifyNum = cleanModel.getClassifynum();
        //根据分类号解析订单类型
        orderType = CodeParser.parseCode(classifyNum);
        updateViewsByOrderType();

        mInnerCleanTvProductName.setText(cleanModel.getClassifyname());
        mCommonTitleTvOrderCode.setText(cleanModel.getFggBillnum());

        String roomRemark = cleanModel.getSourceRemark();
        if( TextUtils.isEmpty(roomRemark) ){
            roomRemark = "点击编辑房屋备注";
        }

        String orderRemark = cleanModel.getWorkRemark();
        if( TextUtils.isEmpty(orderRemark) ){
            orderRemark = "点击编辑订单备注";
        }
        mInnerCleanTvRoomRemark.setText(roomRemark);
        mInnerCleanTvOrderRemark.setText(orderRemark);

        mInnerCleanTvStartTime.setText("开始："+ DateUtil.formatWithPattern(cleanModel.getCalldate(), "MM月d日 HH:mm"));
        String expectTime = cleanModel.getExpectTime();
        // An expected duration that is empty or "0" hides the service-time line. Otherwise it
        // reads as minutes, for example "预计服务时长：90分钟".
        if( TextUtils.isEmpty(expectTime) || "0".equals(expectTime) ){
            mInnerCleanTvServiceTime.setVisibility(View.GONE);
        } else {
            mInnerCleanTvServiceTime.setText("预计服务时长："+ expectTime +"分钟");
        }

        mCommonTitleTvOrderCode.setText(cleanModel.getFggBillnum());
        viewBinder.mOrderInfoBaseTvLocal.setText(cleanModel.getFggAddress());
        viewBinder.mOrderInfoBaseTvOrdernum.setText(cleanModel.getFczhth());
        viewBinder.mOrderInfoBaseTvTask.setText(cleanModel.getClassifyname());
        String linkMan = cleanModel.getLinkman();
        if (!TextUtils.isEmpty(linkMan)) {
            viewBinder.mOrderInfoBaseTvAppointman.setText(linkMan);
        } else {
            viewBinder.mOrderInfoBaseLlAppointman.setVisibility(View.GONE);
        }
        String remark = cleanModel.getFggRemark();
        if (!TextUtils.isEmpty(remark)) {
            viewBinder.mOrderInfoBaseTvRemark.setText(remark);
        } else {
            viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
        }

        List<InnerCleanDepthProjectModel> projectModelList = cleanModel.getPriceOptionEntityList();
        // The depth-project row is shown only when the model has price options. This overrides the
        // visibility set by updateViewsByOrderType.
        if (!CollectionUtil.isEmpty(projectModelList)) {
            mInnerCleanLlAddServiceProject.setVisibility(View.VISIBLE);
            TagViewUtils.fillDepthProjectTags(mInnerCleanDepthProjectFlTags, projectModelList);
        } else {
            mInnerCleanLlAddServiceProject.setVisibility(View.GONE);
        }

        long feedbackDate = cleanModel.getFeedbackdate();

        if( feedbackDate > 0 ){
            //显示服务时间
            long serviceTime = feedbackDate - cleanModel.getCalldate();
            String mill = DateUtil.formatWithPattern(serviceTime,":ss");
            long minute = (serviceTime/1000)/60;
            if( minute > 999 ){
                minute = 999;
            }
            mInnerCleanTvLeftTime.setText(minute + mill);
        } else {
            //显示剩余时间
            long lastTime = cleanModel.getRemainTime();
            long minute = lastTime / 60;
            if (minute > 999) {
                minute = 999;
            }
            String mill = DateUtil.formatWithPattern(lastTime * 1000,":ss");
            mInnerCleanTvLeftTime.setText(minute + mill);
            startCountdown(lastTime);
        }

        viewBinder.mOrderInfoBaseTvSpecialRemind.setText(cleanModel.getSpecialRemind());
        long arriveTime = callTime;
        viewBinder.mOrderInfoBaseTvTime.setText(DateUtil.formatWithPattern(cleanModel.getFconstruction(), "M月d日 " )+cleanModel.getTimeLimit());
        // For classify "304" orders that are not monthly cleaning, the task row shows the area, a
        // space and, when present, the move-out room number. For example, area "A" and room "2"
        // give "A 退租房间号2".
        if (orderType != 1 && "304".equals(classifyNum)) {
            String roomNum = cleanModel.getRoomnum();
            String area = cleanModel.getFisAll();
            StringBuilder sb = new StringBuilder();
            sb.append(area).append(" ");
            if (!TextUtils.isEmpty(roomNum)) {
                sb.append("退租房间号").append(roomNum);
            }
            if (!TextUtils.isEmpty(sb)) {
                viewBinder.mOrderInfoBaseTvTask.setText(sb.toString());
            } else {
                viewBinder.mOrderInfoBaseLlTask.setVisibility(View.GONE);
            }
        }
        //205类订单不显示房屋照片
        if("205".equals(cleanModel.getClassifynum())){
            mInnerCleanRoomPic.setVisibility(View.GONE);
            mInnerDivisionLine.setVisibility(View.GONE);
        }

        // When the pre-shift check is not done (monitor status 0) and the screen is still alive, a
        // non-cancelable single-button dialog leads to CleanCheckActivity with request 105.
        // onActivityResult has no case for 105.
        if( cleanModel != null && cleanModel.getMonitorStatus() == 0 && !((Activity)activityContext).isFinishing() ){
            AlertDialog tips = DialogHelper.newBuilder((Activity)activityContext, "岗前检查", "去进行岗前反馈").setCancelable(false).setCallback(new DialogHelper.DialogCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(activityContext, CleanCheckActivity.class);
                    intent.putExtra("orderCode", orderCode);
                    startActivityForResult(intent, 105);
                }
            }).setSingleButton().create();

            // Both branches show the dialog. The else branch goes through the analytics agent's
            // showDialog.
            if( !(tips instanceof AlertDialog) ){
                tips.show();
            } else {
                VdsAgent.showDialog(tips);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.commonTitle_iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Every action needs the loaded model, so clicks made before the detail arrives only show a
     * toast. The title confirm button is labelled for revoking sign-in by configureCancelSignView,
     * and it asks for confirmation before clearServiceStartTime.
     */
    @OnClick({R.id.commonTitle_confirm, R.id.innerClean_roomPic, R.id.innerClean_depth_uncomplete, R.id.innerClean_ll_roomRemark, R.id.innerClean_ll_orderRemark,
            R.id.innerClean_serviceComplete, R.id.innerClean_depth_complete, R.id.innerClean_custSign,
            R.id.innerClean_customInfo, R.id.innerClean_serviceFeedback, R.id.innerClean_bedRoomClean})
    public void onViewClicked(View view) {
        if( cleanModel == null ){
            ToastUtils.showToast(activityContext, "数据异常，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.commonTitle_confirm:
                AlertDialog clearTime = DialogHelper.newBuilder(InnerCleanVisitedOrderActivity.this, "清空签到", "确认清空签到时间？").setCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        clearServiceStartTime();
                    }
                }).create();
                if( !(clearTime instanceof AlertDialog) ){
                    clearTime.show();
                } else {
                    VdsAgent.showDialog(clearTime);
                }
                break;

            case R.id.innerClean_serviceFeedback:
                // Type 2 opens the check screen in feedback mode. Unlike the pre-shift prompt, it
                // is started without a request code.
                Intent intent = new Intent(activityContext, CleanCheckActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("orderCode", orderCode);
                startActivity(intent);
                break;
            case R.id.innerClean_roomPic:
                //房间照片
                Intent roomPic = new Intent(InnerCleanVisitedOrderActivity.this, InnerCleanUploadPicActivity.class);
                // Existing photos are passed back as JSON so the upload screen can show what was
                // already picked. The order type lets that screen choose its summary layout.
                if( roomImages != null ) {
                    roomPic.putExtra("imageInfos", JSON.toJSONString(roomImages));
                }
                roomPic.putExtra("innerSummaryType", orderType);
                startActivityForResult(roomPic, 103);

                break;
            case R.id.innerClean_bedRoomClean:
                loadRentCustomerList();
                break;
            case R.id.innerClean_ll_roomRemark:
                //房屋备注
                Intent roomIntent = new Intent(InnerCleanVisitedOrderActivity.this, RemarkRoomActivity.class);
                roomIntent.putExtra("orderCode", cleanModel.getWorkbillId());
                roomIntent.putExtra("remark", cleanModel.getSourceRemark());
                roomIntent.putExtra("fexpand", cleanModel.getFexpand());
                startActivityForResult(roomIntent, 100);
                break;
            case R.id.innerClean_ll_orderRemark:
                //订单备注
                Intent orderIntent = new Intent(InnerCleanVisitedOrderActivity.this, RemarkOrderActivity.class);
                orderIntent.putExtra("orderCode", cleanModel.getWorkbillId());
                orderIntent.putExtra("remark", cleanModel.getWorkRemark());
                orderIntent.putExtra("fexpand", cleanModel.getFexpand());
                startActivityForResult(orderIntent, 101);
                break;
            //签字
            case R.id.innerClean_custSign:
                Intent signIntent = new Intent(this, CustSignActivity.class);
                signIntent.putExtra("fcustomList", cleanModel.getFcustomList());
                signIntent.putExtra("classifyNum", classifyNum);
                startActivityForResult(signIntent, 104);
                break;
            case R.id.innerClean_customInfo:
                //客户信息
                Intent customIntent = new Intent(activityContext, CustomInfoActivity.class);
                customIntent.putExtra("fexpand", cleanModel.getFexpand());
                customIntent.putExtra("fclassifyNum", cleanModel.getClassifynum());
                customIntent.putExtra("orderCode", orderCode);
                customIntent.putExtra("bjsupplierworkId", cleanModel.getBjsupplierworkId());
                customIntent.putExtra("confirmStatus", cleanModel.getConfirmStatus());
                startActivity(customIntent);
                break;
            case R.id.innerClean_serviceComplete:
            case R.id.innerClean_depth_complete:
                // Both complete buttons share one non-cancelable confirmation that leads to
                // completeService.
                AlertDialog completeTips = DialogHelper.newBuilder(InnerCleanVisitedOrderActivity.this, "服务完成", "确认服务完成").setCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        completeService();
                    }
                }).setCancelable(false).create();

                if( !(completeTips instanceof AlertDialog) ){
                    completeTips.show();
                } else {
                    VdsAgent.showDialog(completeTips);
                }
                break;
            case R.id.innerClean_depth_uncomplete:
                //未完成原因
                Intent unCompleteIntent = new Intent(InnerCleanVisitedOrderActivity.this, InnerCleanServiceUnCompletedActivity.class);
                // The whole model goes to the not-completed screen as JSON, plus the user tags
                // when any were loaded.
                unCompleteIntent.putExtra("innerCleanModel", JSON.toJSONString(cleanModel));
                if( !CollectionUtil.isEmpty(userTags) ){
                    unCompleteIntent.putExtra("userTags", JSON.toJSONString(userTags));
                }
                startActivity(unCompleteIntent);
                break;
        }
    }

    /**
     * When feedback already exists, the submit goes straight to the feedback call. Otherwise the
     * current location from the global state is reported first, and its success callback then
     * calls submitByOrderType. The loading view shown here stays up through that chain.
     */
    private void completeService(){
        if( cleanModel.getFeedbackdate() > 0 ){
                submitByOrderType();
        } else {
            showLoading("正在提交,请稍后");
            submitServiceCompletion(ApplicationEx.getState().location);
        }
    }


    /**
     * The type is parsed again from the model's classify number. Type 1 uses the monthly cleaning
     * endpoint, and every other type uses the work bill endpoint.
     */
    final void submitByOrderType(){
        if( CodeParser.parseCode(cleanModel.getClassifynum()) == 1 ){
            // 月度保洁
            submitMonthCleanFeedback();
        } else {
            // 其他内勤订单
            submitWorkbillFeedback();
        }
    }

    /**
     * 提交工单反馈
     */
    private void submitWorkbillFeedback(){
        // Sends the supplier work bill id and employee id with isFinish 0. Each depth-project tag
        // view carries its model as the view tag. Checked ones are marked isCal 1 and sent as
        // optionServiceList, and that key is absent when none are checked or the tag area is
        // hidden.
        showLoading("正在提交,请稍后");
        HashMap<String,Object> param = new HashMap<>();
        
        param.put("bjSpkBillId", cleanModel.getBjsupplierworkId());
        param.put("empId", PrefsHelper.getUid(this));
        param.put("isFinish", 0);
        
        if( mInnerCleanDepthProjectFlTags.getVisibility() == View.VISIBLE &&
                mInnerCleanDepthProjectFlTags.getChildCount() > 0){
            ArrayList<InnerCleanDepthProjectModel> optionServiceList = new ArrayList<>();
            for (int i = 0; i < mInnerCleanDepthProjectFlTags.getChildCount(); i++) {
                InnerCleanDepthProjectModel model = (InnerCleanDepthProjectModel) mInnerCleanDepthProjectFlTags.getChildAt(i).getTag();
                if( model.isChecked() ){
                    model.setIsCal(1);
                    optionServiceList.add(model);
                    param.put("optionServiceList", optionServiceList);
                }
            }
        }

        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/CleanWork/workbillFeeback", new StringCallback() {
            @Override
            public void onSuccessText(String data) {
                // On success, the global order state is cleared, the completion screen opens for
                // this work bill and this screen closes.
                super.onSuccessText(data);
                ApplicationEx.getState().clearOrder();
                Intent intent = new Intent(activityContext, InnerCleanCompleteActivity.class);
                intent.putExtra("orderCode", cleanModel.getWorkbillId());
                startActivity(intent);
                finish();
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);

                // The server's error text is shown in a single-button dialog, and the screen stays
                // open so the user can retry.
                AlertDialog tips = DialogHelper.newBuilder((Activity)activityContext).setMessage(error).setSingleButton().create();
                if( !(tips instanceof AlertDialog) ){
                    tips.show();
                } else {
                    VdsAgent.showDialog(tips);
                }
            }
        });
        // Image uploads are started right after the feedback request, without waiting for its
        // result. Room photos and the signature go to separate endpoints.
        if (!CollectionUtil.isEmpty(roomImages)) {
            UploadService.getInstance().uploadImages(roomImages, "innerCleanApi/zrs/CleanWork/attachUpload");
        }
        if( signImage != null ){
            List<ImageInfo> images = new ArrayList<>();
            images.add(signImage);
            UploadService.getInstance().uploadImages(images, "innerCleanApi/zrs/commons/signImage");
        }

    }


    /**
     * 服务完成上报位置
     */
    private void submitServiceCompletion(BDLocation location){
        // Reports completion for this bill with the employee id. Longitude and latitude are added
        // only when a location is known. If it fails, the loading view is dismissed and no
        // feedback is submitted.
        HashMap<String, Object> param = new HashMap<>();
        param.put("billId", orderCode);
        param.put("employeeId", PrefsHelper.getUid(this));
        if( location != null ) {
            param.put("lon", location.getLongitude());
            param.put("lat", location.getLatitude());
        }

        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/commons/serviceCompletion", new StringCallback() {
            @Override
            public void onSuccessText(String data) {
                super.onSuccessText(data);
                submitByOrderType();
            }

            @Override
            public void deliverError(String error) {
                super.deliverError(error);
                dismissLoading();
            }

            // onFinish is overridden with an empty body, so the base callback's finish handling
            // does not run for this request.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 提交月度保洁服务反馈
     */
    private void submitMonthCleanFeedback(){
        // Builds the monthly cleaning feedback with the bill id, user id and current date-time.
        // When a room was picked on the signature screen, it also adds that room's accepter name,
        // phone and room number.
        showLoading("正在提交数据,请稍后");
        final HashMap<String, Object> param = new HashMap<>();
        param.put("bjSpkBillId", cleanModel.getBjsupplierworkId());
        param.put("uid", PrefsHelper.getUid(this));
        if( roomInfo != null ){
            param.put("accepter", roomInfo.getUserName());
            param.put("accepterTel", roomInfo.getUserPhoneNum());
            param.put("accepterRoomNo", roomInfo.getRoomPosition());
        }
        param.put("finishDate", DateUtil.currentDateTime());

        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/monthClean/feedback",
                new StringCallback() {
                    // On success, the order state is cleared and the screen closes. This callback
                    // does not call super.onSuccessText, unlike the other callbacks here.
                    @Override
                    public void onSuccessText(String data) {
                        ApplicationEx.getState().clearOrder();
                        finish();
                    }

                    @Override
                    public void deliverError(String error) {
                        super.deliverError(error);

                        AlertDialog tips = DialogHelper.newBuilder((Activity)activityContext).setMessage(error).setSingleButton().create();
                        if( !(tips instanceof AlertDialog) ){
                            tips.show();
                        } else {
                            VdsAgent.showDialog(tips);
                        }

                    }

                });

        // Room photos go to the monthly cleaning area-image endpoint, and the signature goes to
        // the shared signature endpoint. Both start without waiting for the feedback result.
        if (!CollectionUtil.isEmpty(roomImages)) {
            UploadService.getInstance().uploadImages(roomImages, "innerCleanApi/zrs/monthClean/areaImage");
        }
        if( signImage != null ){
            List<ImageInfo> images = new ArrayList<>();
            images.add(signImage);
            UploadService.getInstance().uploadImages(images, "innerCleanApi/zrs/commons/signImage");
        }

    }

    /**
     * Sets the default look before data arrives. It hides the task, remark, appointee and tag
     * rows, shows the order number and special reminder, and labels the title confirm button for
     * revoking sign-in. For type 2 orders, updateViewsByOrderType later reopens the hidden rows,
     * and bindOrderData may hide them again.
     */
    private void configureCancelSignView() {
        viewBinder.mOrderInfoBaseLlTask.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseLlAppointman.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseLlOrdernum.setVisibility(View.VISIBLE);
        mCommonTitleConfirm.setText("撤销签到");
        viewBinder.mOrderInfoBaseFlTag.setVisibility(View.GONE);
        viewBinder.mOrderInfoBaseTvSpecialRemind.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the tenants of this room by its fexpand value. A non-empty list opens the picker,
     * and an empty or missing list only shows a toast.
     */
    private void loadRentCustomerList(){
        showLoading("数据加载中");
        HashMap<String, Object> param = new HashMap<>();
        param.put("fexpand", cleanModel.getFexpand());
        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/monthClean/getRentOwnCustomerList",
                new ResponseCallback<List<Customer>>() {
                    @Override
                    public void onData(List<Customer> customerList) {
                        if( !CollectionUtil.isEmpty(customerList) ){
                            showCustomerDialog(customerList);
                        } else {
                            showToast("此房间暂无租客");
                        }
                    }
                });
    }

    /**
     * Fills a ServiceDialog in contact-customer mode with the tenants. The activity itself is the
     * click listener for the dialog's confirm view. Picking a row stores that tenant, requests a
     * QR code and closes the dialog.
     */
    private void showCustomerDialog(final List<Customer> customers){
        RoomSelectAdapter roomAdapter = new RoomSelectAdapter(this);
        roomAdapter.setItems(customers);
        contactDialog = new ServiceDialog(this);
        contactDialog.setDialogType(ServiceDialog.DialogType.ContactCust);
        contactDialog.findViewById(R.id.dialog_tv_confirm).setOnClickListener(this);
        contactDialog.setAdapter(roomAdapter);

        contactDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                selectedCustomer = customers.get(position);
                requestQRCode();
                contactDialog.dismiss();
            }
        });

        contactDialog.applyDialogType(ServiceDialog.DialogType.ContactCust);
        contactDialog.show();
    }

    /**
     * Sends the tenant's phone, rent contract code, uid and the employee id. The returned text is
     * passed as "url" to QRCodeLinkActivity.
     */
    private void requestQRCode(){
        if( selectedCustomer != null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("phoneNum", selectedCustomer.getMobileTel());
            param.put("rentContractCode", selectedCustomer.getRentCode());
            param.put("suppierEmpId", PrefsHelper.getUid(this));
            param.put("uid", selectedCustomer.getCustomerUid());

            UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/oneHourClean/createQRCode",
                    new StringCallback() {
                        @Override
                        public void onSuccessText(String data) {
                            super.onSuccessText(data);
                            Intent intent = new Intent(InnerCleanVisitedOrderActivity.this, QRCodeLinkActivity.class);
                            intent.putExtra("url", data);
                            if( selectedCustomer != null ){
                                String name = selectedCustomer.getUserName();
                                if( !TextUtils.isEmpty(name) ){
                                    //userName,去掉客户相关字符串
                                    try {
                                        // Builds the room label from the room position and the
                                        // user name with "客户" and ":" removed. For example,
                                        // position "A01" and name "客户:X" give "A01_X". A name that
                                        // is empty after stripping leaves only the position.
                                        name = name.replaceAll("客户", "");
                                        name = name.replaceAll(":", "");
                                        StringBuilder roomName = new StringBuilder();
                                        if( !TextUtils.isEmpty(selectedCustomer.getRoomPosition()) ){
                                            roomName.append(selectedCustomer.getRoomPosition());
                                        }
                                        if( !TextUtils.isEmpty(name) ){
                                            if( roomName.length() > 0 ){
                                                roomName.append("_");
                                            }
                                            roomName.append(name);
                                        }

                                        intent.putExtra("roomInfo", roomName.toString());
                                    } catch (NullPointerException e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            startActivity(intent);
                        }
                    });
            showLoading("正在加载，请稍后");
        }
    }

    /**
     * Sends the bill id, its visit time and date save type "1" to clear the visit start time. On
     * success, it shows a toast, reopens the order as waiting for a visit with its classify number
     * as "orderType", clears the global order state and closes this screen.
     */
    private void clearServiceStartTime(){
        HashMap<String, Object> param = new HashMap<>();
        param.put("bjSpkBillId", cleanModel.getBjsupplierworkId());
        param.put("signOrOrderDate", cleanModel.getCalldate());
        param.put("dateSaveType", "1");
        param.put("empId", PrefsHelper.getUid(this));
        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/monthClean/cleanWorkbillStartTime",
                new StringCallback() {
                    @Override
                    public void onSuccessText(String data) {
                        super.onSuccessText(data);
                        ToastUtils.showToast(activityContext, "清除上门服务时间成功");

                        Intent intent = new Intent(activityContext, InnerCleanWaitVisitOrderActivity.class);
                        intent.putExtra("orderCode", cleanModel.getWorkbillId());
                        intent.putExtra("orderType", cleanModel.getClassifynum());
                        startActivity(intent);
                        ApplicationEx.getState().clearOrder();
                        finish();

                    }
                });

    }

    /**
     * Asks for tags by a one-element list holding this order code. Only the first result is used,
     * and its user tags are stored and drawn into the tag flow layout.
     */
    public void loadUserTags() {
        HashMap<String, Object> param = new HashMap<>();
        List<String> code = new ArrayList<>();
        code.add(orderCode);
        param.put("workbillIds", code);
        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/internalClean/getTagByIds", new BaseResponseCallback<List<TagInfoModel>>() {

            @Override
            public void onData(List<TagInfoModel> models) {
                if (!CollectionUtil.isEmpty(models)) {
                    TagInfoModel model = models.get(0);
                    List<String> tags = model.getAttachTags();
                    userTags = model.getUserTags();
                    TagViewUtils.fillUserTags(mInnerCleanFlUserTagsTags, userTags);
                }
            }
        });
    }

    /**
     * Results are handled only for RESULT_OK. Request 100 or 101 reloads the detail after a remark
     * edit. Request 104 stores the signed room and the signature image. Request 103 stores the
     * room photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if( resultCode == RESULT_OK ){
            // Cases 104 and 103 read cleanModel, so the result is dropped with a warning when it
            // is null.
            if( cleanModel == null ){
                ToastUtils.showToast(activityContext, "数据错误，请刷新重试");
                return;
            }
            switch (requestCode) {
                case 100:
                case 101:
                    //修改订单、房屋备注后重新拉取数据
                    loadOrderDetail();
                    break;
                case 104:
                    if( data != null ) {
                        // The signed room is parsed from JSON whether or not a signature path came
                        // back. The status turns grey "已签" only when a path exists, and orange
                        // "未签字" otherwise.
                        roomInfo = JsonUtil.parseObject(data.getStringExtra("signRoom"), RoomInfo.class);
                        signPath = data.getStringExtra("signPath");
                        if( signPath != null ) {
                            signImage = new ImageInfo();
                            signImage.itemType = 0;
                            signImage.billId = cleanModel.getWorkbillId();
                            signImage.imageFilePath = signPath;

                            mInnerCleanCustSignTvStatus.setText(Html.fromHtml("<font color='#999999'>已签</font>"));
                        } else {
                            mInnerCleanCustSignTvStatus.setText(Html.fromHtml("<font color='#FFA000'>未签字</font>"));
                        }
                    }
                    break;
                case 103:
                    if( data != null ) {
                        roomImages = JsonUtil.parseList(data.getStringExtra("imageInfos"), ImageInfo.class);
                        // 房屋照片列表
                        if( roomImages != null ) {
                            // Each photo is stamped with the work bill id as bjSpkBillId before
                            // upload. The status shows the count out of 6, so four photos read
                            // "4/6". A null list shows "添加" again.
                            int size = roomImages.size();
                            for (int i = 0; i < size; i++) {
                                roomImages.get(i).bjSpkBillId = cleanModel.getWorkbillId();
                            }
                            mInnerCleanRoomPicTvStatus.setText(Html.fromHtml("<font color='#FFA000'>" + size + "</font><font color='#3F3F3F'>/6</font>"));
                        } else {
                            mInnerCleanRoomPicTvStatus.setText(Html.fromHtml("<font color='#FFA000'>添加</font>"));
                        }
                    }
                    break;
            }
        }
    }

}
