package com.zaldevex.cleanhelper.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.example.vision.Config;
import com.example.vision.bean.Face;
import com.example.vision.widget.AutoFitTextureView;
import com.example.vision.widget.FaceView;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.foreman.liebao.FetchClassicImageActivity;

import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/**
 * Face capture before sign-in: the screen opens on the camera, the engine's licence refusal is
 * shown and the screen leaves; behind the refusal, the saving step's crop.
 * NATIVE graphics: every test that loads the engine's (stand-in) native libraries runs in this one
 * sandbox, as the JVM lets only one class loader load a native library.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisionFaceCaptureTest extends AppTest {

    @Test
    public void captureScreenShowsTheLicenceRefusalAndLeavesWithoutAPhoto() {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "0.jpeg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchClassicImageActivity.class)
                .putExtra("PATH_KEY", photo.getAbsolutePath())
                .putExtra("NEED_CROP_KEY", true);
        ActivityController<FetchClassicImageActivity> controller = Robolectric.buildActivity(FetchClassicImageActivity.class, intent).setup();
        // recreated, as on a turn: its camera fragment comes back with its layout
        controller.recreate();
        Activity screen = controller.get();
        assertTrue(screen.findViewById(R.id.texture) instanceof AutoFitTextureView);
        assertTrue(screen.findViewById(R.id.results) instanceof FaceView);

        waitFor(screen::isFinishing);
        waitFor(() -> "证书失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(photo.exists());
        controller.pause().stop().destroy();
    }

    /**
     * The saving step: the NV21 frame is mirrored and turned upright, the face box grown 1.3 times
     * and clamped to the picture, and the crop written as JPEG to PATH_KEY.
     */
    @Test
    public void faceCropIsClampedToTheUprightMirroredPicture() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "0.jpeg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchClassicImageActivity.class)
                .putExtra("PATH_KEY", photo.getAbsolutePath())
                .putExtra("NEED_CROP_KEY", true);
        FetchClassicImageActivity activity = Robolectric.buildActivity(FetchClassicImageActivity.class, intent).get();

        // Landscape 64x48 front-camera frame: left half bright, right half dark. Mirrored and turned
        // a quarter clockwise it is a 48x64 portrait picture, bright in its lower half.
        int w = 64, h = 48;
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                nv21[y * w + x] = (byte) (x < w / 2 ? 235 : 16);
            }
        }
        for (int i = w * h; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        Config.W = w;
        Config.H = h;
        Config.CAMERA_DIRECTION = 5;
        Method save = FetchClassicImageActivity.class.getDeclaredMethod("saveCroppedImage", byte[].class, Face.class);
        save.setAccessible(true);

        // Box at the lower right corner: the 1.3x crop is cut at the right and bottom edges.
        save.invoke(activity, nv21, face(36, 50, 48, 64));
        Bitmap crop = decode(photo);
        assertEquals(12, crop.getWidth());
        assertEquals(15, crop.getHeight());
        assertTrue(Color.red(crop.getPixel(6, 7)) > 200);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Box at the upper left corner: cut at the left and top edges, and dark there.
        save.invoke(activity, nv21, face(0, 0, 10, 10));
        crop = decode(photo);
        assertEquals(11, crop.getWidth());
        assertEquals(11, crop.getHeight());
        assertTrue(Color.red(crop.getPixel(5, 5)) < 50);
    }

    private static Bitmap decode(File file) throws Exception {
        byte[] jpeg = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static Face face(float x1, float y1, float x2, float y2) {
        Face face = new Face();
        face.x1 = x1;
        face.y1 = y1;
        face.x2 = x2;
        face.y2 = y2;
        return face;
    }
}
