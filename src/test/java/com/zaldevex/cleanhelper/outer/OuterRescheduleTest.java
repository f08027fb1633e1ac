/*
 * Drives the outer-order reschedule screen for GO1001, which receives the order code and the
 * order's full backend record as a JSON string. The first test picks a free time and checks the
 * new planStartTime, after emptying one date's slots mid-test and expecting the next load to show
 * no times. The second test tries a taken time, then submits a free one that the backend answers
 * with a schedule conflict. Confirming the return that follows must remove the order and record it
 * among the returned orders.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.OrderRetrunSuccessActivity;
import com.zaldevex.cleanhelper.activities.PeriodProcessOrderActivity;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;

/** Rescheduling an outer order (dates, times, modifyTime, the conflict answer and the return). */
public class OuterRescheduleTest extends AppTest {

    private PeriodProcessOrderActivity openGo1001() {
        // Login comes before GO1001 is serialised, and waiting for two time cells covers the first
        // load of the suggested date.
        loginSeedUser();
        String info = JSONObject.toJSONString(order(backend.db, "GO1001"));
        final PeriodProcessOrderActivity a = open(PeriodProcessOrderActivity.class, "orderCode", "GO1001", "orderInfo", info);
        waitFor(() -> list(a, R.id.periodRebuild_rlv_changeTime).getChildCount() == 2);
        return a;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static View cell(Activity a, int listId, int index) {
        // getChildAt returns null for an index at or beyond the current child count, so callers
        // must wait for the list to fill first.
        return list(a, listId).getChildAt(index);
    }

    @Test
    public void movesTheVisitToAFreeTime() throws Exception {
        final PeriodProcessOrderActivity a = openGo1001();
        // 3 hours is GO1001's service duration.
        assertEquals("3小时", text(a, R.id.periodRebuild_tv_service));
        // the suggested date (the planned day, second of three) is the one highlighted and loaded
        assertEquals("推荐", text(cell(a, R.id.periodRebuild_rlv_changeDate, 1), R.id.tv_week));
        assertEquals(View.VISIBLE, cell(a, R.id.periodRebuild_rlv_changeDate, 1).findViewById(R.id.v_btm_line).getVisibility());
        assertEquals(View.GONE, cell(a, R.id.periodRebuild_rlv_changeDate, 0).findViewById(R.id.v_btm_line).getVisibility());
        // a date with no free time shows no time, so none of the date before can be picked for it
        backend.db.getJSONObject("outerSlots").put("2026-12-21", new JSONArray());
        // Date 2 now has an empty slot list, so its time list must drop to zero cells; going back
        // to date 1 reloads its two times.
        tap(cell(a, R.id.periodRebuild_rlv_changeDate, 2).findViewById(R.id.rl_total));
        waitFor(() -> list(a, R.id.periodRebuild_rlv_changeTime).getChildCount() == 0);
        tap(cell(a, R.id.periodRebuild_rlv_changeDate, 1).findViewById(R.id.rl_total));
        waitFor(() -> list(a, R.id.periodRebuild_rlv_changeTime).getChildCount() == 2);

        click(a, R.id.periodRebuild_btn_submit);
        // Submitting without a chosen point only shows a toast.
        assertEquals("请选择时间点", toast());
        tap(cell(a, R.id.periodRebuild_rlv_changeTime, 1).findViewById(R.id.rl_total));
        click(a, R.id.periodRebuild_btn_submit);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The second time cell of the suggested date is 14:00, and planStartTime must equal its
        // millis in the default time zone.
        long planned = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 14:00").getTime();
        assertEquals(planned, order(backend.db, "GO1001").getLongValue("planStartTime"));
    }

    @Test
    public void busyTimesAndScheduleConflictLeadToReturn() {
        final PeriodProcessOrderActivity a = openGo1001();
        tap(cell(a, R.id.periodRebuild_rlv_changeDate, 2).findViewById(R.id.rl_total));
        // Both rescheduleTimes calls, the first load and the one from the tap, must have happened,
        // and cell 0 must show the taken label before anything is tapped, so the tap does not race
        // the load.
        waitFor(() -> backend.calls.stream().filter(c -> c.path.endsWith("rescheduleTimes")).count() == 2
                && "已约".equals(text(cell(a, R.id.periodRebuild_rlv_changeTime, 0), R.id.tv_dataLab)));
        // the taken 09:00 cannot be chosen
        tap(cell(a, R.id.periodRebuild_rlv_changeTime, 0).findViewById(R.id.rl_total));
        // A taken point cannot be selected, so submitting still shows the time-point toast.
        click(a, R.id.periodRebuild_btn_submit);
        assertEquals("请选择时间点", toast());

        tap(cell(a, R.id.periodRebuild_rlv_changeTime, 1).findViewById(R.id.rl_total));
        click(a, R.id.periodRebuild_btn_submit);
        // The conflict toast is polled because the answer arrives after the click returns.
        waitFor(() -> "改约时间与您的日程冲突".equals(toast()));
        // Confirming the dialog that follows asks for the order to be returned.
        confirm();
        waitFor(a::isFinishing);
        assertEquals(OrderRetrunSuccessActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // The order is gone from outerOrders, and the returned record's remark joins a fixed
        // prefix with the chosen date and time.
        assertNull(order(backend.db, "GO1001"));
        JSONObject ret = backend.db.getJSONArray("outerReturned").getJSONObject(0);
        assertEquals("客户改约2026-12-21 14:00", ret.getString("remark"));
    }
}
