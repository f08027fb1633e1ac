/*
 * Axis-aligned box given by corners (x1,y1) and (x2,y2), plus track id, type and score; subclasses
 * add keypoints and extend scale to cover them.
 */
package com.example.vision.bean;

public class Box
{
    public float x1 = 0, y1 = 0, x2 = 0, y2 = 0, ty = 0; //ty= cls
    public int trackId = -1;
    public int type = Type.NONE;
    public float score = 0;

    public Box()
    {
    }

    public Box(float x1, float y1, float x2, float y2)
    {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Manhattan distance between the two box centres; for example, centres (1,1) and (5,5) are 4+4
     * = 8 apart.
     */
    public float dist(Box b)
    {
        float x = (this.x1 + this.x2) / 2;
        float y = (this.y1 + this.y2) / 2;
        float bx = (b.x1 + b.x2) / 2;
        float by = (b.y1 + b.y2) / 2;
        return Math.abs(x - bx) + Math.abs(y - by);
    }

    /**
     * Scales x and y separately, e.g. to map between frame and view sizes whose aspect ratios
     * differ.
     */
    public void scale(float rx, float ry)
    {
        this.x1 *= rx;
        this.x2 *= rx;
        this.y1 *= ry;
        this.y2 *= ry;
    }

    public void scale(float r)
    {
        this.x1 *= r;
        this.x2 *= r;
        this.y1 *= r;
        this.y2 *= r;
    }

    public static class Type
    {
        /**
         * Type codes stored in the type field; NONE, -1, is the default.
         */
        public static int NONE = -1;
        public static int FACE = 100;
        public static int BODY = 200;
        public static int HAND = 300;
    }
}
