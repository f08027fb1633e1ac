/*
 * Lets a worker photograph each monitored item of an order and submit the photos. On create it
 * reads the order code and type from the intent, asks the server for the monitor items, and lays
 * them out in a three-column grid where header rows span the full width. takePhoto launches the
 * camera into a cache file, and onActivityResult checks the photo's EXIF time and compresses it.
 * recordPhoto then files the photo under its project code in picsByProject. Submitting checks the
 * required items, uploads every picture on a background task, then posts the returned urls grouped
 * by project and closes the screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.CleanCheckAdapter;
import com.zaldevex.cleanhelper.model.CleanCheckModel;
import com.zaldevex.cleanhelper.model.CleanCheckPicModel;
import com.zaldevex.cleanhelper.model.UploadImgModel;
import com.zaldevex.cleanhelper.util.CameraUtil;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.ImageUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CleanCheckActivity extends BaseActivity {


    @BindView(R.id.cleanCheck_tv_submit)
    TextView mCleanCheckTvSubmit;
    @BindView(R.id.cleanCheck_tv_title)
    TextView mCleanCheckTvTitle;
    @BindView(R.id.cleanCheck_rlv_container)
    RecyclerView mCleanCheckRlvContainer;
    /**
     * Created in onCreate with no list yet; it gets the loaded models and the photo map in
     * loadMonitorItems' onFinish.
     */
    CleanCheckAdapter adapter;
    List<CleanCheckModel> checkModels;
    /**
     * Photos taken so far, keyed by monitor project code, with one entry per grid position
     * photographed, so retaking a position overwrites that entry's path. It stays null until
     * initCumulativeCounts creates it.
     */
    HashMap<String, List<CleanCheckPicModel>> picsByProject;
    /**
     * Sent to the server as timePoint. A value of 2 changes the title, and 1 or 3 make a
     * successful save report RESULT_OK to the caller.
     */
    int type = 1;
    private String orderCode;
    /**
     * These five fields describe the pending camera capture. takePhoto sets them before launching
     * the camera, and recordPhoto reads them once the result comes back.
     */
    private String photoPath;
    private ImageView targetImageView;
    private GridLayoutManager layoutManager;
    private int position;
    private String monitorProjectCode;
    private int dex;

    // running total of grid items up to and including each check model
    private int[] cumulativeCounts;

    /**
     * Entry that the most recent photo was written to; recordPhoto reassigns it on every call.
     */
    CleanCheckPicModel currentPicModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleancheck);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Defaults to 1 when the caller passes no type.
        type = intent.getIntExtra("type", 1);
        orderCode = intent.getStringExtra("orderCode");
        if ("unCompletedOrder".equals(intent.getStringExtra("origin"))) {
            mCleanCheckTvTitle.setText("服务未完成图片上传");
        }
        // Checked after the origin test, so type 2 wins the title even when the origin is
        // unCompletedOrder.
        if (type == 2) {
            mCleanCheckTvTitle.setText("服务成果反馈");
        }
        layoutManager = new GridLayoutManager(activityContext, 3);
        // Items of view type 1 take all three columns, giving each header its own row; every other
        // cell takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int itemViewType = adapter.getItemViewType(i);
                return itemViewType == 1 ? 3 : 1;
            }
        });
        mCleanCheckRlvContainer.setLayoutManager(layoutManager);

        // checkModels is still null at this point.
        adapter = new CleanCheckAdapter(activityContext, checkModels);
        mCleanCheckRlvContainer.setAdapter(adapter);
        loadMonitorItems();
    }

    /**
     * Shows a loading message and fetches the monitor items for this order and time point. The
     * result is stored in onData and only applied to the grid in onFinish.
     */
    final void loadMonitorItems() {
        showLoading("数据加载中，请稍后");
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("billId", orderCode);
        headMap.put("timePoint", type);
        UploadService.getInstance().postRequest(headMap, "innerCleanApi/zrs/commons/getMonitorItems", new ResponseCallback<List<CleanCheckModel>>() {
            @Override
            public void onData(List<CleanCheckModel> data) {
                super.onData(data);
                checkModels = data;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // An empty list is substituted when no data arrived, so the counts and the adapter
                // never receive null.
                if (checkModels == null) {
                    checkModels = new ArrayList<>();
                }
                // Besides the counts, this creates a new empty picsByProject, which has to exist
                // before the next lines hand it to the adapter. A reload therefore drops every
                // photo recorded so far.
                initCumulativeCounts();
                adapter.setModels(checkModels);
                adapter.setPicsByProject(picsByProject);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Counts comma-separated entries in the sample picture string, e.g. "a.jpg,b.jpg,c.jpg" gives
     * 3. Null or empty gives 0.
     */
    public int getSamplePictureCount(CleanCheckModel model) {
        String pictures = model.getSamplePictures();
        if (pictures != null && !pictures.equals("")) {
            return pictures.split(",").length;
        }
        return 0;
    }

    /**
     * Each model takes one header cell plus its image slots plus its sample pictures. For example,
     * a model with 2 image slots and 2 samples adds 5, and a next model with 3 slots and no
     * samples adds 4, giving [5, 9]. The last value is the total number of grid cells.
     */
    final void initCumulativeCounts() {
        int size = checkModels.size();
        cumulativeCounts = new int[size];
        int total = 0;
        for (int i = 0; i < size; i++) {
            CleanCheckModel model = checkModels.get(i);
            total += 1 + model.getImageSize() + getSamplePictureCount(model);
            cumulativeCounts[i] = total;
        }
        picsByProject = new HashMap<>();
    }

    public int[] getCumulativeCounts() {
        return cumulativeCounts;
    }

    /**
     * Opens the camera for one grid cell. If the camera permission is missing on Android 6 or
     * later, it requests or reports the permission and does not open the camera. The photo's
     * destination and owner are remembered so the result can be filed in onActivityResult.
     */
    public void takePhoto(ImageView imageView, int position, String monitorProjectCode, int dex) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // While the stored preference is empty, the rationale dialog is shown and the
            // permission is requested with code 200. Otherwise the user only gets a toast.
            if (TextUtils.isEmpty(PrefsHelper.getUserString(activityContext, "requestPermission_camera", ""))) {
                requestCameraPermission(new String[]{Manifest.permission.CAMERA}, 200);
            } else {
                ToastUtils.showToast(this, "拍照权限已被禁止");
            }
        } else {
            // Stored before launching, because the camera result arrives in a separate callback
            // that carries none of these values.
            targetImageView = imageView;
            this.position = position;
            this.monitorProjectCode = monitorProjectCode;
            this.dex = dex;
            Intent camera = CameraUtil.createCaptureIntent(activityContext);
            File outputDirectory = new File(getExternalCacheDir() + "/clean");
            if (!outputDirectory.exists()) {
                try {
                    outputDirectory.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A file name from the current millisecond keeps each capture in its own file under
            // the cache's clean folder.
            File file = new File(outputDirectory.getAbsolutePath(), System.currentTimeMillis() + ".jpg");

            photoPath = file.getAbsolutePath();
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            camera.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Asks the camera app for landscape orientation and a one-megabyte size limit; camera
            // apps may ignore these extras.
            camera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1024 * 1024);
            startActivityForResult(camera, 100);
        }
    }


    private void requestCameraPermission(final String[] permission, final int requestCode) {
        AlertDialog dialog = DialogHelper.newBuilder(this, "申请权限", "为保证正常的使用，需要使用到拍照权限").setPositiveListener(new DialogHelper.DialogCallback() {
            @Override
            public void onAction() {
                ActivityCompat.requestPermissions((Activity) activityContext, permission, requestCode);
            }
        }).build();
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the camera request code 100, and only when the expected file was actually
        // written.
        if (requestCode == 100
                && !TextUtils.isEmpty(photoPath)
                && new File(photoPath).exists()) {

            if (resultCode == Activity.RESULT_OK) {

                // 判断照片是否合法
                boolean validPhoto = isPhotoValid();
                if (!validPhoto) {
                    ToastUtils.showToastOnMain(activityContext, "照片不合法，请重试");
                }
                else {
                    // Compressed in place before recordPhoto, so the preview and the later upload
                    // both use the compressed file.
                    ImageUtil.saveCompressed(photoPath, 1000, 640);
                    recordPhoto();
                }
            }
        }
    }

    /**
     * Accepts the photo only if its EXIF date is present, parses, and lies no more than 90 seconds
     * before now. The collected EXIF values are logged, and on a too-old photo they are shown in a
     * dialog.
     */
    private boolean isPhotoValid() {
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            StringBuilder builder = new StringBuilder();
            String photoTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            String photoMake = exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            String photoModel = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            String photoLatitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String photoLongitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            builder.append(photoTime).append("\n").append(photoMake).append("\n").append(photoModel)
                    .append("\n").append(photoLatitude).append("\n").append(photoLongitude);
            LogUtils.d("CleanCheckActivity", "validPictureInfo:  " + builder.toString());
            SimpleDateFormat format =new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA);
            if (photoTime != null) {
                try {
                    long photoTimeMillis = format.parse(photoTime).getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    // The limit is 90000 ms. A photo taken 60 s ago gives 60000 and passes; one
                    // taken 120 s ago gives 120000 and fails.
                    boolean isValid = currentTimeMillis - photoTimeMillis <= 1000f * 90;
                    if (!isValid) {
                        AlertDialog dialog = DialogHelper.newBuilder(this)
                                .setMessage(builder.toString())
                                .hideNegativeButton()
                                .build();
                        if (!(dialog instanceof AlertDialog)) {
                            dialog.show();
                        } else {
                            VdsAgent.showDialog(dialog);
                        }
                        return false;
                    }
                    else {
                        return true;
                    }
                } catch (ParseException e) {
                    // ignore
                }


            }
            // Reached when the EXIF date is missing or cannot be parsed, so such photos are
            // rejected without a dialog.
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Files photoPath under monitorProjectCode, then shows the photo in the tapped ImageView. For
     * one project, an entry is matched by grid position: an existing one is reused, otherwise a
     * new one is appended and its listPos is set to its index.
     */
    private void recordPhoto() {
        if (photoPath != null) {
            List<CleanCheckPicModel> picModels = picsByProject.get(monitorProjectCode);
            boolean exist = false;
            // The first photo for a project starts a new list whose only entry sits at index 0.
            if (picModels == null || picModels.size() == 0) {
                picModels = new ArrayList<>();
                CleanCheckPicModel picModel = new CleanCheckPicModel();
                picModel.position = position;
                picModel.monitorProjectCode = monitorProjectCode;
                picModel.dex = dex;
                picModels.add(picModel);
                currentPicModel = picModel;
                currentPicModel.listPos = 0;
            } else {
                // For example, if project A has entries for positions 4 and 5, retaking position 5
                // reuses that entry, while a photo at position 6 appends a third entry with
                // listPos 2.
                for (int i = 0; i < picModels.size(); i++) {
                    CleanCheckPicModel model = picModels.get(i);
                    if (model.monitorProjectCode.equals(monitorProjectCode) && model.position == position) {
                        currentPicModel = model;
                        exist = true;
                        break;
                    }
                }
                if (!exist) {

                    CleanCheckPicModel picModel = new CleanCheckPicModel();
                    picModel.position = position;
                    picModel.monitorProjectCode = monitorProjectCode;
                    picModel.dex = dex;
                    picModels.add(picModel);
                    currentPicModel = picModel;
                    currentPicModel.listPos = picModels.size() - 1;
                }
            }

            picsByProject.put(monitorProjectCode, picModels);
            // Reads the entry back through its listPos, so listPos must match the entry's index in
            // the project's list.
            List<CleanCheckPicModel> picModelList = picsByProject.get(currentPicModel.monitorProjectCode);
            CleanCheckPicModel currentPic = picModelList.get(currentPicModel.listPos);
            currentPic.imagePath = photoPath;
            Glide.with(this)
                    .load(photoPath)
                    .into(targetImageView);
        }

    }


    @OnClick({R.id.cleanCheck_tv_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cleanCheck_tv_submit:
                validateAndSubmit();
                break;
            case R.id.iv_close:
                showExitDialog();
                break;
        }
    }

    /**
     * Closes at once when no items were loaded. Otherwise it warns before closing, offering to
     * keep shooting if no photo exists yet, or to submit if some do.
     */
    private void showExitDialog() {

        if (CollectionUtil.isEmpty(checkModels)) {
            finish();
            return;
        }

        // The keep-uploading button has no listener here, so it only dismisses the dialog.
        if (picsByProject == null || picsByProject.size() == 0) {

            AlertDialog dialog = DialogHelper.newBuilder((Activity) activityContext, "上传照片", "当前有监察项目照片未上传，请上传提交照片后再关闭本界面")
                    .setNegativeText("关闭页面")
                    .setPositiveText("继续上传图片")
                    .setNegativeListener(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            finish();
                        }
                    })
                    .build();
            if (!(dialog instanceof AlertDialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        }
        else {
            AlertDialog dialog = DialogHelper.newBuilder((Activity) activityContext, "上传照片", "当前已上传监察照片还未提交，请先确认提交后再关闭本界面")
                    .setNegativeText("关闭页面")
                    .setPositiveText("提交图片")
                    .setPositiveListener(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            validateAndSubmit();
                        }
                    })
                    .setNegativeListener(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            finish();
                        }
                    })
                    .build();
            if (!(dialog instanceof AlertDialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        }
    }



    /**
     * Gathers every recorded picture and checks that each required item has exactly as many
     * pictures as its image slots, then uploads. It expects picsByProject to have been created by
     * a finished load.
     */
    private void validateAndSubmit() {
        Collection<List<CleanCheckPicModel>> listCollection = picsByProject.values();
        Iterator<List<CleanCheckPicModel>> it = listCollection.iterator();
        ArrayList<CleanCheckPicModel> submitImg = new ArrayList<>();
        while (it.hasNext()) {
            List<CleanCheckPicModel> checkPicModels = it.next();
            if (checkPicModels != null && checkPicModels.size() > 0) {
                submitImg.addAll(checkPicModels);
            }
        }

        // The map only gains keys in recordPhoto, so zero keys means no photo was taken.
        if (listCollection.size() == 0) {
            ToastUtils.showToast(activityContext, "还没有拍摄图片");
            return;
        }

        if (!CollectionUtil.isEmpty(checkModels)) {
            for (CleanCheckModel model : checkModels) {
                List<CleanCheckPicModel> checkPicModels = picsByProject.get(model.getMonitorProjectCode());
                if (model.getIsRequired() == 1) {
                    if (CollectionUtil.isEmpty(checkPicModels)) {
                        ToastUtils.showToast(activityContext, "必传项目" + model.getModeName() + "为空");
                        return;
                    } else if (checkPicModels.size() != model.getImageSize()) {
                        ToastUtils.showToast(activityContext, "必传项目" + model.getModeName() + "图片数量不对");
                        return;
                    }
                }
            }
        }

        if (!CollectionUtil.isEmpty(submitImg)) {

            LogUtils.d("CleanCheckActivity", " 上传图片返回 submitImg:  " + JSON.toJSONString(submitImg));

            uploadPictures(submitImg);
        }
    }

    /**
     * The loading message shown here stays up until saveUploadedPictures dismisses it on one of
     * its paths.
     */
    private void uploadPictures(final ArrayList<CleanCheckPicModel> submitImg) {
        showLoading("图片上传中，请稍后");
        // The upload waits for every picture, so it runs off the UI thread and hands its result
        // back to it.
        UploadService.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                final List<CleanCheckPicModel> uploaded = UploadService.getInstance().uploadCheckPics(submitImg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saveUploadedPictures(submitImg, uploaded);
                    }
                });
            }
        });
    }

    /**
     * Compares the upload results with what was sent. Only if every result has a url does it save
     * the urls to the order; otherwise it reports the counts and stops.
     */
    private void saveUploadedPictures(ArrayList<CleanCheckPicModel> submitImg, List<CleanCheckPicModel> toSubmitImg) {
        HashMap<String, Object> headMap = new HashMap<>();
        headMap.put("billId", orderCode);
        // A null or missing url in a result entry counts as a failure.
        if (CollectionUtil.isEmpty(toSubmitImg)) {
            ToastUtils.showToast(activityContext, "图片上传失败，请重试");
            dismissLoading();
            return;
        }
        LogUtils.d("CleanCheckActivity", "上传图片返回结果  toSubmitImg:  " + JSON.toJSONString(toSubmitImg));
        int urlCount = 0, emptyCount = 0;
        for (CleanCheckPicModel model : toSubmitImg) {
            if (model == null || TextUtils.isEmpty(model.url)) {
                ++emptyCount;
            }
            else {
                ++urlCount;
            }
        }

        // For example, if 5 pictures were sent and 4 results carry urls while 1 is empty, the
        // toast reads 4 succeeded and 1 failed, and nothing is saved.
        if (urlCount == submitImg.size() && emptyCount == 0) {
            ToastUtils.showToast(activityContext, "全部图片上传成功");
        }
        else {
            ToastUtils.showToast(activityContext, "成功上传" + urlCount + "张，失败" + emptyCount + "张");
            dismissLoading();
            return;
        }

        List<UploadImgModel> subModelsList = new ArrayList<>();
        // Builds one entry per monitor item that has at least one returned model. Every returned
        // model has a url by this point.
        for (CleanCheckModel checkModel : checkModels) {
            String monitorProjectCode = checkModel.getMonitorProjectCode();
            List<String> imageUrls = new ArrayList<>();
            UploadImgModel subModel = new UploadImgModel();
            subModel.setMonitorProjectCode(monitorProjectCode);
            for (CleanCheckPicModel picModel : toSubmitImg) {
                // Items without a project code cannot match any picture, so they get no entry.
                if (monitorProjectCode == null) {
                    continue;
                }

                if (monitorProjectCode.equals(picModel.monitorProjectCode)) {
                    imageUrls.add(picModel.url);
                }
            }

            if (!CollectionUtil.isEmpty(imageUrls)) {
                subModel.setImgUrls(imageUrls);
                subModelsList.add(subModel);
            }
        }
        // The request carries the order id, the current user's code, and one entry per item with
        // its urls.
        headMap.put("employeeCode", PrefsHelper.getUid(activityContext));
        headMap.put("monitorProjects", subModelsList);
        LogUtils.d("CleanCheckActivity", "submitImg:  " + headMap);
        UploadService.getInstance().postRequest(headMap, "innerCleanApi/zrs/commons/saveMonitorAttach", new ResponseCallback<String>() {
            @Override
            public void onData(String s) {
                super.onData(s);
                // Only types 1 and 3 report RESULT_OK; type 2 finishes without setting a result.
                if (type == 1 || type == 3) {
                    setResult(Activity.RESULT_OK);
                }
                dismissLoading();
                finish();
            }

            @Override
            public void deliverError(String errorMessage) {
                super.deliverError(errorMessage);
                dismissLoading();
                // A message containing 重新获取 triggers a reload of the items. Because the reload
                // creates an empty picsByProject, every photo has to be taken again.
                if (errorMessage.contains("重新获取")) {
                    loadMonitorItems();
                } else {
                    ToastUtils.showToast(activityContext, errorMessage);
                }

            }
        });
    }

    /**
     * Back goes through the same exit checks as the close button instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
