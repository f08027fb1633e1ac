/*
 * Drives the waiting-to-accept inner cleaning screen under Robolectric against a backend fake
 * whose orders the tests edit through order(id) before acting. Each test opens an order and waits
 * for its detail to load before clicking. Accepting goes through a ServiceDialog whose wording and
 * buttons depend on the order's data. Returning goes through a reason-list dialog. Results are
 * read from the intents the activity starts, whether it is finishing, and the order fields left in
 * backend.db.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitAcceptOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.OrderRetrunSuccessActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.activities.RemarkOrderActivity;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 4 and 7: the waiting-to-accept order, accepting it (validConfirm codes) and returning it. */
public class InnerWaitAcceptTest extends InnerTestBase {

    /**
     * Passes the order's classifynum as orderType, so the screen's forwarded extras can be
     * compared with the stored order (WB1001 forwards "205").
     */
    private InnerCleanWaitAcceptOrderActivity openOrder(String id) {
        InnerCleanWaitAcceptOrderActivity a = open(InnerCleanWaitAcceptOrderActivity.class,
                "orderCode", id, "orderType", order(id).getString("classifynum"));
        // A non-empty product name is the sign that the detail request has returned; asserts made
        // earlier would read empty views.
        waitFor(() -> !text(a, R.id.InnerClean_tv_productName).isEmpty());
        return a;
    }

    /** Clicks 接单 and waits for the check's dialog. */
    private ServiceDialog accept(InnerCleanWaitAcceptOrderActivity a) {
        // The dialog showing before the click is remembered because an activity can be reused for
        // a second accept (as acceptCodesLeadToTheirChoices does), and the earlier dialog must not
        // be taken for the new one.
        android.app.Dialog before = latestDialog();
        click(a, R.id.innerClean_acceptOrder);
        waitFor(() -> latestDialog() instanceof ServiceDialog && latestDialog().isShowing() && latestDialog() != before);
        return (ServiceDialog) latestDialog();
    }

