/*
 * Exercises the time-picking screen ProcessOrderActivity in the three modes its callers request
 * through the operateType extra: 20 when accepting from the in-progress list, 10 when rescheduling
 * from the waiting-visit screen, and 30 when only viewing from the waiting-accept screen. Before
 * opening a screen, each test edits entries of the backend's innerOrders through inner(). It then
 * drives the screen with the OuterScreens taps and checks both the texts shown and the order
 * record afterwards. Every time is computed relative to today by day(), so no test depends on a
 * fixed calendar day.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitAcceptOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.fragment.IngWorkListFragment;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Accepting, rescheduling and viewing the time of an inner month-clean order. */
public class OuterMonthCleanTimeTest extends AppTest {

    @Before
    public void login() {
        loginSeedUser();
    }

    /** The index-th day the date list offers ("yyyy-MM-dd"): they start tomorrow. */
    private static String day(int index) {
        // Adding index + 1 days makes day(0) tomorrow and day(1) the day after; Calendar.add
        // carries over month and year ends.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, index + 1);
        // The default time zone is used here and in at(), so a day string and a time parsed from
        // it always agree.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static long at(String plan) throws Exception {
        // The result is epoch millis in the default time zone, the form compared with
        // fconstruction; a malformed string throws ParseException, which the tests pass on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(plan).getTime();
    }

