/*
 * Drives the waiting-for-visit inner cleaning screen: notifying the customer and fetching a
 * smart-lock password, rescheduling, navigating, face sign-in and returning the order. Tests
 * change the fake backend's orders and clock before opening a fresh activity, because each screen
 * shows what it loaded when it opened. The face sign-in path confirms a prompt, waits for the
 * capture screen to be launched, writes a photo where that screen was told to put it, and hands
 * back RESULT_OK.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.foreman.liebao.FetchClassicImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 5 and 6: the waiting-for-visit order (smart lock, reschedule, navigation) and the face sign-in. */
public class InnerWaitVisitTest extends InnerTestBase {

    /**
     * The same opening and load wait as the accept tests, on this screen's activity.
     */
    private InnerCleanWaitVisitOrderActivity openOrder(String id) {
        InnerCleanWaitVisitOrderActivity a = open(InnerCleanWaitVisitOrderActivity.class,
                "orderCode", id, "orderType", order(id).getString("classifynum"));
        waitFor(() -> !text(a, R.id.InnerClean_tv_productName).isEmpty());
        return a;
    }

    @Test
    public void smartLockNotifyThenPasswordWithCountdown() {
        InnerCleanWaitVisitOrderActivity a = openOrder("WB1003");
        assertEquals("通知上门", text(a, R.id.innerClean_tv_notifyVisit));
        click(a, R.id.innerClean_tv_notifyVisit);
        waitFor(() -> text(a, R.id.innerClean_tv_notifyVisit).endsWith("可获取密码"));
        assertEquals("通知用户成功", toast());
        // After notifying, the stored order's fisusepwd is 2 and the button text ends with
        // "可获取密码".
        assertEquals(2, order("WB1003").getIntValue("fisusepwd"));

        // half an hour later on the service's clock the password may be fetched: it is shown and
        // the button counts down from 150 s
        backend.db.put("clockOffset", 31 * 60_000L);
        // A new activity is opened so the button state is worked out afresh under the shifted
        // service clock. 31 minutes is just past the half hour after which the password can be
        // fetched.
        InnerCleanWaitVisitOrderActivity b = openOrder("WB1003");
        assertEquals("获取密码", text(b, R.id.innerClean_tv_notifyVisit));
        click(b, R.id.innerClean_tv_notifyVisit);
        waitFor(() -> text(b, R.id.innerClean_tv_smartLock).equals("房锁密码 482916"));
        // The prefix "(15" matches any of 150 to 159 s, so the check holds whether or not a tick
        // has passed since the password arrived.
        assertTrue(text(b, R.id.innerClean_tv_notifyVisit).startsWith("重新获取(15"));
        // One tick later the countdown must read exactly 149 s.
        waitFor(() -> text(b, R.id.innerClean_tv_notifyVisit).equals("重新获取(149s)"));
    }

    @Test
    public void rescheduleNavigateAndCustomerInfo() {
        InnerCleanWaitVisitOrderActivity a = openOrder("WB1003");
        // a bedroom cleaning comes with this visit: confirm before the time picker
        click(a, R.id.orderInfo_base_edit_ll_time);
        // Confirms the prompt about the bedroom cleaning booked with this visit; the time picker
        // is only started after it.
        confirmAlert();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ProcessOrderActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Rescheduling uses operateType 10 with doReceive 0, which sets it apart from the accept
        // screen's picker (operateType 20).
        assertEquals(10, picker.intent.getIntExtra("operateType", 0));
        assertEquals(0, picker.intent.getIntExtra("doReceive", -1));

        click(a, R.id.orderInfo_base_edit_ll_local);
        confirmAlert();
        Intent map = shadowOf(a).getNextStartedActivity();
        // The location click may start other intents first, so queued intents are skipped until
        // the ACTION_VIEW one carrying the map URI.
        while (!Intent.ACTION_VIEW.equals(map.getAction())) {
            map = shadowOf(a).getNextStartedActivity();
        }
        assertTrue(map.getDataString().startsWith("baidumap://map/direction"));

        click(a, R.id.innerClean_customInfo);
        // On this screen customer info opens CustomInfoActivity directly.
        started(a, CustomInfoActivity.class);
    }

