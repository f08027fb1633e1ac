package com.example.vision.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.vision.Config;
import com.example.vision.bean.Face;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the face boxes (and their keypoints) it is given, in view coordinates as given; the
 * two-argument form also draws the picture the faces were found in, stretched to the window size
 * the boxes were scaled to. Results may be set from any thread.
 */
public class FaceView extends View {

    private final List<Face> faces = new ArrayList<>();
    private Bitmap picture;
    private final Paint boxPaint = new Paint();
    private final Paint pointPaint = new Paint();

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.GREEN);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(4f);
        pointPaint.setColor(Color.YELLOW);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    public void setResults(List<Face> results) {
        // Copied under the same lock onDraw holds, so a draw never sees a half-filled list. The
        // caller may change its own list afterwards.
        synchronized (faces) {
            faces.clear();
            if (results != null) {
                faces.addAll(results);
            }
        }
        // postInvalidate, so this can be called off the UI thread.
        postInvalidate();
    }

    public void setResults(List<Face> results, Bitmap picture) {
        // The picture stays until it is replaced. The one-argument setResults keeps the previous
        // picture.
        this.picture = picture;
        setResults(results);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read once, so a concurrent setResults cannot swap the bitmap between the check and the
        // draw.
        Bitmap shown = picture;
        if (shown != null && !shown.isRecycled()) {
            canvas.drawBitmap(shown, null, new Rect(0, 0, Config.WINDOW_WIDTH, Config.WINDOW_HEIGHT), null);
        }
        synchronized (faces) {
            for (Face face : faces) {
                canvas.drawRect(face.x1, face.y1, face.x2, face.y2, boxPaint);
                // Keypoints come as x,y pairs. A (0,0) pair counts as absent, and an odd trailing
                // value is ignored.
                for (int i = 0; i + 1 < face.keypoints.length; i += 2) {
                    if (face.keypoints[i] != 0 || face.keypoints[i + 1] != 0) {
                        canvas.drawCircle(face.keypoints[i], face.keypoints[i + 1], 2f, pointPaint);
                    }
                }
            }
        }
    }
}
