package com.zaldevex.cleanhelper.vision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.example.vision.env.ImageUtils;

import org.junit.Test;

public class VisionImageUtilsTest {

    /** A 4x2 NV21 frame: left 2x2 block pure red, right 2x2 block pure blue (BT.601 limited range). */
    @Test
    public void nv21FrameConvertsToArgbWithVBeforeU() {
        byte[] frame = {
                81, 81, 41, 41,             // Y row 0
                81, 81, 41, 41,             // Y row 1
                (byte) 240, 90,             // V,U of the red block
                110, (byte) 240,            // V,U of the blue block
        };
        // For 4x2 the size is 8 luma plus 4 chroma bytes. For 5x3 the odd sides round up: 15 luma
        // plus 3 * 2 * 2 = 12 chroma, 27 in all.
        assertEquals(12, ImageUtils.getYUVByteSize(4, 2));
        assertEquals(27, ImageUtils.getYUVByteSize(5, 3));

        int[] argb = new int[8];
        ImageUtils.convertYUV420SPToARGB8888(frame, 4, 2, argb);

        // Red comes out at 254 in its channel, not 255, through the integer conversion.
        int red = 0xFFFE0000;
        int blue = 0xFF0000FF;
        // Both rows repeat red, red, blue, blue, because one V,U pair covers each 2x2 block.
        assertArrayEquals(new int[]{red, red, blue, blue, red, red, blue, blue}, argb);
    }
}
