/*
 * Draws outline rectangles for a list of Victory results over whatever lies beneath the view.
 * setResults replaces the stored list under a lock on gestures and schedules a redraw, and onDraw
 * reads the same list under that lock, so drawing never sees a half-replaced list. Paints are
 * created on first draw. Faces are outlined green, bodies red and every other type yellow, with a
 * large yellow label added for the victory type.
 */
package com.example.vision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.vision.bean.Box;
import com.example.vision.bean.Victory;

import java.util.ArrayList;
import java.util.List;

public class VictoryView extends View {

    Paint greenPaint = null;
    Paint redPaint = null;
    Paint yellowPaint = null;
    ArrayList<Victory> gestures = new ArrayList<>();
    Paint scorePaint;

    public VictoryView(Context context) {
        super(context);
    }

    public VictoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VictoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VictoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each paint is created only while still null, so repeated calls change nothing; onDraw tests
     * only greenPaint because all four are made together here.
     */
    public void initPaint() {
        if (greenPaint == null) {
            greenPaint = new Paint();
            greenPaint.setTextSize(22);
            greenPaint.setColor(Color.GREEN);
            greenPaint.setStrokeWidth(1.0f * 4);
            greenPaint.setStyle(Paint.Style.STROKE);
        }
        if (redPaint == null) {
            redPaint = new Paint();
            redPaint.setColor(Color.RED);
            redPaint.setStrokeWidth(1.0f * 4);
            redPaint.setTextSize(22);
            redPaint.setStyle(Paint.Style.STROKE);
        }
        if (yellowPaint == null) {
            yellowPaint = new Paint();
            yellowPaint.setColor(Color.YELLOW);
            yellowPaint.setStrokeWidth(1.0f * 4);
            yellowPaint.setTextSize(22);
            yellowPaint.setStyle(Paint.Style.STROKE);
        }
        if (scorePaint == null) {
            // scorePaint keeps the default fill style, so its label is solid text rather than
            // outlined.
            scorePaint = new Paint();
            scorePaint.setColor(Color.YELLOW);
            scorePaint.setStrokeWidth(2);
            scorePaint.setTextSize(80);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (greenPaint == null) {
            initPaint();
        }

        synchronized (gestures) {
        for (Victory r : gestures) {
            if (r.type == Box.Type.FACE) {
                canvas.drawRect(r.x1, r.y1, r.x2, r.y2, greenPaint);
            } else if (r.type == Box.Type.BODY) {
                canvas.drawRect(r.x1, r.y1, r.x2, r.y2, redPaint);
            } else {
                canvas.drawRect(r.x1, r.y1, r.x2, r.y2, yellowPaint);

                // The label is text[r.type], drawn with its baseline on the box's top edge so it
                // sits just above the rectangle.
                if (r.type == Victory.victory) {
                    canvas.drawText(String.valueOf(Victory.text[r.type]), r.x1, r.y1, scorePaint);
                }
            }
        }
        }
    }

    public void setResults(List<Victory> results) {
        // A null list leaves the previous boxes on screen, while an empty list clears them.
        if (results == null) return;
        synchronized (gestures) {
            gestures.clear();
            gestures.addAll(results);
        }
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        this.postInvalidate();
    }
}
