/*
 * Takes a timed exam on AnswerQuestionActivity from entry to hand-in against the stub backend. It
 * checks the first question, the countdown and the request to the clock endpoint, then moves
 * between questions while picking single and multiple answers. It verifies that the picks survive
 * navigation, reach the local ExamReplayDao table, and are sent to the backend on pause without
 * handing in. After the confirmed submit it checks that MainActivity is started from
 * "ExamDetailInfoActivity", opens on ExamTrainFragment only once, and that the backend holds
 * exactly the two answers.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.checked;
import static com.zaldevex.cleanhelper.exam.ExamSteps.confirm;
import static com.zaldevex.cleanhelper.exam.ExamSteps.instance;
import static com.zaldevex.cleanhelper.exam.ExamSteps.pick;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.ExamReplayDao;
import com.zaldevex.cleanhelper.fragment.ExamTrainFragment;
import com.zaldevex.cleanhelper.model.ExamReplayModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ExamTakeTest extends ExamCase {

    /**
     * The cast fails if the id does not name a TextView.
     */
    private static String text(AnswerQuestionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void answerTimedExamAndHandIn() {
        // enterExam(1) taps the first exam in the state-1 list and confirms the dialog that state
        // shows, then returns the intent started for the answering screen.
        Intent start = ExamSteps.enterExam(1);
        ActivityController<AnswerQuestionActivity> c = Robolectric.buildActivity(AnswerQuestionActivity.class, start).setup();
        AnswerQuestionActivity a = c.get();

        assertEquals("保洁服务规范考核", text(a, R.id.answer_tv_title_name));
        assertEquals("共5题/满分100分", text(a, R.id.answer_tv_title_info));
        assertEquals("1、单选题(20分)", text(a, R.id.answer_tv_typeQuestion_typeInfo));
        assertEquals("进入客户家中首先应当做什么？", text(a, R.id.fragQuest_tv_question));
        assertEquals("5", text(a, R.id.answer_tv_remainderQuest));
        // the countdown runs from the server's deadline (30 minutes), re-synced with the server clock
        waitFor(() -> text(a, R.id.answer_tv_title_time).startsWith("00:29:"));
        // lastCall gives the latest backend request whose path ends with "clock", or null when
        // there was none.
        assertNotNull(ExamSteps.lastCall(backend, "clock"));

        pick(a, 1);
        tap(a.findViewById(R.id.answer_tv_nextSubject));
        // Picking alone changes the count, moving does not: one pick on question 1 takes it from 5
        // to 4.
        assertEquals("4", text(a, R.id.answer_tv_remainderQuest));
        tap(a.findViewById(R.id.answer_tv_nextSubject));
        tap(a.findViewById(R.id.answer_tv_nextSubject));
        // Three next taps from index 0 reach index 3, the multiple-choice question.
        assertEquals("4、多选题(20分)", text(a, R.id.answer_tv_typeQuestion_typeInfo));
        // Options 0 and 2 are both picked on this multiple-choice question; they become Q4A and
        // Q4C below.
        pick(a, 0);
        pick(a, 2);
        tap(a.findViewById(R.id.answer_tv_previousSubject));
        tap(a.findViewById(R.id.answer_tv_previousSubject));
        tap(a.findViewById(R.id.answer_tv_previousSubject));
        // Three backward taps return to question 1, where option 1 must still be checked; the
        // remainder is 3 because Q1 and Q4 are answered (5 - 2).
        assertTrue(checked(a, 1));
        assertEquals("3", text(a, R.id.answer_tv_remainderQuest));

        // the answers are kept in the local table as the user moves on
        waitFor(() -> {
            // The local rows are keyed by exam code "EX-GO", while the backend instance is
            // "EI-GO"; the null check lets the wait continue until rows exist, and userAnswerCodes
            // is compared as a set so pick order does not matter.
            List<ExamReplayModel> saved = new ExamReplayDao(a).queryByExamCode("EX-GO");
            return saved != null && saved.stream().anyMatch(m -> "Q4".equals(m.questionLogicCode)
                    && new HashSet<>(Arrays.asList("Q4A", "Q4C")).equals(m.userAnswerCodes));
        });

        // leaving the screen saves the answers on the server (state 10); the exam stays open
        c.pause();
        // Pausing should deliver both answers to the backend while handedInAt stays absent, so the
        // exam remains open.
        waitFor(() -> instance(backend, "EI-GO").getJSONObject("answers").size() == 2);
        assertFalse(instance(backend, "EI-GO").containsKey("handedInAt"));
        // The activity is resumed again before submitting, as a user returning to the screen.
        c.resume();

        tap(a.findViewById(R.id.answer_tv_submitExamPaper));
        confirm();
        waitFor(() -> "考试提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity consumes the MainActivity start made after the success toast.
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("ExamDetailInfoActivity", back.getStringExtra("from"));
        // the main screen comes back on the training tab
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class, back).setup();
        MainActivity main = mc.get();
        // The "from" extra makes the new MainActivity show ExamTrainFragment in the framelayout.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof ExamTrainFragment);
        // only that once: a tab picked afterwards stays picked across a pause
        main.findViewById(R.id.ll_schedule).performClick();
        mc.pause().resume();
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof ExamTrainFragment);
        // After the hand-in, ApplicationEx.timerRunning is expected to be false.
        assertFalse(ApplicationEx.timerRunning);

        JSONObject exam = instance(backend, "EI-GO");
        assertTrue(exam.containsKey("handedInAt"));
        JSONObject answers = exam.getJSONObject("answers");
        assertEquals("Q1B", answers.getString("Q1"));
        // Q4 is stored as codes joined by ";", split and compared as a set, so "Q4A;Q4C" and
        // "Q4C;Q4A" both pass.
        assertEquals(new HashSet<>(Arrays.asList("Q4A", "Q4C")),
                new HashSet<>(Arrays.asList(answers.getString("Q4").split(";"))));
        // Two keys only: unanswered questions are not expected in the stored answers.
        assertEquals(2, answers.size());
    }
}
