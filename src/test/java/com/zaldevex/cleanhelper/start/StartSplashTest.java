/*
 * Tests the splash screen's start-up decisions when the app is launched as the launcher does:
 * staying put when offline, sending an expired login back to the login screen, syncing the clock
 * before opening the main screen, and the 15-day expiry measured on the app's corrected clock.
 * Each test prepares prefs, state or the backend's clock offset before startApp, which follows
 * started screens to where the app rests.
 */
package com.zaldevex.cleanhelper.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.activities.LoginActivity;
import com.zaldevex.cleanhelper.activities.WelcomeActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash (WelcomeActivity), reached through the launcher intent. */
public class StartSplashTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }


    /**
     * One day in milliseconds, 86,400,000; the login ages below are multiples of it.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void offlineShowsMessageAndStaysOnSplash() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity resting = startApp();

        assertEquals(WelcomeActivity.class, resting.getClass());
        assertFalse(resting.isFinishing());
        assertEquals("网络有问题， 请稍后再试！", ShadowToast.getTextOfLatestToast());
        // No request at all is recorded, so the network check runs before the clock sync.
        assertTrue(backend.calls.isEmpty());
    }

    @Test
    public void expiredLoginGoesToLoginWithUserCleared() {
        final UserInfo user = loginSeedUser();
        // A login time 16 days old is past the 15-day limit, so the stored user must be cleared
        // from prefs and state and, asynchronously, from the local table.
        PrefsHelper.putUserString(app(), "lastLoginTime", String.valueOf(System.currentTimeMillis() - 16 * DAY));

        Activity resting = startApp();

        assertEquals(LoginActivity.class, resting.getClass());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(PrefsHelper.getUid(app()));
        assertFalse(ApplicationEx.getState().loggedIn);
        waitFor(() -> new UserDao(app()).queryUserByUid(user.getUid()) == null);
    }

    @Test
    public void storedLoginSyncsClockThenOpensMain() {
        loginSeedUser();
        backend.db.put("clockOffset", -3_600_000L); // the server's clock is an hour behind

        Activity resting = startApp();

        assertEquals(MainActivity.class, resting.getClass());
        long gap = PrefsHelper.getGapTime(app(), "GapTime");
        // With the server an hour behind, the stored gap should come out at about +3,600,000 ms;
        // one minute of tolerance allows for the clocks moving during start-up.
        assertTrue("gap " + gap, Math.abs(gap - 3_600_000L) < 60_000L);
        assertEquals(gap, ApplicationEx.getState().gapTime);
        // the gap is not taken for the employee id
        assertEquals("60012345", ApplicationEx.getState().employeeId);
    }

    /** The 15-day rule, on the clock the app keeps the login time by (local time plus the stored gap). */
    @Test
    public void storedLoginExpiresAfter15Days() {
        long now = System.currentTimeMillis();
        loginSeedUser();
        // 14 days old with no gap stays under the limit, so main opens.
        PrefsHelper.putUserString(app(), "lastLoginTime", String.valueOf(now - 14 * DAY));
        assertEquals(MainActivity.class, startApp().getClass());

        loginSeedUser();
        PrefsHelper.putUserString(app(), "lastLoginTime", String.valueOf(now - 14 * DAY));
        // The same 14-day-old time with a 2-day gap reads as 16 days on the app's clock, now plus
        // the gap, so the login has expired.
        PrefsHelper.saveGapTime(app(), "GapTime", 2 * DAY);
        assertEquals(LoginActivity.class, startApp().getClass());

        // The gap is reset before loginSeedUser, which adds the stored gap to the login time it
        // writes; an empty login time then also lands on login.
        PrefsHelper.saveGapTime(app(), "GapTime", 0);
        loginSeedUser();
        PrefsHelper.putUserString(app(), "lastLoginTime", "");
        assertEquals(LoginActivity.class, startApp().getClass());
    }
}
