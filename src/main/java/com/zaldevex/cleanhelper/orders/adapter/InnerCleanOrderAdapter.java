/*
 * Drives the list of inner-clean service orders, labelling each row by its service state (100, 101
 * or 102) and routing the row, customer-info and operate buttons to the matching screen or server
 * call. Clicks record the row index and state in the shared position, order and currentState
 * fields. A later confirm or cancel click on the single reused ServiceDialog acts on that same
 * row. Acceptance is checked by the validConfirm endpoint first and completed by fastReceive,
 * which then fires the refresh listener. Sign-in is handed to InnerCleanSignHelper. The context
 * must be an Activity that the code can also cast to MainActivity and BaseActivity, or the casts
 * throw ClassCastException.
 */
package com.zaldevex.cleanhelper.orders.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitAcceptOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.helper.InnerCleanSignHelper;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.orderInfo.BaseOrderInfo;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 内保待服务订单adapter
 */
public class InnerCleanOrderAdapter extends OrderBaseAdapter implements View.OnClickListener, ServiceDialog.DialogClickCallback {

    /**
     * Handles the sign-in flow for state-101 orders; built once in the constructor from the same
     * context, so it is never null after construction.
     */
    private final InnerCleanSignHelper operationHelper;

    /**
     * Service state of the row last clicked; the dialog's confirm and cancel handlers read it to
     * decide between accepting and signing in.
     */
    private int currentState;
    /**
     * Callback run after a successful fast receive; it is invoked directly, so setRefreshListener
     * must be called before any order can be accepted.
     */
    private View.OnClickListener refreshListener;

    public InnerCleanOrderAdapter(Context context) {
        super(context);

        // The cast requires the adapter's context to be an Activity.
        operationHelper = new InnerCleanSignHelper((Activity) context);
    }

    /**
     * Forwards a refresh to the helper's face-and-sign upload rather than reloading the list.
     */
    @Override
    public void refresh() {
        if (operationHelper != null) {
            operationHelper.uploadFaceAndSign();
        }
    }

