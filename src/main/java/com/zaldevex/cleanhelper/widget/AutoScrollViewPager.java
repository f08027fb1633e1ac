package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A banner pager that turns to the next page by itself every few seconds, back to the first
 * page after the last one when cycling, pausing while a finger is on it.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Time a page stays before the next one, in ms. */
    public static final long DEFAULT_INTERVAL = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task reposts itself while autoScroll stays true. Clearing the flag and removing
     * callbacks is what stops it.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (autoScroll) {
                handler.postDelayed(this, DEFAULT_INTERVAL);
            }
        }
    };
    private boolean autoScroll;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean pausedByTouch;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Pending runs are removed first, so repeated starts don't stack up tasks that would turn
        // pages faster than the interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, DEFAULT_INTERVAL);
    }

    private void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /** Whether the last page turns back to the first. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Whether a touch pauses the turning until the finger lifts. */
    public void setStopScrollWhenTouch(boolean stop) {
        this.stopScrollWhenTouch = stop;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or only one page there is nothing to turn, but the task keeps
        // rescheduling.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // After the last page, cycling jumps to page 0 without animation. Without cycling the
        // pager stays on the last page.
        if (next >= adapter.getCount()) {
            if (!cycle) {
                return;
            }
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // It pauses only if turning was running. pausedByTouch ensures that lifting the finger
            // restarts only what the touch stopped, so a tap never starts a pager that was never
            // started.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                    && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending turns are dropped, but autoScroll stays true so that reattaching resumes
        // turning.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with a full interval after the view is attached again.
        if (autoScroll) {
            startAutoScroll();
        }
    }
}
