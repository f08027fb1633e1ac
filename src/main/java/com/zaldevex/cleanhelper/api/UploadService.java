/*
 * Singleton that runs picture uploads and signed POST requests on one shared cached thread pool.
 * uploadImages starts one background task per image. Each task compresses and uploads the file,
 * stores the returned URL on the ImageInfo, then posts the image's fields to the given path.
 * postRequest joins the path to UrlConfig.baseUrl, signs the parameters and sends one value of the
 * signed map as the body. uploadCheckPics blocks its caller until all ImageUploadCallable tasks
 * finish.
 */
package com.zaldevex.cleanhelper.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.http.RequestSigner;
import com.zaldevex.cleanhelper.model.CleanCheckPicModel;
import com.zaldevex.cleanhelper.model.ImageInfo;
import com.zaldevex.cleanhelper.net.callback.Callback2;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.ImageUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;

public class UploadService {
    private UploadService() {
    }

    /**
     * The cached pool creates threads as needed and reuses idle ones. It is shared by
     * uploadImages, submitTask and uploadCheckPics, whose outer task and inner tasks both run
     * here.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class SingletonHolder {
        private static final UploadService instance = new UploadService();
    }

    public static UploadService getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns at once without reporting results. A failure in one image only ends that image's
     * task, and the other uploads go on.
     */
    public void uploadImages(List<ImageInfo> images, final String path) {
        if (CollectionUtil.isEmpty(images)) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            final ImageInfo image = images.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String filePath = image.imageFilePath;
                    byte[] imgByteArr = ImageUtil.compressToBytes(filePath);
                    if (imgByteArr != null) {
                        String imgName = filePath.subSequence(filePath.lastIndexOf("/") + 1, filePath.length()).toString();
                        String retVal = FileUtils.upload(imgByteArr, imgName);
                        LogUtils.log("CleanService", "上传图片: " + retVal);
                        if (TextUtils.isEmpty(retVal)) {
                            return;
                        }
                        try {
                            String data = JsonUtil.getJsonString(retVal, "data");
                            JSONArray array = new JSONArray(data);
                            image.serverUrl = array.getString(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The post runs only after serverUrl is set. The file is scheduled for
                        // deletion only when upload and parsing both succeeded.
                        postImageInfo(image, path);
                        File imageFile = new File(filePath);
                        imageFile.deleteOnExit();
                    }
                }
            });
        }
    }

    /**
     * serverUrl is sent under three keys and bjSpkBillId under two, so each value appears under
     * every name in the map. A new StringCallback receives the response, and this class never
     * reads it.
     */
    private void postImageInfo(ImageInfo imageInfo, String path) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bjSpkBillId", imageInfo.bjSpkBillId);
        params.put("itemType", imageInfo.itemType);
        params.put("imageUrl", imageInfo.serverUrl);
        params.put("uid", imageInfo.uid);
        params.put("orderCode", imageInfo.orderCode);
        params.put("billId", imageInfo.billId);
        params.put("imgUrl", imageInfo.serverUrl);
        params.put("supplierBillId", imageInfo.bjSpkBillId);
        params.put("url", imageInfo.serverUrl);

        postRequest(params, path, new StringCallback());
    }

    public void postWithUid(String uid, String path, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<>(5);
        params.put("uid", uid);
        postRequest(params, path, callback);
    }

    public void submitTask(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * No separator is added: a baseUrl ending in "/" plus path "a/b" gives ".../a/b", so path is
     * appended exactly as passed.
     */
    public void postRequest(HashMap<String, Object> params, final String path,
                            Callback2 callback) {
        String tag = "CleanService";
        String serverUrl = UrlConfig.baseUrl + path;
		LogUtils.log (tag, "OkHttp requestByOkHttp ===  " +  serverUrl);

        // Only one entry of the signed map becomes the request content; the path doubles as the
        // request tag.
        HashMap<String, String> signedParams = RequestSigner.sign(59, params);

		LogUtils.log(tag, "OkHttp requestByOkHttp:  encrypt === " + JSON.toJSONString(signedParams));

        // Exceptions thrown while building or executing are printed and not rethrown, so this
        // method gives its caller no failure signal.
        try {
            ApiRequest.getInstance().
                    post().
                    url(serverUrl)
                    .content(signedParams.get("2y5QfvAy"))
                    .tag(path)
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until every model has been tried, and returns one entry per model
     * in input order. A failed upload that returns null leaves a null entry, so [a, b] with b
     * failing compression gives [a, null]. The whole method returns null if it is interrupted or
     * any task throws.
     */
    public List<CleanCheckPicModel> uploadCheckPics(final List<CleanCheckPicModel> models) {
        Future<List<CleanCheckPicModel>> listFuture = executor.submit(new Callable<List<CleanCheckPicModel>>() {
            @Override
            public List<CleanCheckPicModel> call() throws Exception {
                return buildResults();
            }

            public List<CleanCheckPicModel> buildResults() throws Exception {
                List<Callable<CleanCheckPicModel>> tasks = new ArrayList<>(models.size());
                for (CleanCheckPicModel model : models) {
                    tasks.add(new ImageUploadCallable(model));
                }
                List<CleanCheckPicModel> results = new ArrayList<>(tasks.size());
                // invokeAll waits for every task. The outer task holds one pool thread meanwhile,
                // and the cached pool adds threads for the inner tasks.
                List<Future<CleanCheckPicModel>> futures = executor.invokeAll(tasks);
                for (Future<CleanCheckPicModel> future : futures) {
                    // get does not wait here because invokeAll already finished every task. It
                    // throws ExecutionException if an upload threw, which aborts the whole list.
                    CleanCheckPicModel result = future.get();
                    results.add(result);
                }
                return results;
            }
        });

        try {
            return listFuture.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached only after an interruption or a failed task.
        return null;
    }
}
