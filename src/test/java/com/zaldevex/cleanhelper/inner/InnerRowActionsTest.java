/*
 * Drives the first page of the in-progress list inside MainActivity under Robolectric and checks
 * what a tap on a row, or on a view inside a row, starts or changes. Each test seeds or edits
 * backend orders, then calls startList to open the shell and wait for the expected row count. It
 * then uses tap to click a row found by its work bill code. Started screens are read back through
 * nextForResult, and dialogs through openDialog. Backend orders, row texts and ApplicationEx state
 * are then checked to see the action's effect.
 */
package com.zaldevex.cleanhelper.inner;

import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.count;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.pager;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.position;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.pullDown;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.row;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.rowText;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitAcceptOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.foreman.liebao.FetchClassicImageActivity;
import com.zaldevex.cleanhelper.fragment.IngWorkListFragment;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** What each inner row offers, by the order's state. */
public class InnerRowActionsTest extends InnerTestBase {

    /**
     * Set by startList, and read by every shadow lookup of started screens, so startList must run
     * first in each test.
     */
    private MainActivity main;
    /**
     * Pager 0 of IngWorkListFragment, the inner list; tap, position and rowText look rows up in
     * it.
     */
    private OrderBasePager inner;

    /**
     * The row is found by the code's current position, so a reorder after a refresh still hits the
     * right order. An id of 0 clicks the whole row; any other id clicks that child view of the
     * row.
     */
    private void tap(String workbillId, int id) {
        View r = row(inner, position(inner, workbillId));
        (id == 0 ? r : r.findViewById(id)).performClick();
    }

