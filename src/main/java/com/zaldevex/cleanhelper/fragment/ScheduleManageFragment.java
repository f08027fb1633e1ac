/*
 * Shows a seven-day schedule, one child page per day starting from today, with a date header and
 * previous, next and today buttons. onCreateView binds the views and asks the server for its time.
 * Only when that reply arrives is the day start computed, the pages built and the header filled,
 * so fragments stays null and dayStamps empty until then. The page-change listener, the buttons
 * and setUserVisibleHint all read the ViewPager's current item, which indexes fragments and
 * dayStamps in the same order. onDestroyView unbinds the views, and the reply callback checks
 * mScheduleVp so it builds nothing after that.
 */
package com.zaldevex.cleanhelper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleManageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.fragment_scheduleManage_tv_nextDay)
    TextView mFragmentScheduleManageTvNextDay;
    @BindView(R.id.schedule_vp)
    ViewPager mScheduleVp;
    @BindView(R.id.fragment_scheduleManage_tv_previousDay)
    TextView mFragmentScheduleManageTvPreviousDay;
    @BindView(R.id.fragment_scheduleManage_tv_today)
    TextView mFragmentScheduleManageTvToday;
    @BindView(R.id.fragment_scheduleManage_tv_date)
    TextView mFragmentScheduleManageTvDate;
    @BindView(R.id.fragment_scheduleManage_tv_week)
    TextView mFragmentScheduleManageTvWeek;
    private ArrayList<Fragment> fragments;
    /**
     * Start-of-day millis for each page, index-aligned with fragments; updateHeader reads it by
     * page position.
     */
    private List<Long> dayStamps = new ArrayList<>(7);
    private Unbinder unbinder;
    /**
     * Both stay 0 until a positive server time arrives.
     */
    private long serverTime;
    private long todayStart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_schedulemanage, null);
        unbinder = ButterKnife.bind(this, view);
        // The request body is empty; only the serverTime field of the JSON reply is read.
        UploadService.getInstance().postRequest(new HashMap<String, Object>(), "innerCleanApi/zrs/commons/sysTime", new BaseResponseCallback<String>() {
          @Override
          public void onData(String s) {
            String serverTimeString = JsonUtil.getJsonString(s, "serverTime");
            if (!TextUtils.isEmpty(serverTimeString)) {
              long serverTimeLong = Long.valueOf(serverTimeString);
              // A value that is not positive leaves serverTime and todayStart as they were (0 on a
              // first load), yet the pages are still built below from that start.
              if (serverTimeLong > 0) {
                // todayStart rounds serverTime down to midnight at UTC+8: for serverTime =
                // 100,000,000 ms, (100,000,000 + 28,800,000) % 86,400,000 = 42,400,000, so
                // todayStart = 57,600,000, which is 16:00 UTC, that is 00:00 at UTC+8.
                serverTime = serverTimeLong;
                //当天零点（东八区）
                todayStart = serverTime - (serverTime + 8L * 60L * 60L * 1000L) %
                        (24L * 60L * 60L * 1000L);
              }
              // The reply can arrive after the view is gone; unbind sets mScheduleVp to null, so
              // this check keeps buildDayPages away from destroyed views.
              if (!isDetached() && mScheduleVp != null) {
                buildDayPages();
              }
            }
          }
        });
        return view;
    }

    /**
     * Builds the seven child pages and their day stamps.
     */
    private void buildDayPages() {
        fragments = new ArrayList<>();
        // Emptied so it again holds exactly seven entries matching the new fragments list.
        dayStamps.clear();
        //给7个子fragment设置时间戳
        for (int i = 0; i < 7; i++) {
            NewScheduleFragment newScheduleFragment = new NewScheduleFragment();
            // Page i starts i whole days after todayStart and ends one second before the next
            // start: for i = 2, start = todayStart + 172,800,000 and end = todayStart +
            // 259,199,000.
            long nowDay = todayStart + i * 24L * 60L * 60 * 1000L;
            newScheduleFragment.setStartTime(nowDay);
            dayStamps.add(nowDay);
            newScheduleFragment.setEndTime(nowDay + 24L * 60L * 60 * 1000L - 1000L);
            LogUtils.log("ScheduleManageFragment", "setViewPagerInfo:  " + DateUtil.formatDateTime(nowDay));
            fragments.add(newScheduleFragment);
        }
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        mScheduleVp.setAdapter(fragmentAdapter);
        // A limit of 7 covers the six other pages, so all seven children stay created while the
        // user swipes.
        mScheduleVp.setOffscreenPageLimit(7);

        mScheduleVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes and setCurrentItem calls both reach here when the page actually changes.
                updateHeader(position);
                updateNavigationButtons();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is new, so the pager already sits on page 0 and the listener is not relied
        // on; header and buttons are set directly.
        mScheduleVp.setCurrentItem(0);
        updateHeader(0);
        updateNavigationButtons();
    }

    private void updateHeader(int pos) {
        // pos must be below dayStamps.size(), which is 7 once the pages exist.
        Long dayStamp = dayStamps.get(pos);
        if (dayStamp != null) {
            mFragmentScheduleManageTvDate.setText(DateUtil.formatWithPattern(dayStamp, "yyyy/MM/dd"));

            // The Long is unboxed for comparison; only page 0 starts exactly at todayStart, so
            // only it gets the 今天 prefix.
            if (dayStamp == todayStart) {
                //今天
                mFragmentScheduleManageTvWeek.setText(DateUtil.formatWithPattern(dayStamp, "今天 E"));
            } else {
                mFragmentScheduleManageTvWeek.setText(DateUtil.formatWithPattern(dayStamp, "E"));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.fragment_scheduleManage_tv_nextDay, R.id.fragment_scheduleManage_tv_previousDay, R.id.fragment_scheduleManage_tv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_scheduleManage_tv_nextDay:
                moveToNextDay();
                break;
            case R.id.fragment_scheduleManage_tv_previousDay:
                moveToPreviousDay();
                break;
            case R.id.fragment_scheduleManage_tv_today:
                // Hides the button at once; when the pager then leaves another page,
                // onPageSelected runs updateNavigationButtons, which keeps it hidden on page 0.
                mFragmentScheduleManageTvToday.setVisibility(View.GONE);
                mScheduleVp.setCurrentItem(0);
                break;
        }
    }

    /**
     * 移动到前一天
     */
    private void moveToPreviousDay() {
        // Stops at page 0; the buttons are refreshed even when nothing moved.
        int page = mScheduleVp.getCurrentItem();
        if (page > 0) {
            page = page - 1;
            mScheduleVp.setCurrentItem(page);
        }
        updateNavigationButtons();
    }

    /**
     * Button visibility and the pager's bottom margin follow the current page: page 0 shows only
     * next with a zero margin; pages 1 to 6 show previous and today with a 54 dp margin, and page
     * 6, the last, also hides next. The cast needs the ViewPager's parent to be a LinearLayout.
     */
    private void updateNavigationButtons() {
        int page = mScheduleVp.getCurrentItem();
        if (page == 0) {
            mFragmentScheduleManageTvToday.setVisibility(View.GONE);
            mFragmentScheduleManageTvPreviousDay.setVisibility(View.GONE);
            mFragmentScheduleManageTvNextDay.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mScheduleVp.getLayoutParams();
            lp.bottomMargin = 0;
            mScheduleVp.setLayoutParams(lp);
        } else {
            mFragmentScheduleManageTvPreviousDay.setVisibility(View.VISIBLE);
            mFragmentScheduleManageTvToday.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mScheduleVp.getLayoutParams();
            // 54 is in dp and is converted to pixels for the device density.
            lp.bottomMargin = DisplayUtils.dpToPixels(context, 54);
            mScheduleVp.setLayoutParams(lp);
            if (page == 6) {
                mFragmentScheduleManageTvNextDay.setVisibility(View.GONE);
            } else {
                mFragmentScheduleManageTvNextDay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 移动到后一天
     */
    private void moveToNextDay() {
        int page = mScheduleVp.getCurrentItem();
        // Stops at page 6, the last of the seven pages.
        if (page < 6) {
            page = page + 1;
            mScheduleVp.setCurrentItem(page);
        }
        updateNavigationButtons();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // fragments stays null until the server-time reply has built the pages, so the hint can
        // arrive before there is anything to forward it to.
        super.setUserVisibleHint(isVisibleToUser);
        //视图或子fragment尚未创建
        if (mScheduleVp == null || fragments == null) {
            return;
        }
        // Only the page on screen gets the hint; the other six children keep whatever hint they
        // had.
        int curPage = mScheduleVp.getCurrentItem();
        Fragment fragment = fragments.get(curPage);
        fragment.setUserVisibleHint(isVisibleToUser);
    }

	@Instrumented
	@Override
	public void onClick(View view) {
		// The three header buttons reach onViewClicked through the binding class, not this method.
		VdsAgent.onClick(this, view);
	}
}
