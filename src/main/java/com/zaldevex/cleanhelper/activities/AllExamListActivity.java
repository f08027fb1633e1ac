/*
 * Shows one paged list of exams in one of four states, chosen by an int: 1 in progress, 2 waiting
 * to start, 3 waiting to submit, 4 completed. The state comes from the launching intent and can be
 * switched in a drop-down popup under the title bar. It picks both the title and the endpoint
 * loadList posts to. Every endpoint shares listCallback, which uses loadType to decide whether new
 * rows are appended or replace the list, and enables load-more only while full pages arrive.
 * onLoadMore derives the next page number from the rows already shown.
 */
package com.zaldevex.cleanhelper.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.order.Constants;
import com.zaldevex.cleanhelper.funcAdapter.ExamListAdapter;
import com.zaldevex.cleanhelper.model.ExamStateModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.widget.XListView;

import java.util.HashMap;
import java.util.List;

/**
 * 所有考核列表
 * 进行中
 * 待开始
 * 待提交
 * 已完成
 */

public class AllExamListActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {
    @BindView(R.id.allexam_iv_back)
    ImageView mAllexamIvBack;
    @BindView(R.id.allexam_tv_title)
    TextView mAllexamTvTitle;
    @BindView(R.id.allexam_rl_top)
    RelativeLayout mAllexamRlTop;
    @BindView(R.id.allexam_lv_list)
    XListView mAllexamLvList;
    @BindView(R.id.allexam_rv_title)
    LinearLayout mAllexamRvTitle;
    @BindView(R.id.allexam_iv_mark)
    ImageView mAllexamIvMark;
    @BindView(R.id.examlist_grayView)
    View mExamlistGrayView;
    @BindView(R.id.allexam_tv_clear)
    TextView mAllexamTvClear;
    ExamListAdapter adapter;
    private PopupWindow filterPopup;

