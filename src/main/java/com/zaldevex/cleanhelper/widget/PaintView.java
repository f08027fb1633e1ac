/*
 * Keeps committed strokes in an off-screen bitmap that is painted first in every frame. The stroke
 * in progress lives in path and is drawn on top of it. A down starts path, moves extend it, and an
 * up or cancel goes through commitPath, which draws it into the bitmap and empties it. The bitmap
 * is made at the first non-zero size and rebuilt on each resize. hasStrokes records whether
 * anything has been committed since the last clear, and saveToFile checks it.
 */
package com.zaldevex.cleanhelper.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaldevex.cleanhelper.util.ImageUtil;

/**
 * A signature pad: draws the finger's strokes in black on white. {@link #saveToFile(String)}
 * writes the picture as a JPEG; an empty pad saves nothing and answers false.
 */
public class PaintView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private float lastX;
    private float lastY;
    /**
     * Set only when commitPath actually draws into the bitmap; clear resets it.
     */
    private boolean hasStrokes;
    /**
     * True between a down and its up or cancel. It stops commitPath from drawing a stroke that
     * never started, such as a cancel with no down.
     */
    private boolean stroking;

    public PaintView(Context context) {
        super(context);
        init();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 6 dp in pixels, for example 18 px at density 3.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // The new bitmap starts white and the old one is copied onto it at its top-left corner.
        // Strokes survive a resize, and any part outside the new size is cut off.
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        bitmapCanvas.drawColor(Color.WHITE);
        if (old != null) {
            bitmapCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Asks the parent not to intercept this stroke's later moves, for example so a
                    // scroll view does not take them.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                stroking = true;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint of the last and current points, using the last point
                // as the control, which smooths the line. Example: last (10, 10), now (20, 30), so
                // the curve ends at (15, 20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                commitPath();
                break;
            case MotionEvent.ACTION_CANCEL:
                commitPath();
                break;
            default:
                // Other actions are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    /** Puts the finished stroke into the picture. */
    private void commitPath() {
        if (bitmapCanvas != null && stroking) {
            bitmapCanvas.drawPath(path, paint);
            hasStrokes = true;
        }
        stroking = false;
        path.reset();
    }

    /** Wipes the pad. */
    public void clear() {
        path.reset();
        stroking = false;
        hasStrokes = false;
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }

    /**
     * Writes the signature as a JPEG at {@code path}. Returns false, writing nothing, when the
     * pad holds no stroke or the file cannot be written.
     */
    public boolean saveToFile(String path) {
        if (!hasStrokes || bitmap == null) {
            return false;
        }
        // JPEG quality 90; the result of ImageUtil.saveJpeg is passed straight back.
        return ImageUtil.saveJpeg(bitmap, path, 90);
    }
}