    /**
     * Reads a TextView from the dialog's content view by id, so the id must belong to a TextView
     * in that layout.
     */
    private static String dialogText(ServiceDialog d, int id) {
        return ((TextView) d.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void detailThenAcceptAtTheCustomersTime() {
        InnerCleanWaitAcceptOrderActivity a = openOrder("WB1001");
        assertEquals("月度保洁", text(a, R.id.InnerClean_tv_productName));
        assertEquals("BJ2025120101", text(a, R.id.commonTitle_tv_orderCode));
        assertEquals("北京市朝阳区望京西园3区312号楼1单元502", text(a, R.id.orderInfo_base_tv_local));
        assertEquals("请勿使用强酸清洁剂", text(a, R.id.orderInfo_base_tv_specialRemind));
        assertEquals("点击编辑房屋备注", text(a, R.id.innerClean_tv_roomRemark));
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.innerClean_fl_userTags_tags);
        // The tags are filled in after the detail arrives, so the test waits for the single tag
        // before reading it.
        waitFor(() -> tags.getChildCount() == 1);
        assertEquals("老客户", ((TextView) tags.getChildAt(0)).getText().toString());

        ServiceDialog d = accept(a);
        assertTrue(dialogText(d, R.id.dialog_tv_content).startsWith("客户预约时间为"));
        assertEquals("更改时间", dialogText(d, R.id.dialog_tv_cancel));
        // Confirming keeps the customer's booked time; this path both starts the waiting-for-visit
        // screen and moves the stored serviceState from 100 to 101.
        d.getContentView().findViewById(R.id.dialog_tv_confirm).performClick();

        Intent next = started(a, InnerCleanWaitVisitOrderActivity.class);
        assertEquals("WB1001", next.getStringExtra("orderCode"));
        assertEquals("205", next.getStringExtra("orderType"));
        assertEquals(101, order("WB1001").getIntValue("serviceState"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void acceptCodesLeadToTheirChoices() {
        // a time taken by another of the cleaner's orders: 500130001, change time opens the time picker
        order("WB1001").put("fconstruction", order("WB1003").getLongValue("fconstruction"));
        // The clash is built into the stored data before opening: WB1001 gets WB1003's
        // fconstruction, so the accept check reports a conflict naming that order.
        InnerCleanWaitAcceptOrderActivity a = openOrder("WB1001");
        ServiceDialog d = accept(a);
        assertTrue(dialogText(d, R.id.dialog_tv_content).contains("与工单BJ2025120103冲突"));
        d.getContentView().findViewById(R.id.dialog_tv_cancel).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ProcessOrderActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Request code 100 with operateType 20 marks the time picker as opened from accepting;
        // rescheduling from the visit screen uses operateType 10, and the customer-info button
        // uses 30.
        assertEquals(100, picker.requestCode);
        assertEquals(20, picker.intent.getIntExtra("operateType", 0));
        assertEquals("SP1001", picker.intent.getStringExtra("supplierWorkId"));

        // a bedroom cleaning booked with it: 500130003, only accept or cancel
        order("WB1001").put("sources", 14);
        // The same activity is reused here, so accept() depends on its before-dialog check to
        // return the new dialog.
        d = accept(a);
        assertEquals("取消", dialogText(d, R.id.dialog_tv_cancel));
        d.getContentView().findViewById(R.id.dialog_tv_cancel).performClick();
        // Cancelling this dialog only closes it: no screen is started and the order stays at
        // serviceState 100.
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(100, order("WB1001").getIntValue("serviceState"));

        // no time yet: 200 goes straight to the time picker
        InnerCleanWaitAcceptOrderActivity b = openOrder("WB1002");
        // Plain click rather than accept(), because an order without a time gets no dialog at all.
        click(b, R.id.innerClean_acceptOrder);
        // peek leaves the intent queued, so the get on the next line still returns it.
        waitFor(() -> shadowOf(b).peekNextStartedActivityForResult() != null);
        assertEquals(ProcessOrderActivity.class.getName(),
                shadowOf(b).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // accepted meanwhile: code 1, its message is shown
        order("WB1002").put("serviceState", 101);
        // The backend now answers that the order was already accepted, and its message is expected
        // as a toast.
        click(b, R.id.innerClean_acceptOrder);
        waitToast("该订单已接单");
    }

    @Test
    public void customerInfoAndRemarksOpenTheirScreens() {
        InnerCleanWaitAcceptOrderActivity a = openOrder("WB1001");
        // On this screen the customer-info button opens ProcessOrderActivity with operateType 30,
        // not CustomInfoActivity.
        click(a, R.id.innerClean_customInfo);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(ProcessOrderActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(30, info.getIntExtra("operateType", 0));

        click(a, R.id.innerClean_ll_orderRemark);
        ShadowActivity.IntentForResult remark = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RemarkOrderActivity.class.getName(), remark.intent.getComponent().getClassName());
        assertEquals(101, remark.requestCode);
        // a saved remark brings a reload
        order("WB1001").put("workRemark", "带梯子");
        shadowOf(a).receiveResult(remark.intent, android.app.Activity.RESULT_OK, null);
        waitFor(() -> text(a, R.id.innerClean_tv_orderRemark).equals("带梯子"));
    }

    @Test
    public void returnWithAReasonRemovesTheOrder() {
        InnerCleanWaitAcceptOrderActivity a = openOrder("WB1001");
        click(a, R.id.commonTitle_confirm);
        // The wait checks for dialogBuilder_tv_confirm so that only the return dialog ends it, not
        // any other dialog that might be showing.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.dialogBuilder_tv_confirm) != null);
        android.app.Dialog d = latestDialog();
        RecyclerView reasons = findRecycler(d.getWindow().getDecorView());
        // Three reasons are expected; rows are filled in asynchronously, so the count is awaited
        // before indexing into them.
        waitFor(() -> reasons.getChildCount() == 3);

        // Confirming with no reason chosen is refused with a toast and nothing is started.
        d.findViewById(R.id.dialogBuilder_tv_confirm).performClick();
        assertEquals("请选择退回原因", toast());

        // Row index 1 is the reason stored as "距离太远", as the last assertion checks.
        reasons.getChildAt(1).findViewById(R.id.item_rl_outer).performClick();
        d.findViewById(R.id.dialogBuilder_tv_confirm).performClick();
        Intent next = started(a, OrderRetrunSuccessActivity.class);
        assertTrue(a.isFinishing());
        // A completed return clears the order's servicerId and adds the reason as the first entry
        // of innerReturns.
        assertNull(order("WB1001").getString("servicerId"));
        assertEquals("距离太远", backend.db.getJSONArray("innerReturns").getJSONObject(0).getString("reason"));
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView found at or under v, or
     * null when there is none. InnerWaitVisitTest also uses it for its return dialog.
     */
    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
