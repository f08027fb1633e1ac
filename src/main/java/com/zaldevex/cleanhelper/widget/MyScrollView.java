/*
 * Hands every gesture that starts on the pad given through setSignView to that pad, so drawing
 * never scrolls the page. Only the down event decides; the result holds for every later event of
 * that gesture. With no pad set, or with the pad hidden, the view scrolls as a plain ScrollView.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView holding a signature pad: a gesture that starts on the pad belongs to the pad
 * (it draws instead of scrolling the page); any other gesture scrolls.
 */
public class MyScrollView extends ScrollView {

    private PaintView signView;
    private boolean touchOnSign;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSignView(PaintView signView) {
        this.signView = signView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided only on the down, so a stroke that wanders off the pad keeps drawing instead
            // of scrolling.
            touchOnSign = isOnSignView(ev);
        }
        if (touchOnSign) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnSignView(MotionEvent ev) {
        if (signView == null || signView.getVisibility() != VISIBLE || signView.getParent() == null) {
            return false;
        }
        Rect rect = new Rect();
        signView.getDrawingRect(rect);
        // The pad's rect moves into content coordinates, and the touch point gets the scroll
        // offset, so both sides are compared in the same space.
        offsetDescendantRectToMyCoords(signView, rect);
        return rect.contains((int) ev.getX() + getScrollX(), (int) ev.getY() + getScrollY());
    }
}
