package com.zaldevex.cleanhelper.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaldevex.cleanhelper.activities.LoginActivity;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;

/** The start: the manifest's launcher activity, followed to the screen it rests on, printed. */
public class StartAppTest extends AppTest {

    @Test
    public void startRestsOnLoginWithoutStoredUser() {
        // With no stored user, the start ends on the login screen.
        Activity resting = startApp();
        System.out.println("Resting screen: " + describe(resting));
        assertEquals(LoginActivity.class, resting.getClass());
        // The backend's "clock" is still called at start, before anyone logs in.
        assertTrue(backend.calls.stream().anyMatch(c -> c.path.equals("clock")));
    }
}
