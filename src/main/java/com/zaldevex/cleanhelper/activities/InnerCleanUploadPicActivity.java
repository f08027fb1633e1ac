/*
 * Lets the user photograph up to six numbered slots with the camera app and returns the set of
 * photo paths to the caller as JSON. Slots that are already filled arrive in the "imageInfos"
 * extra and are drawn back into their image views on create. Tapping a slot checks the camera
 * permission, remembers the slot view and a fresh file path, then starts the capture. The result
 * handler compresses the file, draws it and records it in imageInfoMap keyed by slot number. Save
 * rebuilds the list from that map and returns it with RESULT_OK, while close finishes without a
 * result.
 */
package com.zaldevex.cleanhelper.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.ImageInfo;
import com.zaldevex.cleanhelper.util.CameraUtil;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.ImageUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InnerCleanUploadPicActivity extends BaseActivity {

    @BindView(R.id.uploadPic_iv_pos1)
    ImageView mUploadPicIvPos1;
    @BindView(R.id.uploadPic_iv_pos2)
    ImageView mUploadPicIvPos2;
    @BindView(R.id.uploadPic_iv_pos3)
    ImageView mUploadPicIvPos3;
    @BindView(R.id.uploadPic_iv_pos4)
    ImageView mUploadPicIvPos4;
    @BindView(R.id.uploadPic_iv_pos5)
    ImageView mUploadPicIvPos5;
    @BindView(R.id.uploadPic_iv_pos6)
    ImageView mUploadPicIvPos6;
    @BindView(R.id.uploadPic_ll_imgDesc1)
    LinearLayout mUploadPicLlImgDesc1;
    @BindView(R.id.uploadPic_ll_imgDesc2)
    LinearLayout mUploadPicLlImgDesc2;

    /**
     * Absolute path of the file the camera was last asked to write; set before each capture and
     * read when the result comes back.
     */
    private String photoPath;
    /**
     * Slot view tapped for the pending capture; its id decides which slot number the new photo
     * gets.
     */
    private ImageView currentImageView;

    List<ImageInfo> imageInfos = null;
    /**
     * Holds one entry per slot number, so a retaken slot replaces the earlier photo; this map, not
     * imageInfos, is the source for the saved result.
     */
    Map<Integer, ImageInfo> imageInfoMap = new HashMap<>();

    @BindView(R.id.uploadPic_tv_save)
    TextView mUploadPicTvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innerclean_uploadpic);
        ButterKnife.bind(this);

        // A missing extra gives -1, which keeps both description blocks visible; only type 2 hides
        // them.
        int innerSummaryType = getIntent().getIntExtra("innerSummaryType", -1);
        if (innerSummaryType == 2) {
            mUploadPicLlImgDesc1.setVisibility(View.GONE);
            mUploadPicLlImgDesc2.setVisibility(View.GONE);
        }

        imageInfos = new ArrayList<ImageInfo>();

        restoreImages();
    }

    private void restoreImages() {
        String imagesJson = getIntent().getStringExtra("imageInfos");
        if (imagesJson != null) {
            // Parsed entries replace the empty list set in onCreate; an entry whose itemType is
            // outside 1 to 6 stays in the map but is drawn in no view.
            imageInfos = JsonUtil.parseList(imagesJson, ImageInfo.class);
            if (!CollectionUtil.isEmpty(imageInfos)) {
                for (int i = 0; i < imageInfos.size(); i++) {
                    ImageInfo imageInfo = imageInfos.get(i);
                    // If two entries share an itemType, the later one wins in the map, while both
                    // are drawn into the same view in turn.
                    imageInfoMap.put(imageInfo.itemType, imageInfo);
                    showItemImage(imageInfo.itemType, imageInfo.imageFilePath);
                }
            }
        }
    }

    @OnClick({R.id.uploadPic_iv_pos1, R.id.uploadPic_iv_pos2, R.id.uploadPic_iv_pos3, R.id.uploadPic_iv_pos4, R.id.uploadPic_iv_pos5, R.id.uploadPic_iv_pos6
            , R.id.uploadPic_tv_save, R.id.uploadPic_iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.uploadPic_iv_pos1:
                takePhoto(mUploadPicIvPos1);
                break;
            case R.id.uploadPic_iv_pos2:
                takePhoto(mUploadPicIvPos2);
                break;
            case R.id.uploadPic_iv_pos3:
                takePhoto(mUploadPicIvPos3);
                break;
            case R.id.uploadPic_iv_pos4:
                takePhoto(mUploadPicIvPos4);
                break;
            case R.id.uploadPic_iv_pos5:
                takePhoto(mUploadPicIvPos5);
                break;
            case R.id.uploadPic_iv_pos6:
                takePhoto(mUploadPicIvPos6);
                break;
            case R.id.uploadPic_tv_save:

                // The list is rebuilt from the map so it holds one entry per slot, and entries
                // appended by recordImageInfo, including repeats for a retaken slot, are dropped
                // here. Order follows HashMap iteration, not the order in which photos were taken.
                imageInfos.clear();
                Set<Integer> keys = imageInfoMap.keySet();
                for (Integer key : keys) {
                    ImageInfo imageInfo = imageInfoMap.get(key);
                    if (imageInfo != null) {
                        imageInfos.add(imageInfo);
                    }
                }

                // Serialized with fastjson under the same "imageInfos" key that restoreImages
                // reads, so the caller can pass this string back in to reopen the screen with the
                // same photos.
                String jsonStr = JSON.toJSONString(imageInfos);
                Intent it = new Intent();
                it.putExtra("imageInfos", jsonStr);
                setResult(RESULT_OK, it);
                finish();

                break;
            case R.id.uploadPic_iv_close:
                finish();
                break;
        }
    }

    /**
     * The permission test blocks only on Android M and later; on older versions the capture starts
     * at once. When the permission is missing, this tap does not start the camera.
     */
    private void takePhoto(ImageView imageView) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty stored value under "requestPermission_camera" leads to the explanation
            // dialog; any non-empty value only shows a toast saying the permission is denied.
            if (TextUtils.isEmpty(PrefsHelper.getUserString(activityContext, "requestPermission_camera", ""))) {
                requestCameraPermission(new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                ToastUtils.showToast(this, "拍照权限已被禁止");
            }

        } else {

            // Kept for onActivityResult, which otherwise cannot tell which slot started the
            // capture.
            currentImageView = imageView;

            Intent intent = CameraUtil.createCaptureIntent(activityContext);

            // Photos go into a "clean" folder under the app's external cache directory, created on
            // first use.
            File dir = new File(getExternalCacheDir() + "/clean");
            if (!dir.exists()) {
                try {
                    //按照指定的路径创建文件夹
                    dir.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The file name is the current time in milliseconds plus ".jpg", so each capture gets
            // a new file and earlier photos stay on disk.
            File photoFile = new File(dir.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
            photoPath = photoFile.getAbsolutePath();

            Uri photoPathUri = Uri.fromFile(photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPathUri);

            intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
            // 1 * 1024 * 1024 = 1,048,576 bytes, passed to the camera app as a size limit.
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1 * 1024 * 1024);// 1M
            // Request code 100 is the one onActivityResult matches.
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Shows an explanation dialog first; the system permission request is made only when the user
     * taps confirm, using the given permissions and request code (200 from takePhoto).
     */
    private void requestCameraPermission(final String[] permissions, final int requestCode) {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("申请权限")
                .setMessage("为保证正常的使用，需要使用到拍照权限")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        ActivityCompat.requestPermissions((Activity) activityContext, permissions, requestCode);
                    }
                }).create();
        // An AlertDialog from the builder is shown through VdsAgent.showDialog; the plain show()
        // branch covers any other dialog type.
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs both the capture request code and a recorded path; results for any other request
        // are ignored.
        if (requestCode == 100 && !TextUtils.isEmpty(photoPath)) {

            File takenFile = new File(photoPath);
            boolean exists = takenFile.exists();

            // Requires the file to exist as well as RESULT_OK, since the camera writes to the path
            // given in EXTRA_OUTPUT.
            if (resultCode == Activity.RESULT_OK && exists) {

                // Width 1000 and height 640 are the target size passed to ImageUtil.saveCompressed
                // for the file at photoPath before it is drawn.
                int DEFAULT_CROP_SIZE_W = 1000;
                int DEFAULT_CROP_SIZE_H = 640;
                ImageUtil.saveCompressed(photoPath, DEFAULT_CROP_SIZE_W, DEFAULT_CROP_SIZE_H);

                showTakenPhoto();
            }
        }
    }

    /**
     * Draws the new file into the tapped slot with Glide, then records it.
     */
    private void showTakenPhoto() {
        if (photoPath != null) {
            Glide.with(this).load(photoPath).into(currentImageView);
            //记录图片信息，保存起来
            recordImageInfo();
        }
    }

    /**
     * Maps the tapped view's id to slot number 1 to 6, the reverse of showItemImage; for example,
     * a photo taken from uploadPic_iv_pos3 is stored with itemType 3.
     */
    private void recordImageInfo() {
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.imageFilePath = photoPath;
        switch (currentImageView.getId()) {
            case R.id.uploadPic_iv_pos1:
                imageInfo.itemType = 1;
                break;
            case R.id.uploadPic_iv_pos2:
                imageInfo.itemType = 2;
                break;
            case R.id.uploadPic_iv_pos3:
                imageInfo.itemType = 3;
                break;
            case R.id.uploadPic_iv_pos4:
                imageInfo.itemType = 4;
                break;
            case R.id.uploadPic_iv_pos5:
                imageInfo.itemType = 5;
                break;
            case R.id.uploadPic_iv_pos6:
                imageInfo.itemType = 6;
                break;
        }


        // The map entry replaces any earlier photo for this slot; the list append is discarded
        // when save rebuilds the list from the map.
        imageInfoMap.put(imageInfo.itemType, imageInfo);
        imageInfos.add(imageInfo);
    }

    /**
     * Slot numbers 1 to 6 pick the matching image view; any other number draws nothing.
     */
    private void showItemImage(int itemType, String image) {
        switch (itemType) {
            case 1:
                Glide.with(this).load(image).into(mUploadPicIvPos1);
                break;
            case 2:
                Glide.with(this).load(image).into(mUploadPicIvPos2);
                break;
            case 3:
                Glide.with(this).load(image).into(mUploadPicIvPos3);
                break;
            case 4:
                Glide.with(this).load(image).into(mUploadPicIvPos4);
                break;
            case 5:
                Glide.with(this).load(image).into(mUploadPicIvPos5);
                break;
            case 6:
                Glide.with(this).load(image).into(mUploadPicIvPos6);
                break;
            default:
                break;
        }
    }


}
