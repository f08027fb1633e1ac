/*
 * Shows in-progress outer cleaning orders and handles each row's actions. bindData maps the order
 * status to a label, a color and the text of the operate button. bindClick stores the row position
 * in view tags, and the shared onClick reads each tag back into the inherited position and order
 * fields. An operate tap on a status "20" row records the status and opens the visit dialog, whose
 * confirm button starts sign-in through PeriodCleanSignHelper. A contact tap first asks the server
 * whether contact is allowed, then offers to call or notify the customer; the casts require the
 * context to be a MainActivity that is also a BaseActivity and a FragmentActivity.
 */
package com.zaldevex.cleanhelper.orders.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.helper.PeriodCleanSignHelper;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.ContactTimeValidModel;
import com.zaldevex.cleanhelper.model.RoomInfo;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.model.orderInfo.BaseOrderInfo;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.PhoneUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.CommonBottomDialog;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保洁员保洁订单列表适配器[进行中]
 */

public class OuterIngOrderAdapter extends OrderBaseAdapter implements View.OnClickListener,ServiceDialog.DialogClickCallback{
    /**
     * Status string of the row whose operate button was tapped last. The dialog confirm case reads
     * it, so it must be set before the dialog is shown.
     */
    private String orderStatus;
    /**
     * Built once per adapter from the context cast to Activity. Dialog confirm uses it for
     * sign-in, and refresh uses it for the upload.
     */
    private PeriodCleanSignHelper signHelper;


    public OuterIngOrderAdapter(Context context){
        super(context);
        signHelper = new PeriodCleanSignHelper((Activity) context);
    }

    /**
     * Reuses a dialog the base class already holds. Its confirm button is pointed at this adapter,
     * so a tap there lands in the dialog_tv_confirm case of onClick.
     */
    @Override
    protected void initDialog() {
        if (dialog == null) {
            dialog = new ServiceDialog(context);
        }
        dialog.setDialogType(ServiceDialog.DialogType.VisitService);
        dialog.setClickCallback(this);
        dialog.getContentView().findViewById(R.id.dialog_tv_confirm).setOnClickListener(this);
    }


