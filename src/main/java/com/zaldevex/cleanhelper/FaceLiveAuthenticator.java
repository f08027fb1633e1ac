/*
 * Runs a face liveness check with the MegLive SDK and reports the outcome to the host app. The
 * constructor starts pre-detection with the given token. A pre-detection result of 1000 starts
 * detection, and a detection result of 1000 hands the returned data to uploadHead. That data is
 * written to a cache file and posted by HttpUploader. The image URL parsed from the reply is then
 * sent with the order code, the employee id and any extra parameters to apiPath, and failures at
 * each stage go through reportResult, which turns them into a local broadcast.
 */
package com.zaldevex.cleanhelper;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceLiveAuthenticator implements DetectCallback, PreCallback {

    private Context context;
    private String uploadUrl;
    private MegLiveManager liveManager;
    /**
     * Paired by position with errorTexts: entry i here maps to entry i there, so both arrays must
     * keep the same length and order. FACE_INIT_FAIL appears twice with the same text, so the
     * second put in initErrorMessages leaves the map unchanged.
     */
    private String errorCodes[] = {"BIZ_TOKEN_DENIED", "USER_CANCEL", "ILLEGAL_PARAMETER", "AUTHENTICATION_FAIL", "MOBILE_PHONE_NOT_SUPPORT", "NETWORK_ERROR", "NO_CAMERA_PERMISSION", "DEVICE_NOT_SUPPORT", "FACE_INIT_FAIL", "NO_WRITE_EXTERNAL_STORAGE_PERMISSION", "LIVENESS_FAILURE", "LIVENESS_TIME_OUT", "FACE_INIT_FAIL"};
    private String errorTexts[] = {"参数不合法", "刷脸认证取消", "参数不合法", "鉴权失败", "该设备不支持，请更换设备重试", "网络连接失败", "应用没有获取相机权限", "该设备不支持，请更换设备重试", "刷脸认证启动失败", "没有访问存储权限", "刷脸认证失败，请重试", "刷脸认证失败，请重试", "刷脸认证启动失败"};
    /**
     * Maps an SDK error string (the msg passed to the callbacks) to the text shown to the user; it
     * is filled by initErrorMessages and stays null until then.
     */
    private HashMap<String, String> errorMessages;
    private String apiPath;
    private String baseUrl;
    private String orderCode;
    private String extraParams;


    public FaceLiveAuthenticator(Context context, String token, String apiPath, String orderCode, String extraParams, String uploadUrl) {
        this.context = context;
        liveManager = MegLiveManager.getInstance();
        this.apiPath = apiPath;
        this.orderCode = orderCode;
        this.extraParams = extraParams;
        this.uploadUrl = uploadUrl;
        // preDetect is started before initErrorMessages runs, so a callback arriving before the
        // map exists finds errorMessages null; both callbacks handle that by reporting the raw SDK
        // message.
        preDetect(token); // 开始预检测
        initErrorMessages();
    }

    @Override
    public void onPreStart() {

    }

    /**
     * 处理预检测的结果
     */
    @Override
    public void onPreFinish(String token, int errorCode, String msg) {
        LogUtils.log("devtag", "onPreFinish " + errorCode + " " + msg);
        // 1000 is treated as success; detection then calls back into onDetectFinish on this same
        // object.
        if (errorCode == 1000) { // 成功后开始检测流程
            liveManager.startDetect(this);
        } else {
            if (errorMessages == null) {
                reportResult(errorCode, msg, "fail");
            } else {
                // The lookup is by msg, not by errorCode: msg "USER_CANCEL" becomes the cancel
                // text, while a msg not in the table gives a null message in the broadcast.
                reportResult(errorCode, errorMessages.get(msg), "fail");
            }
        }
    }

    /**
     * 构建发送给服务器的图片类型
     */
    private static String buildHeadsJson(String[] types, String[] urls) {
        // Pairs types[i] with urls[i] by position, so urls must be at least as long as types; for
        // types {"1"} and urls {u} the result is the string [{"type":"1","url":u}]. A
        // JSONException is only printed, and the array built so far is returned.
        JSONArray arr = new JSONArray();
        try {
            int index = 0;
            for (String t : types) {
                JSONObject o = new JSONObject();
                o.put("type", t);
                o.put("url", urls[index]);
                index++;
                arr.put(o);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arr.toString();
    }

    /**
     * 告诉主app认证结果
     */
    public static void sendResultBroadcast(Context context, int code, String message, String token, String orderCode) {
        // The action string must match the filter the host app registers, and
        // LocalBroadcastManager delivers only to receivers registered with it in this process.
        Intent intent = new Intent();
        intent.setAction("com.zaldevex.ziroomcustomer.zmauthenresult");
        intent.putExtra("token", token);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("code", code);
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 开始预检测
     */
    public void preDetect(String token) {
        // The SDK reports back through onPreStart and onPreFinish on this object.
        liveManager.preDetect(context, token, this);
    }

    /**
     * 获取检测结果
     *
     * @param token     token
     * @param errorCode errorCode
     * @param msg       msg
     * @param data      照片信息
     */
    @Override
    public void onDetectFinish(String token, int errorCode, String msg, String data) {
        LogUtils.log("FaceLiveAuthenticate", "onDetectFinish " + errorCode + " " + msg);
        // On success the data string goes to the upload step; any other code is reported as a
        // failure, using the same message lookup as onPreFinish.
        if (errorCode == 1000) {
            //上传data
            uploadHead(token, data);
        } else {
            if (errorMessages == null) {
                reportResult(errorCode, msg, "fail");
            } else {
                reportResult(errorCode, errorMessages.get(msg), "fail");
            }
        }
    }

    /**
     * 上传data
     *
     * @param token
     * @param base64Photo 需要上传的data
     */
    private void uploadHead(String token, String base64Photo) {
        //把data保存在文件中，并上传
        final String filePath = saveToFile(base64Photo, "head");
        // The upload API takes a list of paths; here it holds only the single file saved above.
        List<String> files = new ArrayList<>();
        files.add(filePath);
        // The callbacks arrive on OkHttp's worker thread, not the main thread, so everything after
        // the upload, including submitVerification, runs there.
        HttpUploader.uploadFiles(uploadUrl, files, new HttpUploader.UploadCallback() {
            @Override
            public void onError(IOException e) {
                // The temporary file is deleted first, so it is removed whether the upload fails,
                // is rejected or succeeds.
                deleteFile(filePath); //删除保存的文件
                reportResult(200, "上传data错误", "fail");
            }

            @Override
            public void onSuccess(Response response) {
                deleteFile(filePath); //删除保存的文件
                try {
                    // A null response and a non-2xx status end in the same failure as a network
                    // error: code 200 with the upload error text.
                    if (response == null || !response.isSuccessful()) {
                        reportResult(200, "上传data错误", "fail");
                        return;
                    }
                    // The body can be read only once, so it is kept in responseStr for both the
                    // log and the parse; an IOException here is only printed, and no result is
                    // broadcast.
                    String responseStr = response.body().string();
                    LogUtils.log("devtag", "response is " + responseStr);

                    //获取返回的图片地址
                    String url = extractDataField("head", responseStr);
                    // A null URL means the reply was not JSON or lacked data.head; see
                    // extractDataField.
                    if (url != null) {
                        submitVerification(url);
                    } else {
                        reportResult(200, "上传data错误", "fail");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 把图片地址发送的服务器，进行认证
     *
     * @param url
     */
    private void submitVerification(String url) {
        // The body starts with uid, orderCode and heads, where heads is a JSON string built by
        // buildHeadsJson with the single type "1" for the uploaded photo.
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("uid", ApplicationEx.getState().employeeId);
        String heads[] = new String[]{"1"};
        String urls[] = new String[]{url};
        params.put("orderCode", orderCode);
        params.put("heads", buildHeadsJson(heads, urls));
        //添加额外的参数
        try {
            // Keys from extraParams are copied over the built params, so an extra key named uid,
            // orderCode or heads replaces the value set above; if extraParams is not valid JSON,
            // the exception is printed and the params go out without extras.
            params = mergeJson(new org.json.JSONObject(extraParams), params);
            LogUtils.log("devtag", "response is " + params.toJSONString());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        if (baseUrl == null || "".equals(baseUrl)) {
            baseUrl = UrlConfig.baseUrl;
        }
        // Strips one leading slash from the field itself, so later calls see the stripped value,
        // e.g. "/api/verify" becomes "api/verify"; apiPath must be non-empty because charAt(0) is
        // read.
        if (apiPath.charAt(0) == '/') {
            apiPath = apiPath.substring(1, apiPath.length());
        }

        //把接口需要的参数全部放到Map中
        Set<String> set = params.keySet();
        // Copies the fastjson object into a plain map, the form postRequest takes.
        HashMap<String, Object> map = new HashMap<>();
        for (String k : set) {
            map.put(k, params.get(k));
        }
        // 调用服务器接口
        UploadService.getInstance().postRequest(map, apiPath, new BaseResponseCallback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void deliverData(BaseResponse<com.alibaba.fastjson.JSONObject> data) {
                super.deliverData(data);
                // If data itself is null, nothing is reported.
                if (data != null) {
                    com.alibaba.fastjson.JSONObject mJson = data.getData();
                    // A missing data object makes the call on mJson throw, and the catch reports
                    // 201; a missing result field gives null and is also reported as 201.
                    try {
                        String result = mJson.getString("result");
                        String errorMessage = mJson.getString("errorMessage");
                        if (result == null) {
                            reportResult(201, "认证错误", "fail");
                        } else {
                            // "success" gives 1000, "ing" gives 202 and anything else gives 201;
                            // for example, result "fail" is reported as 201 with the server's
                            // errorMessage.
                            String responseCode = "success".equals(result) ? "1000" : "ing".equals(result) ? "202" : "201";
                            reportResult(Integer.parseInt(responseCode), errorMessage, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        reportResult(201, "认证错误", "fail");
                    }
                }
            }

            @Override
            public void deliverError(String e) {
                super.deliverError(e);
                // The service's error text goes into the result argument, while the message stays
                // the fixed authentication error text.
                reportResult(201, "认证错误", e);
            }
        });
    }


    /**
     * 认证结束，告诉原生app
     *
     * @param errorCode
     * @param msg
     * @param result
     */
    private void reportResult(int errorCode, String msg, String result) {
        // Only errorCode and msg reach the broadcast; token and orderCode are sent as null, and
        // the result argument is not put into the intent.
        sendResultBroadcast(context, errorCode, msg, null, null);
    }

    /**
     * 获取预检测和检测过程中的错误码和错误信息
     */
    private void initErrorMessages() {
        // Walks errorCodes with a running index into errorTexts, relying on the two arrays being
        // aligned.
        errorMessages = new HashMap<>();
        int i = 0;
        for (String key : errorCodes) {
            errorMessages.put(key, errorTexts[i++]);
        }
    }

    /**
     * 把数据写入缓存目录下的文件，返回文件路径
     */
    private String saveToFile(String data, String fileName) {
        // This checks the external storage root, but the file is written to the app's internal
        // cache dir.
        File path = new File(Environment.getExternalStorageDirectory().getPath());
        if (!path.exists()) {
            path.mkdir();
        }
        // Each call with the same fileName writes the same cache file and replaces its earlier
        // contents; the data is written as bytes in the platform default charset.
        File file = new File(context.getCacheDir(), fileName);
        Log.i("devtag", "filepath is " + file);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(data.getBytes());
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            // On a write error the exception is only printed and the path is still returned, so
            // the caller uploads whatever the file holds.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    private void deleteFile(String path) {
        // A missing file is ignored, and the boolean from delete is not checked.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 取出返回的json中的图片地址，用于认证
     *
     * @param type
     * @param responseStr
     */
    private String extractDataField(String type, String responseStr) {
        String url = null;
        try {
            // Expects a reply shaped like {"data":{"head":"..."}}; a non-JSON body or a missing
            // data or type key throws JSONException, which is caught, so the method returns null.
            JSONObject jsonResponse = new JSONObject(responseStr);
            JSONObject data = (JSONObject) jsonResponse.get("data");
            url = data.getString(type);
            Log.i("devtag", "url is " + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 把objA的键值合并到objB中
     *
     * @param objA
     * @param objB
     * @return
     * @throws JSONException
     */
    private com.alibaba.fastjson.JSONObject mergeJson(org.json.JSONObject objA, com.alibaba.fastjson.JSONObject objB) throws org.json.JSONException {
        // Every key of objA is put into objB and overwrites an equal key already there; objB is
        // changed in place and also returned.
        Iterator it = objA.keys();
        while (it.hasNext()) {
            String key = (String) it.next();
            objB.put(key, objA.get(key));
        }
        return objB;
    }


}
