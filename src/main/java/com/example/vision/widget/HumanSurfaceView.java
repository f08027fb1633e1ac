/*
 * Draws camera frames and detected human poses onto a SurfaceView, with caption lines in the
 * lower-left corner. For each frame a caller passes the bitmap, its Human results and the caption
 * lines to render. render locks the surface, draws the bitmap through a cached transform, scales
 * every Human in place to canvas size, then draws each box and skeleton and finally the text.
 * surfaceCreated stores a fit scale in the shared Config.SCALE_FACTOR.
 */
package com.example.vision.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.vision.Config;
import com.example.vision.bean.Human;
import com.example.vision.env.ImageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

public class HumanSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Paint interiorPaint = null;
    private Paint exteriorPaint = null;

    private SurfaceHolder mHolder = null;

    /**
     * Keypoint indices already given a circle for the human being drawn; it is cleared per human,
     * so a joint shared by several limbs is marked once.
     */
    private HashSet<Integer> paintedPointSet = new HashSet();
    private ArrayList<Paint> paints = new ArrayList<Paint>();
    private Paint bodyPaint = null;

    Matrix rotateMatrix = null;

    public HumanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mHolder = getHolder();
        mHolder.addCallback(this);
        setKeepScreenOn(true);

        // Builds one translucent fill paint per color; limb i uses paints.get(i), so Human.colors
        // needs at least as many entries as limb_seq has pairs.
        for (int color : Human.colors) {
            Paint p = new Paint();
            p.setColor(color);
            p.setStrokeWidth(1.0f * 20);
            p.setStyle(Paint.Style.STROKE);
            p.setAntiAlias(true);
            p.setAlpha(122);
            p.setStyle(Paint.Style.FILL);
            paints.add(p);
        }
        bodyPaint = new Paint();
        bodyPaint.setColor(Color.RED);
        bodyPaint.setStrokeWidth(1f * 3);
        bodyPaint.setStyle(Paint.Style.STROKE);

        interiorPaint = new Paint();
        interiorPaint.setTextSize(getTextSize());
        interiorPaint.setColor(Color.WHITE);
        interiorPaint.setStyle(Paint.Style.FILL);
        interiorPaint.setAntiAlias(false);
        interiorPaint.setAlpha(255);

        // Drawn before interiorPaint, this black fill-and-stroke paint with a 5 pixel stroke (40 /
        // 8) outlines the white text.
        exteriorPaint = new Paint();
        exteriorPaint.setTextSize(getTextSize());
        exteriorPaint.setColor(Color.BLACK);
        exteriorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        exteriorPaint.setStrokeWidth(getTextSize() / 8);
        exteriorPaint.setAntiAlias(false);
        exteriorPaint.setAlpha(255);
    }

    /**
     * Adds 0.5 and truncates toward zero, which rounds half up for non-negative input, e.g. 12.5
     * becomes 13 and 12.4 becomes 12.
     */
    private int round(float f) {
        return Float.valueOf(f + 0.5f).intValue();
     }

    private void drawHuman(Canvas canvas, Human human) {
        int image_h = Config.WINDOW_HEIGHT;

        int canvas_h = canvas.getHeight();

        int offset_y = 0;

        // Skip humans with too few confident keypoints
        int c = 0;
        // keypoints holds x,y pairs, so index i * 2 is the x of keypoint i; a human is drawn only
        // if at least 7 of the first 14 x values reach 0.1.
        for (int i = 0; i < 14; i++) {
            if (human.keypoints[i * 2] >= 0.1f) {
                c++;
            }
        }
        if (c <= 6) {
            return;
        }
        canvas.drawRect(human.x1, human.y1 + offset_y, human.x2, human.y2 + offset_y, bodyPaint);
        paintedPointSet.clear();
        // limb_seq is a flat list of index pairs; limb i joins limb_seq[2i] and limb_seq[2i+1],
        // skipped when the first joint's raw x is at most 0.1 or either rounded x is not positive.
        for (int i = 0; i < human.limb_seq.length / 2; i++) {

            int limb_0_idx = human.limb_seq[i * 2];
            int limb_1_idx = human.limb_seq[i * 2 + 1];

            if (human.keypoints[limb_0_idx * 2] <= 0.1f) continue;
            Point limb_0 = new Point();
            Point limb_1 = new Point();

            limb_0.x = round(human.keypoints[limb_0_idx * 2]);
            limb_0.y = round(human.keypoints[limb_0_idx * 2 + 1]) + offset_y;

            limb_1.x = round(human.keypoints[limb_1_idx * 2]);
            limb_1.y = round(human.keypoints[limb_1_idx * 2 + 1]) + offset_y;

            if (limb_0.x > 0 && limb_1.x > 0) {
                canvas.drawLine(limb_0.x, limb_0.y, limb_1.x, limb_1.y, paints.get(i));
                // A shared joint takes the color of the first drawn limb that reaches it.
                if (!paintedPointSet.contains(limb_0_idx)) {
                    canvas.drawCircle(limb_0.x, limb_0.y, 25f, paints.get(i));
                    paintedPointSet.add(limb_0_idx);
                }
                if (!paintedPointSet.contains(limb_1_idx)) {
                    canvas.drawCircle(limb_1.x, limb_1.y, 25f, paints.get(i));
                    paintedPointSet.add(limb_1_idx);
                }
            }
        }
    }

    public void render(Bitmap imageBitmap, List<Human> humans, Vector<String> owner) {
        Canvas canvas = null;
        try {
            canvas = mHolder.lockCanvas();

            // Built once from the view size at the first frame; nothing rebuilds it if the size
            // later changes.
            if (rotateMatrix == null) {
                rotateMatrix = ImageUtils.getTransformationMatrix(Config.W / 2, Config.H / 2, getWidth(), getHeight(), Config.CAMERA_ORIENTATION, false);
            }

            Paint p = new Paint();
            if (imageBitmap != null && rotateMatrix != null && p != null && canvas != null)
                canvas.drawBitmap(imageBitmap, rotateMatrix, p);

            // Width is divided by Config.H and height by Config.W, so the frame axes are treated
            // as swapped; a 1080-wide canvas with Config.H of 480 gives wScale 2.25.
            double wScale = canvas.getWidth() * 1.0 / Config.H;
            double hScale = canvas.getHeight() * 1.0 / Config.W;

            // scale changes each Human in place, so passing the same list again would scale its
            // points a second time.
            for (Human human : humans)
                human.scale((float) wScale, (float) hScale);
            for (Human human : humans) {
                if (canvas != null)
                    drawHuman(canvas, human);
            }
            if (canvas != null) {
                drawLines(canvas, 10, canvas.getHeight() - 10, owner);
            }
        } catch (Exception e) {
            Log.e(HumanSurfaceView.class.getSimpleName(), e.getLocalizedMessage());
        } finally {
            // Posting only a locked canvas, in finally, pairs each successful lockCanvas with one
            // unlockCanvasAndPost even when drawing throws.
            if (canvas != null) {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void drawText(Canvas canvas, float x, float y, String s) {
        // The outline goes first so the white fill drawn after it stays on top.
        canvas.drawText(s, x, y, exteriorPaint);
        canvas.drawText(s, x, y, interiorPaint);
    }

    private void drawLines(Canvas canvas, float x, float y, Vector<String> owner) {
        int i = 0;
        for (String s : owner) {
            // Lines stack bottom-up: with three strings the first sits at y - 80, the second at y
            // - 40 and the last on y.
            int line = owner.size() - i - 1;
            drawText(canvas, x, y - getTextSize() * line, s);
            i++;
        }
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        Canvas c = holder.lockCanvas();
        int w = c.getWidth(), h = c.getHeight();
        // With Config.H 480 and Config.W 640, a 1080 x 1920 surface gives wScale 2.25 and height
        // 1440, which fits, so the factor is 2.25; a 1080 x 1200 surface gets 1200 / 640 = 1.875.
        double wScale = w * 1.0 / Config.H;
        double scaledHeight = Config.W * wScale;
        // Fit by height when the width-scaled frame would be taller than the surface
        Config.SCALE_FACTOR = scaledHeight > h ? h * 1.0 / Config.W : wScale;
        if (c != null) {
            mHolder.unlockCanvasAndPost(c);
        }
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    @Override public void surfaceDestroyed(SurfaceHolder holder) {}

    /**
     * Fixed 40 pixel size used by both text paints and as the spacing between caption lines.
     */
    private int getTextSize() {
        return 40;
    }
}
