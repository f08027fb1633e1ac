/*
 * Converts dp to screen pixels, reads the display size from the resources' metrics, hides the soft
 * keyboard and hit-tests touch events against a view. All of these read the given Context or
 * Activity and keep no state of their own.
 */
package com.zaldevex.cleanhelper.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DisplayUtils {

    public static int dpToPixels(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.625 gives 26.25, plus 0.5 is 26.75, which becomes 26.
        return (int) (dpToPixelsF(context, dp) + 0.5f);
    }

    public static float dpToPixelsF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    /**
     * Index 0 holds the width and index 1 the height, both in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so the call does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Whether the event's screen point lies inside the view. */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Both the view's location and the event use raw screen coordinates, so the test works
        // whatever the view's parent is.
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Both edges count as inside. A point exactly at left plus width still passes.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