    @Override
    protected void initDialog() {
        // The dialog is created once and reused; each call only resets its type and listeners.
        if (dialog == null) {
            dialog = new ServiceDialog(context);
        }
        dialog.setDialogType(ServiceDialog.DialogType.VisitService);
        dialog.setClickCallback(this);

        // Routes the confirm button to this adapter's onClick, so the dialog_tv_confirm case
        // handles it; the cancel button gets this listener only when validateAndReceive configures
        // the dialog.
        View dialogView = dialog.getContentView();
        dialogView.findViewById(R.id.dialog_tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        bindBaseInfo();

        holder.custInfo.setText("客户信息");
        // Each state sets the status label and button text: 100 shows awaiting acceptance with a
        // go-accept button, 101 awaiting visit with go-sign-in, 102 visit in progress with
        // go-feedback; any other state leaves the label empty and the button text untouched.
        int status = order.getServiceState();
        String name = "";

        if (status == 100) {
            name = "待接单";
            holder.operate.setText("去接单");
        } else if (status == 101) {
            name = "待上门";
            holder.operate.setText("去签到");
        } else if (status == 102) {
            name = "上门中";
            holder.operate.setText("去反馈");

            // Binding a state-102 row also sets the application-wide current order and enables
            // uploads, as a side effect of display.
            ApplicationEx.getState().currentOrder = new BaseOrderInfo(order.getWorkbillId());
            ApplicationEx.getState().uploadEnabled = true;
        }
        holder.orderStatus.setText(name);

        // Only awaiting-visit rows are shown in red; all other states, including unknown ones, use
        // orange.
        if (status == 101) {
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.red_ff4545));
        } else {
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.orange));
        }
    }

    private void bindBaseInfo() {
        holder.serviceName.setText(order.getFclassifyname());
        String picker = DateUtil.formatWithPattern(order.getFconstruction(), "MM月dd日");
        // A missing time limit falls back to 00:00, so a date formatted as 03月05日 with an empty
        // time limit shows 03月05日 00:00.
        holder.startTime.setText(picker + " " + (TextUtils.isEmpty(order.getTimeLimit()) ? "00:00" : order.getTimeLimit()));
        holder.address.setText(order.getFggAddress());
        holder.orderCode.setText(order.getFczhth());

        // The special-remind note and the room number rows are hidden when their text is null or
        // empty, and shown again otherwise.
        String spNote = order.getSpecialRemind();
        if (TextUtils.isEmpty(spNote)) {
            holder.houseNote.setVisibility(View.GONE);
        } else {
            holder.houseNote.setVisibility(View.VISIBLE);
            holder.houseNote.setText(spNote);
        }

        String pack = order.getRoomNum();
        if (TextUtils.isEmpty(pack)) {
            holder.task.setVisibility(View.GONE);
        } else {
            holder.task.setVisibility(View.VISIBLE);
            holder.task.setText(pack);
        }
    }

    @Override
    protected void bindClick(final int position, View view) {
        // The row index is stored as each button's tag because both buttons share this adapter's
        // single onClick, which reads the index back from the tag.
        holder.custInfo.setTag(position);
        holder.operate.setTag(position);
        holder.custInfo.setOnClickListener(this);
        holder.operate.setOnClickListener(this);

        bindItemClick(view, position);
    }

    private void bindItemClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The bounds check skips the click if the list has shrunk since the row was bound;
                // otherwise order is replaced by the clicked row.
                if (orderList != null && orderList.size() > position) {
                    order = orderList.get(position);

                    Intent intent = new Intent();
                    int type = order.getServiceState();
                    String fclassifyNum = order.getFclassifyNum();
                    if (type == 100) {
                        intent.setClass(context, InnerCleanWaitAcceptOrderActivity.class);
                    } else if (type == 101) {
                        if ("205".equals(fclassifyNum)) {
                            intent.setClass(context, InnerCleanWaitVisitOrderActivity.class);
                        } else {
                            intent.setClass(context, InnerCleanWaitVisitOrderActivity.class);
                        }
                    } else if (type == 102) {
                        if ("205".equals(fclassifyNum)) {
                            intent.setClass(context, InnerCleanVisitedOrderActivity.class);
                        } else {
                            intent.setClass(context, InnerCleanVisitedOrderActivity.class);
                        }
                    }
                    // Every detail screen gets the workbill id and classification number, and is
                    // started with request code 100 so MainActivity receives the result.
                    intent.putExtra("orderCode", order.getWorkbillId());
                    intent.putExtra("orderType", fclassifyNum);
                    ((MainActivity) context).startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Calls the listener with a null view.
     */
    private void triggerRefresh() {
        refreshListener.onClick(null);
    }

    public void setRefreshListener(View.OnClickListener listener) {
        refreshListener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.item_tv_custInfo:
                // The tag holds a boxed Integer set in bindClick; a stale index makes the list
                // redraw and the click is dropped.
                position = (int) view.getTag();
                try {
                    order = orderList.get(position);
                } catch (IndexOutOfBoundsException e) {
                    notifyDataSetChanged();
                    return;
                }

                currentState = order.getServiceState();
                // A row awaiting acceptance opens ProcessOrderActivity with doReceive 1,
                // operateType 30 and the confirm status, expecting a result; every other state
                // opens the customer-info screen without a result.
                if (currentState == 100) {
                    Intent intent1 = new Intent(context, ProcessOrderActivity.class);
                    intent1.putExtra("orderCode", order.getWorkbillId());
                    intent1.putExtra("supplierWorkId", order.getBjsupplierworkId());
                    intent1.putExtra("doReceive", 1);
                    intent1.putExtra("fexpand", order.getFexpand());
                    intent1.putExtra("operateType", 30);
                    intent1.putExtra("confirmStatus", order.getConfirmStatus());

                    ((MainActivity) context).startActivityForResult(intent1, 100);
                    ((BaseActivity) context).dismissLoading();
                    break;
                }

                Intent intent = new Intent(context, CustomInfoActivity.class);
                intent.putExtra("fexpand", order.getFexpand());
                intent.putExtra("orderCode", order.getWorkbillId());
                intent.putExtra("fclassifyNum", order.getFclassifyNum());
                intent.putExtra("bjsupplierworkId", order.getBjsupplierworkId());
                intent.putExtra("confirmStatus", order.getConfirmStatus());
                context.startActivity(intent);
                break;
            case R.id.item_tv_operate:
                // Records position and order for the dialog and network handlers that follow,
                // which read these fields instead of taking arguments.
                position = (int) view.getTag();
                try {
                    order = orderList.get(position);
                } catch (IndexOutOfBoundsException e) {
                    notifyDataSetChanged();
                    return;
                }

                currentState = order.getServiceState();
                // State 100 starts server-side validation, state 101 shows the sign-in dialog, and
                // any other state goes straight to the visit detail screen.
                if (currentState == 100) {
                    // 校验待接单
                    validateAndReceive();
                    break;
                } else if (currentState == 101) {
                    // 去签到弹出框
                    dialog.setDialogType(ServiceDialog.DialogType.VisitService);
                    dialog.show();
                    break;
                }
                openVisitOrder();
                break;
            // Confirm accepts the order for state 100 or starts the sign-in check for state 101 on
            // the row in position, bounds-checked first; the dialog is dismissed in every case.
            case R.id.dialog_tv_confirm:
                // 一键接单
                if (currentState == 100) {
                    fastReceive();
                } else if (currentState == 101 && orderList != null && orderList.size() > position) {
                    // 去签到
                    operationHelper.prepareOrder(orderList.get(position));
                    operationHelper.startSignCheck();
                }

                dialog.dismiss();
                break;
            case R.id.dialog_tv_cancel:
                // Only the dialog variant tagged changeTime opens the process screen; the
                // cancel-tagged variant and any other state just close the dialog.
                if (currentState == 100) {
                    if ("changeTime".equals(view.getTag())) {
                        openProcessOrder();
                    }
                }

                dialog.dismiss();
                break;
        }
    }

    /**
     * Asks the server whether the selected order can be accepted and reacts to the returned code;
     * an out-of-range position redraws the list and sends no request.
     */
    private void validateAndReceive() {
        if (orderList != null && orderList.size() > position) {
            ((BaseActivity) context).showLoading("正在校验,请稍后");

            order = orderList.get(position);
            // 服务接单
            HashMap<String, Object> map = new HashMap<>();
            // The servicer id comes from the stored user id, and the same two fields are posted by
            // fastReceive.
            map.put("supplierWorkId", order.getBjsupplierworkId());
            map.put("servicerId", PrefsHelper.getUid(context));

            UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/monthClean/validConfirm", new StringCallback() {
                @Override
                public void onSuccess(Call call, Response response, String result) {
                    // An empty body does nothing; the loading indicator is still hidden in
                    // onFinish.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject json = new JSONObject(result);
                            String code = json.getString("code");
                            // Either of these two codes shows the server's data text with a
                            // one-tap accept button and a change-time button tagged changeTime,
                            // whose click opens the process screen.
                            if ("500130001".equals(code) || "500130002".equals(code)) {
                                String data = json.getString("data");
                                dialog.setDialogType(ServiceDialog.DialogType.VisitService);
                                View dialogView = dialog.getContentView();

                                TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_tv_content);
                                TextView tvCancel = (TextView) dialogView.findViewById(R.id.dialog_tv_cancel);
                                TextView tvConfirm = (TextView) dialogView.findViewById(R.id.dialog_tv_confirm);

                                tvContent.setText(data);
                                tvConfirm.setText("一键接单");
                                tvCancel.setText("更改时间");
                                tvCancel.setTag("changeTime");
                                tvCancel.setOnClickListener(InnerCleanOrderAdapter.this);
                                tvConfirm.setOnClickListener(InnerCleanOrderAdapter.this);

                                dialog.show();
                            }else if("500130003".equals(code)){
                                String data = json.getString("data");
                                dialog.setDialogType(ServiceDialog.DialogType.VisitService);
                                View dialogView = dialog.getContentView();

                                TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_tv_content);
                                TextView tvCancel = (TextView) dialogView.findViewById(R.id.dialog_tv_cancel);
                                TextView tvConfirm = (TextView) dialogView.findViewById(R.id.dialog_tv_confirm);

                                tvContent.setText(data);
                                tvConfirm.setText("一键接单");
                                tvCancel.setText("取消");
                                tvCancel.setTag("cancel");
                                tvCancel.setOnClickListener(InnerCleanOrderAdapter.this);
                                tvConfirm.setOnClickListener(InnerCleanOrderAdapter.this);

                                dialog.show();
                            } else if ("200".equals(code)) {
                                // Code 200 means no confirmation is needed and the process screen
                                // opens directly; codes not handled here are ignored.
                                openProcessOrder();
                            } else if ("1".equals(code)) {
                                // Code 1 shows the server's message field; a body that fails to
                                // parse or lacks a required field falls to the catch and shows a
                                // service-error toast.
                                String msg = json.getString("message");
                                Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                                if (toast instanceof Toast) {
                                    VdsAgent.showToast(toast);
                                } else {
                                    toast.show();
                                }
                            }
                        } catch (Exception e) {
                            Toast toast = Toast.makeText(context, "服务异常", Toast.LENGTH_SHORT);
                            if (toast instanceof Toast) {
                                VdsAgent.showToast(toast);
                            } else {
                                toast.show();
                            }
                        }
                    }
                }

                @Override
                public void deliverError(String err) {
                    super.deliverError(err);
                    ToastUtils.showToast(context, err);
                }

                // Hides the loading indicator that was shown before the request.
                @Override
                public void onFinish() {
                    super.onFinish();
                    ((BaseActivity) context).dismissLoading();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Accepts the selected order in one step after the dialog confirm; on success it shows an
     * accepted toast and runs the refresh listener; an out-of-range position does nothing and
     * shows no loading indicator.
     */
    private void fastReceive() {
        if (orderList != null && orderList.size() > position) {
            ((BaseActivity) context).showLoading("正在校验,请稍后");

            order = orderList.get(position);
            // 服务接单
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("supplierWorkId", order.getBjsupplierworkId());
            paramMap.put("servicerId", PrefsHelper.getUid(context));
            UploadService.getInstance().postRequest(paramMap, "innerCleanApi/zrs/monthClean/fastReceive", new BaseResponseCallback<String>() {
                @Override
                public void deliverData(BaseResponse<String> response) {
                    super.deliverData(response);
                    Toast toast = Toast.makeText(context, "接单成功", Toast.LENGTH_SHORT);
                    if (toast instanceof Toast) {
                        VdsAgent.showToast(toast);
                    } else {
                        toast.show();
                    }

                    triggerRefresh();
                }

                @Override
                public void deliverError(String err) {
                    super.deliverError(err);

                    ToastUtils.showToast(context, err);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                    ((BaseActivity) context).dismissLoading();
                }
            });
        }
    }

    /**
     * Opens the in-progress detail for the selected row; a stale index or a calldate of zero or
     * less stops it, the latter with a no-start-time toast.
     */
    private void openVisitOrder() {
        try {
            order = orderList.get(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        if (order.getCalldate() <= 0) {
            ToastUtils.showToast(context, "没有获取到开始时间");
            return;
        }

        // Classification 205 maps to type 1 and everything else to type 2.
        String orderType;
        if ("205".equals(order.getFclassifyNum())) {
            orderType = String.valueOf(1);
        } else {
            orderType = String.valueOf(2);
        }

        openOrderDetail(order.getWorkbillId(), orderType);
    }

    private void openOrderDetail(String orderCode, String orderType) {
        Intent intent = new Intent();
        // The runtime class's simple name is passed so the detail screen can tell which list
        // opened it.
        intent.putExtra("orderName", getClass().getSimpleName());
        intent.putExtra("orderCode", orderCode);
        // Types 1 and 2 both open InnerCleanVisitedOrderActivity with the classification number as
        // orderType; any other value opens the outer-clean screen with orderType 3.
        if ("1".equals(orderType)) {
            intent.putExtra("orderType", order.getFclassifyNum());
            intent.setClass(context, InnerCleanVisitedOrderActivity.class);
        } else if ("2".equals(orderType)) {
            intent.putExtra("orderType", order.getFclassifyNum());
            intent.setClass(context, InnerCleanVisitedOrderActivity.class);
        } else {
            intent.putExtra("orderType", 3);
            intent.setClass(context, OuterCleanVisitedOrderActivity.class);
        }

        ((MainActivity) context).startActivityForResult(intent, 100);
        ((BaseActivity) context).dismissLoading();
    }

    /**
     * Reads the order field set by the earlier click or validation, so it must run after order
     * points at the intended row.
     */
    private void openProcessOrder() {
        Intent intent = new Intent(context, ProcessOrderActivity.class);
        intent.putExtra("orderCode", order.getWorkbillId());
        intent.putExtra("supplierWorkId", order.getBjsupplierworkId());
        intent.putExtra("doReceive", 1);
        intent.putExtra("fexpand", order.getFexpand());
        // Unlike the customer-info path, which uses operateType 30 and passes confirmStatus, this
        // launch uses 20 and sends no confirm status.
        intent.putExtra("operateType", 20);

        ((MainActivity) context).startActivityForResult(intent, 100);
        ((BaseActivity) context).dismissLoading();
    }
}
