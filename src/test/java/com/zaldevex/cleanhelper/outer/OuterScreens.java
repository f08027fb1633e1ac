/*
 * Tests build and launch screens with string extras, act on them through taps that drain the main
 * looper afterwards so posted work has run before any check, then read the latest toast, dialog or
 * started intent from Robolectric's shadows. Depth-first tree searches and a reflective field
 * reader let tests reach views and state that have no id or accessor.
 */
package com.zaldevex.cleanhelper.outer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small helpers the outer screen tests share: open a screen, read texts, answer dialogs. */
final class OuterScreens {
    private OuterScreens() {
    }

    static Intent intent(Class<? extends Activity> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come as alternating key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException when it reaches the last key. Each value is always put as
        // a String.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    static <T extends Activity> T open(Class<T> cls, String... extras) {
        // setup() runs create, start and resume and makes the activity visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(cls, intent(cls, extras)).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(Activity a, int id) {
        // A missing id gives a NullPointerException, and an id that is not a TextView gives a
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks and lets the main looper run (ButterKnife's debouncing re-enables clicks there). */
    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        // Draining the main looper runs the tasks the click posted before the caller's next check.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // This returns the latest toast shown, so if an action shows none the check still sees an
        // older one.
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the confirm button of the newest alert dialog. */
    static void confirm() {
        // The cast requires the newest dialog to be an AlertDialog, and tap drains the looper
        // after the press.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static Intent nextStarted(Activity a) {
        // Each call takes the next recorded start off the queue, so a second call gives the
        // following start or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** First view of the given class under root, depth first. */
    static <V extends View> V find(View root, Class<V> cls) {
        // The root is tested before its children, so a matching root is returned at once; null
        // means nothing in the tree matched.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A view under root showing exactly this text. */
    static View withText(View root, String text) {
        // The match is exact, including case and whitespace.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A screen's field, for waiting until an answer it keeps has been taken in. */
    static Object field(Object target, String name) {
        try {
            // getDeclaredField sees only fields declared on the object's own class, not inherited
            // ones, and a missing field fails the test.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject order(JSONObject db, String code) {
        // Returns null when the code is absent, which the reschedule test uses to check that an
        // order was removed.
        return db.getJSONObject("outerOrders").getJSONObject(code);
    }
}
