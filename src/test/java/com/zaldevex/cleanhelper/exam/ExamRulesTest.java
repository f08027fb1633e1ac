/*
 * Checks answering rules on AnswerQuestionActivity, opened through ExamSteps.enterExam with a
 * state value. In state 1, a single-choice question keeps one pick, and tapping that pick again
 * clears it; question four is multiple choice and keeps every pick. In state 3 an exam is resumed:
 * answers kept in the local replay table are merged back and handed in with the paper. When the
 * server's start time leaves only seconds, the timeout dialog stops the exam clock and returns to
 * MainActivity. After the deadline, the finished list shows the exam with a score of 0.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.checked;
import static com.zaldevex.cleanhelper.exam.ExamSteps.confirm;
import static com.zaldevex.cleanhelper.exam.ExamSteps.dialog;
import static com.zaldevex.cleanhelper.exam.ExamSteps.instance;
import static com.zaldevex.cleanhelper.exam.ExamSteps.pick;
import static com.zaldevex.cleanhelper.exam.ExamSteps.row;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AllExamListActivity;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.ExamReplayDao;
import com.zaldevex.cleanhelper.model.ExamReplayModel;
import com.zaldevex.cleanhelper.order.Constants;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ExamRulesTest extends ExamCase {

    /**
     * The state picks which exam and mode the activity starts in; the tests below use 1 and 3.
     */
    private AnswerQuestionActivity open(int state) {
        return Robolectric.buildActivity(AnswerQuestionActivity.class, ExamSteps.enterExam(state)).setup().get();
    }

    @Test
    public void singleChoiceKeepsOnePickMultipleChoiceKeepsAll() {
        AnswerQuestionActivity a = open(1);
        // Picking option 1 after option 0 replaces the pick, the single-choice rule; tapping
        // option 1 again clears it and leaves the question unanswered.
        pick(a, 0);
        pick(a, 1);
        assertFalse(checked(a, 0));
        assertTrue(checked(a, 1));
        pick(a, 1);
        assertFalse(checked(a, 1));
        // Three taps reach the fourth question, a multiple-choice one, where options 0, 2 and 3
        // all stay picked together.
        for (int i = 0; i < 3; i++) tap(a.findViewById(R.id.answer_tv_nextSubject));
        pick(a, 0);
        pick(a, 2);
        pick(a, 3);
        assertTrue(checked(a, 0) && checked(a, 2) && checked(a, 3));
        assertFalse(checked(a, 1));
    }

    @Test
    public void answersKeptOnTheDeviceAreMergedWhenTheExamIsResumed() {
        // The replay row is shaped like one the answer screen saves: exam EX-WAIT, instance
        // EI-WAIT, question Q2 at index 1 in type T1, answer Q2A.
        ExamReplayModel kept = new ExamReplayModel();
        kept.examCode = "EX-WAIT";
        kept.logicCode = "EI-WAIT";
        kept.questionLogicCode = "Q2";
        kept.typeQuestionCode = "T1";
        kept.globalIndex = 1;
        kept.questionIndex = 1;
        kept.userAnswerCodes = new HashSet<>(Collections.singleton("Q2A"));
        new ExamReplayDao(RuntimeEnvironment.getApplication()).saveAndClose(kept);

        AnswerQuestionActivity a = open(3);
        // Read right after opening, before any pick in this session, so the count already reflects
        // the merged answer.
        assertEquals("4", ((TextView) a.findViewById(R.id.answer_tv_remainderQuest)).getText().toString());
        tap(a.findViewById(R.id.answer_tv_nextSubject));
        // The second question, Q2, comes up with option 0 checked: the kept answer Q2A restored
        // from the device.
        assertTrue(checked(a, 0));
        tap(a.findViewById(R.id.answer_tv_submitExamPaper));
        confirm();
        // handedInAt on the backend instance marks the paper as handed in; its answers map must
        // carry Q2 → Q2A even though nothing was picked in this session.
        waitFor(() -> instance(backend, "EI-WAIT").containsKey("handedInAt"));
        assertEquals("Q2A", instance(backend, "EI-WAIT").getJSONObject("answers").getString("Q2"));
    }

    @Test
    public void timeUpEndsTheExamAndTheServerClosesIt() {
        // the running exam has three seconds left
        long deadline = System.currentTimeMillis() + 3_000L;
        // startedAt is set to the deadline minus 60 minutes, that is 59 min 57 s before now, which
        // leaves three seconds of a 60-minute exam.
        instance(backend, "EI-WAIT").put("startedAt", deadline - 60 * 60_000L);
        AnswerQuestionActivity a = open(3);
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("考试已结束，系统将自动提交试卷", shadowOf(dialog()).getMessage().toString());
        // The exam clock flag is already cleared while the dialog is still showing, before the
        // user confirms.
        assertFalse(ApplicationEx.timerRunning);
        confirm();
        // Confirming the dialog leaves the exam for the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // past its deadline the server has closed it: it is finished, scored from the saved answers
        waitFor(() -> System.currentTimeMillis() > deadline);
        Intent finished = new Intent(RuntimeEnvironment.getApplication(), AllExamListActivity.class)
                .putExtra(Constants.class.getName(), 4);
        AllExamListActivity list = Robolectric.buildActivity(AllExamListActivity.class, finished).setup().get();
        ListView rows = list.findViewById(R.id.allexam_lv_list);
        // The adapter count includes the list's header and footer, so more than two items means at
        // least one exam row has loaded.
        waitFor(() -> rows.getAdapter().getCount() > 2);
        assertEquals("安全操作考试", ((TextView) row(rows, 1).findViewById(R.id.item_examList_tv_title)).getText().toString());
        // The instance the server closed at its deadline is expected to score 0.
        assertEquals("得分 0", ((TextView) row(rows, 1).findViewById(R.id.item_examList_tv_entryTime)).getText().toString());
    }
}
