/*
 * Lets a pager set through setViewPager keep sideways swipes while the page still scrolls
 * vertically. Each down records where the gesture started and whether it started over the pager.
 * Later moves are not intercepted while the sideways travel exceeds the vertical travel.
 * Everything else goes to the normal ScrollView logic.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves horizontal drags starting on its ViewPager to the pager, so the
 * pager's pages can be swiped inside the scrolling page.
 */
public class InterceptScrollView extends ScrollView {

    private ViewPager viewPager;
    private float downX;
    private float downY;
    private boolean downOnPager;

    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // This is decided once per gesture, so a swipe that leaves the pager's bounds
                // still counts as being on the pager.
                downOnPager = isOnPager(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at (100, 200) and a move at (160, 220) give |60| > |20|, so the
                // pager keeps the gesture. A move at (110, 260) lets ScrollView decide.
                if (downOnPager
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        // The down also reaches super, so ScrollView can still take the gesture if it turns out to
        // be vertical.
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnPager(MotionEvent ev) {
        if (viewPager == null || viewPager.getVisibility() != VISIBLE || viewPager.getParent() == null) {
            return false;
        }
        Rect rect = new Rect();
        viewPager.getDrawingRect(rect);
        // The drawing rect is in the pager's own coordinates, and this offset moves it into this
        // view's content coordinates. That is why the touch point has the scroll offset added
        // before the test.
        offsetDescendantRectToMyCoords(viewPager, rect);
        return rect.contains((int) ev.getX() + getScrollX(), (int) ev.getY() + getScrollY());
    }
}
