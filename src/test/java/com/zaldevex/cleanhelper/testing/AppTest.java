package com.zaldevex.cleanhelper.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Base of the app's tests: a fresh stand-in backend per test, UrlConfig pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A new backend per test, started in startBackend and stopped in stopBackend.
     */
    protected Backend backend;
    /** The screen the last startApp()/follow() rests on, and its controller. */
    protected ActivityController<? extends Activity> screen;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // ButterKnife's click debounce is one static flag turned back on by the main looper: a test that
        // ends right after a click would leave it off for the next test
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object is null.
        enabled.setBoolean(null, true);
        backend = Backend.start();
        // the application's own start-up work runs off the main thread (ApplicationEx.onCreate)
        final ApplicationEx app = (ApplicationEx) RuntimeEnvironment.getApplication();
        // No test may begin before the application's start-up has set the location service and the
        // state.
        waitFor(() -> app.locationService != null && ApplicationEx.getState().initialized);
    }

    @After
    public void stopBackend() {
        // Null when Backend.start threw, so there is nothing to stop.
        if (backend != null) {
            backend.stop();
        }
        // AppState is static: the next test starts from what its own start-up loads
        ApplicationEx.getState().clear();
        // These are reset alongside clear(); a stale initialized = true would let the next
        // startBackend stop waiting before its own start-up ends.
        ApplicationEx.getState().gapTime = 0;
        ApplicationEx.getState().initialized = false;
    }

    /** Runs the main looper until cond holds (http replies come back from other threads); fails after ~10 s. */
    public static void waitFor(BooleanSupplier cond) {
        // The deadline is in wall-clock time, since replies come from real threads.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idle first, so work posted since the last round runs before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                // A short sleep gives the http threads time to post their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keep the interrupt flag set for the caller before failing.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Stores the seed user as LoginActivity's success path does (prefs, lastLoginTime, state, local table). */
    protected UserInfo loginSeedUser() {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject seed = backend.db.getJSONArray("users").getJSONObject(0);
        UserInfo user = JSON.parseObject(seed.toJSONString(), UserInfo.class);
        user.setAccount(seed.getString("account"));
        PrefsHelper.saveUserInfo(context, user);
        long gap = PrefsHelper.getGapTime(context, "GapTime");
        // The login time is kept on the app's clock (local time plus the stored gap), as the
        // 15-day check reads it.
        PrefsHelper.putUserString(context, "lastLoginTime", String.valueOf(System.currentTimeMillis() + gap));
        ApplicationEx.getState().setUser(user);
        new UserDao(context).saveUser(user);
        return user;
    }

    /** Starts the app as the launcher does and follows every screen it starts; returns the one it rests on. */
    protected Activity startApp() {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            fail("no launcher activity in the manifest");
        }
        screen = build(launch);
        return follow();
    }

    /** Runs the main looper past delays; while the current screen starts another, builds that one (pausing or ending the last). */
    protected Activity follow() {
        // At most 10 hops, so screens that keep starting each other cannot loop forever.
        for (int hops = 0; hops < 10; hops++) {
            Intent next = settle();
            if (next == null) {
                break;
            }
            Activity last = screen.get();
            // The old screen is paused and stopped; it is destroyed only if it called finish,
            // since otherwise it would stay in the back stack on a device.
            screen.pause().stop();
            if (last.isFinishing()) {
                screen.destroy();
            }
            screen = build(next);
        }
        return screen.get();
    }

    /**
     * Lets replies and delayed work run: at least ~5 s of looper time, then on until the app's http
     * calls are all answered (at most ~6 s real time); returns the next started activity, if any.
     */
    protected Intent settle() {
        Application app = RuntimeEnvironment.getApplication();
        // 200 rounds of 30 ms sleep cap real time at 6 s; each round advances the looper 250 ms,
        // so the 20-round minimum gives 5 s of looper time for delayed work.
        for (int round = 0; round < 200; round++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Taking the intent removes it, so each started activity is seen once.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Before round 20 the loop keeps going even when http is idle, so posts delayed up to
            // 5 s can fire.
            if (next != null || (round >= 20 && !httpBusy())) {
                return next;
            }
        }
        // After 200 rounds with calls still running, no next screen is reported and the current
        // one is taken as the resting one.
        return null;
    }

    /** Whether the app's http client (ApiRequest's) still has calls running; their replies post to the main looper. */
    private static boolean httpBusy() {
        try {
            // Reads ApiRequest's private client field by reflection.
            Field field = ApiRequest.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(ApiRequest.getInstance());
            return client != null && client.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            // If the field is gone, http counts as idle and settle ends after its minimum rounds.
            return false;
        }
    }

    private static ActivityController<? extends Activity> build(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // Fails when no activity in the manifest matches the intent.
        ComponentName component = intent.resolveActivity(context.getPackageManager());
        if (component == null) {
            fail("no activity for " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("activity class missing: " + component.getClassName(), e);
        }
    }

    /** The screen as a user sees it: activity name, then each visible text (hints in brackets), then the latest toast. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        collect(activity.getWindow().getDecorView(), out);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("  (toast) ").append(toast).append('\n');
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                // Text fields show their content in brackets like hints; plain text views show
                // theirs without.
                out.append("  ").append(text instanceof EditText ? "[" + text.getText() + "]" : text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append("  [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
