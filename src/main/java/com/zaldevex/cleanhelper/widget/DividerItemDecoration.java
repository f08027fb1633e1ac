/*
 * Reserves one pixel on the right and bottom of every item and paints those strips in light grey
 * beneath the children. As a result, adjacent cells in a grid are separated by a single line.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines of 1 px on the right and bottom of every cell of a grid RecyclerView.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_COLOR = 0xFFE5E5E5;
    private final Paint paint = new Paint();
    private final int lineWidth = 1;

    public DividerItemDecoration(Context context) {
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets this offset, including the last column and row, so the grid also has a
        // line along its outer right and bottom edges.
        outRect.set(0, 0, lineWidth, lineWidth);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins widen the drawn box so the lines sit outside them; both strips run to right
            // + 1 and bottom + 1, which fills the corner where they meet.
            int left = child.getLeft() - lp.leftMargin;
            int top = child.getTop() - lp.topMargin;
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            // right edge
            c.drawRect(right, top, right + lineWidth, bottom + lineWidth, paint);
            // bottom edge
            c.drawRect(left, bottom, right + lineWidth, bottom + lineWidth, paint);
        }
    }
}
