/*
 * Drives the sign-in for a periodic cleaning order. It launches face capture straight away,
 * uploads the captured image from imagePath, and posts a sign-in request with the image URL and
 * the worker's name, id and location. The order model comes from prepareOrder or setPeriodModel
 * and is read both when signing in and when opening the visited-order screen afterwards.
 * prepareOrder also moves startMode from 2 to 1, which decides whether navigation finishes the
 * host activity or waits for a result. A sign-in response opens the outer visited-order screen,
 * offers a dialog for an unfinished order on code 100, or toasts an error.
 */
package com.zaldevex.cleanhelper.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.example.vision.Config;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.api.FileUtils;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.foreman.liebao.FetchClassicImageActivity;
import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.ImageUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 周期保洁签到逻辑助手类
 */
public class PeriodCleanSignHelper {

    /**
     * Cast to Activity and BaseActivity throughout and never cleared in this class, so it must be
     * a BaseActivity; the request callbacks use it without a null check.
     */
    private Context context;
    /**
     * Only its order code is read here, both as the sign-in orderCode and as the extra for the
     * screen opened afterwards; it must be set before uploadFaceAndSign.
     */
    private PeriodCleanModel periodModel;


    // 人脸认证图片存储地址
    private String imagePath;

    // 启动方式，可能从订单列表点击启动，可能从自动跳过来，1和2
    private int startMode;


    public PeriodCleanSignHelper(Activity context) {
        // Mode 2 is the default, so after navigation the host activity is finished.
        startMode = 2;
        this.context = context;
        imagePath = this.context.getExternalCacheDir() + "/0.jpeg";
    }


    public void prepareOrder(OrderModel order) {
        this.periodModel = buildPeriodCleanModel(order);
        // Orders picked from a list use mode 1, so later screens return a result to the host under
        // request code 100.
        startMode = 1;
    }


    /**
     * Copies the order code and user order code; only the order code is read later in this class.
     */
    private PeriodCleanModel buildPeriodCleanModel(OrderModel order) {
        PeriodCleanModel cleanModel = new PeriodCleanModel();
        cleanModel.setOrderCode(order.getOrderCode());
        cleanModel.setUserOrderCode(order.getUserOrderCode());
        return cleanModel;
    }


    public void setPeriodModel(PeriodCleanModel model) {
        this.periodModel = model;
    }


    /**
     * For periodic orders no server-side position check comes before capture.
     */
    public void startSignCheck() {
        launchFaceCapture();
    }


    /**
     * 启动人脸采集
     */
    public void launchFaceCapture() {
        // 传入启动参数
        Config.W = Config.RESOLUTION[2];
        // These are static fields of the capture library's Config, set before every launch.
        Config.H = Config.RESOLUTION[3];
        Config.CAMERA_DIRECTION = 5;
        Config.CAMERA_FRONT = true;
        Config.LICENSE = "YOUR_FACE_SDK_LICENSE";

        Intent intent = new Intent(context, FetchClassicImageActivity.class);
        intent.putExtra("NEED_CROP_KEY", true);
        // The capture result comes back to the host activity under request code 10001.
        intent.putExtra("PATH_KEY", imagePath);
        ((Activity) context).startActivityForResult(intent, 10001);
    }

    /**
     * Sends orderCode, uname, uid and filePath, plus addressLon and addressLat as numbers when a
     * location is known.
     */
    private void submitSignIn(String orderCode, String url) {

        HashMap<String, Object> params = new HashMap<>();
        ApplicationEx.AppState state = ApplicationEx.getState();
        params.put("orderCode", orderCode);
        params.put("uname", state.userName);
        params.put("uid", state.employeeId);
        params.put("filePath", url);

        BDLocation location = state.location;
        if(location != null) {
            params.put("addressLon", location.getLongitude());
            params.put("addressLat", location.getLatitude());
        }

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/signIn", new StringCallback() {
            @Override
            public void deliverData(String data) {
                openActivityAfterSignIn(data);
            }

            @Override
            public void onSuccess(Call call, Response response, String content) {

                int statusCode = response.code();
                String errorMessage = null;

                // Only a 200 with a non-empty body is parsed; a non-200 status, an empty body or a
                // null parse falls through to the HTTP error path.
                if (statusCode == 200 && content != null && !content.equals("")) {
                    BaseResponse<String> result = JsonUtil.parseResponse(content, String.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            // 签到成功
                            String data = result.getData();
                            openActivityAfterSignIn(data);
                        } else {
                            // Here code 100 marks an unfinished order, and its data holds the type
                            // and id used by the dialog.
                            String data = result.getData();

                            // 存在未完成工单
                            if ("100".equals(result.getCode())) {
                                // 进入反馈流程
                                showUnfinishedOrderDialog(data);
                            } else {
                                // 获取错误信息
                                errorMessage = result.getMessage();
                                if(errorMessage == null || errorMessage.length() == 0) {
                                    errorMessage = "系统错误";
                                }

                                deliverError(errorMessage);
                            }
                        }

                        // Stops a parsed response from also being reported as an HTTP failure.
                        return;
                    }
                }

                // 获取http错误描述信息
                errorMessage = response.message();
                if(errorMessage == null) {
                    errorMessage = "系统错误";
                }

                onFailure(call, new ApiException(statusCode, errorMessage));
            }

