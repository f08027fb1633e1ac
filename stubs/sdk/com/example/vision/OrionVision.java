/*
 * Stand-in for the OrionVision face engine (a licensed native library with its own models; neither
 * is available here). Its licence check always refuses: no key is made and no setting, date or
 * class passes it. Every other call answers as an engine with no models loaded would: model
 * initialisation fails, detection finds no faces, tracking finds nothing.
 */
package com.example.vision;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.vision.bean.Face;

import java.util.ArrayList;
import java.util.EnumMap;

public class OrionVision {

    public enum Models { FACE_RECOGNITION, FACE_QUALITY, FACE_KEYPOINT, FACE_LIVE, SINGLE_FACE_TRACK }

    /** initModel's answer when no model could be loaded. */
    public static final int ERROR_NO_MODELS = -1;

    private static final OrionVision INST = new OrionVision();

    public boolean ThreadRunning = true;

    private final EnumMap<Models, Boolean> enabled = new EnumMap<>(Models.class);
    private final EnumMap<Models, Float> values = new EnumMap<>(Models.class);

    public static OrionVision getInst() {
        return INST;
    }

    /** The licence server of this stand-in refuses every key. */
    public synchronized boolean license(Context context, String licenseKey) {
        return false;
    }

    public synchronized void SetModels(Models model, boolean on) {
        enabled.put(model, on);
    }

    public synchronized void SetModels(Models model, float value) {
        values.put(model, value);
    }

    /** No model files are shipped, so none of the enabled models can be loaded. */
    public synchronized int initModel() {
        return ERROR_NO_MODELS;
    }

    public ArrayList<Face> facekeypoint(byte[] nv21, int width, int height, int direction) {
        return new ArrayList<>();
    }

    public ArrayList<Face> facekeypoint(Bitmap bitmap) {
        return new ArrayList<>();
    }

    public boolean SetTrackingFace(Bitmap bitmap, float x1, float y1, float x2, float y2) {
        return false;
    }

    public float[] SingleFaceTrackingFromNV21(byte[] nv21, int width, int height, int direction) {
        return new float[0];
    }

    public synchronized void fkpdestroy() {
        enabled.clear();
        values.clear();
    }
}
