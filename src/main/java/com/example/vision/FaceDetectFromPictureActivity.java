/*
 * Lets the user pick an image from the gallery, shows the file path of the pick in an editable
 * text field, and starts FaceDetectFromPictureSubActivity with whatever that field holds. The
 * picker returns through onActivityResult, which resolves the returned Uri to a path by querying
 * the DATA column. Because the field is editable, a typed path is passed on the same way.
 */
package com.example.vision;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 此类主要用作选择图片
 */
public class FaceDetectFromPictureActivity extends Activity {
    private EditText result;
    private String video_path;
    private Button button_select, button_process;

    private final static int REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        result = (EditText) findViewById(R.id.Text_result);
        button_select = (Button) findViewById(R.id.button_select);
        button_process = (Button) findViewById(R.id.button_process);
        // 添加按钮监听
        button_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 100 must match the check at the top of onActivityResult, or every
                // pick is reported as invalid.
                startActivityForResult(intent,100);
            }
        });
        button_process.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FaceDetectFromPictureActivity.this, FaceDetectFromPictureSubActivity.class);
                // The field text is read at click time, so an empty field sends an empty path; the
                // key "videopath" must match the one read by the sub activity.
                intent.putExtra("videopath", result.getText().toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A foreign request code and a cancelled pick get the same toast and leave the field
        // unchanged.
        if (requestCode != 100) {
            Toast.makeText(getApplicationContext(), "activity results invalid", Toast.LENGTH_LONG).show();
            return;
        }
        else if(resultCode != RESULT_OK) {
            Toast.makeText(getApplicationContext(), "activity results invalid", Toast.LENGTH_LONG).show();
            return;
        }
        else{
            Uri imageFileUri = data.getData();
            // Only the DATA column is projected, so the column index lookup below resolves against
            // this one-column projection.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = this.getContentResolver().query(imageFileUri,proj,null,null,null);
            // The path is read from the first row of the query result.
            cursor.moveToFirst();
            String path = cursor.getString(cursor.getColumnIndex(
                    proj[0]));
            result.setText(path);
            return;
        }
    }

}
