/*
 * Drives the report screen for the signed-in seed user and checks the figures on its two pager
 * pages, the weekly one at position 0 and the monthly one at position 1. Each page's figures
 * arrive from the backend asynchronously, so the test waits on one known value before reading the
 * rest. The monthly page is reached by tapping its tab, which also moves the pager and recolors
 * the tab.
 */
package com.zaldevex.cleanhelper.personal;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.ReportActivity;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Weekly and monthly report: last period against the current one, from the user's finished orders. */
public class PersonalReportTest extends PersonalScreen {

    ReportActivity report;

    /**
     * Returns the root view of the fragment the pager's adapter holds at that position, so lookups
     * stay within one page; both pages use the same view ids.
     */
    View page(int position) {
        ViewPager pager = (ViewPager) report.findViewById(R.id.report_vp);
        return ((FragmentListAdapter) pager.getAdapter()).getItem(position).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void weeklyAndMonthlyFigures() {
        loginSeedUser();
        report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        assertEquals("王秀兰", ((TextView) report.findViewById(R.id.report_tv_userName)).getText().toString());
        // The weekly social count turning to 1 marks the weekly figures as loaded; reading them
        // earlier could catch values not yet filled in.
        waitFor(() -> "1".equals(text(page(0), R.id.report_tv_social_current)));
        View week = page(0);
        assertEquals("本周", text(week, R.id.report_tv_current));
        assertEquals("2", text(week, R.id.report_tv_2weekComplete_current));
        assertEquals("0", text(week, R.id.report_tv_2weekComplete_last));
        assertEquals("50%", text(week, R.id.report_tv_2weekHighOpinion_current));
        assertEquals("2", text(week, R.id.report_tv_social_last));
        assertEquals("50%", text(week, R.id.report_tv_socialHighOpinion_last));
        assertEquals("100%", text(week, R.id.report_tv_socialHighOpinion_current));

        // The tab click must select pager item 1 and give the tab its highlight color before the
        // monthly figures are waited for.
        report.findViewById(R.id.report_tv_monthly).performClick();
        assertEquals(1, ((ViewPager) report.findViewById(R.id.report_vp)).getCurrentItem());
        assertEquals(Color.parseColor("#FFA000"), ((TextView) report.findViewById(R.id.report_tv_monthly)).getCurrentTextColor());
        // The monthly page loads on its own, so its completed count turning to 2 is waited for
        // separately before its labels and rates are read.
        waitFor(() -> "2".equals(text(page(1), R.id.report_tv_2weekComplete_current)));
        View month = page(1);
        assertEquals("上月", text(month, R.id.report_tv_last));
        assertEquals("1", text(month, R.id.report_tv_2weekComplete_last));
        assertEquals("50%", text(month, R.id.report_tv_2weekHighOpinion_current));
        assertEquals("100%", text(month, R.id.report_tv_2weekHighOpinion_last));
    }
}
