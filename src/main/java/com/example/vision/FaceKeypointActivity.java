/*
 * Runs live face keypoint detection on camera frames and draws pose statistics over the preview.
 * Each frame makes processImage queue a token; a worker thread started in onCreate checks the
 * license, configures and initializes the models, then loops while running, detecting on nv21Bytes
 * at Config.W by Config.H, deriving roll, yaw, pitch and eye distance, and pushing faces to
 * FaceView. renderDebug draws the statistics and recomputes Config.SCALE_FACTOR, which the worker
 * applies to later faces. onSensorChanged turns accelerometer readings into Config.DEGREE, and
 * onDestroy clears the running flags that end the loop.
 */
package com.example.vision;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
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

import com.example.vision.base.CameraActivity;
import com.example.vision.bean.Face;
import com.example.vision.env.BorderedText;
import com.example.vision.env.ImageUtils;
import com.example.vision.env.Logger;
import com.example.vision.widget.FaceView;
import com.example.vision.widget.OverlayView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

public class FaceKeypointActivity extends CameraActivity implements SensorEventListener {

  static {
    // Loads the native library once when the class is initialized, before onCreate runs.
    System.loadLibrary("native-lib");
  }

  private static final Logger LOGGER = new Logger();
  private Integer sensorOrientation;
  private long lastProcessingTimeMs;
  private Bitmap cropCopyBitmap = null;
  private FaceView faceView;
  private BorderedText borderedText;
  private Matrix frameToCropTransform;
  private Matrix cropToFrameTransform;
  boolean running = true;
  private Sensor acc_sensor;
  private SensorManager sensorManager;
  private float pitch,yaw,roll,distance;
  /**
   * Carries only wake-up tokens: processImage offers one per frame, and the worker drains all
   * pending tokens at once, so a backlog becomes a single detection on the current frame.
   */
  private LinkedBlockingQueue<Integer> cmdQueue = new LinkedBlockingQueue<Integer>();

  /**
   * Frames and milliseconds of processing accumulated since renderDebug last computed fps.
   */
  private int procSum=0,procTimeSum=0,fps=0;

