/*
 * Covers the in-service outer order screen for GO1002: finishing with a signature and a location,
 * finishing an order that already has tags and a finish time, the countdown, cancelling sign-in,
 * and the three ways a service item change is handled. Each test edits the stored order before
 * open(), which logs in and loads the screen from that store. Each then checks both the screen
 * that follows and the stored order.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustSignActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanFeedbackInfoActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.PeriodChangeServiceItemsActivity;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The order in service: time, signature, finish, cancel sign-in, item change by dialog. */
public class OuterVisitedTest extends AppTest {

    private OuterCleanVisitedOrderActivity open(String code) {
        loginSeedUser();
        final OuterCleanVisitedOrderActivity a = OuterScreens.open(OuterCleanVisitedOrderActivity.class, "orderCode", code);
        // The wait covers the price and task texts and the private fields for service items and
        // tags; the bedroom model is needed only when the stored productCode is P-BED.
        waitFor(() -> !text(a, R.id.outerClean_tv_price).isEmpty() && text(a, R.id.orderInfo_base_tv_task).contains(" * ")
                && field(a, "allServiceItems") != null && field(a, "attachTags") != null && (field(a, "bedRoomCleanModel") != null
                || !"P-BED".equals(order(backend.db, code).getString("productCode"))));
        return a;
    }

    /**
     * Returns the serviceItemNum of the first item with this code, or 0 when none has it.
     */
    private static long count(JSONArray items, String code) {
        for (Object o : items) {
            if (code.equals(((JSONObject) o).getString("serviceItemCode"))) {
                return ((JSONObject) o).getLongValue("serviceItemNum");
            }
        }
        return 0;
    }