    /**
     * Stays -1 until a valid state arrives; with -1, loadList posts nothing and updateTitle leaves
     * the title unchanged.
     */
    private int state = -1;
    /**
     * 1-based page number sent as "page"; it is reset to 1 on every state switch and refresh.
     */
    private int pageIndex = 1;
    /**
     * Also divides the shown row count in onLoadMore to find the next page.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allexamlist);
        ButterKnife.bind(this);
        // The extra is keyed by the Constants class name rather than a plain string key.
        this.state = getIntent().getIntExtra(Constants.class.getName(), -1);
        updateTitle();

        adapter = new ExamListAdapter(this);
        adapter.setMode(this.state);
        mAllexamLvList.setAdapter(adapter);
        mAllexamLvList.setXListViewListener(this);
        //初始化不能加载更多
        mAllexamLvList.setPullLoadEnable(false);
        // Pull-to-refresh starts disabled, and load-more is switched on by listCallback only once
        // a full page arrives.
        mAllexamLvList.setPullRefreshEnable(false);

        loadType = 1;
        loadList();
    }

    private void loadList() {
        // Each case posts the same employeeCode, page and pageSize to a different endpoint; states
        // outside 1 to 4 send no request.
        switch (this.state) {
            case 1:
                loadCarryList();
                break;
            case 2:
                loadWaitStartList();
                break;
            case 3:
                loadWaitSubmitList();
                break;
            case 4:
                loadCompletedList();
                break;

        }
        // Set again after the request is queued, so the adapter matches the current state after
        // selectState changes it.
        adapter.setMode(this.state);

    }

    private void loadWaitSubmitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(this));
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/waitForSubmitExamList", this.listCallback);
    }

    private void loadCompletedList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(this));
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/completedExamList", this.listCallback);
    }

    private void loadWaitStartList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(this));
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/waitForStartExamList", this.listCallback);
    }

    private void loadCarryList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(this));
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/carryExamList", this.listCallback);


    }

    /**
     * 1 means append the page to the adapter's list (first load and load-more); 2 means replace it
     * (refresh).
     */
    int loadType = 1;
    private BaseActivity.ResponseCallback<List<ExamStateModel>> listCallback = new BaseActivity.ResponseCallback<List<ExamStateModel>>() {
        @Override
        public void onData(List<ExamStateModel> data) {
            onDataLoaded(data);
        }

        public void onDataLoaded(List<ExamStateModel> data) {
            if (CollectionUtil.isEmpty(data)) {
                // An empty page shows the empty view when it came from a refresh or when nothing
                // is listed yet; an empty load-more page keeps the rows already shown and only
                // stops further loading.
                if (loadType == 2 || CollectionUtil.isEmpty(adapter.getList())) {
                    mAllexamTvClear.setVisibility(View.VISIBLE);
                    mAllexamLvList.setVisibility(View.GONE);
                    mAllexamLvList.setPullLoadEnable(false);
                } else if (loadType == 1 && CollectionUtil.isEmpty(adapter.getList())) {
                    mAllexamTvClear.setVisibility(View.VISIBLE);
                    mAllexamLvList.setVisibility(View.GONE);
                    mAllexamLvList.setPullLoadEnable(false);
                } else {
                    mAllexamTvClear.setVisibility(View.GONE);
                    mAllexamLvList.setVisibility(View.VISIBLE);
                    mAllexamLvList.setPullLoadEnable(false);
                }
            } else {
                mAllexamTvClear.setVisibility(View.GONE);
                mAllexamLvList.setVisibility(View.VISIBLE);
                // A page of 10 or more rows may have more after it, so load-more is enabled; a
                // shorter page is taken as the last.
                if (data.size() >= 10)
                    mAllexamLvList.setPullLoadEnable(true);
                else
                    mAllexamLvList.setPullLoadEnable(false);
                // After selectState the list is null, so even with loadType 1 the page goes
                // through setList, and later load-more pages are appended to that list.
                if (loadType == 1 && adapter.getList() != null)
                    adapter.getList().addAll(data);
                else
                    adapter.setList(data);
                adapter.notifyDataSetChanged();
            }
        }

        // onStart2 and onFinish bracket each request with the loading dialog, and onFinish also
        // stops both pull indicators.
        @Override
        public void onStart2() {
            showLoading("加载中,请稍后");
        }

        @Override
        public void onFinish() {
            dismissLoading();
            mAllexamLvList.stopRefresh();
            mAllexamLvList.stopLoadMore();
        }
    };


    @OnClick({R.id.allexam_rv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allexam_rv_title:
                // The arrow turns from 0 to 180 degrees when the popup opens and from 180 to 360
                // when it closes, ending where it looked at the start.
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    ObjectAnimator.ofFloat(mAllexamIvMark, "rotation", 180, 360).setDuration(300).start();
                } else {
                    //角度顺时针旋转
                    ObjectAnimator.ofFloat(mAllexamIvMark, "rotation", 0, 180).setDuration(300).start();
                    showFilterPopup();
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.allexam_iv_back, R.id.examlist_title_state_going, R.id.examlist_title_state_coming, R.id.examlist_title_state_completed, R.id.examlist_title_state_waitSubmit})
    public void onClick(View v) {
        // Every listed click closes the popup first, including the back arrow.
        dismissFilterPopup();
        switch (v.getId()) {
            case R.id.allexam_iv_back:
                finish();
                break;
            case R.id.examlist_title_state_going:
                selectState(1);
                break;
            case R.id.examlist_title_state_coming:
                selectState(2);
                break;
            case R.id.examlist_title_state_completed:
                // Ids map to states by label, so the completed item selects 4 and the wait-submit
                // item selects 3.
                selectState(4);
                break;
            case R.id.examlist_title_state_waitSubmit:
                selectState(3);
                break;
        }
    }

    private void selectState(int newstate) {
        // Choosing the state already shown does nothing, so the list is not reloaded.
        if (newstate == this.state) return;
        this.state = newstate;
        // The old state's rows are cleared before the new request, so they are not shown while the
        // new page loads.
        this.adapter.setList(null);
        this.adapter.notifyDataSetChanged();
        updateTitle();

        // Loads like a first visit: page 1 with loadType 1, which the null list turns into a
        // replace.
        this.loadType = 1;
        this.pageIndex = 1;

        loadList();
    }

