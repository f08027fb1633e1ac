/*
 * Covers reviewing exams from the detail screen. review() opens ExamDetailInfoActivity for an exam
 * instance code in state 4, and loaded() waits until the five-cell answer grid is drawn. The
 * finished exam shows score, rank, time and grade and colours its wrong cell. Its button opens
 * AnswerQuestionActivity read-only: picks don't change, the analysis is visible, and the result
 * icon follows each question. A missed exam shows the answer key in place of picks, and an exam
 * still waiting to be marked hides the option buttons.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSheetTest.background;
import static com.zaldevex.cleanhelper.exam.ExamSheetTest.cell;
import static com.zaldevex.cleanhelper.exam.ExamSheetTest.text;
import static com.zaldevex.cleanhelper.exam.ExamSteps.checked;
import static com.zaldevex.cleanhelper.exam.ExamSteps.pick;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.activities.ExamDetailInfoActivity;
import com.zaldevex.cleanhelper.order.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExamReviewTest extends ExamCase {

    private static ExamDetailInfoActivity review(String logicCode) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ExamDetailInfoActivity.class)
                .putExtra("examLogicCode", logicCode).putExtra(Constants.class.getName(), 4);
        return Robolectric.buildActivity(ExamDetailInfoActivity.class, open).setup().get();
    }

    /** Both the summary and the paper have arrived: the grid is drawn. */
    private static void loaded(ExamDetailInfoActivity sheet) {
        RecyclerView grid = sheet.findViewById(R.id.examDetail_rlv_detail);
        // Five is the number of questions in these papers; the item count reaching it is the sign
        // that the grid is complete.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
    }

    private static int icon(AnswerQuestionActivity a) {
        // The icon is identified by the drawable resource it was created from, so it can be
        // compared with exam_correct or exam_incorrect.
        return shadowOf(((ImageView) a.findViewById(R.id.fragQuest_iv_answerState)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void finishedExamShowsScoreGridAndReadOnlyPaper() {
        ExamDetailInfoActivity sheet = review("EI-DONE");
        loaded(sheet);
        assertEquals("关闭试卷", text(sheet, R.id.common_confirm));
        assertEquals("80 / 100", text(sheet, R.id.examInfo_tv_score));
        // Runs of whitespace are collapsed so the check doesn't depend on the spacing the layout
        // puts between the rank and the total.
        assertEquals("2 / 3", text(sheet, R.id.examInfo_tv_rank).replaceAll("\\s+", " "));
        assertEquals("20分钟", text(sheet, R.id.examInfo_tv_wastetime));
        assertEquals("良好", text(sheet, R.id.examInfo_tv_achieve));
        // answer_tv_correct_text is expected to hold the wrong count (1) and
        // answer_tv_incorrect_text the right count (4); the assertions follow the views as the
        // screen fills them.
        assertEquals("错误(1)", text(sheet, R.id.answer_tv_correct_text));
        assertEquals("正确(4)", text(sheet, R.id.answer_tv_incorrect_text));
        // Cell 0 is white and cell 4 is #FF624F, matching the one wrong answer among five, which
        // sits at the last question.
        assertEquals(Color.WHITE, background(cell(sheet, 0)));
        assertEquals(Color.parseColor("#FF624F"), background(cell(sheet, 4)));

        tap(sheet.findViewById(R.id.answer_tv_button));
        Intent paper = shadowOf(sheet).getNextStartedActivity();
        // The recorded intent is rebuilt into a real activity so the paper can be inspected in
        // review mode.
        AnswerQuestionActivity a = Robolectric.buildActivity(AnswerQuestionActivity.class, paper).setup().get();
        assertEquals("关闭试卷", text(a, R.id.answer_tv_submitExamPaper));
        assertEquals("80分 排名2 良好", text(a, R.id.answer_tv_remainderQuest));
        assertEquals("20分钟", text(a, R.id.answer_tv_title_time));
        assertEquals(R.drawable.exam_correct, icon(a));
        assertTrue(checked(a, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.answer_ll_answerAnalysis).getVisibility());
        assertEquals("进门先穿鞋套并问好，是服务礼仪的第一步。", text(a, R.id.answer_tv_answerAnalysis));
        // A pick in review mode has no effect: option 0 stays unchecked afterwards.
        pick(a, 0);
        assertFalse(checked(a, 0));
        // Four taps move from the first question to the fifth, the wrong one, where options 1 and
        // 2 were picked and option 3 was not.
        for (int i = 0; i < 4; i++) tap(a.findViewById(R.id.answer_tv_nextSubject));
        assertEquals(R.drawable.exam_incorrect, icon(a));
        assertTrue(checked(a, 1) && checked(a, 2));
        assertFalse(checked(a, 3));
    }

    @Test
    public void missedExamShowsTheAnswerKeyAndUnmarkedExamHidesOptions() {
        ExamDetailInfoActivity missed = review("EI-ABSENT");
        loaded(missed);
        assertEquals("缺考", text(missed, R.id.answer_tv_correct_text));
        assertEquals(Color.WHITE, background(cell(missed, 4)));
        tap(missed.findViewById(R.id.answer_tv_button));
        AnswerQuestionActivity a = Robolectric.buildActivity(AnswerQuestionActivity.class,
                shadowOf(missed).getNextStartedActivity()).setup().get();
        assertEquals("缺考", text(a, R.id.answer_tv_remainderQuest));
        // For a missed exam, option 1 is the correct answer, so only its row shows the completion
        // mark; option 0's mark is INVISIBLE and still keeps its space.
        View keyRow = ExamSteps.row(ExamSteps.options(a), 1);
        assertEquals("B. 穿戴鞋套并向客户问好", ((TextView) keyRow.findViewById(R.id.questionAnswer_tv_completeText)).getText().toString());
        assertEquals(View.VISIBLE, keyRow.findViewById(R.id.questionAnswer_iv_complete).getVisibility());
        assertEquals(View.INVISIBLE, ExamSteps.row(ExamSteps.options(a), 0).findViewById(R.id.questionAnswer_iv_complete).getVisibility());

        ExamDetailInfoActivity marking = review("EI-MARK");
        loaded(marking);
        assertEquals("等待批卷...", text(marking, R.id.examInfo_tv_achieve));
        // While marking is pending, the score field shows only the total, 100, with no earned
        // score.
        assertEquals("100", text(marking, R.id.examInfo_tv_score));
        tap(marking.findViewById(R.id.answer_tv_button));
        AnswerQuestionActivity b = Robolectric.buildActivity(AnswerQuestionActivity.class,
                shadowOf(marking).getNextStartedActivity()).setup().get();
        assertEquals("待批卷", text(b, R.id.answer_tv_remainderQuest));
        // The options of an unmarked paper have their radio buttons GONE, so nothing can be picked
        // or shown as picked.
        assertEquals(View.GONE, ExamSteps.row(ExamSteps.options(b), 0).findViewById(R.id.questionAnswer_rb_option).getVisibility());
    }
}
