/*
 * Tests the exam training tab: the summary, the list of recent exams and the banner pager, and
 * what tapping each kind of recent row starts. Each test opens the tab through openTab and reads
 * views from the returned tab view. The host activity, taken from the tab's context, is used to
 * read the intents it started. started consumes those intents one at a time, so each check reads
 * exactly the start caused by the tap just before it.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.confirm;
import static com.zaldevex.cleanhelper.exam.ExamSteps.instance;
import static com.zaldevex.cleanhelper.exam.ExamSteps.layout;
import static com.zaldevex.cleanhelper.exam.ExamSteps.row;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AllExamListActivity;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.activities.ExamDetailInfoActivity;
import com.zaldevex.cleanhelper.activities.WebActivity;
import com.zaldevex.cleanhelper.order.Constants;

import org.junit.Test;

public class ExamTrainTest extends ExamCase {

    /**
     * Takes any root View, so the same helper reads the tab itself and single list rows.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when nothing was started, which the not-open row check relies on.
     */
    private static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void bannerSummaryAndRecentExams() {
        View tab = openTab(R.id.ll_service_rules);
        ListView recent = tab.findViewById(R.id.exam_lv_recentList);
        // the summary and the recent exams come in separate answers
        waitFor(() -> recent.getAdapter().getCount() == 5 && !text(tab, R.id.examInfo_tv_score).isEmpty());
        assertEquals("80 / 100", text(tab, R.id.examInfo_tv_score));
        // Whitespace runs are collapsed to one space, so line breaks or padding inside the rank
        // text do not matter.
        assertEquals("2 / 3", text(tab, R.id.examInfo_tv_rank).replaceAll("\\s+", " "));
        assertEquals("20分钟", text(tab, R.id.examInfo_tv_wastetime));
        assertEquals("良好", text(tab, R.id.examInfo_tv_achieve));
        // The shadow's getCreatedFromResId tells which drawable resource was set, here
        // exam_level_2 for the shown level.
        assertEquals(R.drawable.exam_level_2,
                shadowOf(((ImageView) tab.findViewById(R.id.examInfo_iv_achieve)).getDrawable()).getCreatedFromResId());
        // Rows are read by adapter position after layout; row 0 is the exam still waiting for its
        // hand-in.
        assertEquals("安全操作考试", text(row(recent, 0), R.id.item_recentExam_tv_examName));
        assertEquals("待提交", text(row(recent, 0), R.id.item_recentExam_tv_state));
        assertEquals("保洁服务规范考核", text(row(recent, 1), R.id.item_recentExam_tv_examName));
        assertEquals("月度技能考试", text(row(recent, 3), R.id.item_recentExam_tv_examName));
        // Row 3 is the finished exam, showing its score of 80.
        assertEquals("得分 80", text(row(recent, 3), R.id.item_recentExam_tv_subscript));

        ViewPager banner = tab.findViewById(R.id.exam_bvp);
        // The banner adapter is set only once the banner data arrives, so the wait first checks
        // for null and then expects 3 pages.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.exam_rv_cycleWrapp).getVisibility());
        // Without layout the ViewPager has no child views and getChildAt(0) would be null.
        layout(banner);
        tap(banner.getChildAt(0));
        // The tab's context is the host activity, so its shadow holds the started WebActivity
        // intent and its "weburl" extra.
        Intent web = started((Activity) tab.getContext());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/rules/service.html", web.getStringExtra("weburl"));
        // each page shows its banner image from the image store
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Each page's ImageView is expected to end up holding a GlideDrawable once the image
            // store has answered.
            ImageView img = banner.getChildAt(i).findViewById(R.id.item_serviceRules_iv_img);
            waitFor(() -> img.getDrawable() instanceof GlideDrawable);
        }
    }

    @Test
    public void recentRowsActByTheirExamMode() {
        View tab = openTab(R.id.ll_service_rules);
        Activity screen = (Activity) tab.getContext();
        ListView recent = tab.findViewById(R.id.exam_lv_recentList);
        // Only the recent list is needed here, so the wait checks its 5 rows alone.
        waitFor(() -> recent.getAdapter().getCount() == 5);

        // not open yet: the row does nothing, "all" lists the exams not open yet
        tap(row(recent, 2).findViewById(R.id.item_recentExam_ll_wrap));
        // A row that is not open yet starts nothing, so started returns null.
        assertNull(started(screen));
        tap(row(recent, 2).findViewById(R.id.item_recentExam_tv_all));
        Intent all = started(screen);
        assertEquals(AllExamListActivity.class.getName(), all.getComponent().getClassName());
        // The all-exams list is opened with state 2 under the Constants class name as extra key.
        assertEquals(2, all.getIntExtra(Constants.class.getName(), -1));

        // finished: its paper in review
        tap(row(recent, 3).findViewById(R.id.item_recentExam_ll_wrap));
        Intent review = started(screen);
        assertEquals(ExamDetailInfoActivity.class.getName(), review.getComponent().getClassName());
        // The finished row opens its paper under examLogicCode EI-DONE.
        assertEquals("EI-DONE", review.getStringExtra("examLogicCode"));

        // started: resumes without asking
        tap(row(recent, 0).findViewById(R.id.item_recentExam_ll_wrap));
        // The started row resumes asynchronously; peekNextStartedActivity waits without consuming
        // the intent that started then reads.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent resume = started(screen);
        assertEquals(AnswerQuestionActivity.class.getName(), resume.getComponent().getClassName());
        // A started exam resumes with state 3 and no dialog.
        assertEquals(3, resume.getIntExtra(Constants.class.getName(), -1));

        // open: asks first, then the server starts the clock
        tap(row(recent, 1).findViewById(R.id.item_recentExam_ll_wrap));
        // An open exam first shows a dialog, and nothing starts until confirm taps its positive
        // button.
        assertTrue(ExamSteps.dialog().isShowing());
        confirm();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(1, started(screen).getIntExtra(Constants.class.getName(), -1));
        // Confirming makes the backend record startedAt on EI-GO, and the answering screen gets
        // state 1.
        assertTrue(instance(backend, "EI-GO").containsKey("startedAt"));
    }
}
