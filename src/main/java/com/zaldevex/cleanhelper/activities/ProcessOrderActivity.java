/*
 * Lets a servicer pick a date, a service duration and a time point for a work order, then posts
 * that choice to the server; the operateType extra (10, 20 or 30) sets the labels and the button's
 * behaviour. Loading runs as a chain: onCreate binds views and sets labels, then initData calls
 * loadReschedule. That response fills the date list, picks a default duration and date, and calls
 * loadTimePoints. Each time-point response clears appointDate, redraws the grid and recomputes
 * canReschedule, so any date or duration change needs a fresh point choice before submitReschedule
 * passes. Type 30 instead shows an advised time and turns the main button into a jump to
 * CustomInfoActivity.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.ProcessOrderTimeAdapter;
import com.zaldevex.cleanhelper.funcAdapter.ScheduleDateAdapter;
import com.zaldevex.cleanhelper.model.ProcessOrderTimePoint;
import com.zaldevex.cleanhelper.model.Reschedule;
import com.zaldevex.cleanhelper.model.WorkDuration;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TimePickerHelper;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessOrderActivity extends BaseActivity {

    /**
     * Main action button; its text, colours and click behaviour depend on operateType and on
     * updateSubmitButton.
     */
    @BindView(R.id.tv_process_order)
    TextView mTv_process_order;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.process_tv_serviceTime)
    TextView mProcessTvServiceTime;
    @BindView(R.id.rl_connect)
    RelativeLayout mRlConnect;
    @BindView(R.id.space_time)
    Space mSpaceTime;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;

    /**
     * 供应商的信息Id
     */
    private String supplierWorkId;
    /**
     * 服务者Id
     */
    private String servicerId;
    /**
     * 选择的日期
     */
    String workDate;
    /**
     * 选择的服务时长
     */
    String workDurationId;
    /**
     * 期望的服务时间
     */
    private String appointDate;

    /**
     * 是否需要同时接单操作
     */
    private int doReceive;

    /**
     * 当前的改约是否可行
     */
    private boolean canReschedule;

    /**
     * 日期选和时间点
     */
    private RecyclerView recyclerView;
    /**
     * Four-column grid of time points, filled by showTimePoints.
     */
    private WrapperRecyclerView wrapperRecyclerView;
    /**
     * 日期选择的适配器
     */
    private ScheduleDateAdapter dateAdapter;
    /**
     * 时间点的适配器
     */
    private ProcessOrderTimeAdapter timePointAdapter;

    /**
     * Server data from initReschedule; it stays null until that response arrives, and the duration
     * picker, date list and default duration all read it.
     */
    Reschedule reschedule;
    /**
     * 服务时长
     */
    TextView tvTime;
    /**
     * 操作类型
     */
    int operateType;
    /**
     * 订单号
     */
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_process);
        ButterKnife.bind(this);
        // initViews must run before the operateType branch below, which hides tvTime.
        initViews();

        // operateType is -1 when the extra is absent, which matches no branch, so the layout's
        // default labels and the bound click handlers stay.
        operateType = getIntent().getIntExtra("operateType", -1);
        orderCode = getIntent().getStringExtra("orderCode");
        // Types 20 and 10 only change labels; both submit through submitReschedule.
        if (operateType == 20) {
            setTitleText("确认接单");
            mTv_process_order.setText("确认接单");
        } else if (operateType == 10) {
            setTitleText("改约时间");
            mTv_process_order.setText("确认改约");
        } else if (operateType == 30) {
            setTitleText("可安排时间");
            mProcessTvServiceTime.setText("推荐预约时间：");
            mProcessTvServiceTime.setOnClickListener(null);
            mRlTime.setOnClickListener(null);
            mIvArrow.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            mSpaceTime.setVisibility(View.GONE);
            mTv_process_order.setVisibility(View.VISIBLE);
            mTv_process_order.setText("联系客户");
            // This listener replaces the one ButterKnife.bind attached above, so for type 30 the
            // button never reaches submitReschedule.
            mTv_process_order.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reusing the incoming intent carries all of its extras, such as orderCode and
                    // supplierWorkId, into CustomInfoActivity.
                    Intent intent = getIntent();
                    intent.setClass(activityContext, CustomInfoActivity.class);
                    intent.putExtra("fexpand", getIntent().getStringExtra("fexpand"));
                    startActivity(intent);
                    finish();
                }
            });
            mRlConnect.setVisibility(View.GONE);
        }

        // initData runs last so that operateType is already known when it decides whether to load
        // the advised time.
        initData();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        tvTime = (TextView) findViewById(R.id.tv_time);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        wrapperRecyclerView = (WrapperRecyclerView) findViewById(R.id.wRecyclerView);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // supplierWorkId must be set before loadReschedule, which sends it in the request.
        supplierWorkId = getIntent().getStringExtra("supplierWorkId");
        servicerId = PrefsHelper.getUid(this);
        // doReceive defaults to 1 and is passed unchanged to the reschedule request.
        doReceive = getIntent().getIntExtra("doReceive", 1);

        loadReschedule();

        if (operateType == 30) {
            loadAdviseTime();
        }
    }

    /**
     * Asks the server for an advised time for the current user; the body is read as a long and
     * formatted as month-day, weekday and hour:minute after the label.
     */
    private void loadAdviseTime() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", PrefsHelper.getUid(this));
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/internalClean/adviseTime", new BaseResponseCallback<String>() {
            @Override
            public void onData(String bean) {
                try {
                    String time = DateUtil.formatWithPattern(Long.valueOf(bean), "MM-dd(E) HH:mm");
                    mProcessTvServiceTime.setText("推荐预约时间：" + time);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All four bound views route here; back returns RESULT_OK even when nothing was submitted.
     */
    @Override
    @OnClick({R.id.rl_time, R.id.tv_process_order, R.id.common_back, R.id.rl_connect})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.rl_connect://客户信息
                // Builds a new intent that forwards only these four extras; confirmStatus falls
                // back to -1.
                Intent intent = new Intent(this, CustomInfoActivity.class);
                intent.putExtra("fexpand", getIntent().getStringExtra("fexpand"));
                intent.putExtra("orderCode", orderCode);
                intent.putExtra("supplierWorkId", supplierWorkId);
                intent.putExtra("confirmStatus", getIntent().getIntExtra("confirmStatus", -1));
                startActivity(intent);
                finish();
                break;
            case R.id.rl_time://时间选择器
                // The picker needs the initReschedule response, so taps before it arrives, or when
                // there are no durations, do nothing.
                if (reschedule == null) {
                    return;
                }
                if (CollectionUtil.isEmpty(reschedule.getWorkDurations())) {
                    return;
                }
                List<WorkDuration> workDurations = reschedule.getWorkDurations();
                List<String> strings = new ArrayList<>();
                for (WorkDuration day : workDurations) {
                    strings.add(day.getName());
                }
                TimePickerHelper picker = new TimePickerHelper();
                // The picker shows duration names, so the chosen name is mapped back to an id;
                // time points then reload for the same workDate with the new duration.
                picker.showTimePicker(this, strings, new TimePickerHelper.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int index, String item) {
                        tvTime.setText(item);
                        workDurationId = findWorkDurationId(item);
                        loadTimePoints();
                    }
                });
                picker.show();
                break;
            case R.id.tv_process_order://改约 提交
                submitReschedule();
                break;
        }
    }

    /**
     * 根据选中的时长的名称 找到时长的id
     *
     * @param time 选中的时长的名称
     * @return 时长Id
     */
    private String findWorkDurationId(String time) {
        // Linear search by name, where the first match wins, so duplicate names resolve to the
        // earlier entry; no match returns an empty string, which submitReschedule rejects as no
        // duration chosen.
        List<WorkDuration> durations = reschedule.getWorkDurations();
        String result = "";
        for (WorkDuration duration : durations) {
            if (duration.getName().equals(time)) {
                result = duration.getWorkDurationId();
                break;
            }
        }
        return result;
    }

    /**
     * 初始化改约信息
     */
    private void loadReschedule() {
        showLoading("数据加载中,请稍后");
        final HashMap<String, Object> map = new HashMap<>();
        map.put("supplierWorkId", supplierWorkId);//supplierWorkId:供应商工单Id
        map.put("servicerId", servicerId);//servicerId:服务者Id
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/monthClean/initReschedule", new StringCallback() {
            @Override
            public void onSuccessText(final String str) {
                super.onSuccessText(str);
                // The loading dialog shown above is dismissed only here, on success, before
                // parsing.
                dismissLoading();
                // An empty body leaves reschedule null, so no dates, default duration or time
                // points load and the duration row stays inert.
                if (!TextUtils.isEmpty(str)) {
                    reschedule = JsonUtil.parseObject(str, Reschedule.class);

                    // initDateList runs first and handles the no-dates case itself with a toast.
                    initDateList();

                    WorkDuration defaultDuration = getDefaultWorkDuration();
                    if (defaultDuration != null) {
                        tvTime.setText(defaultDuration.getName());
                        workDurationId = defaultDuration.getWorkDurationId();
                    }

                    // Only the first listed date is used as the default; if the list is empty or
                    // that date is blank, workDate stays unset and no points load until the user
                    // taps a date.
                    if (CollectionUtil.isEmpty(reschedule.getScheduleDates()) || TextUtils.isEmpty(reschedule.getScheduleDates().get(0).getDate())) {
                        showToast("没有获取到默认的日期，请手动点击获取");
                    } else {
                        workDate = reschedule.getScheduleDates().get(0).getDate();
                        loadTimePoints();
                    }
                }
            }
        });
    }

    /**
     * 获取默认的服务时长
     *
     * @return 时长，没有可选时长时为null
     */
    final WorkDuration getDefaultWorkDuration() {
        // Prefers the first duration with isSuggest == 1 and otherwise takes the first entry; for
        // example, flags [0, 1, 1] give the second item and flags [0, 0] give the first.
        List<WorkDuration> workDurations = reschedule.getWorkDurations();
        if (CollectionUtil.isEmpty(workDurations)) {
            showToast("未获取到默认时长");
            return null;
        }
        for (WorkDuration item : workDurations) {
            if (item.getIsSuggest() == 1) {
                return item;
            }
        }
        return workDurations.get(0);
    }

    /**
     * 根据选择的服务时长加载时间点
     */
    final void loadTimePoints() {
        // The request reads the workDurationId and workDate fields, so callers must update
        // whichever changed before calling.
        showLoading("数据加载中,请稍后");
        final HashMap<String, Object> map = new HashMap<>();
        map.put("supplierWorkId", supplierWorkId);//supplierWorkId:供应商工单Id
        map.put("servicerId", servicerId);//servicerId:服务者Id
        map.put("workDurationId", workDurationId);//workDurationId:工作时长id
        map.put("workDate", workDate);//workDate:你选择的日期
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/monthClean/timepoints", new StringCallback() {
            @Override
            public void onSuccessText(String str) {
                super.onSuccessText(str);
                // showTimePoints runs before updateSubmitButton and clears appointDate, so any
                // earlier point choice is dropped on every reload.
                List<ProcessOrderTimePoint> timePoints = JsonUtil.parseList(str, ProcessOrderTimePoint.class);
                showTimePoints(timePoints);
                updateSubmitButton(timePoints);
            }
        });
    }

    /**
     * Rescheduling is allowed unless the list is empty or every point has flag "1"; for example, 4
     * points with all 4 flagged give false and grey colours, while 3 of 4 flagged give true and
     * the active colours.
     */
    private void updateSubmitButton(List<ProcessOrderTimePoint> timePoints) {
        canReschedule = true;
        if (CollectionUtil.isEmpty(timePoints)) {
            canReschedule = false;
            mTv_process_order.setBackgroundColor(Color.parseColor("#999999"));
            mTv_process_order.setTextColor(Color.parseColor("#444444"));
            return;
        }
        int busyCount = 0;
        for (ProcessOrderTimePoint point : timePoints) {
            if ("1".equals(point.getFlag())) {
                busyCount += 1;
            }
        }
        if (busyCount == timePoints.size()) {
            canReschedule = false;
            mTv_process_order.setBackgroundColor(Color.parseColor("#999999"));
            mTv_process_order.setTextColor(Color.parseColor("#444444"));
        } else {
            mTv_process_order.setBackgroundColor(Color.parseColor("#FFA000"));
            mTv_process_order.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * 提交改约信息
     */
    private void submitReschedule() {
        // canReschedule blocks only type 10; type 20 skips this check and is gated only by the
        // duration and point checks below.
        if (!canReschedule && operateType == 10) {
            showToast("当前时间不能改约");
            return;
        }
        if (TextUtils.isEmpty(workDurationId)) {
            showToast("请选择服务时长");
            return;
        }
        // appointDate is set only by tapping a point in the grid and is cleared on each reload, so
        // this rejects a submit made before a point is picked.
        if (TextUtils.isEmpty(appointDate)) {
            showToast("请选择时间点");
            return;
        }
        showLoading("数据加载中,请稍后");
        final HashMap<String, Object> map = new HashMap<>();
        map.put("supplierWorkId", supplierWorkId);
        map.put("workDurationId", workDurationId);
        map.put("servicerId", servicerId);
        map.put("appointDate", appointDate);
        map.put("doReceive", doReceive);
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/monthClean/reschedule", new StringCallback() {
            @Override
            public void onSuccessText(final String str) {
                super.onSuccessText(str);
                // Only the exact body "success" counts; any other response leaves the screen open.
                if ("success".equals(str)) {
                    setResult(RESULT_OK);
                    if (operateType == 10) {
                        showToast("改约成功");
                    } else if (operateType == 20) {
                        showToast("确认接单成功");
                        
                        // After accepting, the waiting-visit order screen opens with the original
                        // orderCode extra, and then this screen finishes.
                        Intent intent = new Intent(ProcessOrderActivity.this, InnerCleanWaitVisitOrderActivity.class);
                        intent.putExtra("orderCode", getIntent().getStringExtra("orderCode"));
                        startActivityForResult(intent, 100);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 初始化日期选择列表
     */
    final void initDateList() {
        // With no dates no adapter is set, so the date row stays empty and no date can be picked.
        if (reschedule.getScheduleDates() == null || reschedule.getScheduleDates().size() == 0) {
            showToast("没有获取到可改约的日期");
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        dateAdapter = new ScheduleDateAdapter();
        dateAdapter.setDates(reschedule.getScheduleDates());
        recyclerView.setAdapter(dateAdapter);
        // Tapping a date stores its date string and reloads time points with the current duration.
        dateAdapter.setOnDateSelectListener(new ScheduleDateAdapter.OnDateSelectListener() {
            @Override
            public void onDateSelected(int index) {
                workDate = reschedule.getScheduleDates().get(index).getDate();
                loadTimePoints();
            }
        });
    }

    /**
     * 显示时间点列表
     *
     * @param timePoints 可选的时间点
     */
    private void showTimePoints(final List<ProcessOrderTimePoint> timePoints) {
        // Cleared first so that a point picked from an older list cannot be submitted with a new
        // date or duration.
        appointDate = null;
        if (CollectionUtil.isEmpty(timePoints)) {
            showToast("没有获取到可改约的时间点");
            // The adapter exists only after a non-empty list has been shown; if it does, it is
            // emptied so stale points disappear.
            if (timePointAdapter != null) {
                timePointAdapter.setTimePoints(null);
                timePointAdapter.notifyDataSetChanged();
            }
            return;
        }
        // The layout manager and adapter are created once and reused on later reloads.
        if (timePointAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            wrapperRecyclerView.setLayoutManager(gridLayoutManager);
            wrapperRecyclerView.setItemAnimator(new DefaultItemAnimator());
            timePointAdapter = new ProcessOrderTimeAdapter();
        }
        timePointAdapter.setTimePoints(timePoints);
        wrapperRecyclerView.setAdapter(timePointAdapter);
        timePointAdapter.notifyDataSetChanged();
        // Type 30 gets no selection listener, so its points are view-only and appointDate stays
        // null.
        if (operateType != 30) {
            timePointAdapter.setOnTimePointSelectListener(new ProcessOrderTimeAdapter.OnTimePointSelectListener() {
                @Override
                public void onTimePointSelected(int index) {
                    // The listener captures this call's list, so the index maps into the points
                    // currently shown.
                    appointDate = timePoints.get(index).getDatePlan();
                }
            });
        }
    }
}
