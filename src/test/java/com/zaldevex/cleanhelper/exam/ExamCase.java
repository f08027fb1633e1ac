package com.zaldevex.cleanhelper.exam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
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

    /** Shows a bottom tab's fragment in an activity's content, as the main screen's tab does. */
    static View openTab(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getView();
    }
}
