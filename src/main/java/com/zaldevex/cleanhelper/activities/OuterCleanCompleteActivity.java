/*
 * Shows a finished cleaning order to the service worker. On creation it sends four independent
 * POST requests, each keyed by the order code from the launching intent, and each callback fills
 * its own part of the screen. Order detail and payment info can arrive in either order and share
 * the fields orderModel and payDetail, so bindPayAmount runs from both callbacks and draws only
 * once both are present. payStatus and evalStatus, copied from the order detail, drive the title
 * status and whether the payment row is visible. Taps open a card-purchase dialog, a QR code
 * dialog, a payment detail screen, or a cash report dialog whose confirmation posts the amount and
 * then reloads detail and payment info.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.ViewBinder;
import com.zaldevex.cleanhelper.model.PayDetailModel;
import com.zaldevex.cleanhelper.model.PeriodServiceItems;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.BuyCardDialog;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.QrCodeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OuterCleanCompleteActivity extends BaseActivity {
    @BindView(R.id.commonTitle_iv_back)
    ImageView mCommonTitleIvBack;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;
    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;
    @BindView(R.id.InnerClean_tv_productName)
    TextView mInnerCleanTvProductName;
    @BindView(R.id.outerClean_tv_price_name)
    TextView mOuterCleanTvPriceName;
    @BindView(R.id.outerClean_tv_price)
    TextView mOuterCleanTvPrice;
    @BindView(R.id.outerClean_payDetail)
    LinearLayout mOuterCleanPayDetail;
    @BindView(R.id.outerClean_buyCard)
    TextView mOuterCleanBuyCard;
    @BindView(R.id.outerClean_cashPayment)
    TextView mOuterCleanCashPayment;
    @BindView(R.id.outerClean_payCode)
    TextView mOuterCleanPayCode;
    @BindView(R.id.outerClean_fl_usertags)
    FlowLayout mOuterCleanFlUsertags;
    @BindView(R.id.outerClean_ll_pay)
    LinearLayout mOuterCleanLlPay;

    @BindView(R.id.outerClean_tv_remainBuyCard)
    TextView mOuterCleanTvRemainBuyCard;
    @BindView(R.id.outerClean_serviceMoney)
    TextView mOuterCleanServiceMoney;
    /**
     * A value of 0 renders "未评价" and any other value "已评价". It stays 0 until the order detail sets
     * it.
     */
    private int evalStatus;
    /**
     * Starts at -1, so before the order detail arrives the non-zero branches run: the title reads
     * as paid and the payment row is hidden. Only 0 shows the row.
     */
    private int payStatus = -1;
    private String orderCode;
    /**
     * Set by the detail callback and replaced on each reload. Click handlers null-check it because
     * a tap can come before the response.
     */
    PeriodCleanModel orderModel;
    PayDetailModel payDetail;
    ViewBinder orderInfoBinder;
    /**
     * Only passed on, serialized as JSON, to the payment detail screen.
     */
    List<PeriodServiceItems> serviceItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outerclean_complete);
        ButterKnife.bind(this);
        // Wraps the shared order-info rows (time, address, task, tags, process, remark). It must
        // exist before initInfoViews, which sets their visibility.
        orderInfoBinder = new ViewBinder(this);
        initInfoViews();
        // Runs while payStatus is still -1, so the paid wording shows and the payment row stays
        // hidden until bindOrderInfo calls this again with the real value.
        updateServiceMoneyView();

        Intent intent = getIntent();

        orderCode = intent.getStringExtra("orderCode");
        // The order code must be read before the loads below, because each request sends it as its
        // only key. The service is over, so position upload stops.
        ApplicationEx.getState().clearOrder();
        // The four requests do not depend on each other, and their callbacks may return in any
        // order.
        loadOrderDetail();
        loadPayInfo();
        loadServiceItems();
        loadTags();
    }

    /**
     * Sets the amount label and the payment row from payStatus. A value of 0 gives the unpaid
     * label with the row visible; any other value, including the initial -1, gives the paid label
     * with the row gone. It also refreshes the title text.
     */
    private void updateServiceMoneyView() {
        updateStatusText();
        if (payStatus == 0) {
            mOuterCleanServiceMoney.setText("服务金额（未支付）");
            mOuterCleanLlPay.setVisibility(View.VISIBLE);
        } else {
            mOuterCleanServiceMoney.setText("服务金额（已支付）");
            mOuterCleanLlPay.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the title from the two flags. For example, payStatus 0 and evalStatus 1 give "未支付
     * 已评价".
     */
    private void updateStatusText() {
        StringBuilder builder = new StringBuilder();
        if (payStatus == 0) {
            builder.append("未支付 ");
        } else {
            builder.append("已支付 ");
        }
        if (evalStatus == 0) {
            builder.append("未评价");

        } else {
            builder.append("已评价");
        }
        mCommonTitleTvStatus.setText(builder.toString());
    }

    /**
     * Hides the title's confirm action and the order-number row, and shows the task, tag and
     * process rows. loadTags may hide the tag row again later when there are no attached tags.
     */
    private void initInfoViews() {
        mCommonTitleConfirm.setVisibility(View.GONE);

        mCommonTitleTvStatus.setText("未支付 未评价");

        orderInfoBinder.mOrderInfoBaseLlOrdernum.setVisibility(View.GONE);

        orderInfoBinder.mOrderInfoBaseLlTask.setVisibility(View.VISIBLE);
        orderInfoBinder.mOrderInfoBaseLlAppointman.setVisibility(View.GONE);

        orderInfoBinder.mOrderInfoBaseLlTag.setVisibility(View.VISIBLE);

        orderInfoBinder.mOrderInfoBaseLlProcess.setVisibility(View.VISIBLE);

    }

    /**
     * Opens only after both order detail and pay info have loaded; before that the tap does
     * nothing. The models travel as JSON strings in the extras.
     */
    private void openPayDetail() {
        if (orderModel != null && payDetail != null) {
            Intent intent = new Intent(this, PeriodPaymentDetailActivity.class);

            intent.putExtra("orderDetail", JSON.toJSONString(orderModel));
            intent.putExtra("payDetail", JSON.toJSONString(payDetail));
            intent.putExtra("serviceItemList", JSON.toJSONString(serviceItems));
            startActivity(intent);
        }
    }


    /**
     * Called at start and again after a cash payment succeeds. Each response replaces orderModel
     * and rebinds the order section and the amount.
     */
    final void loadOrderDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/generalclean/servicerOrder/detail", new ResponseCallback<PeriodCleanModel>() {
            @Override
            public void onData(PeriodCleanModel data) {
                orderModel = data;
                bindOrderInfo();
                // Draws the amount only if pay info has already arrived; otherwise loadPayInfo's
                // callback draws it.
                bindPayAmount();
            }
        });
        showLoading("数据加载中,请稍后");

    }

    /**
     * Needs orderModel to be set, and it is called only from the detail callback.
     */
    final void bindOrderInfo() {
        payStatus = orderModel.getIsPay();
        evalStatus = orderModel.getIsEval();
        updateServiceMoneyView();
        orderInfoBinder.mOrderInfoBaseTvTime.setText(DateUtil.formatWithPattern(orderModel.getPlanStartTime(),"M月d日 HH:mm"));
        orderInfoBinder.mOrderInfoBaseTvLocal.setText(orderModel.getOrderAddress());
        orderInfoBinder.mOrderInfoBaseTvTask.setText(orderModel.getServiceContentName());
        mCommonTitleTvOrderCode.setText(orderModel.getUserOrderCode());
        mInnerCleanTvProductName.setText(orderModel.getProductName());
        long startTime = orderModel.getSignInTime();
        long endtime = orderModel.getFinishTime();

        String begin = DateUtil.formatWithPattern(startTime,"M月d日 HH:mm");
        // duration in minutes
        long time = (endtime - startTime) / 1000 / 60;
        // Compares calendar days. On the same day, only the end clock time is added: a sign-in at
        // 10:00 and finish at 11:30 give the start date and time, then "- 11:30", then "90分钟" in
        // grey. Across days, the end also carries its date.
        if (  DateUtil.formatWithPattern(startTime,"yyyyMMdd").equals(  DateUtil.formatWithPattern(endtime,"yyyyMMdd")) ) {

            String end = DateUtil.formatWithPattern(endtime,"HH:mm");
            orderInfoBinder.mOrderInfoBaseTvProcess.setText(Html.fromHtml(begin + " - " + end + " <font color ='#999999'>" + time + "分钟</font>"));

        } else {
            String end = DateUtil.formatWithPattern(endtime,"M月d日 HH:mm");
            orderInfoBinder.mOrderInfoBaseTvProcess.setText(Html.fromHtml(begin + "-" + end + " <font color ='#999999'>" + time + "分钟</font>"));


        }

        String msg = orderModel.getUserMessage();
        // A null or empty message hides the remark row. Otherwise only the text is set, and the
        // row keeps its layout visibility.
        if (TextUtils.isEmpty(msg)) {
            orderInfoBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
        } else {
            orderInfoBinder.mOrderInfoBaseTvRemark.setText(msg);
        }
    }

    /**
     * The list is only stored for the payment detail screen; nothing on this screen is drawn from
     * it.
     */
    private void loadServiceItems() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/generalclean/servicerOrder/items",
                new ResponseCallback<List<PeriodServiceItems>>() {
            @Override
            public void onData(List<PeriodServiceItems> data) {
                serviceItems = data;
            }
        });

    }

    /**
     * Called at start and after a cash payment. Each response replaces payDetail and redraws the
     * amount.
     */
    public void loadPayInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/generalclean/servicerOrder/payInfo",
                new ResponseCallback<PayDetailModel>() {
                    @Override
                    public void onData(PayDetailModel data) {
                        payDetail = data;
                        bindPayAmount();
                    }
                });

    }

    /**
     * Draws only when both models are present. If orderModel.getIsPay() is 2, it shows the paid
     * amount; any other value shows the amount payable. The long value is printed as it is, after
     * a ¥ prefix.
     */
    final void bindPayAmount() {
        if (orderModel != null && payDetail != null) {
            String paymentDoc = payDetail.getPaymentDoc();
            if (!TextUtils.isEmpty(paymentDoc)) {
                // Decodes twice. The inner call turns escaped markup into text, e.g.
                // "&lt;b&gt;x&lt;/b&gt;" into "<b>x</b>", and the outer call parses that text as
                // styled HTML. An empty document leaves the previous text in place.
                mOuterCleanTvRemainBuyCard.setText(Html.fromHtml(Html.fromHtml(paymentDoc).toString()));
            }


            if (orderModel.getIsPay() == 2) {
                mOuterCleanTvPriceName.setText("实付金额");
                long price = payDetail.getPaidAmount();
                mOuterCleanTvPrice.setText("¥ " + String.valueOf(price));
            } else {
                mOuterCleanTvPriceName.setText("应付金额");
                long price = payDetail.getActualAllAmount();
                mOuterCleanTvPrice.setText("¥ " + String.valueOf(price));
            }


        }
    }


    /**
     * The back arrow reports the click to the analytics agent, then closes the screen.
     */
    @Override
    @OnClick(R.id.commonTitle_iv_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        finish();
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.outerClean_buyCard, R.id.outerClean_cashPayment, R.id.outerClean_payCode, R.id.outerClean_payDetail, R.id.outerClean_tv_remainBuyCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.outerClean_buyCard: {
                // Guards against taps before the order detail arrives, because the dialog needs
                // the order code, phone and user code from it.
                if (orderModel == null) {
                    ToastUtils.showToast(this, "数据异常，请稍后重试");
                    return;
                }
                BuyCardDialog buyCardDialog = new BuyCardDialog();
                buyCardDialog.setOrderInfo(orderModel.getUserOrderCode(), orderModel.getConnectPhone(), orderModel.getUserCode());
                FragmentManager fragmentManager = getSupportFragmentManager();
                // shown through VdsAgent so the analytics SDK can track it
                if (!(buyCardDialog instanceof DialogFragment)) {
                    buyCardDialog.show(fragmentManager, null);
                } else {
                    VdsAgent.showDialogFragment(buyCardDialog, fragmentManager, null);
                }
                break;
            }
            case R.id.outerClean_cashPayment: {
                // Needs payDetail because the dialog shows the amount due from it; without it, the
                // tap is silently ignored.
                if (payDetail != null) {
                    showCashPaymentDialog();
                }
                break;
            }
            case R.id.outerClean_payCode: {
                QrCodeDialog.showQrDialog(this);
                break;
            }
            case R.id.outerClean_payDetail:
                openPayDetail();
                break;
            case R.id.outerClean_tv_remainBuyCard:
                // payDetail is only set after orderModel's request was sent; both are needed here.
                if (payDetail != null && orderModel != null && payDetail.getClick() == 1) {
                    // Opens only when the server marks the text clickable (getClick() == 1). It
                    // differs from the buy-card button only by setting recommend type 2.
                    BuyCardDialog buyCardDialog = new BuyCardDialog();
                    buyCardDialog.setOrderInfo(orderModel.getUserOrderCode(), orderModel.getConnectPhone(), orderModel.getUserCode());
                    buyCardDialog.setRecommendType(2);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (!(buyCardDialog instanceof DialogFragment)) {
                        buyCardDialog.show(fragmentManager, null);
                    } else {
                        VdsAgent.showDialogFragment(buyCardDialog, fragmentManager, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so that submitCashPayment, run from the dialog's confirm callback, can read
     * the typed amount. It is replaced each time the dialog is built.
     */
    private EditText moneyFeedBackEdit;

    /**
     * Shows the amount due next to an input for the cash received. Confirming calls
     * submitCashPayment.
     */
    private void showCashPaymentDialog() {
        View container = View.inflate(this, R.layout.dialog_feedbackmoney, null);
        moneyFeedBackEdit = ((EditText) container.findViewById(R.id.dialog_moneyFeedBack_edt));
        TextView dueFromTv = ((TextView) container.findViewById(R.id.dialog_moneyFeedBack_tv_dueFrom));
        dueFromTv.setText(String.valueOf(payDetail.getActualAllAmount()));


        DialogHelper.DialogCallback callback = new DialogHelper.DialogCallback() {
            @Override
            public void onAction() {
                submitCashPayment();
            }
        };
        AlertDialog dialog = DialogHelper.with(this)
                .setView(container)
                .setOnConfirmListener(callback)
                .setCancelable(false)
                .create();
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }

        // Sized after showing. On a 1080-px-wide screen, for example, the dialog is 918 px wide,
        // and its height wraps the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (DisplayUtils.getScreenWidth(this) * 0.85D), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Accepts only a whole number from 1 to 99999. Text, blank input or decimals such as "12.5"
     * make Long.valueOf throw, which shows an input-error toast.
     */
    private void submitCashPayment(){
        String moneyStr = VdsAgent.trackEditTextSilent(moneyFeedBackEdit).toString();
        long money;
        try{
            money = Long.valueOf(moneyStr);
        }
        catch (NumberFormatException ex){
            showToast("金额输入错误");
            return;
        }

        if(money <= 0){
            showToast("金额不能小于0");
            return;
        }
        if(money > 99999L){
            showToast("金额不能大于99999)");
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("orderCode", orderModel.getOrderCode());
        param.put("uid", PrefsHelper.getUid(this));
        // amount is sent in cents
        param.put("actualPayAmount", money * 100);
        param.put("uname",PrefsHelper.getUserInfo(this).getName());
        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/generalclean/servicerOrder/pay", new StringCallback() {
            @Override
            public void onSuccessText(String message) {
                // On success, both detail and pay info are reloaded so the status, labels and
                // amount reflect the recorded payment.
                super.onSuccessText(message);
                showToast("反馈现金收款成功");
                loadOrderDetail();
                loadPayInfo();
            }
        });
    }

    /**
     * Unlike the other requests, this one sends the code inside a one-element list under
     * "orderCodes", together with the worker's uid.
     */
    private void loadTags() {
        HashMap<String, Object> map = new HashMap<>();
        List<String> codes = new ArrayList<>(1);
        codes.add(orderCode);

        map.put("uid", PrefsHelper.getUid(this));
        map.put("orderCodes", codes);
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/generalclean/servicerOrder/tags",
            new ResponseCallback<List<TagInfoModel>>() {
                @Override
                public void onData(List<TagInfoModel> data) {
                    // Takes the first entry as the tags for the single code sent, so the response
                    // is expected to hold at least one entry.
                    TagInfoModel tagInfoModel = data.get(0);
                    List<String> userTags = tagInfoModel.getUserTags();
                    List<String> attachTags = tagInfoModel.getAttachTags();
                    TagViewUtils.fillUserTags(mOuterCleanFlUsertags, userTags);
                    // Attached tags fill the order-info tag row, and an empty list hides that row,
                    // which initInfoViews had shown. User tags are passed to fillUserTags in every
                    // case.
                    if (!CollectionUtil.isEmpty(attachTags))
                        TagViewUtils.fillTags(orderInfoBinder.mOrderInfoBaseFlTag, attachTags);
                    else
                        orderInfoBinder.mOrderInfoBaseLlTag.setVisibility(View.GONE);
                }
            });
        showLoading("数据加载中,请稍后");
    }
}
