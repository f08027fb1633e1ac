/*
 * Walks the exam list screen through three of its states. Opened with state 4, it shows finished
 * exams: ten rows, and tapping the footer loads a second page with page=2 in the request. A
 * finished row's button opens ExamDetailInfoActivity for review, passing the same state. The title
 * popup switches to upcoming exams, whose rows hide the button and show an expected start time. It
 * also switches to open exams, where starting one after the confirm dialog launches
 * AnswerQuestionActivity with state 1 and the paper as JSON, and the backend records a start time
 * for that instance.
 */
package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.confirm;
import static com.zaldevex.cleanhelper.exam.ExamSteps.instance;
import static com.zaldevex.cleanhelper.exam.ExamSteps.lastCall;
import static com.zaldevex.cleanhelper.exam.ExamSteps.row;
import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AllExamListActivity;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.activities.ExamDetailInfoActivity;
import com.zaldevex.cleanhelper.model.ExamModel;
import com.zaldevex.cleanhelper.order.Constants;
import com.zaldevex.cleanhelper.widget.XListView;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ExamAllListTest extends ExamCase {

    /**
     * The adapter count includes the XListView's header and footer views; subtracting them leaves
     * only exam rows, so 12 items with one header and one footer give 10.
     */
    private static int rows(XListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void statesPagingAndRowButtons() {
        // The list state travels in an extra keyed by the Constants class name; 4 opens the
        // finished list here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AllExamListActivity.class)
                .putExtra(Constants.class.getName(), 4);
        AllExamListActivity screen = Robolectric.buildActivity(AllExamListActivity.class, open).setup().get();
        XListView list = screen.findViewById(R.id.allexam_lv_list);
        TextView title = screen.findViewById(R.id.allexam_tv_title);

        // finished exams: a full first page, then the footer loads page 2
        waitFor(() -> rows(list) == 10);
        assertEquals("已完成", title.getText().toString());
        View first = row(list, 1);
        assertEquals("月度技能考试", text(first, R.id.item_examList_tv_title));
        assertEquals("查看考卷", text(first, R.id.item_examList_button));
        // Tapping the footer requests the next page; the count growing from 10 to 12 means page 2
        // held two exams.
        tap(screen.findViewById(R.id.xlistview_footer_content));
        waitFor(() -> rows(list) == 12);
        assertEquals(2, lastCall(backend, "examine/completedExamList").params.getIntValue("page"));

        // a finished row opens its paper in review mode
        tap(row(list, 1).findViewById(R.id.item_examList_button));
        // getNextStartedActivity removes the intent it returns, so a later call sees only the next
        // launch.
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExamDetailInfoActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("EI-DONE", review.getStringExtra("examLogicCode"));
        assertEquals(4, review.getIntExtra(Constants.class.getName(), -1));

        // the title popup switches to exams not open yet: no button, the expected start time
        tap(screen.findViewById(R.id.allexam_rv_title));
        // The state chooser is a PopupWindow, reached through the application shadow's most recent
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.examlist_title_state_coming));
        waitFor(() -> rows(list) == 1 && "待开始".equals(title.getText().toString()));
        View soon = row(list, 1);
        assertEquals("新员工入职考试", text(soon, R.id.item_examList_tv_title));
        assertEquals(View.GONE, soon.findViewById(R.id.item_examList_button).getVisibility());
        assertEquals("预计开始时间", text(soon, R.id.item_examList_entryTime));

        // open exams: start one after confirming; the server starts its clock
        tap(screen.findViewById(R.id.allexam_rv_title));
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.examlist_title_state_going));
        waitFor(() -> rows(list) == 1 && "进行中".equals(title.getText().toString()));
        View going = row(list, 1);
        assertEquals("开始考试", text(going, R.id.item_examList_button));
        assertEquals(View.VISIBLE, going.findViewById(R.id.item_examList_entryTime).getVisibility());
        tap(going.findViewById(R.id.item_examList_button));
        // Starting an exam asks for confirmation first. The launch follows the server's start call
        // asynchronously, which is why the test peeks in a wait loop before taking the intent.
        confirm();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent exam = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), exam.getComponent().getClassName());
        // The answer screen is opened with state 1, the same value ExamRulesTest uses to open a
        // fresh exam.
        assertEquals(1, exam.getIntExtra(Constants.class.getName(), -1));
        ExamModel paper = JSON.parseObject(exam.getStringExtra(ExamModel.class.getName()), ExamModel.class);
        assertEquals("EI-GO", paper.getLogicCode());
        assertEquals(5, paper.getPaperNumber());
        // A startedAt key on the backend's instance shows that the server started the clock for
        // EI-GO.
        assertTrue(instance(backend, "EI-GO").containsKey("startedAt"));
    }
}
