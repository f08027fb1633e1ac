/*
 * Walks the exam answer sheet end to end under Robolectric. An exam in state 1 is entered through
 * the list, one option is picked, and tapping the global-info control finishes the answering
 * screen and yields the intent that builds ExamDetailInfoActivity. The test checks the sheet's
 * counts, duration, score and cell colours. It then taps a number to rebuild the answering screen
 * at that position, and finally submits from a fresh sheet, checking the toast, the start of
 * MainActivity and the backend record of EI-GO. The static helpers read views; cell lays out the
 * whole root first so view holders exist.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.checked;
import static com.zaldevex.cleanhelper.exam.ExamSteps.confirm;
import static com.zaldevex.cleanhelper.exam.ExamSteps.instance;
import static com.zaldevex.cleanhelper.exam.ExamSteps.layout;
import static com.zaldevex.cleanhelper.exam.ExamSteps.pick;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.activities.ExamDetailInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExamSheetTest extends ExamCase {

    /**
     * The cast fails with ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * layout measures and lays out the root at 1080x1920 first, so that
     * findViewHolderForAdapterPosition finds a laid-out holder; positions are 0-based, so cell 2
     * is the third question.
     */
    static TextView cell(Activity a, int pos) {
        RecyclerView grid = a.findViewById(R.id.examDetail_rlv_detail);
        layout(grid);
        return grid.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.item_examDetail_tv);
    }

    /**
     * Works only while the background is a ColorDrawable; any other drawable makes the cast throw.
     */
    static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * The tap must finish the answering activity; getNextStartedActivity removes the intent it
     * started from the queue, so each call consumes one start.
     */
    private static Intent sheetFrom(AnswerQuestionActivity a) {
        tap(a.findViewById(R.id.answer_tv_globalInfo));
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void answerSheetShowsProgressJumpsAndSubmits() {
        AnswerQuestionActivity answering = Robolectric.buildActivity(AnswerQuestionActivity.class,
                ExamSteps.enterExam(1)).setup().get();
        // This single pick of option 1 on question 1 gives the sheet's counts: 5 questions, 1
        // answered, 5 - 1 = 4 unanswered.
        pick(answering, 1);

        ExamDetailInfoActivity sheet = Robolectric.buildActivity(ExamDetailInfoActivity.class,
                sheetFrom(answering)).setup().get();
        assertEquals("试卷详情", text(sheet, R.id.common_title));
        assertEquals("提交考试", text(sheet, R.id.common_confirm));
        assertEquals("已答(1)", text(sheet, R.id.answer_tv_correct_text));
        assertEquals("未答(4)", text(sheet, R.id.answer_tv_incorrect_text));
        assertEquals("30分钟", text(sheet, R.id.examDetail_tv_duration));
        assertEquals("100分", text(sheet, R.id.examDetail_tv_score));
        assertEquals(5, ((RecyclerView) sheet.findViewById(R.id.examDetail_rlv_detail)).getAdapter().getItemCount());
        // Cell 0 is the answered question and is expected orange (#FFA000); cell 1, still
        // unanswered, is expected white.
        assertEquals(Color.parseColor("#FFA000"), background(cell(sheet, 0)));
        assertEquals(Color.WHITE, background(cell(sheet, 1)));
        // Below the 30 minute duration, the left time must tick under 30:00 and so start with
        // "00:29:".
        waitFor(() -> text(sheet, R.id.examDetail_tv_leftTime).startsWith("00:29:"));

        // a number jumps back to that question, with the answers given so far
        tap((View) cell(sheet, 2).getParent());
        // The number tapped was adapter position 2, and the jump intent carries that same index
        // under "position".
        Intent jump = shadowOf(sheet).getNextStartedActivity();
        assertEquals(2, jump.getIntExtra("position", -1));
        AnswerQuestionActivity again = Robolectric.buildActivity(AnswerQuestionActivity.class, jump).setup().get();
        assertEquals("3、单选题(20分)", text(again, R.id.answer_tv_typeQuestion_typeInfo));
        // The remainder counts unanswered questions, so it stays 4 here, with only question 1
        // answered.
        assertEquals("4", text(again, R.id.answer_tv_remainderQuest));
        // Two backward steps go from index 2 to index 0, where option 1 is expected still checked
        // from before the jump.
        tap(again.findViewById(R.id.answer_tv_previousSubject));
        tap(again.findViewById(R.id.answer_tv_previousSubject));
        assertTrue(checked(again, 1));

        // submit from the sheet
        ExamDetailInfoActivity sheet2 = Robolectric.buildActivity(ExamDetailInfoActivity.class,
                sheetFrom(again)).setup().get();
        // Submitting opens an alert; confirm taps the positive button of the latest AlertDialog.
        tap(sheet2.findViewById(R.id.common_confirm));
        confirm();
        waitFor(() -> "考试提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(sheet2).getNextStartedActivity().getComponent().getClassName());
        // instance scans backend.db's examInstances for logicCode EI-GO and throws AssertionError
        // when none matches; option 1 of Q1 is expected stored as "Q1B".
        assertTrue(instance(backend, "EI-GO").containsKey("handedInAt"));
        assertEquals("Q1B", instance(backend, "EI-GO").getJSONObject("answers").getString("Q1"));
    }
}
