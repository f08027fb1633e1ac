/*
 * Drives the sign-in for an inner cleaning work bill through four steps: a server check of the
 * worker's position and time, a face capture in a separate activity, an upload of the captured
 * image, and a sign-in request that carries the uploaded image URL. The order model comes from
 * prepareOrder or setCleanModel and must be set before checkSignPositionAndTime or
 * uploadFaceAndSign. prepareOrder also switches startMode from 2 to 1. The capture activity is
 * given imagePath, and uploadFaceAndSign later reads the image back from that same path. A sign-in
 * result either opens the visited-order screen, offers a dialog leading to an unfinished order, or
 * toasts an error, and startMode decides whether the host activity finishes when it navigates.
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
import com.zaldevex.cleanhelper.model.InnerCleanModel;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.ImageUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description ：保洁签到逻辑助手类
 */
public class InnerCleanSignHelper {

    /**
     * The context is cast to Activity and BaseActivity throughout, so it must be a BaseActivity;
     * detach() sets it to null, after which the request callbacks and postToUi check for that.
     */
    private Context context;
    /**
     * Order data read by checkSignPositionAndTime and uploadFaceAndSign; it stays null until
     * prepareOrder or setCleanModel runs, and both of those readers dereference it without a
     * check.
     */
    private InnerCleanModel cleanModel;

    // 人脸认证图片存储地址
    private String imagePath;

    // 启动方式，可能从订单列表点击启动，可能从自动跳过来，1和2
    private int startMode;


    public InnerCleanSignHelper(Activity context) {
        // Mode 2 is the default, so navigation after sign-in finishes the host activity instead of
        // waiting for a result.
        startMode = 2;
        this.context = context;
        // The same path is handed to the capture activity and read back by uploadFaceAndSign; the
        // file name is fixed, so a cache dir of /x/cache gives /x/cache/0.jpeg every time.
        imagePath = this.context.getExternalCacheDir() + "/0.jpeg";
    }


    public void prepareOrder(OrderModel order) {
        this.cleanModel = buildInnerCleanModel(order);
        // Orders picked from a list use mode 1, so later screens are opened with
        // startActivityForResult and the host stays open.
        startMode = 1;
    }


    /**
     * Copies only the supplier work id, work bill id and classify number; the bill id and classify
     * number are what the sign-in request later sends as billId and orderType.
     */
    private InnerCleanModel buildInnerCleanModel(OrderModel order) {
        InnerCleanModel cleanModel = new InnerCleanModel();
        cleanModel.setBjsupplierworkId(order.getBjsupplierworkId());
        cleanModel.setWorkbillId(order.getWorkbillId());
        cleanModel.setClassifynum(order.getFclassifyNum());
        return cleanModel;
    }


    public void setCleanModel(InnerCleanModel cleanModel) {
        this.cleanModel = cleanModel;
    }


    /**
     * Entry point for the flow; here it always starts with the server-side position and time
     * check, before any face capture.
     */
    public void startSignCheck() {
        checkSignPositionAndTime();
    }


    public void checkSignPositionAndTime() {
        ((BaseActivity) context).showLoading("加载中，请稍后");

        // Location comes from shared application state and may be null, in which case lon and lat
        // are left out of the request rather than sent as zeros.
        BDLocation location = ApplicationEx.getState().location;
        HashMap<String,Object> params = new HashMap<>();
        params.put("billId", cleanModel.getWorkbillId());
        // The employee id here comes from preferences, while submitSignIn reads it from
        // application state.
        params.put("employeeId", PrefsHelper.getUid(context));

        if(location != null) {
            params.put("lon", location.getLongitude());
            params.put("lat", location.getLatitude());
        }

        String url = "innerCleanApi/zrs/commons/checkSignPositionAndTime";
        UploadService.getInstance().postRequest(params, url, new BaseResponseCallback<String>() {
            @Override
            public void deliverData(BaseResponse<String> response) {
                super.deliverData(response);
                // Face capture only starts after the server accepts the position and time; this
                // context check skips all UI work once detach has run.
                if (context == null) {
                    return;
                }
                ((BaseActivity) context).dismissLoading();
                launchFaceCapture();
            }

            @Override
            public void deliverError(String message) {
                super.deliverError(message);
                if (context == null) {
                    return;
                }
                ((BaseActivity) context).dismissLoading();
                // On a rejected check the server's message is toasted and the flow stops without
                // launching capture.
                ToastUtils.showToast(context, message);
            }
        });
    }


    /**
     * 启动人脸采集
     */
    public void launchFaceCapture() {
        // 传入启动参数
        Config.W = Config.RESOLUTION[2];
        // These are static fields of the capture library's Config, set before each launch.
        Config.H = Config.RESOLUTION[3];
        Config.CAMERA_DIRECTION = 5;
        Config.CAMERA_FRONT = true;
        Config.LICENSE = "YOUR_FACE_SDK_LICENSE";

        Intent intent = new Intent(context, FetchClassicImageActivity.class);
        intent.putExtra("NEED_CROP_KEY", true);
        // The capture result is delivered to the host activity under request code 10001, not to
        // this helper.
        intent.putExtra("PATH_KEY", imagePath);
        ((Activity) context).startActivityForResult(intent, 10001);
    }


    /**
     * Used when sign-in reports code 101; data is the JSON text from that response, and its
     * orderType and orderId fields choose and identify the order opened when the button is
     * pressed.
     */
    private void showUnfinishedOrderDialog(final String data) {
        AlertDialog dialog = DialogHelper.newBuilder((Activity)context, "反馈工单", "您有未完成的订单，去反馈")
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
     * Example: orderType "1" or "2" opens InnerCleanVisitedOrderActivity, "3" opens
     * OuterCleanVisitedOrderActivity, and any other value or null returns without opening
     * anything.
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

        // With startMode 2 the host is finished after starting the screen; with 1 it waits for a
        // result under request code 100.
        if(startMode == 2) {
            context.startActivity(intent);
            ((Activity) context).finish();
        } else {
            ((Activity) context).startActivityForResult(intent, 100);
        }
    }

