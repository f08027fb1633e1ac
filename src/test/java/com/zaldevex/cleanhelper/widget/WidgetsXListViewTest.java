/*
 * Each test gets a fresh three-row XListView from setUp, with a listener that only counts
 * onRefresh and onLoadMore calls. The tests drive it with synthetic drags or footer clicks, then
 * check the counters, the hint texts and the header height. Both tests show that a second request
 * is ignored until stopRefresh or stopLoadMore is called.
 */
package com.zaldevex.cleanhelper.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** XListView: pulling the header down refreshes, the footer loads more; both stay busy until stopped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsXListViewTest {

    private XListView list;
    /**
     * JUnit makes a new test instance for each test, so both counters start at 0.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XListView(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Three rows fit in 800 pixels, so every row and the footer are on screen; the idle runs
        // the first layout.
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One gesture: down at fromY, ten moves in equal steps, up at toY, then an idle for posted
     * work; drag(100, 400) moves 30 pixels per step.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    @Test
    public void pullDownRefreshesOnceUntilStopped() {
        // the header takes no room until pulled: the first row sits at the top
        View header = list.getChildAt(0);
        assertEquals(0, header.getHeight());
        // With a zero-height header, the first row starts right below the divider that follows it.
        assertEquals(list.getDividerHeight(), list.getChildAt(1).getTop());
        // a short pull does not refresh
        drag(100, 150);
        assertEquals(0, refreshes);

        // A 300-pixel pull, six times the 50-pixel one, starts the refresh.
        drag(100, 400);
        assertEquals(1, refreshes);
        assertEquals("正在加载...", text(R.id.xlistview_header_hint_textview));
        assertTrue(header.getHeight() > 0);
        drag(100, 400);
        assertEquals("no second refresh while refreshing", 1, refreshes);

        list.stopRefresh();
        list.setRefreshTime("12:30");
        assertEquals("下拉刷新", text(R.id.xlistview_header_hint_textview));
        assertEquals("12:30", text(R.id.xlistview_header_time));
        // After stopRefresh, the header shrinks back only once the queued work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, header.getHeight());
        drag(100, 400);
        assertEquals(2, refreshes);

        // The running refresh is stopped first, so the unchanged count below comes from the
        // disabled pull alone.
        list.stopRefresh();
        list.setPullRefreshEnable(false);
        drag(100, 400);
        assertEquals(2, refreshes);
    }

    @Test
    public void footerLoadsMoreOnceUntilStopped() {
        View footer = list.findViewById(R.id.xlistview_footer_content);
        // load-more is off until enabled
        assertTrue(footer.getVisibility() != View.VISIBLE);
        footer.performClick();
        assertEquals(0, loads);

        list.setPullLoadEnable(true);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        assertEquals(1, loads);
        assertEquals("正在加载...", text(R.id.xlistview_footer_hint_textview));
        footer.performClick();
        assertEquals("no second load while loading", 1, loads);

        list.stopLoadMore();
        assertEquals("查看更多", text(R.id.xlistview_footer_hint_textview));
        // pulling the last row up loads the next page
        drag(700, 400);
        // The upward drag from 700 to 400 pulls past the last row, and with every row on screen
        // that asks for the next page.
        assertEquals(2, loads);

        // re-enabling re-arms a load that was never stopped
        list.setPullLoadEnable(true);
        // The load started by that drag was never stopped, and the second setPullLoadEnable(true)
        // lets this click load again.
        footer.performClick();
        assertEquals(3, loads);

        list.setPullLoadEnable(false);
        assertTrue(footer.getVisibility() != View.VISIBLE);
    }
}