    @Test
    public void signedFinishGoesToFeedback() throws Exception {
        final OuterCleanVisitedOrderActivity a = open("GO1002");
        assertEquals("上门中", text(a, R.id.commonTitle_tv_status));
        assertEquals("撤销签到", text(a, R.id.commonTitle_confirm));
        assertEquals("卧室保洁1小时 * 1", text(a, R.id.orderInfo_base_tv_task));
        assertEquals("¥ 65", text(a, R.id.outerClean_tv_price));
        assertEquals("服务完成", text(a, R.id.outerClean_submit));
        assertEquals("预计服务时长：1小时", text(a, R.id.outerClean_tv_serviceTime));
        // The remaining time shows minutes and two-digit seconds.
        assertTrue(text(a, R.id.outerClean_tv_leftTime).matches("\\d+:\\d\\d"));

        click(a, R.id.outerClean_custSign);
        // This is read once without waiting, so the click must start the signature screen
        // synchronously.
        ShadowActivity.IntentForResult sign = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CustSignActivity.class.getName(), sign.intent.getComponent().getClassName());
        // A real 8x8 PNG is written to the cache dir so the screen gets a readable file at
        // signPath; receiveResult then calls the screen's result handler directly.
        File png = new File(a.getCacheDir(), "sign.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(sign.intent, Activity.RESULT_OK, new Intent().putExtra("signPath", png.getPath()));
        assertEquals("已签", text(a, R.id.outerClean_custSign_tv_status));

        // The finish reads the location from the app state, and these coordinates must come back
        // as finishLat and finishLon.
        BDLocation here = new BDLocation();
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        ApplicationEx.getState().location = here;
        click(a, R.id.outerClean_submit);
        confirm();
        waitFor(a::isFinishing);
        assertEquals(OuterCleanFeedbackInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        JSONObject o = order(backend.db, "GO1002");
        assertEquals(39.98, o.getDoubleValue("finishLat"), 1e-9);
        assertEquals(116.31, o.getDoubleValue("finishLon"), 1e-9);
        // Cleared so the shared app state does not carry this location into other tests.
        ApplicationEx.getState().location = null;
        // orderStatus 30 is the finished state. The images list is polled because it appears only
        // after the finish, and then the stored signature file must be non-empty.
        assertEquals(30, o.getIntValue("orderStatus"));
        assertTrue(o.getLongValue("finishTime") > 0);
        waitFor(() -> o.getJSONArray("images") != null);
        assertTrue(backend.storedFile(o.getJSONArray("images").getString(0)).length > 0);
    }

    @Test
    public void finishWithAttachedTagsGoesToTheCompletedOrder() {
        // With tags and a finish time already set, the button turns into feedback submission, and
        // finishing leads to the completed order instead of the feedback screen.
        order(backend.db, "GO1002").put("attachTags", new JSONArray().fluentAdd("两居室"));
        order(backend.db, "GO1002").put("finishTime", System.currentTimeMillis());
        final OuterCleanVisitedOrderActivity a = open("GO1002");
        assertEquals("提交反馈", text(a, R.id.outerClean_submit));
        click(a, R.id.outerClean_submit);
        confirm();
        waitFor(a::isFinishing);
        assertEquals(OuterCleanCompleteActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // No servicerOrder/over request is recorded on this path.
        assertFalse(backend.calls.stream().anyMatch(c -> c.path.endsWith("servicerOrder/over")));
        assertEquals(30, order(backend.db, "GO1002").getIntValue("orderStatus"));
    }

    @Test
    public void countdownTicksWithPaddedSeconds() {
        // signInTime is 9.5 seconds short of an hour ago, so the 1-hour service has about 9.5
        // seconds left and the display reads 0:0 followed by one digit.
        order(backend.db, "GO1002").put("signInTime", System.currentTimeMillis() - 3600000L + 9500L);
        final OuterCleanVisitedOrderActivity a = open("GO1002");
        final String first = text(a, R.id.outerClean_tv_leftTime);
        assertTrue(first, first.matches("0:0\\d"));
        // Waiting for the text to change shows the countdown ticks, and the new value must still
        // be under ten seconds.
        waitFor(() -> !first.equals(text(a, R.id.outerClean_tv_leftTime)));
        assertTrue(text(a, R.id.outerClean_tv_leftTime).matches("0:0\\d"));
    }

    @Test
    public void cancelSignInReturnsToWaiting() {
        final OuterCleanVisitedOrderActivity a = open("GO1002");
        // The title's confirm button cancels the sign-in; after the dialog is confirmed, the order
        // goes back to status 20 and the waiting-visit screen opens.
        click(a, R.id.commonTitle_confirm);
        confirm();
        waitFor(a::isFinishing);
        Intent next = nextStarted(a);
        assertEquals(OuterCleanWaitVisitOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, order(backend.db, "GO1002").getIntValue("orderStatus"));
        assertEquals("清除上门服务时间成功", toast());
    }

    @Test
    public void itemChangeRules() {
        // a paid order keeps its items
        order(backend.db, "GO1002").put("isPay", 2);
        // A paid order only shows a toast, and nextStarted is null because no screen was started.
        OuterCleanVisitedOrderActivity a = open("GO1002");
        click(a, R.id.outerCLean_changeServiceItem);
        assertEquals("工单已支付，无法修改服务项目", toast());
        assertNull(nextStarted(a));

        // two groups (bedroom product): the change screen, with the bedroom sign
        order(backend.db, "GO1002").put("isPay", 0);
        // isPay 0 with the bedroom product opens the change screen for a result, carrying the
        // product code and the bedroom model as JSON.
        a = open("GO1002");
        click(a, R.id.outerCLean_changeServiceItem);
        ShadowActivity.IntentForResult change = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PeriodChangeServiceItemsActivity.class.getName(), change.intent.getComponent().getClassName());
        assertEquals("P-BED", change.intent.getStringExtra("productCode"));
        assertEquals("P-BED", JSONObject.parseObject(change.intent.getStringExtra("bedRoomCleanModel")).getString("bedRoomProductCode"));

        // one group, single choice, all checkboxes: picked in a dialog and priced at once
        order(backend.db, "GO1002").put("productCode", "P-SOFA");
        // Replacing the product and items turns the order into a single-group product with SOFA-1
        // picked.
        order(backend.db, "GO1002").put("items", JSONArray.parseArray("[{\"serviceItemCode\":\"SOFA-1\",\"serviceItemNum\":1}]"));
        // A new screen instance is opened so that it loads the edited order.
        final OuterCleanVisitedOrderActivity b = open("GO1002");
        click(b, R.id.outerCLean_changeServiceItem);
        ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
        // The dialog lists two items, and clicking position 1 picks the second.
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        waitFor(() -> "地毯清洗 * 1".equals(text(b, R.id.orderInfo_base_tv_task)));
        assertEquals("¥ 75", text(b, R.id.outerClean_tv_price));
        // The stored items still hold SOFA-1 here: the dialog choice changes the shown task and
        // price, and only finishing writes it, leaving SOFA-2 as the one item.
        assertEquals(1, count(order(backend.db, "GO1002").getJSONArray("items"), "SOFA-1"));
        click(b, R.id.outerClean_submit);
        confirm();
        waitFor(b::isFinishing);
        JSONArray items = order(backend.db, "GO1002").getJSONArray("items");
        assertEquals(1, items.size());
        assertEquals(1, count(items, "SOFA-2"));
    }
}
