/*
 * Opens each face-engine demo screen directly and checks that it reaches the licence refusal toast
 * and can be closed. The picture demo is followed through its two screens: the select button
 * starts an image pick, and the process button hands the path typed into the result field to the
 * sub screen under the videopath extra, where the refusal appears. The camera demos show their own
 * refusal texts once set up, and are then destroyed or closed with back.
 */
package com.zaldevex.cleanhelper.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.example.vision.FaceDetectFromPictureActivity;
import com.example.vision.FaceDetectFromPictureSubActivity;
import com.example.vision.FaceKeypointActivity;
import com.example.vision.FaceTrackActivity;
import com.example.vision.R;

import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The engine's demo screens (nothing in the app starts them): each opens, shows the licence
 * refusal and leaves. The camera demos load the (stand-in) native library, so they run in the
 * NATIVE graphics sandbox as VisionFaceCaptureTest does: only one class loader may load it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisionDemoScreensTest extends AppTest {

    // The picture screens load no native library; their detection decodes a file, which the
    // NATIVE graphics mode cannot do on this JDK.
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void pictureDemoHandsThePathOnAndShowsTheRefusal() throws Exception {
        // A real 40 by 30 PNG in the cache directory gives the sub screen a decodable file at a
        // known path.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<FaceDetectFromPictureActivity> pick = Robolectric.buildActivity(FaceDetectFromPictureActivity.class).setup();
        Activity picker = pick.get();
        picker.findViewById(R.id.button_select).performClick();
        // The pick intent is only inspected; no result is delivered back, so the path is typed
        // into the result field instead.
        Intent pickIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        assertEquals("image/*", pickIntent.getType());

        ((EditText) picker.findViewById(R.id.Text_result)).setText(picture.getAbsolutePath());
        picker.findViewById(R.id.button_process).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(FaceDetectFromPictureSubActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), next.getStringExtra("videopath"));

        // The sub screen is built from the very intent the process button started, so it receives
        // the path extra as the app passed it.
        ActivityController<FaceDetectFromPictureSubActivity> sub = Robolectric.buildActivity(FaceDetectFromPictureSubActivity.class, next).setup();
        // The refusal arrives after setup, so the looper is run until the toast appears before
        // both controllers are torn down.
        waitFor(() -> "can't get licence".equals(ShadowToast.getTextOfLatestToast()));
        sub.pause().stop().destroy();
        pick.pause().stop().destroy();
    }

    @Test
    public void cameraDemosShowTheRefusalAndLeave() {
        ActivityController<FaceKeypointActivity> keypoint = Robolectric.buildActivity(FaceKeypointActivity.class).setup();
        waitFor(() -> "证书失效".equals(ShadowToast.getTextOfLatestToast()));
        keypoint.pause().stop().destroy();
        assertTrue(keypoint.get().isDestroyed());

        // The track screen is given a videopath extra pointing at no file and still reaches its
        // refusal.
        Intent track = new Intent(RuntimeEnvironment.getApplication(), FaceTrackActivity.class).putExtra("videopath", "/nonexistent.png");
        ActivityController<FaceTrackActivity> tracker = Robolectric.buildActivity(FaceTrackActivity.class, track).setup();
        waitFor(() -> "证书失效!".equals(ShadowToast.getTextOfLatestToast()));
        // Back from the refusal state must mark the screen finishing before the controller tears
        // it down.
        tracker.get().onBackPressed();
        assertTrue(tracker.get().isFinishing());
        tracker.pause().stop().destroy();
    }
}
