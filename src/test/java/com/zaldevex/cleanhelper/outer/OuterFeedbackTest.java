/*
 * Drives the feedback screen for order GO1002. Submitting with no room chosen must show an error
 * toast and send no saveUserTags call. Picking the second of three room rows and the second member
 * tag, then submitting, must finish the screen, start the completion screen and store both tags on
 * the order.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.OuterCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanFeedbackInfoActivity;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import org.junit.Test;

import java.util.Arrays;

/** After the service the worker picks the room size and family members, saved as the order's tags. */
public class OuterFeedbackTest extends AppTest {

    @Test
    public void savesRoomAndMemberTags() {
        loginSeedUser();
        final OuterCleanFeedbackInfoActivity a = open(OuterCleanFeedbackInfoActivity.class, "orderCode", "GO1002");
        final FlowLayout members = a.findViewById(R.id.outerfeedback_fl_tags);
        // The member tags arrive after the screen opens, so tapping before all three exist would
        // reach a child that is not there yet.
        waitFor(() -> members.getChildCount() == 3);

        click(a, R.id.btn_click);
        assertEquals("居室信息必选一项", toast());
        // This check runs before any room is picked, so it shows that validation blocks the save
        // request itself, not just a later step.
        assertFalse(backend.calls.stream().anyMatch(c -> c.path.endsWith("saveUserTags")));

        click(a, R.id.outerfeedback_ll_room);
        ListView rooms = find(dialog().getWindow().getDecorView(), ListView.class);
        assertEquals(3, rooms.getAdapter().getCount());
        // Position 1 is the middle of the three room rows; idle() then runs the posted click
        // handling so the room label is updated before it is read.
        rooms.performItemClick(null, 1, 1);
        idle();
        assertEquals("两居室", text(a, R.id.outerfeedback_tv_roomStatus));
        tap(members.getChildAt(1));
        click(a, R.id.btn_click);
        waitFor(a::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals(OuterCleanCompleteActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Arrays.asList equality depends on order, so the stored list must put the member tag
        // ahead of the room tag.
        assertEquals(Arrays.asList("儿童", "两居室"), order(backend.db, "GO1002").getJSONArray("attachTags"));
    }
}
