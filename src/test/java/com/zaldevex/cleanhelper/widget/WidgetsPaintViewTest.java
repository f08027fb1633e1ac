/*
 * Builds a page with the signature pad at the top of a tall scroll view, draws a vertical stroke
 * through the scroll view, and checks saveToFile before drawing, after drawing and after clear;
 * only the middle call writes a file.
 */
package com.zaldevex.cleanhelper.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * The signature pad inside its scroll view: a finger's stroke on the pad is drawn (the scroll view
 * does not take it) and saved as a picture; an empty or cleared pad saves nothing and answers false.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsPaintViewTest {

    @Test
    public void savesStrokesAndRefusesAnEmptyPad() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyScrollView scroll = new MyScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        PaintView pad = new PaintView(activity);
        content.addView(pad, new LinearLayout.LayoutParams(300, 200));
        // The 1500-pixel filler makes the content 1700 pixels tall inside a 600-pixel scroll view,
        // so a vertical drag could scroll the page; the scrollY check after the stroke relies on
        // this.
        content.addView(new FrameLayout(activity), new LinearLayout.LayoutParams(300, 1500));
        scroll.addView(content);
        scroll.setSignView(pad);
        activity.setContentView(scroll, new FrameLayout.LayoutParams(300, 600));
        // Running the queued layout pass gives the pad its 300x200 size before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();

        File file = new File(activity.getCacheDir(), "sign.jpg");
        assertFalse("empty pad", pad.saveToFile(file.getPath()));
        assertFalse(file.exists());

        // a vertical stroke from (150,20) to (150,180), given to the scroll view as a finger would
        long t = SystemClock.uptimeMillis();
        // The pad sits at the top left of the content and the page is unscrolled, so these
        // scroll-view coordinates are also pad coordinates.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 20, 0));
        for (int y = 30; y <= 180; y += 10) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 150, 180, 0));
        assertTrue("the page did not scroll", scroll.getScrollY() == 0);

        assertTrue(pad.saveToFile(file.getPath()));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertTrue(saved.getWidth() == 300 && saved.getHeight() == 200);
        // The pixels at y 25 and 170 lie near each end of the stroke, and x 20 is far from the
        // line at x 150.
        assertTrue("stroke start drawn", dark(saved.getPixel(150, 25)));
        assertTrue("stroke end drawn", dark(saved.getPixel(150, 170)));
        assertFalse("background white", dark(saved.getPixel(20, 100)));

        pad.clear();
        // Deleting the earlier picture first means the exists check below shows that the cleared
        // pad wrote nothing.
        file.delete();
        assertFalse("cleared pad", pad.saveToFile(file.getPath()));
        assertFalse(file.exists());
    }

    /**
     * A pixel counts as ink only when all three channels are below 100; a white background is far
     * above that.
     */
    private static boolean dark(int pixel) {
        return Color.red(pixel) < 100 && Color.green(pixel) < 100 && Color.blue(pixel) < 100;
    }
}
