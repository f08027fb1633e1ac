/*
 * Decodes the picture whose path arrives under "videopath", runs face keypoint detection on it off
 * the UI thread, and hands the faces, scaled to window size, to FaceView together with the bitmap.
 * onCreate reads the path, finds the view and starts a thread running r. r goes through fixed
 * stages in order: decode, license check, model settings, initModel, detection, scaling, display;
 * a failure at a stage shows a toast through showToast and ends the run.
 */
package com.example.vision;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.vision.bean.Face;
import com.example.vision.widget.FaceView;

import java.util.ArrayList;

public class FaceDetectFromPictureSubActivity extends Activity {

    private EditText result;
    private String video_path,picturePath;
    private float pitch,yaw,roll,distance;

    private View view;

    private long lastProcessingTimeMs;
    private int procSum=0,procTimeSum=0,fps=0;
    private FaceView faceView;
    boolean running = true;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picsub);

        Intent intent = getIntent();
        picturePath = intent.getStringExtra("videopath");

        if (faceView == null) {
            faceView = findViewById(R.id.face_results);
        }
        Thread thread = new Thread(r);
        thread.start();
    }


    private Runnable r = new Runnable() {
        @Override
        public void run() {
            // Runs off the UI thread; decodeFile returns null for an unreadable path, which is
            // reported and ends the run.
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            if (bitmap == null) {
                showToast("can't read picture");
                return;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Log.e(FaceDetectFromPictureSubActivity.class.getSimpleName(), "picture width: " + String.valueOf(w));
            Log.e(FaceDetectFromPictureSubActivity.class.getSimpleName(), "picture height: " + String.valueOf(h));

            // Factors map picture pixels to the configured window size, e.g. a 540x960 picture
            // with a 1080x1920 window gives 2.0 on both axes; a picture of another aspect ratio
            // gets unequal factors, so boxes stretch differently in x and y.
            float scale_w = 1.0f * Config.WINDOW_WIDTH / w;
            float scale_h = 1.0f * Config.WINDOW_HEIGHT / h;

            // An exception from the license call is only printed and the run continues; only a
            // false return stops it.
            try {
                if (!OrionVision.getInst().license(FaceDetectFromPictureSubActivity.this,Config.LICENSE)) {
                    showToast("can't get licence");
                    return;
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // Each model is switched on or off and then given a float setting; all of these calls
            // come before initModel.
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION,true);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_RECOGNITION, -1f);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, true);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_QUALITY, (float) 0.5);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, true);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_KEYPOINT, (float) 0.45);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_LIVE, false);
            OrionVision.getInst().SetModels(OrionVision.Models.FACE_LIVE, -1f);
            //model init
            if (OrionVision.getInst().initModel() != 0) {
                showToast("init fail");
                return;
            }

            // Starting from an empty list means an exception in facekeypoint falls through to the
            // "no face detected" toast.
            ArrayList<Face> faces = new ArrayList<>();
            //picture process
            try {
                faces = OrionVision.getInst().facekeypoint(bitmap);
            }
            catch (Exception e){
                Log.e(FaceDetectFromPictureSubActivity.class.getSimpleName(),"" + e.getLocalizedMessage());
            }
            if(faces.isEmpty()){
                showToast("no face detected");
                return;
            }
            // Coordinates are logged before scaling, so the log shows picture pixels while the
            // view gets window-scaled values.
            for(Face face : faces){
                Log.e(FaceDetectFromPictureSubActivity.class.getSimpleName(), "face position:" + String.valueOf(face.x1) +" " +String.valueOf(face.y1) +" " + String.valueOf(face.x2) +" " + String.valueOf(face.y2));
                face.scale(scale_w, scale_h);
            }
            if (faceView == null) {
                faceView = findViewById(R.id.face_results);
            }
            // The view receives the scaled faces with the original, unscaled bitmap.
            faceView.setResults(faces, bitmap);
            // fkpdestroy is reached only after the results have been passed to the view.
            OrionVision.getInst().fkpdestroy();
        }
    };

    // The detection runs on a plain thread: toasts go through the UI thread.
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Scales the bitmap to exactly w by h with separate x and y factors and filtering, so aspect
     * ratio is not kept; e.g. 200x100 to 100x100 uses factors 0.5 and 1.0.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float)w/oldWidth, (float)h/oldHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, oldWidth,oldHeight, matrix, true);
        return newbm;
    }

    @Override
    public synchronized void onDestroy(){
        running = false;
        super.onDestroy();
    }
}
