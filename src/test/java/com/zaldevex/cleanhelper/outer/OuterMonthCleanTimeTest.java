package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;

/** J11: accepting, rescheduling and viewing the time of an inner month-clean order. */
public class OuterMonthCleanTimeTest extends AppTest {

    private ProcessOrderActivity open(int operateType) {
        loginSeedUser();
        Intent i = intent(ProcessOrderActivity.class, "orderCode", "IC3001", "supplierWorkId", "MW2001", "fexpand", "{}");
        i.putExtra("operateType", operateType);
        i.putExtra("confirmStatus", 2);
        if (operateType == 10) {
            i.putExtra("doReceive", 0); // as the waiting inner order opens it
        }
        final ProcessOrderActivity a = OuterScreens.open(ProcessOrderActivity.class, i);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.wRecyclerView)).getChildCount() == 2);
        return a;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void reschedulesToAFreeTimePoint() {
        final ProcessOrderActivity a = open(10);
        JSONObject work = backend.db.getJSONObject("monthClean").getJSONObject("MW2001");
        assertEquals("2小时", text(a, R.id.tv_time));
        assertEquals("确认改约", text(a, R.id.tv_process_order));
        // 14:00 on the first date is taken: picking it leaves no time chosen
        tap(list(a, R.id.wRecyclerView).getChildAt(1).findViewById(R.id.rl_total));
        click(a, R.id.tv_process_order);
        assertEquals("请选择时间点", toast());

        tap(list(a, R.id.recyclerView).getChildAt(1).findViewById(R.id.rl_total));
        // the next day's 14:00 is free
        waitFor(() -> list(a, R.id.wRecyclerView).getChildCount() == 2
                && list(a, R.id.wRecyclerView).getChildAt(1).findViewById(R.id.tv_dataLab).getVisibility() == View.GONE);
        tap(list(a, R.id.wRecyclerView).getChildAt(1).findViewById(R.id.rl_total));
        click(a, R.id.tv_process_order);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("改约成功", toast());
        assertEquals("2026-12-23 14:00", work.getString("appointDate"));
        assertFalse(work.getBooleanValue("received"));
    }

    @Test
    public void acceptingOpensTheWaitingOrder() {
        final ProcessOrderActivity a = open(20);
        tap(list(a, R.id.wRecyclerView).getChildAt(0).findViewById(R.id.rl_total));
        click(a, R.id.tv_process_order);
        waitFor(a::isFinishing);
        Intent next = nextStarted(a);
        assertEquals(InnerCleanWaitVisitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IC3001", next.getStringExtra("orderCode"));
        JSONObject work = backend.db.getJSONObject("monthClean").getJSONObject("MW2001");
        assertTrue(work.getBooleanValue("received"));
        assertEquals("2026-12-22 09:00", work.getString("appointDate"));
    }

    @Test
    public void viewModeShowsAdvisedTimeAndHandsOnToCustomerInfo() {
        final ProcessOrderActivity a = open(30);
        waitFor(() -> text(a, R.id.process_tv_serviceTime).startsWith("推荐预约时间：12-22"));
        assertTrue(text(a, R.id.process_tv_serviceTime).endsWith("09:00"));
        click(a, R.id.tv_process_order);
        Intent next = nextStarted(a);
        assertEquals(CustomInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MW2001", next.getStringExtra("supplierWorkId"));
        assertEquals(2, next.getIntExtra("confirmStatus", -1));

        final ProcessOrderActivity b = open(10);
        click(b, R.id.rl_connect);
        next = nextStarted(b);
        assertEquals(CustomInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MW2001", next.getStringExtra("supplierWorkId"));
        assertEquals(2, next.getIntExtra("confirmStatus", -1));
    }
}
