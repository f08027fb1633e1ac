/*
 * Drives the main screen's in-progress and finished order lists against the fake backend, checking
 * tab labels, row texts, paging, pull-to-refresh and the reload after a detail screen returns.
 * Static helpers reach a list's pager through the fragment manager, unwrap its adapter and bind
 * rows the way the list would, so assertions read the same text a user sees. Each check that
 * depends on a server round trip goes through waitFor. Edits made through order() before a reload
 * decide what the next page shows.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.fragment.DoneWorkListFragment;
import com.zaldevex.cleanhelper.fragment.IngWorkListFragment;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.widget.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the in-progress and finished lists with their tabs, counts and pages. */
public class InnerOrderListTest extends InnerTestBase {

    /**
     * Looks the list fragment up by its class's simple name, then takes its child fragment at
     * index; the tests use 0 for the inner tab's pager and 1 for the outer one.
     */
    static OrderBasePager pager(MainActivity main, Class<? extends Fragment> list, int index) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(list.getSimpleName());
        return (OrderBasePager) f.getChildFragmentManager().getFragments().get(index);
    }

    /**
     * XListView wraps its adapter to add header and footer views, so the wrapped adapter is taken
     * to count and fetch order rows only.
     */
    static ListAdapter rows(OrderBasePager p) {
        ListAdapter a = p.listView.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Gives -1 while no adapter is set, so a waitFor on a row count keeps polling until the first
     * load binds one.
     */
    static int count(OrderBasePager p) {
        return rows(p) == null ? -1 : rows(p).getCount();
    }

    /**
     * Linear scan by workbill id; a missing id fails the test with an AssertionError instead of
     * returning a position.
     */
    static int position(OrderBasePager p, String workbillId) {
        for (int i = 0; i < rows(p).getCount(); i++) {
            if (workbillId.equals(((OrderModel) rows(p).getItem(i)).getWorkbillId())) {
                return i;
            }
        }
        throw new AssertionError("no row " + workbillId);
    }

    /** Row position of a bound view, drawn the way the list draws it. */
    static View row(OrderBasePager p, int position) {
        return rows(p).getView(position, null, p.listView);
    }

    /**
     * Binds a fresh row view and reads one TextView in it, so the text reflects the adapter's
     * current data.
     */
    static String rowText(OrderBasePager p, int position, int id) {
        return ((TextView) row(p, position).findViewById(id)).getText().toString();
    }

    /** Pulls the list down past the header, as a finger does. */
    static void pullDown(XListView list) {
        // All events share one timestamp; the moves step from y 60 to 560 in 50-pixel steps,
        // eleven in all, and the finger lifts at 600.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 600; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 600, 0));
        // Runs the main looper's pending work so what the release posted happens before the caller
        // starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends n orders built from WB1004 to the backend's inner orders, each with its own ids and
     * a construction time one millisecond apart; for n = 8 the workbill ids run WB200 to WB207.
     */
    private void addWaitingVisits(int n) {
        for (int i = 0; i < n; i++) {
            JSONObject o = (JSONObject) order("WB1004").clone();
            o.put("workbillId", "WB20" + i);
            o.put("bjsupplierworkId", "SP20" + i);
            o.put("fggBillnum", "BJ20" + i);
            o.put("fconstruction", 1765100000000L + i);
            backend.db.getJSONArray("innerOrders").add(o);
        }
    }

    @Test
    public void inProgressListPagesRefreshesAndCounts() throws Exception {
        // Eight extra orders bring the inner total on the tab to 13, more than one page of 10.
        addWaitingVisits(8);
        MainActivity main = open(MainActivity.class);
        // The tab labels carry counts the backend reports, so waiting on their text waits for the
        // counts request.
        waitFor(() -> text(main, R.id.workList_tv_innerClean).equals("对内保洁 2/13"));
        waitFor(() -> text(main, R.id.workList_tv_outerClean).equals("对外保洁 4"));

        OrderBasePager inner = pager(main, IngWorkListFragment.class, 0);
        waitFor(() -> count(inner) == 10);
        assertEquals("退租保洁", rowText(inner, 0, R.id.item_tv_serviceName));
        assertEquals("待接单", rowText(inner, 0, R.id.item_tv_orderStatus));
        assertEquals("去接单", rowText(inner, 0, R.id.item_tv_operate));
        assertEquals("上门中", rowText(inner, 1, R.id.item_tv_orderStatus));

        // load more: the second page holds the last 3, and the footer goes away
        inner.listView.findViewById(R.id.xlistview_footer_content).performClick();
        // The footer click loads page two; the first 10 rows plus the remaining 3 give 13.
        waitFor(() -> count(inner) == 13);

        // pull to refresh: page 1 again, with the order's new state and the counts reloaded
        order("WB1002").put("serviceState", 101);
        // Puts the pull more than a second after the previous load, so it is not refused the way
        // the quick second pull below is.
        Thread.sleep(1100);
        pullDown(inner.listView);
        // The count falls from 13 back to 10 only once the reload has replaced both pages, and row
        // 0's status must show the edited state.
        waitFor(() -> count(inner) == 10 && rowText(inner, 0, R.id.item_tv_orderStatus).equals("待上门"));
        // The first number on the label drops from 2 to 1 after the state change, showing the
        // counts are fetched again with the list.
        waitFor(() -> text(main, R.id.workList_tv_innerClean).equals("对内保洁 1/13"));
        // a second pull within a second is refused
        pullDown(inner.listView);
        // This pull comes straight after the previous one, inside the one-second window, so only a
        // toast answers it.
        assertEquals("慢点。。。服务器好累", ShadowToast.getTextOfLatestToast());

        // the outer tab lists the outer orders in progress
        click(main, R.id.workList_tv_outerClean);
        // Read after the tab switch; index 1 is the outer pager.
        OrderBasePager outer = pager(main, IngWorkListFragment.class, 1);
        waitFor(() -> count(outer) == 4);
        assertEquals("上门中", rowText(outer, 0, R.id.item_tv_orderStatus));
        assertEquals("待上门", rowText(outer, 1, R.id.item_tv_orderStatus));
        assertEquals("联系客户", rowText(outer, 0, R.id.item_tv_custInfo));
    }

    @Test
    public void finishedListShowsResultsAndRefreshesAfterARow() {
        MainActivity main = open(MainActivity.class);
        // Opens the title's popup and picks its completed entry, which swaps in the finished-list
        // fragment.
        click(main, R.id.tv_title_content);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_completed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment lookup and the label text are awaited together, since both the swap and the
        // counts request finish after the click.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("DoneWorkListFragment") != null
                && text(main, R.id.workList_tv_innerClean).equals("对内保洁 2"));
        OrderBasePager inner = pager(main, DoneWorkListFragment.class, 0);
        waitFor(() -> count(inner) == 2);
        assertEquals("已评价", rowText(inner, 0, R.id.item_tv_orderStatus));
        assertEquals("未评价", rowText(inner, 1, R.id.item_tv_orderStatus));

        // The bound row view's own click listener opens the detail screen for a result.
        row(inner, 0).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(InnerCleanCompleteActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("WB1006", detail.intent.getStringExtra("orderCode"));
        assertEquals("205", detail.intent.getStringExtra("fclassifyNum"));

        // the row's result comes back to this list, which reloads
        order("WB1007").put("evaluate", true);
        // As in the in-progress test, waits past the one-second refresh guard so the reload
        // triggered by the result is not refused.
        SystemClock.sleep(1100);
        // Returning RESULT_OK for the detail intent makes the list reload, so row 1 then shows the
        // evaluated state set on WB1007 above.
        shadowOf(main).receiveResult(detail.intent, Activity.RESULT_OK, null);
        waitFor(() -> rowText(inner, 1, R.id.item_tv_orderStatus).equals("已评价"));

        click(main, R.id.workList_tv_outerClean);
        OrderBasePager outer = pager(main, DoneWorkListFragment.class, 1);
        waitFor(() -> count(outer) == 2);
    }
}
