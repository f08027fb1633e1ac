/*
 * Shows a QR code for a booking link. onCreate reads the url and roomInfo extras and fills the
 * caption, then a background task writes a QR image of the url to a file and decodes it into the
 * image view on the UI thread. If generation fails, nothing is drawn.
 */
package com.zaldevex.cleanhelper.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.QrCodeUtils;

import java.io.File;

public class QRCodeLinkActivity extends BaseActivity {
    private String url;
    private ImageView qrCodeView;
    private TextView descView;
    private int qrCodeSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcodelink);
        url = getIntent().getStringExtra("url");
        // An absent or empty url falls back to a fixed default link.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.home-rental.example/";
        }
        String desc = getIntent().getStringExtra("roomInfo");
        // With a room name such as "Room 3", the caption is that name plus a line break and the QR
        // label; without one, only the label shows.
        if(TextUtils.isEmpty(desc)){
            desc = "预约二维码";
        }else {
            desc = desc+"的\n预约二维码";
        }
        // The QR bitmap is 210 dp on each side, converted to pixels for the current screen
        // density.
        qrCodeSize = (int) DisplayUtils.dpToPixelsF(this, 210.0F);

        findViewById(R.id.common_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title)).setText("卧室保洁");
        qrCodeView = (ImageView) findViewById(R.id.zxing_iv);
        descView = (TextView) findViewById(R.id.zxing_tv_desc);
        descView.setText(desc);

        // Each launch writes a new timestamped file in the external cache dir, so earlier images
        // are not overwritten.
        final String filePath = new File(getExternalCacheDir(), File.separator + "qr_" + System.currentTimeMillis() + ".jpg").getPath();
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                boolean flag = QrCodeUtils.generateQrCodeToFile(url, qrCodeSize, qrCodeSize, null,
                        filePath);
                // Views may only be touched on the UI thread, so the decoding and setImageBitmap
                // call are posted there.
                if (flag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrCodeView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        });
    }
}
