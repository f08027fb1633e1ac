/*
 * After drawing itself, runs every added callback on the same canvas in the order they were added.
 * Adding and drawing lock the same list, so callbacks can be added from another thread.
 */
package com.example.vision.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/** Transparent view over the camera preview that draws through the callbacks added to it. */
public class OverlayView extends View {

    public interface DrawCallback {
        void drawCallback(final Canvas canvas);
    }

    private final List<DrawCallback> callbacks = new LinkedList<>();

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callbacks are only ever added, so each one draws on every later frame.
     */
    public void addCallback(final DrawCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);
        // The lock is held while the callbacks draw, so a slow callback delays any addCallback
        // caller.
        synchronized (callbacks) {
            for (final DrawCallback callback : callbacks) {
                callback.drawCallback(canvas);
            }
        }
    }
}
