package com.zaldevex.cleanhelper.exam;

import static com.zaldevex.cleanhelper.exam.ExamSteps.tap;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Exam-area tests run signed in as the seed user, with no exam clock left from an earlier test. */
abstract class ExamCase extends AppTest {

    /**
     * Clears the flag so an exam clock left by an earlier test is not taken as running.
     */
    @Before
    public void signIn() {
        loginSeedUser();
        ApplicationEx.timerRunning = false;
    }

    /**
     * Stops tracking so timers from this test cannot run into the next one.
     */
    @After
    public void stopExamClock() {
        ((ApplicationEx) RuntimeEnvironment.getApplication()).stopTracking();
    }

    /** Starts the app; signed in, it rests on the main screen. */
    Activity openMain() {
        Activity main = startApp();
        // Fails with a description of the screen reached when sign-in did not land on the main
        // screen.
        if (!(main instanceof MainActivity)) throw new AssertionError(describe(main));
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
        // The main screen swaps its tab fragments in R.id.framelayout.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
    }
}
