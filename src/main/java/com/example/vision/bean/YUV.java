/*
 * Holds up to three image planes with their row and pixel strides.
 */
package com.example.vision.bean;

public class YUV
{
    public byte[][] bytes = new byte[3][];
    public int yRowStride;
    public int uvRowStride;
    public int uvPixelStride;
}
