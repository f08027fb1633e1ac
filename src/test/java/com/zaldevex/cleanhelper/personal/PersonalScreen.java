package com.zaldevex.cleanhelper.personal;

import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Before;

import stub.backend.Backend;

/** Shared steps of the personal-area tests: the seed user signed in, the calls the backend received. */
abstract class PersonalScreen extends AppTest {

    /**
     * ButterKnife's click debouncing is one static flag, set again by a runnable posted to the main
     * looper; a test that ends right after a click leaves it off for the next test in this JVM.
     */
    @Before
    public void enableBoundClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    Backend.Request lastCall(String path) {
        Backend.Request found = null;
        for (Backend.Request r : backend.calls) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }
}