    private void updateTitle() {
        switch (this.state) {
            case 1:
                mAllexamTvTitle.setText("进行中");
                break;
            case 4:
                mAllexamTvTitle.setText("已完成");
                break;
            case 2:
                mAllexamTvTitle.setText("待开始");
                break;
            case 3:
                mAllexamTvTitle.setText("待提交");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, and only a second press leaves the screen.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示筛选框
     */
    private void showFilterPopup() {
        // The popup's four items call back into onClick through this activity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_examlist, null);
        TextView goingTv = (TextView) contentView.findViewById(R.id.examlist_title_state_going);
        TextView comingTv = (TextView) contentView.findViewById(R.id.examlist_title_state_coming);
        TextView completedTv = (TextView) contentView.findViewById(R.id.examlist_title_state_completed);
        TextView waitSubmitTv = (TextView) contentView.findViewById(R.id.examlist_title_state_waitSubmit);
        if (this.state == 1)
            goingTv.setTextColor(Color.parseColor("#FFA000"));
        else
            goingTv.setTextColor(Color.parseColor("#444444"));
        // The views are passed in state order 1 to 4, so updateStateColors can highlight
        // textViews[state - 1].
        updateStateColors(goingTv, comingTv, waitSubmitTv, completedTv);

        comingTv.setOnClickListener(this);
        goingTv.setOnClickListener(this);
        completedTv.setOnClickListener(this);
        waitSubmitTv.setOnClickListener(this);

        int xy[] = new int[2];
        mAllexamRlTop.getLocationInWindow(xy);
        int h = mAllexamRlTop.getMeasuredHeight();

        filterPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setContentView(contentView);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        filterPopup.setBackgroundDrawable(dw);
        filterPopup.setTouchable(true);
        // The gray overlay fades in over 200 ms behind the popup; the dismiss listener fades it
        // out and sets it GONE when that animation ends.
        ObjectAnimator.ofFloat(mExamlistGrayView, "alpha", 0, 1).setDuration(200).start();
        mExamlistGrayView.setVisibility(View.VISIBLE);
        // Places the popup just under the top bar: if the bar starts at y 75 in the window and is
        // 144 px tall, the popup shows at 219 px plus half a dp converted to pixels.
        filterPopup.showAtLocation(this.getWindow().getDecorView(), Gravity.TOP, 0, xy[1] + h + DisplayUtils.dpToPixels(this, 0.5f));
        // Runs on every dismissal, whether from a state item, the title, back or the overlay.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mExamlistGrayView, "alpha", 1, 0).setDuration(200);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mExamlistGrayView.setVisibility(View.GONE);
                    }
                });
                animator.start();
                ObjectAnimator.ofFloat(mAllexamIvMark, "rotation", 180, 360).setDuration(300).start();
            }
        });
        // Tapping the dimmed area outside the popup closes it.
        mExamlistGrayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    //透明度消失
                    ObjectAnimator.ofFloat(mExamlistGrayView, "alpha", 1, 0).setDuration(200).start();
                }

            }
        });
    }

    private void dismissFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    private void updateStateColors(TextView... textViews) {
        for (TextView tv : textViews) {
            tv.setTextColor(Color.parseColor("#444444"));
        }
        // state must be 1 to 4 here; for example, state 3 highlights the third view passed, the
        // wait-submit item.
        textViews[this.state - 1].setTextColor(Color.parseColor("#FFA000"));
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 and replaces the list (loadType 2).
        this.loadType = 2;
        this.pageIndex = 1;

        loadList();

    }

    @Override
    public void onLoadMore() {
        this.loadType = 1;
        // With 20 rows and pageSize 10 this requests page 20 / 10 + 1 = 3; integer division means
        // a partial last page, say 25 rows, also asks for page 3.
        this.pageIndex = mAllexamLvList.getAdapter().getCount() / pageSize + 1;

        loadList();

    }
}
