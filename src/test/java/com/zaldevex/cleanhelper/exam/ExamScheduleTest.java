/*
 * Tests the schedule tab, reached from its bottom tab or from the personal page. open() taps the
 * tab and waits for the day pager. day() takes one page's list and waits for its rows, and rows()
 * turns each row into "time label", with "-" for free rows that have no product name. The default
 * time zone is pinned to Asia/Shanghai before each test and restored after, so the dates expected
 * here don't depend on the machine. The tests cover the seven-day header and its navigation, the
 * transaction requests, and which screen a tapped row opens. They also cover how free rows fill
 * the gaps between bookings, and an empty day that is free from 07:00 to 21:00.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.lastCall;
import static com.zaldevex.cleanhelper.exam.ExamSteps.row;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.fragment.ScheduleManageFragment;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExamScheduleTest extends ExamCase {
    /**
     * Milliseconds in one day, used to work out the date expected on the next page.
     */
    private static final long DAY = 86_400_000L;
    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so the previous default is kept here
     * and put back after each test to avoid leaking into later tests.
     */
    private TimeZone zone;
    private View tab;
    private ViewPager pager;

    @Before
    public void inChina() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void open() {
        tab = openTab(R.id.ll_schedule);
        pager = tab.findViewById(R.id.schedule_vp);
        // The pager's adapter is set only once the schedule has loaded, so pages can't be read
        // before this wait.
        waitFor(() -> pager.getAdapter() != null);
    }

    /** The day page's rows once loaded, as "HH:mm label" (free rows "HH:mm -"). */
    private ListView day(int page) {
        // The day's fragment comes from the pager's adapter and its list from the fragment's view;
        // a non-empty list adapter means that day's rows have arrived.
        ListView list = ((FragmentListAdapter) pager.getAdapter()).getItem(page).getView()
                .findViewById(R.id.fragment_schedule_lv_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = row(list, i);
            View name = r.findViewById(R.id.item_schedule_productName);
            // Free rows have no product-name view, so findViewById returns null and the row is
            // written as "-".
            out.add(text(r, R.id.item_schedule_time) + " " + (name == null ? "-" : ((TextView) name).getText()));
        }
        return out;
    }

    @Test
    public void sevenDaysFromTheServerDayWithTagsAndOrders() {
        open();
        long now = System.currentTimeMillis();
        SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");
        // The header shows today's date as yyyy/MM/dd, and the previous-day control is hidden on
        // the first of the seven pages.
        assertEquals(date.format(new Date(now)), text(tab, R.id.fragment_scheduleManage_tv_date));
        assertTrue(text(tab, R.id.fragment_scheduleManage_tv_week).startsWith("今天 "));
        assertEquals(View.GONE, tab.findViewById(R.id.fragment_scheduleManage_tv_previousDay).getVisibility());

        ListView today = day(0);
        // The first booked row's tags come in after the row itself, so the row is treated as
        // complete once its tag container holds two children.
        waitFor(() -> ((ViewGroup) row(today, 0).findViewById(R.id.item_schedule_fl_tag)).getChildCount() == 2);
        View booked = row(today, 0);
        assertEquals("月度保洁", text(booked, R.id.item_schedule_productName));
        assertEquals("北京市朝阳区望京西园3区312号楼1单元502", text(booked, R.id.item_schedule_address));
        // One info request covers all three of the day's transactions, and the list request
        // carries the seed user's uid.
        assertEquals(3, lastCall(backend, "clean/transaction/info").params.getJSONArray("transactionInfos").size());
        assertEquals("60012345", lastCall(backend, "clean/transaction/list").params.getString("uid"));

        // a pre-booked row only explains itself; a finished internal order opens its screen
        tap(row(today, 3));
        // Row 3 is the 15:00 pre-booked slot; tapping it only shows this toast and starts no
        // screen.
        assertEquals("工单预占日程，请在工单派出后再进行操作", ShadowToast.getTextOfLatestToast());
        // Row 5, the 18:00 finished internal order, opens InnerCleanCompleteActivity straight
        // away, which is why there is no wait before reading the intent.
        tap(row(today, 5));
        Intent order = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(InnerCleanCompleteActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("WB1006", order.getStringExtra("orderCode"));
        // other booked rows open the order's screen by the state the order service reports
        tap(row(today, 0));
        // For this row the screen depends on the state the order service returns, so the launch
        // has to be awaited.
        waitFor(() -> shadowOf((Activity) tab.getContext()).peekNextStartedActivity() != null);
        order = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(InnerCleanWaitVisitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("WB1003", order.getStringExtra("orderCode"));
        // Row 2, the 13:00 order GO1002, is expected to open the outer-clean visited screen.
        tap(row(today, 2));
        waitFor(() -> shadowOf((Activity) tab.getContext()).peekNextStartedActivity() != null);
        order = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(OuterCleanVisitedOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("GO1002", order.getStringExtra("orderCode"));

        tap(tab.findViewById(R.id.fragment_scheduleManage_tv_nextDay));
        // The next-day control advances the pager by one page, moves the header date forward by
        // DAY and drops the today prefix from the week label.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(date.format(new Date(now + DAY)), text(tab, R.id.fragment_scheduleManage_tv_date));
        assertTrue(!text(tab, R.id.fragment_scheduleManage_tv_week).startsWith("今天"));
        assertEquals("08:00 培训", rows(day(1)).get(0));
        tap(tab.findViewById(R.id.fragment_scheduleManage_tv_today));
        // The today control brings the pager back to page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void personalPageScheduleRowShowsTheSchedule() {
        Activity main = openMain();
        tap(main.findViewById(R.id.ll_personal_information));
        tap(shown(main).findViewById(R.id.rl_schedule));
        // The personal page's schedule row swaps ScheduleManageFragment into the same container
        // the main screen's tabs use.
        assertTrue(((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.framelayout)
                instanceof ScheduleManageFragment);
        View schedule = shown(main);
        waitFor(() -> ((ViewPager) schedule.findViewById(R.id.schedule_vp)).getAdapter() != null);
        assertTrue(text(schedule, R.id.fragment_scheduleManage_tv_week).startsWith("今天 "));
    }

    @Test
    public void freeTimeFillsTheGapsOfADay() {
        open();
        ListView today = day(0);
        // The test waits on the first row's label because the free rows are filled in only after
        // the bookings arrive.
        waitFor(() -> rows(today).get(0).equals("09:00 月度保洁"));
        // Bookings sit at 09:00, 13:00, 15:00 and 18:00, and the "-" rows are the gaps between
        // them; for example, after the 09:00 booking the next free row starts at 11:00.
        assertEquals(java.util.Arrays.asList("09:00 月度保洁", "11:00 -", "13:00 卧室保洁", "15:00 预占",
                "16:00 -", "18:00 月度保洁", "20:00 -", "21:00 -"), rows(today));
        // The last row hides its empty divider, while an inner free row such as row 1 shows it.
        assertEquals(View.GONE, row(today, 7).findViewById(R.id.item_schedule_ll_diliverline_empty).getVisibility());
        assertEquals(View.VISIBLE, row(today, 1).findViewById(R.id.item_schedule_ll_diliverline_empty).getVisibility());

        // a day with nothing booked is free from 07:00 to 21:00
        for (int i = 0; i < 4; i++) tap(tab.findViewById(R.id.fragment_scheduleManage_tv_nextDay));
        // Four next-day taps reach page 4, a day with nothing booked, which yields only the two
        // free rows at 07:00 and 21:00.
        assertEquals(java.util.Arrays.asList("07:00 -", "21:00 -"), rows(day(4)));
        // a whole day's leave
        assertEquals("07:00 请假", rows(day(2)).get(0));
    }
}
