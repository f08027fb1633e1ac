/*
 * Drives changing the plan of daily order GO1003 from its visited screen. Picking a different
 * basic clean or adding or removing an optional service only reprices the plan. Only confirming
 * writes the items to the backend. The plan's result intent is then handed back to the visited
 * screen, which redraws its task list and price. The visited activity and the intent that started
 * the plan are kept in fields so the result can be delivered back and the plan reopened.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.DailyCleanChangeServicesItemActivity;
import com.zaldevex.cleanhelper.activities.OptionalServiceItemActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Changing the plan of a daily order and adding an optional service. */
public class OuterDailyPlanTest extends AppTest {

    /**
     * The visited screen that opened the plan; the first test delivers the plan's result to it and
     * reopens the plan from it.
     */
    private OuterCleanVisitedOrderActivity visited;
    /**
     * The intent that started the plan screen, reused as the request when its result is handed
     * back to the visited screen.
     */
    private Intent planIntent;

    private DailyCleanChangeServicesItemActivity openPlan() {
        loginSeedUser();
        // orderStatus 25 is set before opening; the removal test later changes it to 30 to make
        // confirming fail.
        order(backend.db, "GO1003").put("orderStatus", 25);
        final OuterCleanVisitedOrderActivity a = open(OuterCleanVisitedOrderActivity.class, "orderCode", "GO1003");
        // The change-plan click is only made once all four private fields have been loaded, since
        // the plan intent is built from them.
        waitFor(() -> field(a, "allServiceItems") != null && field(a, "attachTags") != null && field(a, "payDetail") != null && field(a, "selectedServiceItems") != null);
        click(a, R.id.outerCLean_changeServiceItem);
        visited = a;
        planIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DailyCleanChangeServicesItemActivity.class.getName(), planIntent.getComponent().getClassName());
        // The plan screen is opened with the captured intent, so it starts from whatever the
        // visited screen passed.
        final DailyCleanChangeServicesItemActivity p = open(DailyCleanChangeServicesItemActivity.class, planIntent);
        // The plan is ready when its optional-item JSON is loaded and the one existing optional
        // service is shown.
        waitFor(() -> field(p, "optionalItemJson") != null && optional(p).getChildCount() == 1);
        return p;
    }

    private static RecyclerView optional(Activity p) {
        return p.findViewById(R.id.dailyServiceItem_rlv_optionalServiceList);
    }

    /** Picks a row in the open choice dialog and confirms it. */
    private static void choose(int row) {
        Dialog d = dialog();
        // Checks the row in the dialog's ListView directly, then taps its confirm button.
        find(d.getWindow().getDecorView(), ListView.class).setItemChecked(row, true);
        tap(d.findViewById(R.id.dailyChoice_tv_confirm));
    }

    @Test
    public void changesTheBasicCleanAddsAnOptionalServiceAndConfirms() {
        final DailyCleanChangeServicesItemActivity p = openPlan();
        assertEquals("已选 日常保洁2小时 100 元", text(p, R.id.dailyServiceItem_tv_serviceItem));
        // 150 = the 2-hour basic clean at 100 + the kitchen hour at 50.
        assertEquals("￥150", text(p, R.id.dailyServiceItem_tv_amount));
        assertEquals("已添加可选服务 X1", text(p, R.id.dailyServiceItem_tv_count));
        assertEquals("厨房", text(optional(p).getChildAt(0), R.id.dailyServiceItem_tv_basementName));
        assertEquals("已选 1小时 50 元", text(optional(p).getChildAt(0), R.id.dailyServiceItem_tv_serviceContent));

        click(p, R.id.dailyServiceItem_changeService);
        choose(1);
        assertEquals("已选 日常保洁3小时 150 元", text(p, R.id.dailyServiceItem_tv_serviceItem));
        // Switching to the 3-hour clean at 150 gives 150 + 50 = 200.
        waitFor(() -> "￥200".equals(text(p, R.id.dailyServiceItem_tv_amount)));

        click(p, R.id.dailyServiceItem_addOptionalItem);
        ShadowActivity.IntentForResult add = shadowOf(p).getNextStartedActivityForResult();
        final OptionalServiceItemActivity o = open(OptionalServiceItemActivity.class, add.intent);
        ListView left = o.findViewById(R.id.addOptionalItem_lv_left);
        ListView right = o.findViewById(R.id.addOptionalItem_lv_right);
        assertEquals(1, left.getAdapter().getCount());
        assertEquals(2, right.getAdapter().getCount());
        // Clicking right-hand row 1 opens the choice dialog that choose(0) then answers.
        right.performItemClick(null, 1, 1);
        idle();
        choose(0);
        assertTrue(o.isFinishing());
        shadowOf(p).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(o).getResultIntent());
        // The added 0.5-hour item at 30 brings the plan to 200 + 30 = 230 with two optional
        // services.
        waitFor(() -> "￥230".equals(text(p, R.id.dailyServiceItem_tv_amount)));
        assertEquals("已添加可选服务 X2", text(p, R.id.dailyServiceItem_tv_count));
        // pricing alone keeps the order as it was
        assertEquals(2, order(backend.db, "GO1003").getJSONArray("items").size());

        click(p, R.id.dailyServiceItem_confirm);
        waitFor(p::isFinishing);
        JSONArray items = order(backend.db, "GO1003").getJSONArray("items");
        // After confirming, the stored items are the new basic clean followed by the two optional
        // services, in that order.
        assertEquals("D-3H", items.getJSONObject(0).getString("serviceItemCode"));
        assertEquals("K-1", items.getJSONObject(1).getString("serviceItemCode"));
        assertEquals("F-1", items.getJSONObject(2).getString("serviceItemCode"));
        shadowOf(visited).receiveResult(planIntent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertEquals("日常保洁3小时 * 1\n厨房1小时 * 1\n冰箱0.5小时 * 1", text(visited, R.id.orderInfo_base_tv_task));
        assertEquals("¥ 230", text(visited, R.id.outerClean_tv_price));

        // opened again, the plan starts from the changed choice
        click(visited, R.id.outerCLean_changeServiceItem);
        final DailyCleanChangeServicesItemActivity again = open(DailyCleanChangeServicesItemActivity.class,
                shadowOf(visited).getNextStartedActivityForResult().intent);
        // Reopened, the plan shows both optional services, so the wait is for two rows.
        waitFor(() -> field(again, "optionalItemJson") != null && optional(again).getChildCount() == 2);
        assertEquals("已选 日常保洁3小时 150 元", text(again, R.id.dailyServiceItem_tv_serviceItem));
        assertEquals("￥230", text(again, R.id.dailyServiceItem_tv_amount));
        assertEquals("已选 0.5小时 30 元", text(optional(again).getChildAt(1), R.id.dailyServiceItem_tv_serviceContent));
    }

    @Test
    public void removingAServiceRepricesAndAFailedConfirmKeepsThePage() {
        final DailyCleanChangeServicesItemActivity p = openPlan();
        View remove = optional(p).getChildAt(0).findViewById(R.id.dailyServiceItem_removeServiceItem);
        // a second tap while the row is going away removes nothing more
        remove.performClick();
        tap(remove);
        // 150 − 50 = 100 with no optional services left.
        waitFor(() -> "￥100".equals(text(p, R.id.dailyServiceItem_tv_amount)));
        assertEquals("已添加可选服务 X0", text(p, R.id.dailyServiceItem_tv_count));

        // The order's status is changed on the server, so confirming is refused with a toast, the
        // page stays open and the stored items are left as they were.
        order(backend.db, "GO1003").put("orderStatus", 30);
        click(p, R.id.dailyServiceItem_confirm);
        waitFor(() -> "订单状态已变化".equals(toast()));
        assertFalse(p.isFinishing());
        assertEquals(2, order(backend.db, "GO1003").getJSONArray("items").size());
    }
}
