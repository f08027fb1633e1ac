/*
 * Tracks one face through live camera frames after learning it from a still picture whose path
 * comes in the "videopath" intent extra. A background thread sets up the vision models, requires
 * exactly one face in that picture and registers it as the target. It then loops: processImage
 * queues a token into cmdQueue, and the loop drains the tokens and tracks once on the current NV21
 * buffer. It scales the box by Config.SCALE_FACTOR, which renderDebug computes, and hands it to
 * FaceView. An accelerometer listener writes device roll into Config.DEGREE, and onDestroy clears
 * running to end the loop.
 */
package com.example.vision;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.vision.base.CameraActivity;
import com.example.vision.bean.Face;
import com.example.vision.env.BorderedText;
import com.example.vision.env.ImageUtils;
import com.example.vision.env.Logger;
import com.example.vision.widget.FaceView;
import com.example.vision.widget.OverlayView;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

public class FaceTrackActivity extends CameraActivity implements SensorEventListener {
    static {
        // The static block loads the native library when the class is first initialised, so it is
        // loaded before any activity code runs.
        System.loadLibrary("native-lib");
    }

    private static final Logger LOGGER = new Logger();
    private FaceView faceView;
    private Bitmap cropCopyBitmap = null;
    /**
     * Shared between the UI thread and the tracking thread: onDestroy sets it false, which stops
     * both new tokens and the tracking loop.
     */
    boolean running = true;
    /**
     * Hand-off between frames and the tracking loop; only a token's presence matters, so its value
     * 0 is never read.
     */
    private LinkedBlockingQueue<Integer> cmdQueue = new LinkedBlockingQueue<Integer>();
    private long lastProcessingTimeMs;

    private float pitch;
    private float distance;
    private float yaw;
    private float roll;

    private Integer sensorOrientation;

    /**
     * Frame count and summed processing milliseconds, added to by the tracking loop and reset by
     * renderDebug once the sum reaches 2000 ms.
     */
    private int procSum = 0, procTimeSum = 0;
    private int fps = 0;

    private SensorManager sensorManager;
    private Sensor acc_sensor;

    private Matrix frameToCropTransform;
    private Matrix cropToFrameTransform;
    private BorderedText borderedText;
    private String picturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so the window is
        // configured ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        acc_sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered here and unregistered in onDestroy; SENSOR_DELAY_GAME gives frequent updates
        // for the roll estimate.
        sensorManager.registerListener(this, acc_sensor, SensorManager.SENSOR_DELAY_GAME);
        picturePath= getIntent().getStringExtra("videopath");

