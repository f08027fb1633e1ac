/*
 * Integer codes for camera facing and rotation, with an annotation that lets lint check that only
 * these eight values are passed.
 */
package com.example.vision.bean;

import android.support.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Parameter {

    /**
     * CLASS retention keeps the annotation in the class file for static checks but not at run
     * time.
     */
    @IntDef({FRONT_0, FRONT_90, FRONT_180, FRONT_270, BACK_0, BACK_90, BACK_180, BACK_270})
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    public @interface CameraOrientation {
    }

    /**
     * Code is 0 for the back camera or 4 for the front, plus rotation/90; e.g. FRONT_270 = 4 + 3 =
     * 7.
     */
    public static final int BACK_0 = 0;
    public static final int BACK_90 = 1;
    public static final int BACK_180 = 2;
    public static final int BACK_270 = 3;
    public static final int FRONT_0 = 4;
    public static final int FRONT_90 = 5;
    public static final int FRONT_180 = 6;
    public static final int FRONT_270 = 7;
}
