/*
 * Draws each line twice at the same position: first with a black paint that both fills and strokes
 * the glyphs, then with a plain white fill on top. The stroke reaches past the glyph edges, and
 * the white fill leaves only that outer rim visible as the outline.
 */
package com.example.vision.env;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Vector;

/** White text with a black outline, readable over any camera frame. */
public class BorderedText {
    private final Paint interiorPaint;
    private final Paint exteriorPaint;
    private final float textSize;

    public BorderedText(final float textSize) {
        this.textSize = textSize;
        interiorPaint = new Paint();
        interiorPaint.setTextSize(textSize);
        interiorPaint.setColor(Color.WHITE);
        interiorPaint.setStyle(Paint.Style.FILL);
        interiorPaint.setAntiAlias(false);

        exteriorPaint = new Paint();
        exteriorPaint.setTextSize(textSize);
        exteriorPaint.setColor(Color.BLACK);
        exteriorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The outline is one eighth of the text size wide, for example 4 px for 32 px text.
        exteriorPaint.setStrokeWidth(textSize / 8);
        exteriorPaint.setAntiAlias(false);
    }

    /**
     * Both paints must use the same typeface, or the outline would not match the glyphs drawn over
     * it.
     */
    public void setTypeface(Typeface typeface) {
        interiorPaint.setTypeface(typeface);
        exteriorPaint.setTypeface(typeface);
    }

    /** Draws the lines upwards from baseline y: the last line sits on y. */
    public void drawLines(Canvas canvas, final float x, final float y, Vector<String> lines) {
        int lineIndex = 0;
        for (final String line : lines) {
            // Lines are spaced one text size apart, so three lines at y = 100 with textSize 20 get
            // baselines 60, 80 and 100.
            final float baseline = y - textSize * (lines.size() - lineIndex - 1);
            // The outline goes first so that the white interior is painted over it.
            canvas.drawText(line, x, baseline, exteriorPaint);
            canvas.drawText(line, x, baseline, interiorPaint);
            lineIndex++;
        }
    }
}
