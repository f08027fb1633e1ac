/*
 * Builds a pager of six sale-record pages. The first page is the current month, and each following
 * page steps back one month. A label shows the year and month of the selected page. Each month's
 * start time is computed once, stored in monthStarts and passed to its page. The label reads the
 * same list by position, so page i and entry i must stay in step.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.fragment.SalingRecordFragment;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 售卡记录: one SalingRecordFragment page per month, this month first and earlier months to the
 * right. Each page gets "systemTime" = the first day of its month, 00:00.
 */
public class SalingRecordActivity extends BaseActivity {

    private static final int MONTHS = 6;

    private final ArrayList<Long> monthStarts = new ArrayList<>();
    private TextView monthText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salingrecord);
        setTitleText("售卡记录");
        findViewById(R.id.common_back).setOnClickListener(this);
        monthText = (TextView) findViewById(R.id.salingRecord_tv_month);

        // Clearing day, hour, minute, second and millisecond gives local midnight on the first of
        // the month. Without the millisecond line, every time would carry the current
        // milliseconds.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < MONTHS; i++) {
            monthStarts.add(month.getTimeInMillis());
            SalingRecordFragment page = new SalingRecordFragment();
            Bundle args = new Bundle();
            args.putLong("systemTime", month.getTimeInMillis());
            page.setArguments(args);
            pages.add(page);
            // Calendar.add rolls the year as needed, so stepping back from January gives December
            // of the previous year.
            month.add(Calendar.MONTH, -1);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.salingRecord_vp);
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), pages));
        // A limit of six keeps all six pages alive once created, so swiping back does not rebuild
        // them.
        pager.setOffscreenPageLimit(MONTHS);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMonth(position);
            }
        });
        // The initial page does not fire onPageSelected, so its label is set here.
        showMonth(0);
    }

    private void showMonth(int position) {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(monthStarts.get(position));
        // Calendar.MONTH is zero-based, hence the +1, so March shows as 3月.
        monthText.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
    }
}
