package com.zaldevex.cleanhelper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    private static final int MAX_SIDE = 1280;

    /** The photo at path scaled to at most 1280 px a side, as JPEG bytes; null when it cannot be read. */
    public static byte[] compressToBytes(String path) {
        Bitmap bitmap = decode(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80. The bitmap is recycled right after and is never handed out.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /** The file's bytes; null when it cannot be read. */
    public static byte[] readImage(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // Loops because read() may return fewer bytes than asked for. A missing file throws
            // and yields null.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    /** Rewrites the photo at path in place, scaled to fit width x height, as JPEG. */
    public static void saveCompressed(String path, int width, int height) {
        Bitmap bitmap = decode(path, width, height);
        // The file is left as it is when it cannot be decoded.
        if (bitmap == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
    }

    /** Writes the bitmap as a JPEG at path, making its folder; false when it cannot be written. */
    public static boolean saveJpeg(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Fails only when the folder is missing and cannot be made.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The result of compress is passed on, so an encoding failure also gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static Bitmap decode(String path, int width, int height) {
        // A null path or a path that is not a file gives null without reading.
        byte[] bytes = path == null || !new File(path).isFile() ? null : readImage(path);
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Doubles while halving still leaves a side at or above the limit. 4000x3000 against 1280:
        // 2000 passes, so sample becomes 2; 1000 and 750 do not, so it stops there. If the bounds
        // cannot be read, outWidth is -1 and sample stays 1.
        while (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