    @Override
    protected void bindData() {
        holder.serviceName.setText(order.getProductName());
        // Shows month, day, hour and minute only, with no year.
        String planStartTime = DateUtil.formatWithPattern(order.getPlanStartTime(), "MM月dd日 HH:mm");
        holder.startTime.setText(planStartTime);
        // A null or empty address or service content renders as an empty label.
        holder.address.setText(TextUtils.isEmpty(order.getOrderAddress()) ? "" : order.getOrderAddress());
        holder.task.setText(TextUtils.isEmpty(order.getServiceContentName()) ? "" : order.getServiceContentName());

        // Only statuses "20", "25" and "15" set a label, button text and color; any other status
        // leaves the status label empty.
        String statusText = "";
        String status = order.getOrderStatus();
        if ("20".equals(status)) {
            statusText = "待上门";
            holder.operate.setText("去签到");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.red_ff4545));
        }else if("25".equals(status)){
            statusText = "上门中";
            holder.operate.setText("去反馈");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.orange));

            // 上门中的订单存为当前服务订单
            ApplicationEx.getState().currentOrder = new BaseOrderInfo(order.getOrderCode());
            // Binding a "25" row writes global state as a side effect, so the last visiting row
            // rendered becomes the current service order. Nothing here resets uploadEnabled for other
            // statuses.
            ApplicationEx.getState().uploadEnabled = true;

        }else if("15".equals(status)){
            statusText = "待接单";
            holder.operate.setText("上门服务");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.red_ff4545));

        }
        holder.orderStatus.setText(statusText);
        holder.custInfo.setText("联系客户");
        // The house note and order code views are hidden for every row in this list.
        holder.houseNote.setVisibility(View.GONE);
        holder.orderCode.setVisibility(View.GONE);
    }

    @Override
    protected void bindClick(int position, View view) {
        // The tags carry the row position, so the single shared onClick can find the tapped order.
        // They are set on every bind, so a reused row view points at its current position.
        holder.custInfo.setTag(position);
        holder.operate.setTag(position);
        holder.custInfo.setOnClickListener(this);
        holder.operate.setOnClickListener(this);
        setItemClick(view, position);
    }


    /**
     * 订单条目的点击事件
     * @param view
     * @param position
     */
    private void setItemClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position captured at bind time is checked against the list size when tapped,
                // so a tap is ignored if the list has since shrunk.
                if (orderList != null && orderList.size() > position) {
                    order = orderList.get(position);
                    String orderCode = order.getOrderCode();
                    int orderStatus = Integer.valueOf(order.getOrderStatus());
                    Intent intent = null;

                    // Status 25 opens OuterCleanVisitedOrderActivity; 15 and every other value
                    // open OuterCleanWaitVisitOrderActivity. Both use request code 100.
                    switch (orderStatus) {
                        case 25:
                            intent = new Intent(context, OuterCleanVisitedOrderActivity.class);
                            break;
                        case 15:
                            intent = new Intent(context, OuterCleanWaitVisitOrderActivity.class);
                            break;
                        default:
                            intent = new Intent(context, OuterCleanWaitVisitOrderActivity.class);
                            break;
                    }
                    intent.putExtra("orderCode", orderCode);
                    ((MainActivity)context).startActivityForResult(intent, 100);
                }
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // One listener serves the contact button, the operate button and the dialog confirm
        // button, told apart by view id.
        switch (v.getId()) {
            // 联系客户
            case R.id.item_tv_custInfo:
                // Records the tapped row, so checkConnectPermission and the later buildContactList
                // both work on the same order.
                position = (int) v.getTag();
                checkConnectPermission();
                break;
            case R.id.dialog_tv_confirm:
                // Sign-in runs only if the last operate tap was on a status "20" row that still
                // exists. The call order is prepareOrder, then startSignCheck. The dialog is
                // dismissed either way.
                if (String.valueOf(20).equals(orderStatus) && orderList != null && orderList.size() > position) {
                    // 待上门订单开始签到
                    signHelper.prepareOrder(orderList.get(position));
                    signHelper.startSignCheck();
                }
                dialog.dismiss();
                break;
            case R.id.item_tv_operate:
                // 根据订单状态签到或进入订单详情
                position = (int) v.getTag();

                // If the list shrank after the row was bound, the stale position throws here; the
                // list is redrawn and the tap is dropped.
                try {
                    order = orderList.get(position);
                } catch (IndexOutOfBoundsException e){
                    // 列表已变化，刷新界面
                    notifyDataSetChanged();
                    return;
                }

                orderStatus = order.getOrderStatus();

                // For example, "20" opens the visit dialog, "15" only shows a toast, and "25" goes
                // through checkPlanStartTime to the detail page.
                if (String.valueOf(20).equals(orderStatus)) {
                    dialog.setDialogType(ServiceDialog.DialogType.VisitService);
                    dialog.show();
                } else if ("15".equals(orderStatus)) {
                    ToastUtils.showToast(context, "待接单状态无法签到，请联系青禾调度接单。");
                } else {
                    checkPlanStartTime(); /* 进入订单详情 */
                }
                break;
            default:
                break;
        }
    }

    /**
     * 客户联系dialog
     */
    private void showContactDialog() {
        final List<RoomInfo> contacts = buildContactList();
        // A null result (position outside the list) ends in the no-contacts toast.
        if (contacts != null && contacts.size() > 0) {
            // Names are added in the same order as contacts, so the index the bottom dialog
            // reports maps straight back to its RoomInfo.
            ArrayList<String> itemList = new ArrayList<>();
            for (RoomInfo contact : contacts) {
                itemList.add(contact.getUserName());
            }
            CommonBottomDialog.getInstance().setListItems(itemList, new CommonBottomDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    RoomInfo roomInfo = contacts.get(position);

                    // action_pushService marks the "notify customer" entry, whose phone field holds
                    // the order code rather than a phone number; action_call marks a real phone number.
                    if (roomInfo.getActionType() == RoomInfo.action_pushService) {
                        pushSignInMessage(roomInfo.getUserPhoneNum());  // 告知客户即将上门
                    } else if (roomInfo.getActionType() == RoomInfo.action_call) {
                        PhoneUtils.callPhone(context, roomInfo.getUserPhoneNum());
                    }
                }
            }).show2(((FragmentActivity)context).getSupportFragmentManager());
        } else {
            ToastUtils.showToast(context, "没有联系人数据");
        }
    }

    /**
     * 推送签到消息通知用户
     *
     * @param orderCode
     */
    private void pushSignInMessage(String orderCode) {
        // The order code is sent as both orderId and orderCode, along with the uid and name from
        // the user info in preferences.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderCode);
        params.put("orderCode", orderCode);
        UserInfo userInfo = PrefsHelper.getUserInfo(context);
        params.put("uid", userInfo.getUid());
        params.put("uname", userInfo.getName());

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/pushSignInMsg",
                new BaseResponseCallback<String>() {
                    @Override
                    public void deliverData(BaseResponse<String> data) {
                        super.deliverData(data);
                        ToastUtils.showToast(context, "通知用户");
                    }

                    @Override
                    public void deliverError(String errorMsg) {
                        super.deliverError(errorMsg);
                        ToastUtils.showToastOnMain(context, errorMsg);
                    }
                });
    }

    /**
     * 组装客户联系列表
     */
    private List<RoomInfo> buildContactList() {
        // Returns null when position is outside the list. Otherwise the call entry comes first,
        // and only if the order has a contact phone; the notify entry always comes last. With a
        // phone the list has two entries, and without one it has just the notify entry.
        if (orderList != null && orderList.size() > position) {
            order = orderList.get(position);
            List<RoomInfo> contacts = new ArrayList<>();

            if (!TextUtils.isEmpty(order.getConnectPhone())) {
                RoomInfo callEntry = new RoomInfo();
                callEntry.setUserName("联系客户");
                callEntry.setUserPhoneNum(order.getConnectPhone());
                callEntry.setActionType(RoomInfo.action_call);
                contacts.add(callEntry);
            }

            String orderCode = order.getOrderCode();

            RoomInfo signInfo = new RoomInfo();
            signInfo.setUserName("告知客户即将上门");
            signInfo.setActionType(RoomInfo.action_pushService);
            signInfo.setUserPhoneNum(orderCode);

            // Both branches end with the notify entry appended, so a returned list is never empty.
            if (!CollectionUtil.isEmpty(contacts)) {
                contacts.add(signInfo);
            } else {
                contacts = new ArrayList<>();
                contacts.add(signInfo);
            }
            return contacts;
        } else {
            return null;
        }
    }

    /**
     * 如果订单开始时间存在，则允许进入订单详情页面
     */
    private void checkPlanStartTime() {
        // Re-reads the order at position and returns without a message if the list no longer
        // reaches it.
        try {
            order = orderList.get(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        // A start time of zero or less counts as missing and shows a toast. Any positive value
        // opens the detail page as type "3".
        if (order.getPlanStartTime() > 0L) {
            openOrderActivity(order.getOrderCode(), "3");

        } else {
            ToastUtils.showToast(context, "没有获取到开始时间");
        }
    }

    private void openOrderActivity(String orderCode, String type) {
        Intent intent = new Intent();
        // orderName carries this adapter's simple class name, OuterIngOrderAdapter.
        intent.putExtra("orderName", getClass().getSimpleName());
        intent.putExtra("orderCode", orderCode);

        // Types "1" and "2" open InnerCleanVisitedOrderActivity with orderType 1 or 2. Anything
        // else, including the "3" passed by checkPlanStartTime, opens
        // OuterCleanVisitedOrderActivity with orderType 3.
        if ("1".equals(type)) {
            intent.putExtra("orderType", 1);
            intent.setClass(context, InnerCleanVisitedOrderActivity.class);
        } else if ("2".equals(type)) {
            intent.putExtra("orderType", 2);
            intent.setClass(context, InnerCleanVisitedOrderActivity.class);
        } else {
            intent.putExtra("orderType", 3);
            intent.setClass(context, OuterCleanVisitedOrderActivity.class);
        }
        ((MainActivity)context).startActivityForResult(intent, 100);
        ((BaseActivity) context).dismissLoading();
    }



    @Override
    public void refresh() {
        // OuterIngOrderPager calls this when it returns from a detail page while visible, and it
        // starts the sign helper's face and sign upload.
        if( signHelper!=null)
        signHelper.uploadFaceAndSign();
    }

    /**
     * 联系客户时，检查当前是否允许联系客户
     */
    private void checkConnectPermission() {
        // A position outside the list is rejected before showing the loading indicator, so bad
        // input never leaves the indicator open.
        if (orderList == null || position < 0 || position >= orderList.size()) {
            ToastUtils.showToast(context, "数据异常，请刷新重试");
            return;
        }
        ((BaseActivity) context).showLoading("加载中，请稍后");

        HashMap<String, Object> param = new HashMap<>();
        param.put("orderCode", orderList.get(position).getOrderCode());

        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/generalclean/" +
                        "servicerOrder/connectUserCheck",
                new BaseResponseCallback<ContactTimeValidModel>() {
                    @Override
                    public void onData(ContactTimeValidModel data) {
                        super.onData(data);
                        // Only allowConnectNow equal to 1 opens the contact dialog. Otherwise the
                        // server's refuse cause is shown, or "系统错误1" when the response or the
                        // cause is empty.
                        if (data != null && data.getAllowConnectNow() == 1) {
                            showContactDialog();  // 显示联系客户的底部弹窗
                        } else {
                            deliverError(data == null || TextUtils.isEmpty(data.getRefuseCause()) ? "系统错误1" :
                                    data.getRefuseCause());
                        }
                    }

                    @Override
                    public void deliverError(String errorMsg) {
                        // Overridden without calling super, so an error here only produces a toast
                        // on the main thread.
                        ToastUtils.showToastOnMain(context, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading indicator shown before the request.
                        super.onFinish();
                        ((BaseActivity) context).dismissLoading();
                    }
                });
    }
}
