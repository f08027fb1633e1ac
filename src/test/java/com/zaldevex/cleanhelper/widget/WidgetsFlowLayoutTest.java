package com.zaldevex.cleanhelper.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.util.TagViewUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** FlowLayout puts a child that does not fit in the rest of the row at the start of a new row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsFlowLayoutTest {

    @Test
    public void wrapsChildrenIntoRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowLayout flow = new FlowLayout(activity);
        View[] children = new View[3];
        for (int i = 0; i < 3; i++) {
            children[i] = new View(activity);
            // Each child takes 80 + 10 right margin = 90 across and 30 + 5 bottom margin = 35
            // down, so the expected positions below are multiples of 90 and 35.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(80, 30);
            lp.setMargins(0, 0, 10, 5);
            flow.addView(children[i], lp);
        }
        layout(flow, 200);

        // 90 + 90 fit in 200, the third (90 more) goes to a second row
        assertEquals(0, children[0].getLeft());
        // The second child starts after the first child's 80 width plus its 10 right margin.
        assertEquals(90, children[1].getLeft());
        assertEquals(0, children[1].getTop());
        assertEquals(0, children[2].getLeft());
        // The second row starts one child height plus bottom margin down (30 + 5 = 35), and two
        // rows give a measured height of 2 × 35 = 70.
        assertEquals(35, children[2].getTop());
        assertEquals(70, flow.getMeasuredHeight());

        // a wider layout keeps all three in one row
        layout(flow, 300);
        // At 300 wide, 3 × 90 = 270 fits, so the third child sits at 2 × 90 = 180 and one 35-high
        // row remains.
        assertEquals(180, children[2].getLeft());
        assertEquals(35, flow.getMeasuredHeight());

        // the tag helper refills the layout: one chip per tag, null clears it
        TagViewUtils.fillUserTags(flow, Arrays.asList("有宠物", "需要鞋套"));
        assertEquals(2, flow.getChildCount());
        assertEquals("需要鞋套", ((TextView) flow.getChildAt(1)).getText().toString());
        TagViewUtils.fillUserTags(flow, null);
        assertEquals(0, flow.getChildCount());
    }

    private static void layout(FlowLayout flow, int width) {
        // The width is exact and the height unspecified, so the measured height is what the rows
        // need; layout then uses that height.
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, width, flow.getMeasuredHeight());
    }
}
