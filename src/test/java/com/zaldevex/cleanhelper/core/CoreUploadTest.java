/*
 * Writes a real 40×30 JPEG into the cache directory, describes it with an ImageInfo and passes it
 * to uploadImages along with an attach path. The test waits for the stub backend to record the
 * image info under the order code. It then checks the recorded fields and the path the info was
 * posted to. Last, it fetches the stored file by its returned URL and decodes it to confirm the
 * dimensions survived. Native graphics mode is what lets Bitmap compress and decode write and read
 * actual image bytes.
 */
package com.zaldevex.cleanhelper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.model.ImageInfo;
import com.zaldevex.cleanhelper.testing.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A photo goes up through UploadService.uploadImages and its info is posted to the given path. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreUploadTest extends AppTest {

    @Test
    public void uploadImagesStoresThePhotoAndPostsItsInfoToThePath() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "attach_1.jpg");
        // A small solid-colour bitmap keeps the file tiny; only its width and height are compared
        // after the round trip.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageInfo image = new ImageInfo();
        image.imageFilePath = photo.getAbsolutePath();
        image.uid = "60012345";
        image.orderCode = "W2026001";
        image.billId = "B77";
        image.itemType = 2;

        // The second argument is the path the image info is posted to after the file goes up, and
        // the backend records it as "path".
        UploadService.getInstance().uploadImages(Collections.singletonList(image), "innerCleanApi/zrs/CleanWork/attachUpload");

        // The upload runs asynchronously, so the test waits for the order code to appear in
        // "orderImages".
        waitFor(() -> backend.db.getJSONObject("orderImages").containsKey("W2026001"));
        JSONObject info = backend.db.getJSONObject("orderImages").getJSONArray("W2026001").getJSONObject(0);
        assertEquals("innerCleanApi/zrs/CleanWork/attachUpload", info.getString("path"));
        assertEquals("60012345", info.getString("uid"));
        assertEquals("B77", info.getString("billId"));
        assertEquals(2, info.getIntValue("itemType"));
        // imageUrl is the address the upload step returned; assertNotNull makes sure bytes were
        // stored under it before they are decoded.
        byte[] stored = backend.storedFile(info.getString("imageUrl"));
        assertNotNull(stored);
        Bitmap back = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(40, back.getWidth());
        assertEquals(30, back.getHeight());
    }
}
