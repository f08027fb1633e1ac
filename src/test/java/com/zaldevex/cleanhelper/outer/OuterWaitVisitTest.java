/*
 * Drives the wait-for-visit order screen against the test backend. Each test logs in the seeded
 * user, opens the screen for an order code and polls until four loaded fields are set before
 * touching any view. The sign-in tests click the sign-time row, confirm, then play the capture
 * screen's part through captureFace. Afterwards the backend's order record is checked for its
 * status and stored photo. The remaining tests tap each action row and check the intent, dialog,
 * toast or fragment it produces, with order GO1006 used for the refused call and the missing
 * address.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.OrderReturnActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.PeriodPaymentDetailActivity;
import com.zaldevex.cleanhelper.activities.PeriodProcessOrderActivity;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.widget.BuyCardDialog;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The order waiting for the visit, its actions and the face sign-in. */
public class OuterWaitVisitTest extends AppTest {

    /**
     * Returns only after orderModel, payDetail, serviceItems and attachTags are all non-null, so
     * assertions see loaded data rather than the empty layout. The fields are looked up by name
     * through field, so renaming them in the activity breaks this helper.
     */
    private OuterCleanWaitVisitOrderActivity open(String code) {
        loginSeedUser();
        final OuterCleanWaitVisitOrderActivity a = OuterScreens.open(OuterCleanWaitVisitOrderActivity.class, "orderCode", code);
        waitFor(() -> field(a, "orderModel") != null && field(a, "payDetail") != null && field(a, "serviceItems") != null
                && field(a, "attachTags") != null);
        return a;
    }

