/*
 * Tests the screen that changes a periodic order's service items, reached from the outer
 * visited-order screen. openChange seeds the order, opens the visited screen, waits for its data,
 * clicks change and opens the change screen from the captured intent. It keeps the visited
 * activity and that intent in fields, so a test can feed a result back or reopen the change
 * screen. The tests edit quantities, areas and choices through list rows, then confirm. They check
 * the modifyItems call recorded by the backend, the result intent and the visited screen's totals.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.PeriodChangeServiceItemsActivity;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.widget.CalcAreaView;

import org.junit.Test;

/** Changing the items of a periodic order (quantities, areas, the bedroom dispatch fare). */
public class OuterChangeItemsTest extends AppTest {

    /**
     * Set by openChange; it is the screen that receives the change screen's result by hand.
     */
    private OuterCleanVisitedOrderActivity visited;
    /**
     * Reopening the change screen with this intent gives a fresh screen with the same extras; a
     * putExtra on it affects every later open.
     */
    private Intent changeIntent;

    private PeriodChangeServiceItemsActivity openChange(String code) {
        loginSeedUser();
        // Status 25 is written before the visited screen opens, so the screen loads the order in
        // that state.
        order(backend.db, code).put("orderStatus", 25);
        final OuterCleanVisitedOrderActivity a = open(OuterCleanVisitedOrderActivity.class, "orderCode", code);
        // field reads private fields by reflection. All four data sets must be loaded, and
        // bedRoomCleanModel is awaited only when the order's product code is P-BED.
        waitFor(() -> field(a, "allServiceItems") != null && field(a, "attachTags") != null && field(a, "selectedServiceItems") != null && field(a, "payDetail") != null
                && (field(a, "bedRoomCleanModel") != null || !"P-BED".equals(order(backend.db, code).getString("productCode"))));
        click(a, R.id.outerCLean_changeServiceItem);
        visited = a;
        // Robolectric records the start without running it, so the intent is taken here and opened
        // as a real activity below.
        changeIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PeriodChangeServiceItemsActivity.class.getName(), changeIntent.getComponent().getClassName());
        final PeriodChangeServiceItemsActivity c = open(PeriodChangeServiceItemsActivity.class, changeIntent);
        // Waits until the ListView has laid out its first child, since the rows only exist after
        // layout.
        waitFor(() -> row(c, 0) != null);
        return c;
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so this matches adapter rows
     * only while the list is not scrolled.
     */
    private static View row(Activity c, int i) {
        return ((ListView) c.findViewById(R.id.periodChangeServiceItems_lv_allItems)).getChildAt(i);
    }

    /**
     * Scans the recorded calls newest first, so the latest modifyItems call wins; it returns null
     * when none was made.
     */
    private JSONArray lastModifyItems() {
        for (int i = backend.calls.size() - 1; i >= 0; i--) {
            if (backend.calls.get(i).path.endsWith("modifyItems")) {
                return backend.calls.get(i).params.getJSONArray("modifyItems");
            }
        }
        return null;
    }