  private Runnable r = new Runnable() {
    @Override
    public void run() {
      ArrayList<Face> faces = new ArrayList<>();
      try {
        // An exception here is only printed and setup continues; only a false return stops the
        // thread.
        if (!OrionVision.getInst().license(FaceKeypointActivity.this,Config.LICENSE)) {
          showText("证书失效");
          return;
        }
      } catch (Exception e){
        e.printStackTrace();
      }

      OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION,true);
      OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION, -1f);
      OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, true);
      OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, (float) 0.5);
      OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, true);
      OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, (float) 0.42);
      //model init
      if (OrionVision.getInst().initModel() != 0) {
        showText("model 初始化失败");
        return;
      }

        // drainTo does not block, so with no token pending the loop re-checks running and the
        // queue immediately.
        List<Integer> cmds = new ArrayList<Integer>();
        try {
          while (running) {
            cmdQueue.drainTo(cmds);
            if (cmds.isEmpty())
              continue;
            cmds.clear();
            long startTime = System.currentTimeMillis();
            //camera process
            faces = OrionVision.getInst().facekeypoint(nv21Bytes, Config.W,Config.H, Config.CAMERA_DIRECTION);
            // Each face overwrites roll, yaw, pitch and distance, so with several faces the
            // overlay shows the last one; the scale used is whatever renderDebug last stored.
            for(Face face : faces){
              face.scale((float) Config.SCALE_FACTOR);
              // Roll is the arctangent of the ratio of differences between keypoints 211/209 and
              // 210/208, turned into degrees; a ratio of 1 gives about 45, and results stay
              // between -90 and 90.
              roll = (float) (Math.atan((face.keypoints[211]-face.keypoints[209])/(face.keypoints[210]-face.keypoints[208]))*180/3.14159);
              // Yaw and pitch come from face_angle[1] and face_angle[2], multiplied by 180/3.14.
              yaw = (float) (face.face_angle[1]*180.0f/3.14);
              pitch = (float) (face.face_angle[2]*180.0f/3.14);
              distance = face.eyedistance;
            }
            // The timing covers detection and pose math only, not the view update below.
            lastProcessingTimeMs = System.currentTimeMillis() - startTime;
            procSum++;
            procTimeSum += lastProcessingTimeMs;

            if (faceView == null) {
              faceView = findViewById(R.id.results);
            }
            faceView.setResults(faces);
            requestRender();
            // Rendering is requested and the next frame released only after the view holds the new
            // faces.
            readyForNextImage();
          }
        }
        catch (Exception e){
          Log.e(FaceKeypointActivity.class.getSimpleName(),"" + e.getLocalizedMessage());
        }finally {
          OrionVision.getInst().fkpdestroy();
        }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    super.onCreate(savedInstanceState);

    sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    acc_sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    sensorManager.registerListener(this, acc_sensor, SensorManager.SENSOR_DELAY_GAME);
    Thread thread = new Thread(r);
    thread.start();
  }

  @Override
  protected void processImage() {
    runInBackground(new Runnable() {
      @Override
      public void run() {
        // After onDestroy clears running, frames stop queuing tokens.
        if (!running)
          return;
        cmdQueue.offer(0);
      }
    });
  }

  @Override
  protected void onPreviewSizeChosen(final Size size, final int rotation) {
    final float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    borderedText = new BorderedText(textSizePx);
    borderedText.setTypeface(Typeface.MONOSPACE);

    // The worker reads these to size nv21Bytes, and renderDebug uses them for scaling.
    Config.W = size.getWidth();
    Config.H = size.getHeight();

    // E.g. a rotation of 90 with screen orientation 0 gives 90.
    sensorOrientation = rotation - getScreenOrientation();
    LOGGER.i("Camera orientation relative to screen canvas: %d", sensorOrientation);

    LOGGER.i("Initializing at size %dx%d", Config.W, Config.H);

    // Maps the W by H frame onto an H by W area rotated by sensorOrientation; cropToFrameTransform
    // holds the inverse.
    frameToCropTransform =
            ImageUtils.getTransformationMatrix(
                    Config.W, Config.H,
                    Config.H, Config.W,
                    sensorOrientation, true);
    cropToFrameTransform = new Matrix();
    frameToCropTransform.invert(cropToFrameTransform);

    addCallback(
        new OverlayView.DrawCallback() {
          @Override
          public void drawCallback(final Canvas canvas) {
            renderDebug(canvas);//将图像进行debug并在前端显示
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
    // Fits the frame, taken as H wide and W tall, into the canvas: the width ratio is used unless
    // it makes the height overflow. Canvas 1080x1920 with a 640x480 frame: 1080/480 = 2.25 and
    // 640*2.25 = 1440 fits, so 2.25; on a 1080x1200 canvas 1440 overflows, so 1200/640 = 1.875.
    final double SCALE = canvas.getWidth() * 1.0/Config.H;
    Config.SCALE_FACTOR = Config.W * SCALE > canvas.getHeight() ? 1.0 * canvas.getHeight() / Config.W : SCALE;

    final Vector<String> lines = new Vector<String>();
    lines.add("Frame: " + Config.W + "x" + Config.H);
    lines.add("View: " + canvas.getWidth() + "x" + canvas.getHeight());
    lines.add("Rotation: " + sensorOrientation);
    lines.add("Inference time: " + lastProcessingTimeMs + "ms");
    lines.add("roll: " + roll);
    lines.add("yaw: " + yaw);
    lines.add("pitch: " + pitch);
    lines.add("distance: " + distance);

    // Once at least 2000 ms of processing has accumulated, fps = frames * 1000 / ms with integer
    // truncation, e.g. 50 frames in 2000 ms gives 25; then both counters restart.
    if (procTimeSum >= 2000) {
      fps = procSum * 1000 / procTimeSum;
      procSum = 0;
      procTimeSum = 0;
    }

    lines.add("FPS: " + fps);

    borderedText.drawLines(canvas, 10, canvas.getHeight() - 10, lines);
    // The statistics text is drawn for either camera API; the bitmap below only with Camera2.
    if (!useCamera2API()) { //use_camera1_api
      return;
    }
    if (cropCopyBitmap != null) {
      final Matrix matrix = new Matrix();
      // Mirrors horizontally: x is scaled by minus SCALE_FACTOR, then shifted right by width times
      // SCALE_FACTOR, so with width 480 and scale 2.25 x=0 lands at 1080 and x=480 at 0.
      matrix.setScale(-1 * (float) Config.SCALE_FACTOR, (float) Config.SCALE_FACTOR);
      matrix.postTranslate(1.0f*cropCopyBitmap.getWidth()*(float) Config.SCALE_FACTOR, 0.0f);
      final Paint paint = new Paint();
      canvas.drawBitmap(cropCopyBitmap, matrix, paint);
    }

  }


  @Override
  public synchronized void onDestroy(){
    // Clears both running flags and unregisters the listener registered in onCreate.
    running = false;
    OrionVision.getInst().ThreadRunning = false;
    sensorManager.unregisterListener(this);
    super.onDestroy();
  }

  @Override
  public void onAccuracyChanged(Sensor arg0, int arg1) {}

  @Override
  public void onSensorChanged(SensorEvent event) {

    int sensorType = event.sensor.getType();
    //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
    float[] values = event.values;

    if (Sensor.TYPE_ACCELEROMETER != sensorType)
      return;

    float ax=values[0];
    float ay=values[1];
    float az=values[2];

    // cmag is the gravity magnitude in the screen plane; if ax and ay are both 0, ccos becomes
    // NaN, no clamp applies, and DEGREE ends up NaN unless the flat check below sets it to 0.
    double cmag=Math.sqrt(ax*ax+ay*ay);
    // clamp the cosine into acos's domain
    double ccos=ay/cmag;
    if(ccos > 1)
      ccos = 1;
    else if(ccos < -1)
      ccos = -1;
    double cdeg=Math.acos(ccos);
    // acos yields 0 to pi; a negative ax moves the angle into pi to 2pi, giving a full circle: ax
    // 0, ay 9.8 gives 0; ax 9.8, ay 0 gives pi/2; ax -9.8, ay 0 gives 3pi/2.
    if(ax < 0)
      cdeg = 2*Math.PI - cdeg;
    // Display rotation (0 to 3 quarter turns) expressed in radians.
    double sdeg = Math.PI/2 * this.getWindowManager().getDefaultDisplay().getRotation();

    // With az within 0.1 of 9.8, DEGREE is forced to 0; otherwise it is tilt minus display
    // rotation in degrees and can be negative, e.g. cdeg pi/2 with rotation 1 gives 0.
    if (Math.abs(az - 9.8) < 0.1)
      Config.DEGREE = 0;
    else
      Config.DEGREE = (float) ((cdeg - sdeg)*180/Math.PI);
  }

  public static String[] permissionsREAD = {
          Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA,
          Manifest.permission.ACCESS_WIFI_STATE,
          Manifest.permission.CHANGE_WIFI_STATE,
          Manifest.permission.INTERNET,
          Manifest.permission.ACCESS_NETWORK_STATE,
          Manifest.permission.READ_PHONE_STATE
  };
}
