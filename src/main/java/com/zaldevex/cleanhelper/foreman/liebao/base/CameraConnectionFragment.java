package com.zaldevex.cleanhelper.foreman.liebao.base;

import android.util.Size;

/** Preview size choice shared by the camera fragments. */
public class CameraConnectionFragment {

    /** Smallest side a chosen preview may have, unless the camera offers nothing that large. */
    private static final int MINIMUM_PREVIEW_SIZE = 320;

    /**
     * Returns the exact size asked for when the camera offers it; else the smallest offered size
     * whose sides are both at least max(min(width, height), 320); else the largest offered size.
     */
    protected static Size chooseOptimalSize(final Size[] choices, final int width, final int height) {
        // For example, 1280x720 asked for, with 640x480, 800x600 and 1920x1080 offered: minSize is
        // 720, 800x600 fails and 1920x1080 is chosen.
        final int minSize = Math.max(Math.min(width, height), MINIMUM_PREVIEW_SIZE);
        Size smallestBigEnough = null;
        Size largest = null;
        for (final Size option : choices) {
            if (option.getWidth() == width && option.getHeight() == height) {
                return option;
            }
            // The area is computed as a long so large sizes cannot overflow.
            long area = (long) option.getWidth() * option.getHeight();
            if (option.getWidth() >= minSize && option.getHeight() >= minSize
                    && (smallestBigEnough == null || area < (long) smallestBigEnough.getWidth() * smallestBigEnough.getHeight())) {
                smallestBigEnough = option;
            }
            if (largest == null || area > (long) largest.getWidth() * largest.getHeight()) {
                largest = option;
            }
        }
        // The largest size is the fallback when none is big enough. The result is null only when
        // choices is empty.
        return smallestBigEnough != null ? smallestBigEnough : largest;
    }
}