    /** The capture screen's part: a photo at PATH_KEY and RESULT_OK back to the caller. */
    private byte[] captureFace(Activity a) throws Exception {
        // Takes the request the activity started for a result, which must carry request code
        // 10001; its PATH_KEY extra names the file to write the photo to.
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10001, capture.requestCode);
        byte[] photo = "face-jpeg".getBytes("UTF-8");
        File f = new File(capture.intent.getStringExtra("PATH_KEY"));
        // The folders are created first so the write can't fail on a missing directory.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(photo);
        }
        // Delivering RESULT_OK with an empty intent hands control back to the activity, which goes
        // on with the photo just written.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        return photo;
    }

    @Test
    public void showsTheOrderAndSignsInWithTheFace() throws Exception {
        // GO1002 is moved to status 35 so it no longer blocks the sign-in;
        // unfinishedOrderIsOpenedInstead leaves it as seeded and gets a dialog that leads to
        // GO1002 instead.
        order(backend.db, "GO1002").put("orderStatus", 35);
        final OuterCleanWaitVisitOrderActivity a = open("GO1001");
        assertEquals("周期保洁", text(a, R.id.outerClean_tv_productName));
        assertEquals("U88001", text(a, R.id.commonTitle_tv_orderCode));
        assertEquals("待上门", text(a, R.id.commonTitle_tv_status));
        assertEquals("退回订单", text(a, R.id.commonTitle_confirm));
        // Service items are joined one per line as name * count.
        assertEquals("擦玻璃 * 4\n厨房深度清洁 * 1", text(a, R.id.orderInfo_base_edit_tv_task));
        assertEquals("应付金额", text(a, R.id.outerClean_tv_price_name));
        assertEquals("¥ 160", text(a, R.id.outerClean_tv_price));
        assertEquals("购卡立减20元", text(a, R.id.outerClean_tv_recommendDoc));
        assertEquals("王阿姨 9:00 上门", text(a, R.id.outerClean_tv_dispatchInfo));
        assertEquals("请带鞋套", text(a, R.id.orderInfo_base_edit_tv_remark));
        assertEquals(1, ((FlowLayout) a.findViewById(R.id.outerClean_fl_tags)).getChildCount());
        assertEquals("钥匙在物业", ((TextView) ((FlowLayout) a.findViewById(R.id.orderInfo_base_edit_fl_tag)).getChildAt(0)).getText().toString());

        // Sign-in passes a confirm dialog before the capture screen is started, so confirm() must
        // come first or captureFace finds no pending request.
        click(a, R.id.outerClean_tv_signTime);
        confirm();
        byte[] photo = captureFace(a);
        // After a successful sign-in the screen finishes itself and passes the same order code to
        // the visited-order screen; the backend then holds status 25 and the uploaded bytes under
        // the key stored in signInFace.
        waitFor(a::isFinishing);
        Intent next = nextStarted(a);
        assertEquals(OuterCleanVisitedOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GO1001", next.getStringExtra("orderCode"));
        JSONObject o = order(backend.db, "GO1001");
        assertEquals(25, o.getIntValue("orderStatus"));
        assertArrayEquals(photo, backend.storedFile(o.getString("signInFace")));
    }

    @Test
    public void unfinishedOrderIsOpenedInstead() throws Exception {
        final OuterCleanWaitVisitOrderActivity a = open("GO1001");
        click(a, R.id.outerClean_tv_signTime);
        confirm();
        captureFace(a);
        // Here sign-in is turned away: the dialog is matched by its text, confirming it opens the
        // visited screen for GO1002, and GO1001 keeps status 20.
        waitFor(() -> dialog() != null && dialog().isShowing() && withText(dialog().getWindow().getDecorView(), "您有未完成的订单，去反馈") != null);
        confirm();
        Intent next = nextStarted(a);
        assertEquals(OuterCleanVisitedOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GO1002", next.getStringExtra("orderCode"));
        assertEquals(20, order(backend.db, "GO1001").getIntValue("orderStatus"));
    }

    @Test
    public void callNavigateRescheduleReturnAndOffers() {
        final OuterCleanWaitVisitOrderActivity a = open("GO1001");
        // The call, navigation and reschedule rows each pass a confirm dialog first; the return
        // button, pay detail and offer start their target at once.
        click(a, R.id.outerClean_contactCust);
        waitFor(() -> dialog() != null && withText(dialog().getWindow().getDecorView(), "联系客户") != null);
        confirm();
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        click(a, R.id.orderInfo_base_edit_ll_local);
        confirm();
        Intent nav = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        // Only the prefix with the destination coordinates is checked; the rest of the map URI
        // after the bar is left free.
        assertTrue(nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.99,116.47|"));

        click(a, R.id.orderInfo_base_edit_ll_time);
        confirm();
        ShadowActivity.IntentForResult re = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PeriodProcessOrderActivity.class.getName(), re.intent.getComponent().getClassName());
        assertEquals("GO1001", JSONObject.parseObject(re.intent.getStringExtra("orderInfo")).getString("orderCode"));

        click(a, R.id.commonTitle_confirm);
        Intent ret = nextStarted(a);
        assertEquals(OrderReturnActivity.class.getName(), ret.getComponent().getClassName());
        // serviceCharge travels as a long extra, so it is read with getLongExtra; an int read
        // would return the default instead.
        assertEquals(180, ret.getLongExtra("serviceCharge", 0));

        click(a, R.id.outerClean_payDetail);
        Intent pay = nextStarted(a);
        assertEquals(PeriodPaymentDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(160, JSONObject.parseObject(pay.getStringExtra("payDetail")).getIntValue("actualAllAmount"));

        click(a, R.id.outerClean_tv_recommendDoc);
        // The offer dialog is added through a fragment transaction, so pending transactions are
        // run before the fragment list is searched.
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BuyCardDialog));
    }

    @Test
    public void callIsRefusedBeforeTheOrderIsTaken() {
        final OuterCleanWaitVisitOrderActivity a = open("GO1006");
        click(a, R.id.outerClean_contactCust);
        waitFor(() -> "订单当前状态不能联系客户".equals(toast()));
        assertNull(nextStarted(a));
        // The refusal comes from the backend: the last recorded call is connectUserCheck and no
        // call intent was started.
        assertTrue(backend.calls.get(backend.calls.size() - 1).path.endsWith("connectUserCheck"));
        click(a, R.id.orderInfo_base_edit_ll_local);
        assertEquals("没有获取到目标地址", toast());
        // For this order the remark row is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.orderInfo_base_edit_ll_remark).getVisibility());
    }
}
