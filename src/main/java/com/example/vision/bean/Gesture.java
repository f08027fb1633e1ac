/*
 * A hand-gesture box with integer gesture codes and their display labels.
 */
package com.example.vision.bean;

public class Gesture extends Box implements Result
{
    /**
     * The codes run 0 to 18 and are used as indexes into text, so each code's position in that
     * array must stay in step.
     */
    public static int handheart = 0;
    public static int blowkiss = 1;
    public static int rock = 2;
    public static int thumb = 3;
    public static int fist = 4;
    public static int plam = 5;
    public static int victory = 6;
    public static int up = 7;
    public static int gongshou = 8;
    public static int paishou = 9;
    public static int heshi = 10;
    public static int OK = 11;
    public static int bixin = 12;
    public static int shenshou = 13;
    public static int down = 14;
    public static int left = 15;
    public static int right = 16;
    public static int xiachui = 17;
    public static int nohand = 18;

    /**
     * 19 labels, one for each code above, in code order; e.g. text[OK] is text[11], "OK".
     */
    public static String[] text = {
        "handheart",
        "blowkiss",
        "rock",
        "thumb",
        "fist",
        "palm",
        "victory",
        "up",
        "gongshou",
        "paishou",
        "heshou",
        "OK",
        "bixin",
        "shenshou",
        "down",
        "left",
        "right",
        "xiachui",
        "nohand"
    };
}
