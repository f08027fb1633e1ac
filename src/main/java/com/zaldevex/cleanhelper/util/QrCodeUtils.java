package com.zaldevex.cleanhelper.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images (ZXing).
 */
public class QrCodeUtils {

    private QrCodeUtils() {
    }

    /** The QR code of {@code content} as a black-on-white bitmap, or null when it cannot be made. */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        return encode(content, width, height, ErrorCorrectionLevel.M);
    }

    private static Bitmap encode(String content, int width, int height, ErrorCorrectionLevel level) {
        // Empty content or a non-positive size gives null before ZXing is called.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, level);
        // A quiet zone of one module, not ZXing's default of four, so the code fills more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // ZXing's matrix is at least width x height, so every cell read here is in range.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Encodes {@code content} as a width×height QR code, with {@code logo} (may be null) in its
     * centre, and writes it as a JPEG at {@code filePath}. Returns whether the file was written.
     */
    public static boolean generateQrCodeToFile(String content, int width, int height, Bitmap logo, String filePath) {
        Bitmap bitmap = encode(content, width, height,
                logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        if (bitmap == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (logo != null) {
            // The logo square is a fifth of the shorter side, centred. 500x400 gives 80 px at
            // (210, 160).
            int logoSize = Math.min(width, height) / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return ImageUtil.saveJpeg(bitmap, filePath, 100);
    }
}
