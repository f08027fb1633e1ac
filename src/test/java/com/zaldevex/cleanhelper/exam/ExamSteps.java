package com.zaldevex.cleanhelper.exam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AllExamListActivity;
import com.zaldevex.cleanhelper.order.Constants;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.Backend;

/** What the exam tests do as a user: log in, tap, confirm dialogs, read rows. */
final class ExamSteps {
    private ExamSteps() {
    }

    /** A tap, then the main looper runs (the debounced click listeners re-arm on it). */
    static void tap(View v) {
        // The click comes first and the looper runs after it, so work the click posts has run
        // before the caller asserts.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Presses the positive button of the latest alert dialog. This throws if no dialog has been
     * shown.
     */
    static void confirm() {
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The row view shown at adapter position pos (header rows included), laid out as on screen. */
    static View row(ListView list, int pos) {
        layout(list);
        // getChildAt counts only visible children, hence the offset by the first visible position.
        // A row scrolled off screen gives null.
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    /**
     * The whole root is measured and laid out at a fixed 1080x1920. Only then do lists create
     * their child views.
     */
    static void layout(View v) {
        ViewGroup root = (ViewGroup) v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the first instance with that logic code. A missing one fails with its code instead
     * of returning null.
     */
    static JSONObject instance(Backend backend, String logicCode) {
        for (Object o : backend.db.getJSONArray("examInstances")) {
            JSONObject e = (JSONObject) o;
            if (logicCode.equals(e.getString("logicCode"))) return e;
        }
        throw new AssertionError("no exam " + logicCode);
    }

    /**
     * Returns the latest request whose path ends with pathEnd, or null if none matches. The match
     * is on the suffix only.
     */
    static Backend.Request lastCall(Backend backend, String pathEnd) {
        Backend.Request hit = null;
        for (Backend.Request r : backend.calls) {
            if (r.path.endsWith(pathEnd)) hit = r;
        }
        return hit;
    }

    /** Opens the all-exams list on a state (1 open, 3 started) and enters its first exam as the user does. */
    static Intent enterExam(int state) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AllExamListActivity.class)
                .putExtra(Constants.class.getName(), state);
        Activity list = Robolectric.buildActivity(AllExamListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.allexam_lv_list);
        // The count includes header rows, so only more than 2 means exam rows have arrived. Row 1
        // is the first exam.
        AppTest.waitFor(() -> rows.getAdapter().getCount() > 2);
        tap(row(rows, 1).findViewById(R.id.item_examList_button));
        // An open exam (state 1) asks before starting; a started one (3) goes straight in.
        if (state == 1) confirm();
        // peek waits without consuming the started intent; get then takes it.
        AppTest.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The option rows of the question on screen. */
    static ListView options(Activity answering) {
        return answering.findViewById(R.id.fragQuest_lv_answer);
    }

    static boolean checked(Activity answering, int option) {
        return ((RadioButton) row(options(answering), option).findViewById(R.id.questionAnswer_rb_option)).isChecked();
    }

    static void pick(Activity answering, int option) {
        tap(row(options(answering), option));
    }
}