    /**
     * billId and orderType are captured by the callback and passed as extras when the
     * visited-order screen opens; url is the uploaded face image address.
     */
    private void submitSignIn(final String billId, final String orderType, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("billId", billId);
        params.put("employeeId", ApplicationEx.getState().employeeId);
        params.put("filePath", url);

        BDLocation location = ApplicationEx.getState().location;
        if(location != null) {
            // Unlike the position check, coordinates are sent as strings here.
            params.put("lon", String.valueOf(location.getLongitude()));
            params.put("lat", String.valueOf(location.getLatitude()));
        }

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/commons/serviceSign", new StringCallback() {

            @Override
            public void deliverData(String data) {
                openActivityAfterSignIn(data);
            }

            @Override
            public void onSuccess(Call call, Response response, String content) {

                int statusCode = response.code();
                String errorMessage = null;

                // The body is parsed only for HTTP 200 with non-empty content; a 500, an empty
                // body, or a body that parses to null all fall through to the HTTP error path
                // below.
                if (statusCode == 200 && content != null && !content.equals("")) {
                    BaseResponse<String> result = JsonUtil.parseResponse(content, String.class);
                    if (result != null) {
                        if (result.isSuccess()) {
                            // 签到成功
                            String data = result.getData();
                            openActivityAfterSignIn(data);
                        } else {
                            // Data is still read on failure because code 101 carries the
                            // unfinished order's type and id in it.
                            String data = result.getData();

                            // 存在未完成工单
                            if ("101".equals(result.getCode())) {
                                // 进入反馈流程
                                if (context != null) {
                                    showUnfinishedOrderDialog(data);
                                }
                            } else {
                                // 获取错误信息
                                errorMessage = result.getMessage();
                                // A blank or missing server message becomes a generic system-error
                                // text, so the toast is never empty.
                                if(errorMessage == null || errorMessage.length() == 0) {
                                    errorMessage = "系统错误";
                                }

                                deliverError(errorMessage);
                            }
                        }

                        // Returning here keeps a parsed response, success or not, from also being
                        // reported as an HTTP failure.
                        return;
                    }
                }

                // 获取http错误描述信息
                errorMessage = response.message();
                // response.message() is the HTTP reason phrase; only null is replaced, so an empty
                // phrase is passed on as it is.
                if(errorMessage == null) {
                    errorMessage = "系统错误";
                }

                onFailure(call, new ApiException(statusCode, errorMessage));
            }


            // The data argument is not used; the screen is identified by the billId and orderType
            // captured from submitSignIn, and the host finishes or waits for request code 100
            // depending on startMode.
            public void openActivityAfterSignIn(String data) {
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, InnerCleanVisitedOrderActivity.class);
                intent.putExtra("orderCode", billId);
                intent.putExtra("orderType", orderType);

                if(startMode == 2) {
                    context.startActivity(intent);
                    ((Activity) context).finish();
                } else {
                    ((Activity) context).startActivityForResult(intent, 100);
                }
            }

            @Override
            public void deliverError(String errorMessage) {
                super.deliverError(errorMessage);
                if (context != null) {
                    ToastUtils.showToast(context, errorMessage);
                }
            }


            @Override
            public void onFinish() {
                // On the network path, this is where the loading indicator shown by
                // uploadFaceAndSign is dismissed; the null check covers a helper detached while
                // the request ran.
                super.onFinish();
                if (context != null) {
                    ((BaseActivity) context).dismissLoading();
                }
            }
        });
    }


    // 异步方式执行上传并签到
    public void uploadFaceAndSign() {
        ((BaseActivity) context).showLoading("加载中，请稍后");

        // Upload and sign-in are chained inside one task, and the loading indicator stays up until
        // the sign-in callback's onFinish or a failure branch dismisses it.
        UploadService.getInstance().submitTask(new Runnable() {

            @Override
            public void run() {
                String response = FileUtils.upload(ImageUtil.readImage(imagePath), "faceAuthImg.jpg");
                if(!TextUtils.isEmpty(response)) {

                    try {
                        // The upload response's data field is parsed as a JSON array of URLs and
                        // only the first one is used; an empty array makes getString(0) throw
                        // JSONException, which lands in the failure toast below.
                        JSONArray urls = new JSONArray(JsonUtil.getJsonString(response, "data"));

                        String url = urls.getString(0);
                        // The work bill id is sent as billId and the classify number as orderType.
                        submitSignIn(cleanModel.getWorkbillId(), cleanModel.getClassifynum(), url);
                    } catch (JSONException ex) {
                        ex.printStackTrace();

                        // postToUi drops the task when the helper is detached or the activity is
                        // finishing, so neither the dismiss nor the toast runs then.
                        postToUi(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) context).dismissLoading();
                                ToastUtils.showToastOnMain(context, "人脸图片上传失败，请重试");
                            }
                        });
                    }
                } else {

                    postToUi(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) context).dismissLoading();
                            ToastUtils.showToastOnMain(context, "人脸图片上传失败，请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Clears the context so request callbacks and postToUi stop touching the activity; methods
     * that cast context without a check, such as launchFaceCapture or uploadFaceAndSign, must not
     * be called after this.
     */
    public void detach() {
        this.context = null;
    }

    public void postToUi(Runnable task) {
        // The isFinishing check keeps work from being posted to an activity that is already
        // closing.
        if(context != null && !((BaseActivity) context).isFinishing()) {
            ((BaseActivity) context).getHandler().post(task);
        }
    }
}
