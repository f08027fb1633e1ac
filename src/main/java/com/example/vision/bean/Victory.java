/*
 * A box labelled by a two-value victory-sign code.
 */
package com.example.vision.bean;

public class Victory extends Box
{
    /**
     * Codes index into text, so victory maps to "victory" and none to "none".
     */
    public static int victory = 0;
    public static int none = 1;

    public static String[] text = {
            "victory",
            "none"
    };
}