    private ShadowActivity.IntentForResult signIn(InnerCleanWaitVisitOrderActivity a) {
        click(a, R.id.innerClean_signOrder);
        confirmAlert();
        // A one-element array holds the captured intent because the lambda cannot assign a local
        // variable.
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (capture[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        assertEquals(FetchClassicImageActivity.class.getName(), capture[0].intent.getComponent().getClassName());
        // Request code 10001 is the one the screen's result handling answers to.
        assertEquals(10001, capture[0].requestCode);
        // behind the capture screen's licence check: its photo at the path given, and OK
        writePhoto(capture[0].intent.getStringExtra("PATH_KEY"), false);
        shadowOf(a).receiveResult(capture[0].intent, Activity.RESULT_OK, null);
        return capture[0];
    }

    @Test
    public void faceSignInStartsTheService() {
        // WB1005 is moved out of service first; with its seeded state, signInRules shows that
        // sign-in is diverted to that order instead.
        order("WB1005").put("serviceState", 103);
        InnerCleanWaitVisitOrderActivity a = openOrder("WB1003");
        signIn(a);
        Intent visited = started(a, InnerCleanVisitedOrderActivity.class);
        assertEquals("WB1003", visited.getStringExtra("orderCode"));
        assertEquals("205", visited.getStringExtra("orderType"));
        assertTrue(a.isFinishing());
        // A successful sign-in moves WB1003 from 101 to 102 and stores the face photo under
        // signFace.
        assertEquals(102, order("WB1003").getIntValue("serviceState"));
        assertTrue(backend.storedFile(order("WB1003").getString("signFace")).length > 0);
    }

    @Test
    public void signInRules() {
        // too early: the position-and-time check refuses, no capture
        order("WB1004").put("fconstruction", System.currentTimeMillis() + 5 * 3600_000L);
        // WB1004 is booked five hours ahead, outside the two-hour window in the toast, so the
        // check refuses before any capture screen is started.
        InnerCleanWaitVisitOrderActivity early = openOrder("WB1004");
        click(early, R.id.innerClean_signOrder);
        confirmAlert();
        waitToast("未到签到时间，请在预约时间前两小时内签到");
        assertEquals(null, shadowOf(early).getNextStartedActivityForResult());

        // another order still in service: the answer leads to that order's feedback
        InnerCleanWaitVisitOrderActivity a = openOrder("WB1003");
        signIn(a);
        // This second prompt concerns WB1005, which is still in service; confirming it opens that
        // order's visited screen, and WB1003 stays at 101.
        confirmAlert();
        Intent visited = started(a, InnerCleanVisitedOrderActivity.class);
        assertEquals("WB1005", visited.getStringExtra("orderCode"));
        assertEquals(101, order("WB1003").getIntValue("serviceState"));
    }

    @Test
    public void returnFromTheVisitScreen() {
        InnerCleanWaitVisitOrderActivity a = openOrder("WB1004");
        click(a, R.id.commonTitle_confirm);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.dialogBuilder_tv_confirm) != null);
        android.app.Dialog d = latestDialog();
        android.support.v7.widget.RecyclerView reasons = InnerWaitAcceptTest.findRecycler(d.getWindow().getDecorView());
        waitFor(() -> reasons.getChildCount() == 3);
        // Index 2 is the reason stored as "身体不适"; the flow is otherwise the same as the accept
        // screen's return.
        reasons.getChildAt(2).findViewById(R.id.item_rl_outer).performClick();
        d.findViewById(R.id.dialogBuilder_tv_confirm).performClick();
        started(a, com.zaldevex.cleanhelper.activities.OrderRetrunSuccessActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("身体不适", backend.db.getJSONArray("innerReturns").getJSONObject(0).getString("reason"));
    }
}
