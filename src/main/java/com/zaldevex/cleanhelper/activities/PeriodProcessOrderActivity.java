/*
 * Lets the user move a periodic cleaning order to a new date and time slot, then either confirms
 * the change or returns the order. It reads the order code and order JSON from the launching
 * intent, fetches the dates open for rescheduling, and selects the suggested date or else the
 * first one. It then fetches time slots for that date. The chosen date and slot live in
 * selectedDate and selectedTime, and loadRescheduleTimes needs selectedDate set first. Submitting
 * posts the slot's datePlan: a "200" code finishes with RESULT_OK, and code "70000001" opens a
 * dialog whose confirm posts a return request and opens a success screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.PeriodRebuildDateAdapter;
import com.zaldevex.cleanhelper.funcAdapter.PeriodRebuildTimeAdapter;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.model.PeriodRebuildDate;
import com.zaldevex.cleanhelper.model.PeriodRebuildTime;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate, and every later step reads or writes the two
 * selection fields below.
 */
public class PeriodProcessOrderActivity extends BaseActivity {


    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_confirm)
    TextView mTvContractCust;
    @BindView(R.id.periodRebuild_tv_service)
    TextView mPeriodRebuildTvService;
    @BindView(R.id.periodRebuild_rl_serviceTime)
    RelativeLayout mPeriodRebuildRvServiceTime;
    @BindView(R.id.periodRebuild_rlv_changeDate)
    RecyclerView mPeriodRebuildRlvChangeDate;
    @BindView(R.id.periodRebuild_rlv_changeTime)
    WrapperRecyclerView mPeriodRebuildRlvChangeTime;
    @BindView(R.id.periodRebuild_btn_submit)
    Button mPeriodRebuildBtnSubmit;
    @BindView(R.id.periodRebuild_tv_service_name)
    TextView mPeriodRebuildTvServiceName;

    private String orderCode;
    private PeriodCleanModel orderInfo;
    /**
     * Set from the date response and from date taps; loadRescheduleTimes dereferences it, so it
     * must be non-null before any slot request.
     */
    PeriodRebuildDate selectedDate;
    /**
     * Stays null until a slot is tapped and is reset to null on every date tap; submitReschedule
     * refuses to post while it is null.
     */
    private PeriodRebuildTime selectedTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_processorder);
        ButterKnife.bind(this);

        orderCode = getIntent().getStringExtra("orderCode");
        // initViews calls orderInfo.getTransactionMinute() without a null check, so this extra
        // must parse to an object here.
        orderInfo = JsonUtil.parseObject(getIntent().getStringExtra("orderInfo"), PeriodCleanModel.class);

        // Views are filled before the date request starts, so the response callback writes into
        // views that are already set up.
        initViews();
        loadRescheduleDates();
    }

    private void initViews() {
        mCommonTitle.setText(R.string.commontitle_period_rebuildTime);
        mTvContractCust.setText("联系客户");
        mTvContractCust.setVisibility(View.VISIBLE);
        mPeriodRebuildTvService.setText(orderInfo.getTransactionMinute() + "小时");
        // A grey button means no slot is chosen yet; it is not disabled, so submitReschedule does
        // its own checks, and a slot tap turns it orange.
        mPeriodRebuildBtnSubmit.setBackgroundColor(Color.parseColor("#999999"));
        mPeriodRebuildTvServiceName.setText(Html.fromHtml("预计服务时长<font color='#999999' size='14'>(包含赶路时间)</font>"));
    }

    private void loadRescheduleDates() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderCode", orderCode);
        UploadService.getInstance().postRequest(paramMap, "innerCleanApi/zrs/generalclean/servicerOrder/rescheduleDates", new StringCallback() {
            @Override
            public void onSuccessText(String responseText) {
                super.onSuccessText(responseText);
                List<PeriodRebuildDate> dates = JsonUtil.parseList(responseText, PeriodRebuildDate.class);
                // An empty response leaves selectedDate null and sends no slot request, so submit
                // then stops at its first check.
                if (CollectionUtil.isEmpty(dates))
                    return;
                //填充日期列表
                showDateList(dates);

                //查找是否有被推荐的日期
                selectedDate = findSuggestedDate(dates);
                // With dates [A, B, C] and none having suggest == 1, A is selected and its slots
                // are loaded.
                if (selectedDate == null)
                    selectedDate = dates.get(0);

                loadRescheduleTimes();
            }
        });
    }

    /**
     * Linear scan that returns the first date whose suggest value is 1, or null when none match.
     */
    final PeriodRebuildDate findSuggestedDate(List<PeriodRebuildDate> dates) {
        for (PeriodRebuildDate date: dates) {
            if (date.getSuggest() == 1)
                return date;
        }
        return null;
    }

    private void showDateList(final List<PeriodRebuildDate> dates) {
        if (CollectionUtil.isEmpty(dates))
            return;

        LinearLayoutManager dateLayoutManager = new LinearLayoutManager(this);
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPeriodRebuildRlvChangeDate.setLayoutManager(dateLayoutManager);
        mPeriodRebuildRlvChangeDate.setItemAnimator(new DefaultItemAnimator());
        PeriodRebuildDateAdapter dateAdapter = new PeriodRebuildDateAdapter();
        dateAdapter.setDates(dates);
        dateAdapter.setOnDateSelectListener(new PeriodRebuildDateAdapter.DateSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Cleared even when the current date is tapped again, so the user has to pick a
                // slot again before submitting.
                selectedTime = null;
                // Relies on the model's equals; slots are re-requested only when a different date
                // is chosen.
                if (!dates.get(position).equals(selectedDate)) {
                    selectedDate = dates.get(position);
                    loadRescheduleTimes();
                }
                // Goes back to grey to match the cleared slot.
                mPeriodRebuildBtnSubmit.setBackgroundColor(Color.parseColor("#999999"));
            }
        });
        mPeriodRebuildRlvChangeDate.setAdapter(dateAdapter);
    }

    final void loadRescheduleTimes() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderCode", orderCode);
        // The uid comes from stored preferences, and appointDate comes from the selected date.
        paramMap.put("uid", PrefsHelper.getUid(this));
        paramMap.put("appointDate", selectedDate.getDate());
        UploadService.getInstance().postRequest(paramMap, "innerCleanApi/zrs/generalclean/servicerOrder/rescheduleTimes", new StringCallback() {
            @Override
            public void onSuccessText(String responseText) {
                super.onSuccessText(responseText);
                List<PeriodRebuildTime> times = JsonUtil.parseList(responseText, PeriodRebuildTime.class);
                showTimeList(times);
            }
        });
    }

    private void showTimeList(final List<PeriodRebuildTime> times) {
        // An empty time list replaces the previous adapter with an empty one, so slots from an
        // earlier date are cleared.
        if (CollectionUtil.isEmpty(times)) {
            PeriodRebuildTimeAdapter emptyAdapter = new PeriodRebuildTimeAdapter();
            emptyAdapter.setTimes(new ArrayList<PeriodRebuildTime>());
            mPeriodRebuildRlvChangeTime.setAdapter(emptyAdapter);
        } else {
            // Slots are laid out four per row.
            GridLayoutManager timeLayoutManager = new GridLayoutManager(this, 4);
            mPeriodRebuildRlvChangeTime.setLayoutManager(timeLayoutManager);
            mPeriodRebuildRlvChangeTime.setItemAnimator(new DefaultItemAnimator());
            PeriodRebuildTimeAdapter timeAdapter = new PeriodRebuildTimeAdapter();
            timeAdapter.setTimes(times);
            timeAdapter.setOnTimeSelectListener(new PeriodRebuildTimeAdapter.TimeSelectListener() {
                @Override
                public void onTimeSelected(int position) {
                    // The position indexes into the list from this response, and the slot's
                    // datePlan is what submit sends.
                    selectedTime = times.get(position);
                    mPeriodRebuildBtnSubmit.setBackgroundColor(Color.parseColor("#FFA000"));
                }
            });
            mPeriodRebuildRlvChangeTime.setAdapter(timeAdapter);
        }
    }

    @OnClick({R.id.common_back, R.id.common_confirm, R.id.periodRebuild_rl_serviceTime, R.id.periodRebuild_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_confirm:
                showCallDialog();
                break;
            case R.id.periodRebuild_btn_submit:
                submitReschedule();
                break;
        }
    }

    /**
     * Asks for confirmation, then starts ACTION_CALL with a tel: URI, which calls directly rather
     * than opening the dialer; on Android that needs the CALL_PHONE permission.
     */
    private void showCallDialog() {
        if (orderInfo != null) {
            final String connectPhone = orderInfo.getConnectPhone();
            AlertDialog dialog = DialogHelper.show(this, "联系电话", "拔打" + connectPhone, new DialogHelper.DialogCallback() {
                @Override
                public void onAction() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:"+connectPhone));
                    startActivity(intent);
                }
            });
            if (dialog instanceof AlertDialog)
                VdsAgent.showDialog(dialog);
            else
                dialog.show();
        } else {
            showToast("无用户信息");
        }
    }

    private void submitReschedule() {
        if (selectedDate == null) {
            showToast("请选择服务时长");
            return;
        }
        if (selectedTime == null) {
            showToast("请选择时间点");
            return;
        }
        // The loading indicator is dismissed in the callback's onFinish, whatever the outcome.
        showLoading("数据加载中,请稍后");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderCode", orderCode);
        paramMap.put("uid", PrefsHelper.getUid(this));
        // The date is not sent separately; the slot's datePlan carries the new appointment.
        paramMap.put("datePlan", selectedTime.getDatePlan());
        paramMap.put("uname", PrefsHelper.getUserInfo(this).getName());
        UploadService.getInstance().postRequest(paramMap, "innerCleanApi/zrs/generalclean/servicerOrder/modifyTime", new StringCallback() {
            @Override
            public void onSuccess(Call call, Response response, String responseText) {
                // Overrides onSuccess instead of onSuccessText so the body's code field can be
                // read; codes are compared as strings.
                try {
                    JSONObject root = new JSONObject(responseText);
                    String code = root.getString("code");
                    // The server's message is shown and the activity stays open while the user
                    // chooses whether to return the order.
                    if ("70000001".equals(code)) {
                        String message = root.getString("message");
                        showToast(message);
                        showRefundDialog();
                    } else if ("200".equals(code)) {
                        showToast("改约成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Any other code goes to deliverError with the server's message, which
                        // shows it as a toast.
                        deliverError(root.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    deliverError("服务异常");
                }
            }

            @Override
            public void deliverError(String msg) {
                super.deliverError(msg);
                showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void showRefundDialog() {
        // The dialog has no title, and only its confirm action triggers the return request.
        AlertDialog dialog = DialogHelper
                .newBuilder(this,null, "客户改约后的服务时间与您的日程冲突，订单将被退回")
                .setConfirmText("订单退回")
                .setConfirmCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        requestReturn();
                    }
                }).create();
        if (dialog instanceof AlertDialog)
            VdsAgent.showDialog(dialog);
        else
            dialog.show();
    }

    private void requestReturn() {
        // Reads selectedTime without a check; this path is reached only after submitReschedule
        // found it non-null.
        String remark = "客户改约" + selectedTime.getDatePlan();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", PrefsHelper.getUid(this));
        // This order code comes from orderInfo, while the other requests use the orderCode extra
        // from the intent.
        paramMap.put("orderCode", orderInfo.getOrderCode());
        paramMap.put("uid", PrefsHelper.getUid(this));
        paramMap.put("uname", PrefsHelper.getUserInfo(this).getName());
        paramMap.put("remark", remark);

        UploadService.getInstance().postRequest(paramMap,  "innerCleanApi/zrs/generalclean/servicerOrder/return", new StringCallback() {
            @Override
            public void onSuccessText(String responseText) {
                // The response body is not examined; any success opens the return-success screen
                // and closes this one.
                startActivity(new Intent(activityContext, OrderRetrunSuccessActivity.class));
                finish();
            }
        });
    }
}