            @Override
            public void deliverError(String errorMessage) {
                super.deliverError(errorMessage);
                ToastUtils.showToast(context, errorMessage);
            }

            @Override
            public void onFinish() {
                // Dismisses the loading indicator shown by uploadFaceAndSign.
                super.onFinish();
                ((BaseActivity) context).dismissLoading();
            }

            // The orderCode argument goes only to super.deliverData; the screen always gets
            // periodModel's order code and is always OuterCleanVisitedOrderActivity.
            public void openActivityAfterSignIn(String orderCode) {
                super.deliverData(orderCode);

                Intent intent = new Intent(context, OuterCleanVisitedOrderActivity.class);
                intent.putExtra("orderCode", periodModel.getOrderCode());

                if (startMode == 2) {
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }
        });
    }


    /**
     * data is the JSON text from the code-100 response; its orderType and orderId fields choose
     * and identify the order opened from the dialog button.
     */
    private void showUnfinishedOrderDialog(final String data) {
        AlertDialog dialog = DialogHelper.newBuilder((Activity) context, "反馈工单", "您有未完成的订单，去反馈")
                .setButtonText("去反馈")
                .setCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onAction() {
                        String orderType = JsonUtil.getJsonString(data, "orderType");
                        String orderCode = JsonUtil.getJsonString(data, "orderId");
                        openVisitedOrder(orderType, orderCode);
                    }
                })
                .build();
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }


    /**
     * orderType "1" and "2" open the inner screen and "3" the outer one; any other value or null
     * does nothing.
     */
    private void openVisitedOrder(String orderType, String orderCode) {
        Intent intent = new Intent();
        Class clazz = null;

        if("1".equals(orderType)) {
            clazz = InnerCleanVisitedOrderActivity.class;
        } else if("2".equals(orderType)) {
            clazz = InnerCleanVisitedOrderActivity.class;
        } else if("3".equals(orderType)) {
            clazz = OuterCleanVisitedOrderActivity.class;
        }

        if (clazz == null) {
            return;
        }
        intent.setClass(context, clazz);
        intent.putExtra("orderCode", orderCode);

        // startMode 2 finishes the host, while 1 waits for a result under request code 100.
        if(startMode == 2) {
            context.startActivity(intent);
            ((Activity) context).finish();
        } else {
            ((Activity) context).startActivityForResult(intent, 100);
        }
    }


    // 异步方式执行上传并签到
    public void uploadFaceAndSign() {
        ((BaseActivity) context).showLoading("加载中，请稍后");

        // On an empty upload response or a JSON error here, a toast is shown and the loading
        // indicator is dismissed.
        UploadService.getInstance().submitTask(new Runnable() {

            @Override
            public void run() {
                String response = FileUtils.uploadFile(ImageUtil.readImage(imagePath), "faceAuthImg.jpg");
                if(!TextUtils.isEmpty(response)) {

                    try {
                        // data is parsed as a JSON array and only its first URL is used; an empty
                        // array throws JSONException and takes the failure path.
                        JSONArray urls = new JSONArray(JsonUtil.getJsonString(response, "data"));

                        String url = urls.getString(0);
                        // Only the order code and image URL are passed; user name, id and location
                        // are read inside submitSignIn.
                        submitSignIn(periodModel.getOrderCode(), url);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        onUploadFailed();
                    }
                } else {
                    onUploadFailed();
                }
            }
        });
    }

    /**
     * Both failure branches come here; runOnUiThread moves the dismiss and the toast to the main
     * thread, and the toast text is a generic system error rather than an upload message.
     */
    private void onUploadFailed() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) context).dismissLoading();
                ToastUtils.showToast(context, "系统错误");
            }
        });
    }

}
