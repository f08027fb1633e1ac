package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.testing.AppTest;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Exam-area tests run signed in as the seed user, with no exam clock or click debounce left from an earlier test. */
abstract class ExamCase extends AppTest {

    @Before
    public void signIn() throws ReflectiveOperationException {
        loginSeedUser();
        ApplicationEx.timerRunning = false;
        // ButterKnife's click debounce is one static flag, re-armed by a posted task an earlier test may have left
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopExamClock() {
        ((ApplicationEx) RuntimeEnvironment.getApplication()).stopTracking();
    }

    /** The main screen, where signing in leads. */
    Activity openMain() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Taps a bottom tab of the main screen; returns what the tab shows. */
    View openTab(int tabId) {
        Activity main = openMain();
        tap(main.findViewById(tabId));
        return shown(main);
    }

    /** The view of the fragment the main screen shows. */
    static View shown(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
    }
}
