/*
 * Supplies the shared setup and shortcuts for the inner screen tests: a seed login before each
 * test, opening a screen with typed extras, reading and clicking views, and waiting on toasts,
 * dialogs and started screens. Every click is followed by draining the main looper so posted work
 * runs before assertions. Waits go through AppTest's waitFor, and order() reaches into the
 * backend's data, which tests edit to steer later server answers.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the inner area's screen tests: a logged-in seed user and short ways to drive a screen. */
public abstract class InnerTestBase extends AppTest {

    protected static final String UID = "60012345";

    /**
     * Runs before every test so each screen opens with a logged-in user.
     */
    @Before
    public void login() {
        loginSeedUser();
    }

    /**
     * Extras come as key, value pairs; Integer and Long values keep their type and any other value
     * is cast to String, so other types throw ClassCastException and an odd count overruns the
     * array.
     */
    protected static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) v);
            } else if (v instanceof Long) {
                intent.putExtra((String) extras[i], (Long) v);
            } else {
                intent.putExtra((String) extras[i], (String) v);
            }
        }
        // setup() takes the activity through create, start and resume, so its views exist before
        // it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the object held in the backend's innerOrders array; tests put fields on it to change
     * what later requests see, and an unknown id fails the test.
     */
    protected JSONObject order(String workbillId) {
        for (Object o : backend.db.getJSONArray("innerOrders")) {
            if (workbillId.equals(((JSONObject) o).getString("workbillId"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no order " + workbillId);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing view fails here with its id in the message instead of at performClick.
        assertNotNull("no view " + id, v);
        v.performClick();
        // Runs work the click posted to the main looper before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast reads text. */
    protected static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Presses the positive button of the latest AlertDialog. */
    protected static void confirmAlert() {
        // ProgressDialog extends AlertDialog, so it is excluded; otherwise a loading dialog would
        // be taken for the confirmation.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A camera's photo at path: a small JPEG, stamped now when stamped is set (the EXIF time a check reads). */
    protected static void writePhoto(String path, boolean stamped) {
        // A 64 by 48 solid-colour bitmap compressed as JPEG at quality 90 gives a small but real
        // image file.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        java.io.File f = new java.io.File(path);
        // Creates missing folders so an output path in a fresh cache directory can be written.
        f.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        if (stamped) {
            try {
                android.media.ExifInterface exif = new android.media.ExifInterface(path);
                // EXIF DateTime uses the colon-separated date form; it is set to the current time.
                exif.setAttribute(android.media.ExifInterface.TAG_DATETIME,
                        new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
                exif.saveAttributes();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen of that class (null: any) the activity started, skipping others (waits for it). */
    protected static Intent started(Activity a, Class<?> screen) {
        // A one-element array carries the match out because the lambda cannot assign a local
        // variable.
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each call consumes one intent from the queue, so skipped starts are gone for good
            // and a later call won't see them.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                if (screen == null || i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }
}