    /**
     * Returns the JSONObject held in the array, not a copy, and the tests rely on that when they
     * put() new times before opening a screen.
     */
    private JSONObject inner(String workbillId) {
        for (Object o : backend.db.getJSONArray("innerOrders")) {
            if (workbillId.equals(((JSONObject) o).getString("workbillId"))) {
                return (JSONObject) o;
            }
        }
        // An unknown id fails the test with the id as its message, instead of returning null.
        throw new AssertionError(workbillId);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static View point(Activity a, int index) {
        return list(a, R.id.wRecyclerView).getChildAt(index);
    }

    /** The time points the screen shows (a new list each time they load). */
    private static Object points(ProcessOrderActivity a) {
        // Callers compare the reference, not the contents: a different object means the points for
        // a new day or duration have been loaded.
        return field(field(a, "timePointAdapter"), "timePoints");
    }

    /** The screen a caller started for its result, built from that intent, once its time points are in. */
    private static ProcessOrderActivity process(ShadowActivity.IntentForResult started) {
        // Robolectric records a start without launching it, so the activity is built here from the
        // captured intent after checking it asked for request code 100.
        assertEquals(ProcessOrderActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        final ProcessOrderActivity a = Robolectric.buildActivity(ProcessOrderActivity.class, started.intent).setup().get();
        // Four point cells is what the seeded data produces; waiting for them keeps later
        // getChildAt calls from seeing an empty list.
        waitFor(() -> list(a, R.id.wRecyclerView).getChildCount() == 4);
        return a;
    }

    private static ShadowActivity.IntentForResult nextForResult(Activity a) {
        // A one-element array lets the lambda keep the polled value, because captured locals must
        // be effectively final; getNextStartedActivityForResult removes the entry it returns, so
        // the first non-null result has to be stored.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    private static ListAdapter rows(OrderBasePager p) {
        ListAdapter a = p.listView.getAdapter();
        // A ListView with headers or footers wraps its adapter, and unwrapping gives positions
        // that count data rows only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static View row(OrderBasePager p, String workbillId) {
        for (int i = 0; i < rows(p).getCount(); i++) {
            // Each item is cast to OrderModel, and passing null as the convert view asks the
            // adapter for a new row view whose texts can be read.
            if (workbillId.equals(((OrderModel) rows(p).getItem(i)).getWorkbillId())) {
                return rows(p).getView(i, null, p.listView);
            }
        }
        // A missing order fails the test at once instead of returning null.
        throw new AssertionError(workbillId);
    }

    @Test
    public void acceptingFromTheListTakesThePickedTime() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The in-progress fragment is looked up by its simple class name, and the first child
        // fragment is taken as the inner order pager; five rows is the seeded order count.
        Fragment ing = main.getSupportFragmentManager().findFragmentByTag(IngWorkListFragment.class.getSimpleName());
        final OrderBasePager inner = (OrderBasePager) ing.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> rows(inner) != null && rows(inner).getCount() == 5);
        // WB1002 waits to be accepted and has no time yet: validConfirm answers 200, the time screen opens
        View accept = row(inner, "WB1002").findViewById(R.id.item_tv_operate);
        assertEquals("去接单", ((android.widget.TextView) accept).getText().toString());
        accept.performClick();
        ShadowActivity.IntentForResult started = nextForResult(main);
        // operateType 20 is the accept mode, and the order's supplierWorkId travels with it.
        assertEquals(20, started.intent.getIntExtra("operateType", 0));
        assertEquals("SP1002", started.intent.getStringExtra("supplierWorkId"));

        final ProcessOrderActivity a = process(started);
        assertEquals("确认接单", text(a, R.id.tv_process_order));
        assertEquals("1.5小时", text(a, R.id.tv_time)); // the order's own 90 minutes
        click(a, R.id.tv_process_order);
        // Submitting before a point is picked only shows a toast, and the screen stays open.
        assertEquals("请选择时间点", toast());

        Object firstDay = points(a);
        // Date cell 1 is day(1), because the date list starts tomorrow; waiting for a new points
        // reference keeps the first day's cells from being read.
        tap(list(a, R.id.recyclerView).getChildAt(1).findViewById(R.id.rl_total));
        waitFor(() -> points(a) != firstDay);
        assertEquals("14:00", text(point(a, 2), R.id.tv_timePoint));
        tap(point(a, 2).findViewById(R.id.rl_total));
        click(a, R.id.tv_process_order);
        waitFor(a::isFinishing);
        // RESULT_OK is what makes the list reload when that result is delivered below.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("确认接单成功", toast());
        Intent next = nextStarted(a);
        assertEquals(InnerCleanWaitVisitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WB1002", next.getStringExtra("orderCode"));

        JSONObject o = inner("WB1002");
        // After accepting, serviceState is 101 and confirmStatus 1; the start is day(1) at 14:00,
        // and timeLimit adds the 90 minutes, so 14:00 becomes 15:30.
        assertEquals(101, o.getIntValue("serviceState"));
        assertEquals(1, o.getIntValue("confirmStatus"));
        assertEquals(at(day(1) + " 14:00"), o.getLongValue("fconstruction"));
        assertEquals("14:00-15:30", o.getString("timeLimit"));

        // back on the list: it reloads, the order waits for its visit at that time
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The list row shows the month and day as MM月dd日 followed by the time window, so the same
        // start gives that date plus 14:00-15:30.
        String when = new SimpleDateFormat("MM月dd日").format(new Date(at(day(1) + " 14:00"))) + " 14:00-15:30";
        waitFor(() -> text(row(inner, "WB1002"), R.id.item_tv_startTime).equals(when));
        assertEquals("待上门", text(row(inner, "WB1002"), R.id.item_tv_orderStatus));
    }

    @Test
    public void reschedulingAWaitingVisitKeepsClearOfOtherVisits() throws Exception {
        // another visit of the cleaner's, 13:00-16:00 tomorrow
        inner("WB1004").put("fconstruction", at(day(0) + " 13:00"));
        // WB1003 opens as a type 205 waiting-visit order, and its current window 14:00-16:00 must
        // show before the time row is tapped.
        final InnerCleanWaitVisitOrderActivity visit = Robolectric.buildActivity(InnerCleanWaitVisitOrderActivity.class,
                intent(InnerCleanWaitVisitOrderActivity.class, "orderCode", "WB1003", "orderType", "205")).setup().get();
        waitFor(() -> text(visit, R.id.orderInfo_base_edit_tv_time).endsWith("14:00-16:00"));
        click(visit, R.id.orderInfo_base_edit_ll_time);
        confirm(); // a bedroom cleaning comes with this visit
        ShadowActivity.IntentForResult started = nextForResult(visit);
        // operateType 10 marks the reschedule mode.
        assertEquals(10, started.intent.getIntExtra("operateType", 0));

        final ProcessOrderActivity a = process(started);
        assertEquals("确认改约", text(a, R.id.tv_process_order));
        assertEquals("2小时", text(a, R.id.tv_time));
        // With the 2-hour duration, point 1 has no taken label but point 2 does, because a visit
        // there would overlap WB1004's block.
        assertEquals(View.GONE, point(a, 1).findViewById(R.id.tv_dataLab).getVisibility());
        assertEquals("已约", text(point(a, 2), R.id.tv_dataLab));
        // Tapping a taken point selects nothing, so submitting still asks for a time point.
        tap(point(a, 2).findViewById(R.id.rl_total));
        click(a, R.id.tv_process_order);
        assertEquals("请选择时间点", toast());

        // 3 hours from 11:00 would run into that visit too
        Object twoHours = points(a);
        click(a, R.id.rl_time);
        AlertDialog picker = (AlertDialog) dialog();
        // The duration dialog's NumberPicker is set to 3 directly; confirm() applies the value,
        // and the points are reloaded for the longer visit.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(3);
        confirm();
        assertEquals("3小时", text(a, R.id.tv_time));
        waitFor(() -> points(a) != twoHours);
        assertEquals("已约", text(point(a, 1), R.id.tv_dataLab));
        // 16:00 is where WB1004's block ends, and picking it gives the 16:00-19:00 window checked
        // at the end.
        assertEquals("16:00", text(point(a, 3), R.id.tv_timePoint));
        tap(point(a, 3).findViewById(R.id.rl_total));
        click(a, R.id.tv_process_order);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("改约成功", toast());

        JSONObject o = inner("WB1003");
        assertEquals(at(day(0) + " 16:00"), o.getLongValue("fconstruction"));
        // expectTime is stored as a string of minutes, so 3 hours gives 180.
        assertEquals("180", o.getString("expectTime"));
        assertEquals(101, o.getIntValue("serviceState"));
        // the visit screen reloads with the new time
        shadowOf(visit).receiveResult(started.intent, Activity.RESULT_OK, null);
        // endsWith skips the date text in front of the window.
        waitFor(() -> text(visit, R.id.orderInfo_base_edit_tv_time).endsWith("16:00-19:00"));
    }

    @Test
    public void viewModeShowsTheOrdersDayAndAdvisedTime() throws Exception {
        // WB1001 moves to day(2) and WB1003 to tomorrow at 09:00, which gives the view screen a
        // taken slot to mark on tomorrow.
        inner("WB1001").put("fconstruction", at(day(2) + " 09:00"));
        inner("WB1003").put("fconstruction", at(day(0) + " 09:00"));
        final InnerCleanWaitAcceptOrderActivity detail = Robolectric.buildActivity(InnerCleanWaitAcceptOrderActivity.class,
                intent(InnerCleanWaitAcceptOrderActivity.class, "orderCode", "WB1001", "orderType", "205")).setup().get();
        waitFor(() -> text(detail, R.id.orderInfo_base_tv_time).endsWith("09:00-11:00"));
        click(detail, R.id.innerClean_customInfo);
        Intent view = nextStarted(detail);
        // operateType 30 is the view-only mode, started with a plain startActivity, so nextStarted
        // finds it rather than the for-result queue.
        assertEquals(30, view.getIntExtra("operateType", 0));

        // This screen is opened from the intent as it is; unlike process(), no request code is
        // checked.
        final ProcessOrderActivity a = open(ProcessOrderActivity.class, view);
        waitFor(() -> list(a, R.id.wRecyclerView).getChildCount() == 4);
        // the order's own day is the recommended one; tomorrow 09:00 is taken by WB1003
        assertEquals("推荐", text(list(a, R.id.recyclerView).getChildAt(2), R.id.tv_week));
        assertEquals("已约", text(point(a, 0), R.id.tv_dataLab));
        // The advised start is tomorrow at 11:00, right after WB1003's visit. Locale.CHINA makes E
        // print the weekday the way the screen shows it.
        String advised = new SimpleDateFormat("MM-dd(E) HH:mm", Locale.CHINA).format(new Date(at(day(0) + " 11:00")));
        waitFor(() -> text(a, R.id.process_tv_serviceTime).equals("推荐预约时间：" + advised));
        // Viewing leaves serviceState at 100, while accepting moved WB1002 to 101.
        assertEquals(100, inner("WB1001").getIntValue("serviceState"));

        click(a, R.id.tv_process_order);
        // In view mode the bottom button opens the customer info screen with the order's
        // supplierWorkId and fexpand values.
        Intent next = nextStarted(a);
        assertEquals(CustomInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SP1001", next.getStringExtra("supplierWorkId"));
        assertEquals("HS1001", next.getStringExtra("fexpand"));
    }
}
