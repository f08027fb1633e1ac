package com.example.vision.env;

import android.graphics.Matrix;

/**
 * Image helpers for camera frames: NV21 frame size, NV21 to ARGB conversion, and the matrix that
 * maps a frame onto a (rotated) destination rectangle.
 */
public class ImageUtils {

    // Largest channel value of the fixed-point conversion below (18 bits).
    private static final int MAX_CHANNEL_VALUE = 262143;

    private ImageUtils() {
    }

    /** Bytes of a YUV 4:2:0 frame: a full Y plane plus one interleaved pair per 2x2 block. */
    public static int getYUVByteSize(final int width, final int height) {
        final int ySize = width * height;
        // Rounded up so that an odd width or height still gets a chroma pair for its last column
        // or row. For example, 5x3 gives 15 + 3*2*2 = 27.
        final int uvSize = ((width + 1) / 2) * ((height + 1) / 2) * 2;
        return ySize + uvSize;
    }

    /**
     * NV21 (YUV420SP: Y plane, then interleaved V,U at half resolution) to one 0xAARRGGBB int per
     * pixel, ITU-R BT.601 limited range.
     */
    public static void convertYUV420SPToARGB8888(byte[] input, int width, int height, int[] output) {
        final int frameSize = width * height;
        for (int j = 0, yp = 0; j < height; j++) {
            // Two Y rows share each chroma row, so rows 2k and 2k+1 both read from the same
            // interleaved V,U row.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = 0xff & input[yp];
                // One V,U pair covers two neighbouring pixels. It is read at even columns and
                // reused at the odd column after it.
                if ((i & 1) == 0) {
                    v = 0xff & input[uvp++];
                    u = 0xff & input[uvp++];
                }
                output[yp] = yuvToRgb(y, u, v);
            }
        }
    }

    private static int yuvToRgb(int y, int u, int v) {
        // Fixed point with 10 fractional bits: 1.164 * 1024 = 1192 and so on.
        y = (y - 16) < 0 ? 0 : (y - 16);
        u -= 128;
        v -= 128;
        int y1192 = 1192 * y;
        int r = y1192 + 1634 * v;
        int g = y1192 - 833 * v - 400 * u;
        int b = y1192 + 2066 * u;
        // Clamped to 18 bits (8 channel bits plus 10 fractional bits) before the shifts below pick
        // out the top 8.
        r = r > MAX_CHANNEL_VALUE ? MAX_CHANNEL_VALUE : (r < 0 ? 0 : r);
        g = g > MAX_CHANNEL_VALUE ? MAX_CHANNEL_VALUE : (g < 0 ? 0 : g);
        b = b > MAX_CHANNEL_VALUE ? MAX_CHANNEL_VALUE : (b < 0 ? 0 : b);
        // Takes bits 10-17 of each value: r << 6 moves them to bits 16-23, g >> 2 to 8-15 and b >>
        // 10 to 0-7.
        return 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
    }

    /**
     * Matrix taking a srcWidth x srcHeight frame, rotated by applyRotation degrees (a multiple of
     * 90, may be negative) about its centre, onto a dstWidth x dstHeight rectangle; with
     * maintainAspectRatio the larger of the two scales is used on both axes (the frame fills the
     * destination).
     */
    public static Matrix getTransformationMatrix(final int srcWidth, final int srcHeight,
                                                 final int dstWidth, final int dstHeight,
                                                 final int applyRotation, final boolean maintainAspectRatio) {
        final Matrix matrix = new Matrix();
        if (applyRotation != 0) {
            // Moves the frame's centre to the origin so that the rotation turns about it.
            matrix.postTranslate(-srcWidth / 2.0f, -srcHeight / 2.0f);
            matrix.postRotate(applyRotation);
        }
        // A quarter turn swaps the frame's width and height.
        final boolean transpose = (Math.abs(applyRotation) + 90) % 180 == 0;
        final int inWidth = transpose ? srcHeight : srcWidth;
        final int inHeight = transpose ? srcWidth : srcHeight;
        if (inWidth != dstWidth || inHeight != dstHeight) {
            final float scaleX = dstWidth / (float) inWidth;
            final float scaleY = dstHeight / (float) inHeight;
            if (maintainAspectRatio) {
                // The larger scale covers the destination and crops the axis that overflows. For
                // example, 640x480 onto 300x300 scales by 0.625, giving 400x300.
                final float scale = Math.max(scaleX, scaleY);
                matrix.postScale(scale, scale);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }
        if (applyRotation != 0) {
            // Moves the origin to the destination's centre. Without a rotation, nothing is
            // translated and the frame scales from its top-left corner.
            matrix.postTranslate(dstWidth / 2.0f, dstHeight / 2.0f);
        }
        return matrix;
    }
}
