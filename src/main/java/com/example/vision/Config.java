/*
 * Holds mutable static settings shared by the activities at run time: the camera activity
 * overwrites W and H with the chosen preview size, its overlay code writes SCALE_FACTOR for the
 * worker thread to read, and its accelerometer handler writes DEGREE.
 */
package com.example.vision;

public class Config {
    public static String LICENSE = "";
    public static boolean SINGLE_MODEL = false;
    /**
     * W and H start at 640x480, are asked for as the preview size and are then replaced by the
     * size the camera actually delivers.
     */
    public static int W = 640;
    public static int H = 480;
    public static float DEGREE = 0f;    //监测屏幕翻转度数
    public static double SCALE_FACTOR = 1; //由于预览图像高度对画面显示的影响，对框进行缩放
    public static int[] RESOLUTION = { 1280, 720, 1920, 1080, 640, 480 };
    public static int CAMERA_DIRECTION = 5;
    public static int CAMERA_ORIENTATION = 0;
    public static int FRAME_RATE = 450;
    public static int WINDOW_WIDTH = 1080;
    public static int WINDOW_HEIGHT = 1920;
    public static boolean SMOOTH = true;                    //由于检测波动带来的显示效果问题，是否启用平滑算法
    public static boolean ACCESS_WIFI_NETWORK = true;
    public static boolean ACCESS_4G_NETWORK = true;
    public static boolean CAMERA_FRONT = true;

}