    /**
     * The one-element array lets the lambda keep the value it polls.
     * getNextStartedActivityForResult removes the entry it returns, so successive calls give the
     * started screens in order.
     */
    private ShadowActivity.IntentForResult nextForResult() {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /**
     * Waits for the latest dialog to be both a ServiceDialog and showing, so another dialog type,
     * or one created but not yet shown, does not end the wait.
     */
    private ServiceDialog openDialog() {
        waitFor(() -> latestDialog() instanceof ServiceDialog && latestDialog().isShowing());
        return (ServiceDialog) latestDialog();
    }

    /**
     * waitFor keeps polling until the list holds exactly this many rows, so a seed change that
     * alters the count stalls the test here.
     */
    private void startList(int rows) {
        main = open(MainActivity.class);
        inner = pager(main, IngWorkListFragment.class, 0);
        waitFor(() -> count(inner) == rows);
    }

    @Test
    public void rowsOpenTheirScreensByState() {
        startList(5);
        tap("WB1001", 0);
        ShadowActivity.IntentForResult open = nextForResult();
        assertEquals(InnerCleanWaitAcceptOrderActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("WB1001", open.intent.getStringExtra("orderCode"));
        // The order type travels as a string extra; this row gives "205", and the feedback path
        // below gives "301".
        assertEquals("205", open.intent.getStringExtra("orderType"));
        tap("WB1004", 0);
        assertEquals(InnerCleanWaitVisitOrderActivity.class.getName(), nextForResult().intent.getComponent().getClassName());
        tap("WB1005", 0);
        assertEquals(InnerCleanVisitedOrderActivity.class.getName(), nextForResult().intent.getComponent().getClassName());

        // customer info: before accepting it is the time/contact screen, afterwards the customer list
        tap("WB1001", R.id.item_tv_custInfo);
        // getIntExtra returns the default 0 when the extra is missing, so a screen started without
        // operateType fails here rather than passing by chance.
        assertEquals(30, nextForResult().intent.getIntExtra("operateType", 0));
        tap("WB1003", R.id.item_tv_custInfo);
        // Earlier starts are still queued on the plain started-activity list, so the loop drains
        // it until the customer info screen comes up. If that screen never started, info becomes
        // null and the loop throws.
        Intent info = shadowOf(main).getNextStartedActivity();
        while (!CustomInfoActivity.class.getName().equals(info.getComponent().getClassName())) {
            info = shadowOf(main).getNextStartedActivity();
        }
        // Both extras come from WB1003's seed data.
        assertEquals("SP1003", info.getStringExtra("bjsupplierworkId"));
        assertEquals("HS1001", info.getStringExtra("fexpand"));

        // feedback on the order in service: its visited screen with its classify number
        tap("WB1005", R.id.item_tv_operate);
        ShadowActivity.IntentForResult feedback = nextForResult();
        assertEquals(InnerCleanVisitedOrderActivity.class.getName(), feedback.intent.getComponent().getClassName());
        assertEquals("301", feedback.intent.getStringExtra("orderType"));
        // the order in service is the one whose position is reported
        assertEquals("WB1005", ApplicationEx.getState().currentOrder.orderCode);
        // The feedback tap also switches uploading on in the shared app state.
        assertTrue(ApplicationEx.getState().uploadEnabled);
    }

    @Test
    public void acceptFromTheRowThenTheListRefreshes() {
        startList(5);
        tap("WB1001", R.id.item_tv_operate);
        ServiceDialog d = openDialog();
        // The confirm button's label is checked first, so the click below confirms the accept
        // dialog and not another one.
        assertEquals("一键接单", ((android.widget.TextView) d.getContentView().findViewById(R.id.dialog_tv_confirm)).getText().toString());
        d.getContentView().findViewById(R.id.dialog_tv_confirm).performClick();
        waitToast("接单成功");
        // The backend order moves to 101 once accepted. The row text and the tab label are then
        // polled, because the list reloads only after the request returns.
        assertEquals(101, order("WB1001").getIntValue("serviceState"));
        waitFor(() -> rowText(inner, position(inner, "WB1001"), R.id.item_tv_orderStatus).equals("待上门"));
        // The tab label's count changes to 1 of 5 after the acceptance.
        waitFor(() -> text(main, R.id.workList_tv_innerClean).equals("对内保洁 1/5"));
    }

    @Test
    public void signInFromTheRowCapturesTheFaceThenSigns() {
        // State 103 takes WB1005 off the in-progress list before it opens, which is why four rows
        // are awaited.
        order("WB1005").put("serviceState", 103);
        startList(4);
        tap("WB1004", R.id.item_tv_operate);
        openDialog().getContentView().findViewById(R.id.dialog_tv_confirm).performClick();
        ShadowActivity.IntentForResult capture = nextForResult();
        assertEquals(FetchClassicImageActivity.class.getName(), capture.intent.getComponent().getClassName());
        // receiveResult below answers this same intent, so the shell's handling for request code
        // 10001 runs without the capture screen itself ever running.
        assertEquals(10001, capture.requestCode);

        // behind the capture screen's licence check: its photo at the path given, and OK
        writePhoto(capture.intent.getStringExtra("PATH_KEY"), false);
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult visited = nextForResult();
        assertEquals(InnerCleanVisitedOrderActivity.class.getName(), visited.intent.getComponent().getClassName());
        assertEquals("WB1004", visited.intent.getStringExtra("orderCode"));
        // Signing moves WB1004 to 102 and stores the face file on the backend; signFace holds the
        // key that storedFile reads.
        assertEquals(102, order("WB1004").getIntValue("serviceState"));
        assertTrue(backend.storedFile(order("WB1004").getString("signFace")).length > 0);
    }

    /** Pulls the list down (past the one-second refusal) to its one row left, then confirms the open dialog. */
    private void pullToOneRowThenConfirm(OrderBasePager list, ServiceDialog dialog) throws InterruptedException {
        Thread.sleep(1100);
        // pullDown reloads the list from the backend, which by now holds the edited states.
        pullDown(list.listView);
        waitFor(() -> count(list) == 1);
        dialog.getContentView().findViewById(R.id.dialog_tv_confirm).performClick();
        // The closed dialog and the empty queue together show that the confirmation ended without
        // starting a capture screen.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void signInConfirmedAfterTheListsShrankStartsNothing() throws Exception {
        order("WB1005").put("serviceState", 103);
        startList(4);
        // WB1004 sits at position 3 of four when tapped. Once the list shrinks to one row that
        // position no longer exists, and the confirmation must start nothing.
        assertEquals(3, position(inner, "WB1004"));
        tap("WB1004", R.id.item_tv_operate);
        ServiceDialog d = openDialog();
        // meanwhile the other orders were finished elsewhere, and a pull leaves one row
        for (String done : new String[]{"WB1001", "WB1002", "WB1003"}) {
            // WB1005 is already at 103, so after this loop WB1004 is the only in-progress inner
            // order.
            order(done).put("serviceState", 103);
        }
        pullToOneRowThenConfirm(inner, d);

        // the outer list alike: GO1003, second of four, is the only one left when confirmed
        click(main, R.id.workList_tv_outerClean);
        // Pager 1 of the same fragment is the outer list, shown after the tab click.
        OrderBasePager outer = pager(main, IngWorkListFragment.class, 1);
        waitFor(() -> count(outer) == 4);
        assertEquals("GO1003", ((OrderModel) rows(outer).getItem(1)).getOrderCode());
        row(outer, 1).findViewById(R.id.item_tv_operate).performClick();
        ServiceDialog o = openDialog();
        for (int i = 0; i < 4; i++) {
            String code = ((OrderModel) rows(outer).getItem(i)).getOrderCode();
            if (!"GO1003".equals(code)) {
                // Outer orders live under outerOrders in the backend's db and are edited there
                // directly. Status 30 drops them from the list, leaving GO1003 as the single row
                // at index 0 instead of 1.
                backend.db.getJSONObject("outerOrders").getJSONObject(code).put("orderStatus", 30);
            }
        }
        pullToOneRowThenConfirm(outer, o);
    }

    @Test
    public void outerRowContactsTheCustomer() {
        startList(5);
        click(main, R.id.workList_tv_outerClean);
        OrderBasePager outer = pager(main, IngWorkListFragment.class, 1);
        waitFor(() -> count(outer) == 4);
        // GO1003 (waiting for the visit) is the second row by plan time
        assertEquals("GO1003", ((OrderModel) rows(outer).getItem(1)).getOrderCode());
        row(outer, 1).findViewById(R.id.item_tv_custInfo).performClick();
        // The sheet is a DialogFragment added under the tag CommonBottomDialog; the wait covers
        // the fragment transaction.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("CommonBottomDialog") != null);
        android.app.Dialog sheet = ((android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("CommonBottomDialog")).getDialog();
        android.widget.ListView items = (android.widget.ListView) sheet.findViewById(R.id.commonBottom_lv_items);
        // The sheet offers two entries; the one at index 1 sends the notice to the customer.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("告知客户即将上门", items.getAdapter().getItem(1));
        // A null view with position 1 and id 1 calls the ListView's item click listener directly,
        // with no laid-out child needed.
        items.performItemClick(null, 1, 1);
        waitToast("通知用户");
        // The backend keeps sent notices in signInMessages; the first one must name GO1003.
        assertEquals("GO1003", backend.db.getJSONArray("signInMessages").getJSONObject(0).getString("orderCode"));
    }
}
