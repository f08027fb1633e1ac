/*
 * Checks two screens by decoding the QR image they show with ZXing and comparing the decoded text
 * with the expected link. qrText turns the ImageView's bitmap into ARGB pixels, binarizes them and
 * decodes them as a pure code. It returns null while no bitmap is set, which is what the tests
 * poll on, and fails the test if a bitmap is there but can't be read.
 */
package com.zaldevex.cleanhelper.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.MyRecommendCodeActivity;
import com.zaldevex.cleanhelper.activities.QRCodeLinkActivity;
import com.zaldevex.cleanhelper.activities.SalingRecordActivity;
import com.zaldevex.cleanhelper.api.UrlConfig;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;


/** Screens that show a QR code: the user's recommend code and the appointment code. */

public class PersonalQrCodeTest extends PersonalScreen {

    /** The text encoded in the QR code an ImageView shows, or null while it shows none. */
    static String qrText(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels fills the array row by row with stride w, the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // a pure code: without the hint the reader misreads some codes' format information
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (Exception e) {
            throw new AssertionError("no readable QR code", e);
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendCodeSwitchesBetweenCardLinks() {
        loginSeedUser();
        MyRecommendCodeActivity screen = Robolectric.buildActivity(MyRecommendCodeActivity.class).setup().get();
        ImageView qr = (ImageView) screen.findViewById(R.id.recommendcode_iv_img);
        // The exclusive-card code is the card page URL with the user's mobile appended.
        String exclusive = UrlConfig.cikaPageUrl + "13800138000";
        waitFor(() -> exclusive.equals(qrText(qr)));
        assertEquals("专享卡推荐码", text(screen, R.id.recommendcode_tv_typeName));
        assertEquals("你的推荐码\n王秀兰(13800138000)", text(screen, R.id.recommendcode_tv_code));

        // Exchange switches to the value-card code, whose link carries mobile and city code as
        // query parameters, and relabels the button to switch back.
        screen.findViewById(R.id.recommendcode_exchange).performClick();
        String valueCard = UrlConfig.valueCardUrl + "?recommendUserMobile=13800138000&recommendCityCode=110000";
        waitFor(() -> valueCard.equals(qrText(qr)));
        assertEquals("储值卡推荐码", text(screen, R.id.recommendcode_tv_typeName));
        assertEquals("切换为专享卡", text(screen, R.id.recommendcode_exchange));

        screen.findViewById(R.id.recommendcode_salingRecord).performClick();
        assertEquals(SalingRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appointmentCodeShowsTheGivenLink() {
        // The code encodes the url extra unchanged, while roomInfo only goes into the description.
        String link = UrlConfig.baseUrl + "oneHourClean/book?room=A1203";
        Intent intent = new Intent().putExtra("url", link).putExtra("roomInfo", "3号楼1单元1203");
        QRCodeLinkActivity screen = Robolectric.buildActivity(QRCodeLinkActivity.class, intent).setup().get();
        waitFor(() -> qrText((ImageView) screen.findViewById(R.id.zxing_iv)) != null);
        assertEquals(link, qrText((ImageView) screen.findViewById(R.id.zxing_iv)));
        assertEquals("3号楼1单元1203的\n预约二维码", text(screen, R.id.zxing_tv_desc));
        // The title is not taken from either extra.
        assertEquals("卧室保洁", text(screen, R.id.common_title));
    }
}
