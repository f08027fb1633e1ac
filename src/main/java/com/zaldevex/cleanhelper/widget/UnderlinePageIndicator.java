/*
 * Draws one filled rectangle whose left edge follows the page index plus the swipe fraction, times
 * each page's width. onPageScrolled feeds that position. setViewPager moves this listener off any
 * earlier pager and starts at the new pager's current page. Nothing is drawn until the pager has
 * an adapter with at least one page.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A line under the tab of the ViewPager's current page; it slides along as the pages are
 * swiped. The line is centred in its page's share of the width.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int DEFAULT_COLOR = 0xFFFFA000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;
    private float positionOffset;
    /**
     * Any value of 0 or less, including this -1, means the line fills the page's share; see
     * onDraw.
     */
    private int indicatorLength = -1;

    public UnderlinePageIndicator(Context context) {
        super(context);
        paint.setColor(DEFAULT_COLOR);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(DEFAULT_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        // Setting the same pager again returns early, so this listener is never added twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        positionOffset = 0;
        invalidate();
    }

    /** Length of the line in px; by default it fills the page's share of the width. */
    public void setIndicatorLength(int length) {
        this.indicatorLength = length;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (float) count;
        // A set length is capped at one page's width.
        float length = indicatorLength > 0 ? Math.min(indicatorLength, pageWidth) : pageWidth;
        // Example: width 300, no padding, 3 pages and length 60 give pageWidth 100. Page 1 half
        // swiped (offset 0.5) puts left at 150 + 20 = 170 and right at 230.
        float left = paddingLeft + pageWidth * (currentPage + positionOffset) + (pageWidth - length) / 2;
        canvas.drawRect(left, getPaddingTop(), left + length, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPage = position;
        positionOffset = offset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only moves the line while the last scroll callback left the offset at 0. During a swipe
        // the line keeps tracking the finger instead of jumping to the chosen page.
        if (positionOffset == 0) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
