/*
 * A body pose: box plus 14 keypoints, with a fixed skeleton of limbs and a colour for each limb.
 */
package com.example.vision.bean;

import android.graphics.Color;

public class Human extends Box implements Result
{
    /**
     * 14 points as interleaved x,y pairs.
     */
    public float[] keypoints = new float[14 * 2];
    /**
     * 13 limbs as pairs of keypoint indexes; point 13 joins to 12, 0, 3, 6 and 9, and each of 0,
     * 3, 6 and 9 starts a chain of two more limbs.
     */
    public static int[] limb_seq = new int[]{
            13, 12, 13, 0, 0, 1, 1, 2,
            13, 3, 3, 4, 4, 5,
            13, 6, 6, 7, 7, 8,
            13, 9, 9, 10, 10, 11
    };
    /**
     * One colour per limb in limb_seq order: red for the 13–12 limb, then three limbs each in
     * yellow, green, magenta and cyan for the four chains.
     */
    public static int[] colors = new int[]{
            Color.RED,
            Color.YELLOW, Color.YELLOW, Color.YELLOW,
            Color.GREEN, Color.GREEN, Color.GREEN,
            Color.MAGENTA, Color.MAGENTA, Color.MAGENTA,
            Color.CYAN, Color.CYAN, Color.CYAN
    };

    @Override
    public void scale(float r)
    {
        super.scale(r);
        for(int i = 0; i < 2 * 14; i++)
        {
            keypoints[i] *= r;
        }
    }

    @Override
    public void scale(float rx, float ry)
    {
        super.scale(rx, ry);
        // Point i has its x at 2i and its y at 2i+1.
        for(int i = 0; i < 14; i++)
        {
            keypoints[2 * i] *= rx;
            keypoints[2 * i + 1] *= ry;
        }
    }
}