    @Test
    public void changesQuantityAndAreaThenFinishesWithThem() {
        final PeriodChangeServiceItemsActivity c = openChange("GO1001");
        assertEquals("周期保洁项目", text(c, R.id.periodChoiceServiceItem_tv_itemName));
        assertEquals("擦玻璃(15元/扇)", text(row(c, 0), R.id.item_period_subServiceItem_tv_name));
        assertEquals("4", text(row(c, 0), R.id.item_period_subServiceItem_edt_quantity));
        // One tap on increase takes the window quantity from 4 to 5.
        tap(row(c, 0).findViewById(R.id.item_period_subServiceItem_tv_increase));
        assertEquals("5", text(row(c, 0), R.id.item_period_subServiceItem_edt_quantity));
        // Area-priced items sit in a separate RecyclerView, below the ListView of counted items.
        RecyclerView areas = c.findViewById(R.id.periodChangeServiceItems_wrv_allItems);
        assertEquals("地板打蜡 (8元/㎡)", text(areas.getChildAt(0), R.id.item_cleanmites_area_tv_nameprice));
        CalcAreaView area = find(areas.getChildAt(0), CalcAreaView.class);
        // 0.7 × 3 is 2.0999999999999996 as a double; the area is 2.1 all the same
        ((EditText) area.findViewById(R.id.calcArea_edt_length)).setText("0.7");
        ((EditText) area.findViewById(R.id.calcArea_edt_width)).setText("3");
        assertEquals("面积：2.1㎡", text(areas.getChildAt(0), R.id.item_cleanmites_area_tv_totalArea));
        ((EditText) area.findViewById(R.id.calcArea_edt_length)).setText("5");
        ((EditText) area.findViewById(R.id.calcArea_edt_width)).setText("2.5");
        assertEquals("面积：12.5㎡", text(areas.getChildAt(0), R.id.item_cleanmites_area_tv_totalArea));

        click(c, R.id.changeServiceItems_tv_confirm);
        waitFor(c::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Robolectric does not pass results between activities, so the change screen's result
        // intent is handed to the visited screen against the intent that started it.
        shadowOf(visited).receiveResult(changeIntent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        // The 12.5 m² area shows as 12 in the task text and as 12 in serviceItemNum below, so the
        // quantity keeps only the whole part. The windows now count 5.
        assertEquals("擦玻璃 * 5\n厨房深度清洁 * 1\n地板打蜡 * 12", text(visited, R.id.orderInfo_base_tv_task));
        assertEquals("¥ 271", text(visited, R.id.outerClean_tv_price));
        // The backend still holds two items, because the change stays on the visited screen until
        // it is submitted.
        assertEquals(2, order(backend.db, "GO1001").getJSONArray("items").size());

        click(visited, R.id.outerClean_submit);
        confirm();
        waitFor(visited::isFinishing);
        JSONArray items = order(backend.db, "GO1001").getJSONArray("items");
        assertEquals(3, items.size());
        // The area item is appended third, after the two items the order already had.
        assertEquals(12, items.getJSONObject(2).getIntValue("serviceItemNum"));
    }

    @Test
    public void optionalRuleOneKeepsOnlyTheFirstChosenItem() {
        // Turns the first group of the P-PERIOD catalogue from its group rule to the optional rule
        // that keeps one chosen item.
        backend.db.getJSONObject("outerCatalogue").getJSONArray("P-PERIOD").getJSONObject(0).put("groupRuleSelect", false);
        final PeriodChangeServiceItemsActivity c = openChange("GO1001");
        // the windows come first, so a tap on the kitchen zeroes it and adds nothing
        tap(row(c, 1).findViewById(R.id.item_period_subServiceItem_tv_increase));
        tap(row(c, 1).findViewById(R.id.item_period_subServiceItem_tv_increase));
        // The kitchen row drops to 0 while the windows stay chosen; the windows row still
        // increases from 4 to 5.
        assertEquals("0", text(row(c, 1), R.id.item_period_subServiceItem_edt_quantity));
        tap(row(c, 0).findViewById(R.id.item_period_subServiceItem_tv_increase));
        assertEquals("5", text(row(c, 0), R.id.item_period_subServiceItem_edt_quantity));
    }

    @Test
    public void singleChoiceAndTheBedroomDispatchFare() {
        final PeriodChangeServiceItemsActivity c = openChange("GO1002");
        assertEquals("卧室保洁时长", text(c, R.id.periodChoiceServiceItem_tv_itemName));
        assertEquals(View.VISIBLE, c.findViewById(R.id.periodChangeServiceItems_ll_bedRoomDispatchFare).getVisibility());
        assertEquals("调度费1小时(10元/次)", text(c, R.id.periodChangeServiceItems_tv_bedRoomDispatchFare));

        // choosing 2 hours drops the 1 hour choice and offers its own fare
        tap(row(c, 2).findViewById(R.id.item_period_subServiceItem_cb_select));
        assertEquals("调度费2小时(20元/次)", text(c, R.id.periodChangeServiceItems_tv_bedRoomDispatchFare));
        tap(c.findViewById(R.id.periodChangeServiceItems_cb_bedRoomDispatchFare));
        click(c, R.id.changeServiceItems_tv_confirm);
        waitFor(c::isFinishing);
        // The request sends the 2-hour bed item and its dispatch fare, in that order.
        JSONArray sent = lastModifyItems();
        assertEquals(2, sent.size());
        assertEquals("BED-2H", sent.getJSONObject(0).getString("serviceItemCode"));
        assertEquals("DSP-2H", sent.getJSONObject(1).getString("serviceItemCode"));
        JSONObject price = JSONObject.parseObject(shadowOf(c).getResultIntent().getStringExtra("evaluatePrice"));
        // The price comes back to the visited screen as JSON text in the evaluatePrice extra; its
        // total here is 145.
        assertEquals(145, price.getIntValue("actualAllAmount"));

        // nothing chosen: refused before any call
        final PeriodChangeServiceItemsActivity d = open(PeriodChangeServiceItemsActivity.class, changeIntent);
        waitFor(() -> row(d, 0) != null);
        // The tap on row 0 leaves nothing chosen. Comparing the call count before and after
        // confirm shows the refusal happens before any request.
        tap(row(d, 0).findViewById(R.id.item_period_subServiceItem_cb_select));
        int calls = backend.calls.size();
        click(d, R.id.changeServiceItems_tv_confirm);
        assertEquals("保洁必须包含一个服务项", toast());
        assertEquals(calls, backend.calls.size());

        // an order without items yet still offers the list
        changeIntent.putExtra("selectItems", "[]");
        final PeriodChangeServiceItemsActivity e = open(PeriodChangeServiceItemsActivity.class, changeIntent);
        waitFor(() -> row(e, 0) != null);
        click(e, R.id.changeServiceItems_tv_confirm);
        assertEquals("保洁必须包含一个服务项", toast());
    }
}