        // Model setup and tracking run on their own thread, so the slow native initialisation and
        // the endless loop stay off the UI thread.
        new Thread(initRunnable).start();
    }

    @Override
    protected void processImage() {
        // Only enqueues a token; the heavy work stays in the tracking loop, and several frames
        // arriving during one pass collapse into one iteration there.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (running)
                    cmdQueue.offer(0);
            }
        });
    }

    @Override
    protected void onPreviewSizeChosen(final Size size, final int rotation) {
        //将10dp换算为像素作为文字大小
        final float textSizePx =
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        borderedText = new BorderedText(textSizePx);
        borderedText.setTypeface(Typeface.MONOSPACE);

        // The actual preview size overwrites the requested Config.W and Config.H, so every later
        // use of these fields sees the real frame size.
        Config.W = size.getWidth();
        Config.H = size.getHeight();

        // Difference between the camera rotation and the screen orientation, both in degrees, used
        // to rotate frames into the crop.
        sensorOrientation = rotation - getScreenOrientation(); //传感器方向与手机当前方向
        LOGGER.i("Camera orientation relative to screen canvas: %d", sensorOrientation);

        LOGGER.i("Initializing at size %dx%d", Config.W, Config.H);
        // Maps a W×H frame onto an H×W target (width and height swapped) with the rotation
        // applied; the inverse is kept for mapping back.
        frameToCropTransform =
                ImageUtils.getTransformationMatrix(
                        Config.W, Config.H,
                        Config.H,Config.W,
                        sensorOrientation, true);
        cropToFrameTransform = new Matrix();
        frameToCropTransform.invert(cropToFrameTransform);

        addCallback(
                new OverlayView.DrawCallback() {
                    @Override
                    public void drawCallback(final Canvas canvas) {
                        renderDebug(canvas);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.camera_connection_fragment_facekeypoint;
    }


    @Override
    protected Size getDesiredPreviewFrameSize() {
        return new Size(Config.W, Config.H);
    }

    private void renderDebug(final Canvas canvas) {
        // Fits the frame, turned sideways (H wide, W tall), into the canvas. Example: a 640x480
        // frame on a 1080x1920 canvas gives 1080/480 = 2.25, and 640*2.25 = 1440 fits in 1920. On
        // a 1080x1200 canvas, 1440 is too tall, so the ratio becomes 1200/640 = 1.875.
        double ratio = canvas.getWidth() * 1. / Config.H;
        if (Config.W * ratio > canvas.getHeight()) {
            ratio = canvas.getHeight() * 1. / (Config.W * 1.);
        }
        // The tracking loop reads this shared factor to scale boxes into view coordinates, so
        // boxes stay unscaled until the first overlay draw.
        Config.SCALE_FACTOR = ratio;
        {
            final Vector<String> lines = new Vector<String>();
            lines.add("Frame: " + Config.W + "x" + Config.H);
            lines.add("View: " + canvas.getWidth() + "x" + canvas.getHeight());
            lines.add("Rotation: " + sensorOrientation);
            lines.add("Inference time: " + lastProcessingTimeMs + "ms");
            lines.add("roll: " + roll);
            lines.add("yaw: " + yaw);
            lines.add("pitch: " + pitch);
            lines.add("distance: " + distance);
            // FPS is refreshed only after at least two seconds of summed processing time; for
            // example, 50 frames over 2000 ms gives 50*1000/2000 = 25 in integer arithmetic.
            if (procTimeSum >= 2000) {
                fps = procSum * 1000 / procTimeSum;
                procSum = procTimeSum = 0;
            }
            lines.add("FPS: " + fps);
            // Lines are drawn from the bottom-left corner, 10 px in from the edges.
            borderedText.drawLines(canvas, 10, canvas.getHeight() - 10, lines);
        }

        if (!useCamera2API()) {
            return;
        }
        if (cropCopyBitmap != null) {
            final android.graphics.Matrix mtx = new android.graphics.Matrix();
            // A negative x scale mirrors the bitmap horizontally, and translating by its scaled
            // width shifts it back so it spans 0 to width*scale on the canvas.
            mtx.setScale(-1 * (float) Config.SCALE_FACTOR, (float) Config.SCALE_FACTOR);
            mtx.postTranslate(1 * cropCopyBitmap.getWidth() * (float) Config.SCALE_FACTOR, 0);
            canvas.drawBitmap(cropCopyBitmap, mtx, new Paint());
        }
    }

    private Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // If license throws, the exception is only printed and setup continues; only a
                // false return stops the thread.
                if(!OrionVision.getInst().license(FaceTrackActivity.this, Config.LICENSE)) {
                    showText("证书失效!");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each model gets two calls, first a boolean switch and then a float argument.
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION, true);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION, -1.0f);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, true);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, -1.0f);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, true);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, 0.45f);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_LIVE, false);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_LIVE, -1.0f);
            OrionVision.getInst().SetModels(OrionVision.Models.SINGLE_FACE_TRACK, true);
            // A non-zero result from initModel ends the thread before any picture is read.
            if(OrionVision.getInst().initModel()!=0){
                showText("初始化失败");
                return;
            }
            Bitmap picture = BitmapFactory.decodeFile(picturePath);

            // Starts as an empty list so that a failed facekeypoint call falls into the no-face
            // branch below instead of leaving faces null.
            ArrayList<Face> faces = new ArrayList<Face>();
            try {
                faces = OrionVision.getInst().facekeypoint(picture);
            } catch (Exception e) {
                Log.e(FaceDetectFromPictureSubActivity.class.getSimpleName(), e.getLocalizedMessage() + "");
            }
            if(faces.isEmpty()){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "no face detected from the picture, select another picture", Toast.LENGTH_LONG).show();
                    }
                });
                return ;
            }
            // The reference picture must contain exactly one face, because that face becomes the
            // single tracking target.
            if(faces.size()>1){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "multi face detected from the picture, select another picture", Toast.LENGTH_LONG).show();
                    }
                });
                return ;
            }
            Face myface=faces.get(0);
            try {
                OrionVision.getInst().SetTrackingFace(picture, myface.x1, myface.y1, myface.x2, myface.y2);
            } catch (Exception e) {
                Log.e(FaceDetectFromPictureSubActivity.class.getSimpleName(), e.getLocalizedMessage() + "");
            }
            ArrayList cmd = new ArrayList();

            try {
                while (running) {
                    // drainTo does not block, so an empty result just repeats the loop; one pass
                    // handles however many tokens were pending.
                    cmdQueue.drainTo(cmd);
                    if (cmd.isEmpty())
                        continue;
                    cmd.clear();
                    final long startTime = System.currentTimeMillis();
                    ArrayList<Face> results = new ArrayList<>();
                    // Tracks against the inherited nv21Bytes frame buffer; a non-empty result
                    // carries the box corners x1, y1, x2, y2 in its first four floats.
                    float[] faceinfo = OrionVision.getInst().SingleFaceTrackingFromNV21(nv21Bytes, Config.W, Config.H, Config.CAMERA_DIRECTION);
                    Face face = new Face();
                    if(faceinfo.length>0) {
                        face.x1 = faceinfo[0];
                        face.y1 = faceinfo[1];
                        face.x2 = faceinfo[2];
                        face.y2 = faceinfo[3];
                        results.add(face);
                    }
                    for (Face f : results) {
                        // Converts frame coordinates to view coordinates with the factor set by
                        // renderDebug.
                        f.scale((float) Config.SCALE_FACTOR);
                        pitch = f.face_pitch_ratio;
                        distance = f.eyedistance;
                    }
                    lastProcessingTimeMs = System.currentTimeMillis() - startTime;
                    procSum++;
                    procTimeSum += lastProcessingTimeMs;
                    // The view is looked up lazily on first use and then reused.
                    if (faceView == null)
                        faceView = (FaceView) findViewById(R.id.results);
                    faceView.setResults(results);
                    requestRender();
                    // Tells the base class this frame is done, so the next preview image can be
                    // delivered.
                    readyForNextImage();
                }
            }catch (Exception e){
                Log.e(FaceTrackActivity.class.getSimpleName(), "" + e.getLocalizedMessage());
            }finally {
                // Native tracking resources are released whenever the loop ends, whether running
                // went false or an exception escaped.
                OrionVision.getInst().fkpdestroy();
            };
        }
    };

    @Override
    public synchronized void onDestroy() {
        // Stops the tracking loop after its current pass and stops processImage from queueing new
        // tokens.
        running = false;
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(Sensor.TYPE_ACCELEROMETER != event.sensor.getType())
            return;
        float ax=event.values[0];
        float ay=event.values[1];
        float az=event.values[2];
        // Angle of gravity in the screen plane, measured from the y axis. Example: ax=0, ay=9.8
        // gives cos 1 and rad 0; ax=9.8, ay=0 gives π/2; ax=-9.8 gives 2π-π/2 = 3π/2.
        double g = Math.sqrt(ax*ax + ay*ay);
        double cos = ay / g;
        // The clamp keeps Math.acos within its [-1, 1] domain when rounding pushes the ratio
        // slightly past it.
        if(cos> 1){
            cos= 1;
        }else if(cos< -1){
            cos= -1;
        }
        double rad = Math.acos(cos);
        if (ax < 0) {
            rad = 2 * Math.PI - rad;
        }

        // Display rotation is 0 to 3 quarter turns, so each step subtracts 90° from the angle.
        double roll_rad = rad - Math.PI / 2*getWindowManager().getDefaultDisplay().getRotation();
        // When z carries almost all of gravity (within 0.1 of 9.8) the device is lying flat, where
        // roll is meaningless, so it is reported as 0.
        if(Math.abs(az - 9.8)<0.1)
            Config.DEGREE = 0;
        else
            Config.DEGREE = (float) (roll_rad * 180 / Math.PI);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
