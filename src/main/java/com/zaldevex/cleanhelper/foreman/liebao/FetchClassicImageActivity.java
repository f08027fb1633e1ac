/*
 * Runs a full-screen portrait front-camera screen that waits for a steady face and saves it as a
 * JPEG. Each preview frame only queues a token, and a background runnable drains those tokens and
 * runs keypoint detection on the current YUV buffer. It picks the largest face and tracks a
 * keypoint ratio over a sliding window. Once the ratio's pattern passes isFaceStable, it writes
 * the rotated and optionally cropped image to the path from the intent. The worker, the back
 * button and onDestroy share the running flag, and clearing it ends the loop, which releases the
 * detector and finishes the activity.
 */
package com.zaldevex.cleanhelper.foreman.liebao;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.vision.Config;
import com.example.vision.OrionVision;
import com.example.vision.bean.Face;
import com.example.vision.env.ImageUtils;
import com.example.vision.env.Logger;
import com.example.vision.widget.FaceView;
import com.example.vision.widget.OverlayView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.foreman.liebao.base.CameraActivity;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class FetchClassicImageActivity extends CameraActivity implements SensorEventListener {


    /**
     * Intent key for the output file path that saveCroppedImage writes the JPEG to.
     */
    public static String EXTRA_PATH = "PATH_KEY";
    /**
     * Intent key for a boolean. When true, the saved image is cut down to the face region; it
     * defaults to false.
     */
    public static String EXTRA_NEED_CROP = "NEED_CROP_KEY";

    /**
     * Counts down once per frame that has at least one face, and only goes below zero after such a
     * frame. Starting from 2, the checks see 2, 1 and 0 and fail, so the fourth frame with a face
     * is the first one examined.
     */
    private int skipFrames = 2;  //跳帧计数
    private FaceView faceView = null;
    private Bitmap previewBitmap = null;
    private ImageView backButton = null;

    /**
     * Written by the worker, the back-button click and onDestroy. Once false, the worker loop
     * stops and processImage stops queuing tokens.
     */
    boolean running = true;
    /**
     * Carries only "frame ready" tokens, never pixel data; the worker always reads the shared
     * yuvBytes buffer.
     */
    private LinkedBlockingQueue<Integer> frameQueue = new LinkedBlockingQueue<>();

    private Matrix cropToFrameTransform;
    private Matrix frameToCropTransform;
    private Matrix drawMatrix;

    private Sensor rotationSensor;
    private Integer sensorOrientation;
    private SensorManager sensorManager;

    // 人脸稳定性判断的参数
    private int pointIndex0 = 175;
    private int pointIndex1 = 197;
    private int pointIndex2 = 205;
    private int pointIndex3 = 187;
    /**
     * Number of recent ratios averaged; ratioHistory is capped at this size.
     */
    private int meanWindowSize = 15;
    private List<Float> ratioHistory = new LinkedList<>();

    private static final Logger LOG;

    static {
        System.loadLibrary("native-lib");
        System.loadLibrary("imageutils");
        LOG = new Logger();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title and fullscreen requests come before super.onCreate, because Android only accepts
        // requestWindowFeature before content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示 隐藏状态栏

        super.onCreate(savedInstanceState);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);

        // Sets Config before the worker is submitted, so the worker's first license and model
        // calls see these values.
        configureCamera();

        UploadService.getInstance().submitTask(cameraRunnable);
    }

    /**
     * Sets the frame size from entries 2 and 3 of Config.RESOLUTION and sets the camera direction
     * to 5, the value saveCroppedImage checks. onPreviewSizeChosen later overwrites W and H with
     * the size actually chosen.
     */
    private void configureCamera(){
        Config.W = Config.RESOLUTION[2];
        Config.H = Config.RESOLUTION[3];
        Config.CAMERA_DIRECTION = 5;
        Config.CAMERA_FRONT = true;
        Config.LICENSE = "YOUR_ORION_VISION_LICENSE";
    }

    private Runnable cameraRunnable = new Runnable() {

        @Override
        public void run() {

            ArrayList<Integer> frames = new ArrayList<>();
            try {
                // If the license check fails, the runnable returns early, but the finally block
                // still destroys the detector and finishes the activity.
                if (!OrionVision.getInst().license(FetchClassicImageActivity.this, Config.LICENSE)) {
                    Log.e("FetchClassicImageActivi", "证书失效");
                    showMessage("证书失效");
                    return;
                }
                OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION, true);
                OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION, -1f);
                OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, true);
                OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, -1f);
                OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, true);
                OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, 0.45f);
                // A non-zero result is only logged, and the loop still runs.
                if (OrionVision.getInst().initModel() != 0) {
                    Log.e("FetchClassicImageActivi", "初始化失败");
                }

                while (running) {
                    // The queue holds only signals that a frame is ready.
                    frameQueue.drainTo(frames);
                    if (frames.isEmpty()) {
                        continue;
                    }
                    // Drops every pending token, so several frames that queued up are handled as
                    // one detection on the latest buffer.
                    frames.clear();

                    ArrayList<Face> faces = OrionVision.getInst().facekeypoint(yuvBytes, Config.W, Config.H, Config.CAMERA_DIRECTION);
                    // Faces are sorted by area descending, so get(0) is the largest detected face.
                    if (!faces.isEmpty() && skipFrames-- < 0){
                        Collections.sort(faces, Collections.reverseOrder(faceAreaComparator));
                        if (isFaceStable(faces.get(0))){
                            saveCroppedImage(yuvBytes, faces.get(0));
                            // Ends the loop after the first successful save; the finally block
                            // then finishes the activity.
                            running = false;
                        }
                    }
                    // The back button is wired lazily from this worker after the first processed
                    // frame, and the lookup is posted to the UI thread.
                    if (backButton == null){
                        initBackButton();
                    }
                    if (faceView == null) {
                        faceView = (FaceView) findViewById(R.id.results);
                    }
                    faceView.setResults(faces);
                    requestRender();
                    readyForNextImage();

                }

            } catch (Exception e) {
                Log.e("FetchClassicImageActivi", "" + e.getLocalizedMessage());
                ToastUtils.showToastOnMain(context, e.getLocalizedMessage());
            } finally {
                // Runs on every exit path (face saved, back pressed, onDestroy, or an exception),
                // so the detector is always released and the activity closed.
                OrionVision.getInst().fkpdestroy();
                Log.e("FetchClassicImageActivi", "destroy");
                finish();
            }
        }
    };

    /**
     * Orders faces by bounding-box area, truncated to int. For a 100x100 face against a 50x50 face
     * it returns 10000 - 2500 = 7500, so the reversed order puts the larger face first.
     */
    Comparator<Face> faceAreaComparator = new Comparator<Face>() {
        @Override
        public int compare(Face lhs, Face rhs) {
            return compareArea(lhs, rhs);
        }

        public int compareArea(Face f1, Face f2) {
            return (int)((f1.x2-f1.x1)*(f1.y2-f1.y1) - (f2.x2-f2.x1)*(f2.y2-f2.y1));
        }
    };

    @Override
    protected void processImage() {
        // Does no image work itself; it only signals the worker, and only while running is true.
        runInBackground(new Runnable() {
            @Override
            public void run() {

                if (running) {
                    frameQueue.offer(0);
                }
            }
        });

    }

    private void saveCroppedImage(byte[] bytes, Face face){
        // Holds one ARGB int per pixel of the W x H YUV420SP frame for the conversion.
        int[] rgb = new int[Config.W * Config.H * 4];
        ImageUtils.convertYUV420SPToARGB8888(bytes, Config.W, Config.H, rgb);
        Bitmap bitmap = Bitmap.createBitmap(Config.W, Config.H, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rgb, 0, Config.W, 0, 0, Config.W, Config.H);
        // The image is only written in this branch, so with any other camera direction nothing is
        // saved and no result is set.
        if (Config.CAMERA_DIRECTION == 5){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 水平翻转
            Matrix matrix = new Matrix();
            // Scale by -1 on x, then shift by the width, so the mirrored image lands back in
            // positive coordinates.
            matrix.setScale(-1, 1);
            matrix.postTranslate(width,0);
            Bitmap flipped = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);
            bitmap.recycle();
            // 顺时针旋转90°
            Matrix rotate = new Matrix();
            rotate.setRotate(90);
            // Rotating by 90 degrees swaps the dimensions, so the bitmap is now H wide and W tall;
            // the right and bottom clamps below use Config.H and Config.W for that reason.
            bitmap = Bitmap.createBitmap(flipped,0,0,width,height,rotate,false);
            flipped.recycle();
            // 截取关键人脸
            Intent intent = getIntent();
            String filePath = intent.getStringExtra(FetchClassicImageActivity.EXTRA_PATH);
            Boolean cropFace = intent.getBooleanExtra(FetchClassicImageActivity.EXTRA_NEED_CROP, false);
            if (cropFace){
                // Builds a box 1.3 times the face size around its center. For x1=100 and x2=200:
                // centerX is 150, the width is 130, left is 85 and right is 215.
                int centerX = (int) (face.x1 + face.x2)/2;
                int centerY = (int) (face.y1 + face.y2)/2;
                int cropRadius = (int) ((face.x2 - face.x1) * 1.3);
                int cropRadiusY = (int) ((face.y2 - face.y1) * 1.3);
                if (cropRadius > bitmap.getWidth())
                    cropRadius = bitmap.getWidth() - 1;
                if (cropRadiusY > bitmap.getHeight())
                    cropRadiusY = bitmap.getHeight() - 1;
                int left = centerX - cropRadius / 2;
                int right = centerX + cropRadius / 2;
                int top = centerY - cropRadiusY / 2;
                int bottom = centerY + cropRadiusY / 2;
                if (left < 0)
                    left = 0;
                if (right > Config.H)
                    right = Config.H - 1;
                if (top < 0)
                    top = 0;
                if (bottom > Config.W)
                    bottom = Config.W - 1;
                // Uses the face box coordinates directly against the rotated bitmap.
                bitmap = Bitmap.createBitmap(bitmap, left, top, right-left, bottom-top);
            }

            File file = new File(filePath);
            try {
                if (!file.exists())
                    file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();

                // RESULT_OK is set only after the JPEG is fully written and closed; a failed write
                // only logs.
                setResult(RESULT_OK);
            } catch (Exception e) {
                Log.e("FetchClassicImageActivi", e.getLocalizedMessage());
            }
        }
    }

    private boolean isFaceStable(Face face){
        float W = face.x2 - face.x1;
        float H = face.y2 - face.y1;
        // Faces 90 px or smaller in either dimension add nothing to the history and always return
        // false.
        if (W > 90 && H > 90){
            float ratio = (face.keypoints[pointIndex2] - face.keypoints[pointIndex1])/(0.1f + face.keypoints[pointIndex3] - face.keypoints[pointIndex0]);
            Log.e(FetchClassicImageActivity.class.getSimpleName(), String.valueOf(ratio));
            ratioHistory.add(ratio);

            // The history reaches 16 entries on the 16th qualifying frame. Removing the oldest
            // keeps it at 15, so this is the first time a decision can be made.
            if (ratioHistory.size() > meanWindowSize){
                ratioHistory.remove(0);
                float sum = 0;
                for (Float val: ratioHistory){
                    sum += val;
                }
                float mean = sum / meanWindowSize;
                Log.e(FetchClassicImageActivity.class.getSimpleName(), "mean "+ String.valueOf(mean));
                // 判断人脸最小值处是否合理
                if (mean < 0.15)
                    return false;
                // Requires the newest ratio to be below the window mean, meaning a dip is
                // happening right now.
                if (ratioHistory.get(ratioHistory.size() -1) >= mean)
                    return false;
                // 判断人脸最小值前是否正常
                for (int i=meanWindowSize / 4; i < meanWindowSize * 3 / 4;i++){
                    if (ratioHistory.get(i) >= 0.5f * mean){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initBackButton(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                backButton = (ImageView) findViewById(R.id.iv_back);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Instrumented
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (view.getId() == R.id.iv_back)
                            running = false;
                    }
                });
            }
        });
    }

    @Override
    protected void onPreviewSizeChosen(final Size size, final int rotation) {

        // Replaces the configured size with the preview size the camera actually chose; detection
        // and saving both read Config.W and Config.H.
        Config.W = size.getWidth();
        Config.H = size.getHeight();
        sensorOrientation = rotation - getScreenOrientation();
        LOG.i("Camera orientation relative to screen canvas: %d", sensorOrientation);

        LOG.i("Initializing at size %dx%d", Config.W, Config.H);
        // Maps the W x H sensor frame onto an H x W target, with dimensions swapped for portrait,
        // using the relative orientation and keeping the aspect ratio.
        frameToCropTransform =
                ImageUtils.getTransformationMatrix(
                        Config.W, Config.H,
                        Config.H, Config.W,
                        sensorOrientation, true);
        cropToFrameTransform = new Matrix();
        frameToCropTransform.invert(cropToFrameTransform);

        addCallback(new OverlayView.DrawCallback() {
            @Override
            public void drawCallback(Canvas canvas) {

                drawOverlay(canvas);
            }
        });

    }

    @Override
    protected Size getDesiredPreviewFrameSize() {

        return new Size(Config.W, Config.H);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fetch_classic_image;
    }


    private void drawOverlay(Canvas canvas) {

        // 计算图像放大比例
        double factor = (canvas.getWidth() * 1.0) / (Config.H);
        // Fits the H-wide frame to the canvas width unless that makes it too tall. A 1080x1920
        // canvas with W=640 and H=480 gives a factor of 2.25, and 640 x 2.25 = 1440 fits within
        // 1920, so the scale is 2.25.
        Config.SCALE_FACTOR = (Config.W * factor) > canvas.getHeight() ? (canvas.getHeight() * 1.0) / (Config.W) : factor;

        // The scale factor is always updated, but the preview bitmap is only drawn in debug mode.
        if (!isDebug()) return;

        Bitmap bitmap;
        bitmap = previewBitmap;
        if (null != bitmap) {
            if (drawMatrix == null) drawMatrix = new Matrix();
            // Negative x scale plus a translate by the scaled width mirrors the preview
            // horizontally, matching the front camera.
            drawMatrix.setScale(-(float) Config.SCALE_FACTOR, (float) Config.SCALE_FACTOR);
            drawMatrix.postTranslate((float) bitmap.getWidth() * (float) Config.SCALE_FACTOR, 0);
            canvas.drawBitmap(bitmap, drawMatrix, new Paint());
        }

    }


    @Override
    public synchronized void onDestroy() {

        // Stops the worker loop and stops processImage from queuing more tokens before the base
        // class tears down the camera.
        this.running = false;
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
            return;
        }

        float[] values = event.values;
        float x = values[0];
        float y = values[1];
        float z = values[2];

        // Gives the cosine of the tilt angle measured from the device's y axis. It is clamped to
        // [-1, 1] so rounding cannot push acos out of range.
        double tanX = y / Math.sqrt(x*x + y*y);
        if (tanX > 1.0){
            tanX = 1.0;
        }else if (tanX < -1.0){
            tanX = -1.0;
        }
        double angle = Math.acos(tanX);

        // acos only covers 0 to pi; negative x mirrors the angle into pi to 2 pi, covering a full
        // turn. For example, x=9.8 and y=0 give pi/2, which is 90 degrees.
        if (x < 0){
            angle = 2 * Math.PI - angle;
        }

        // Subtracts 90 degrees for each step of display rotation, so the angle is relative to the
        // current screen orientation.
        angle = angle - Math.PI / 2 * getWindowManager().getDefaultDisplay().getRotation();

        // When z is within 0.1 of 9.8, the phone is treated as lying flat and the tilt is reported
        // as 0.
        if (Math.abs(z-9.8) < 0.1){
            Config.DEGREE = 0;
        }else {
            Config.DEGREE = (float) (180 * angle / Math.PI);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public synchronized void onResume() {
        super.onResume();
        // Reports page start and end to analytics under the class's simple name.
        MobclickAgent.onPageStart(FetchClassicImageActivity.this.getClass().getSimpleName());
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(FetchClassicImageActivity.this.getClass().getSimpleName());
    }
}
