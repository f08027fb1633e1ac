/*
 * Renders WeekViewEvent schedule slots with two row layouts. Empty slots show only their start
 * time and a divider, while occupied slots show time, address, product name or a status label, and
 * user tags. getItemViewType picks the layout from isEmpty, and getView reuses the matching holder
 * kept in the view tag. Tapping an ET_USE slot either opens a detail screen at once or posts an
 * order-detail request and opens the screen that fits the state in the reply, and tapping an
 * ET_PREUSE slot only shows a toast. mContext must be a BaseActivity, since its loading dialog is
 * shown and dismissed around the request.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitAcceptOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.OuterCleanWaitVisitOrderActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.ScheduleHouseTagModel;
import com.zaldevex.cleanhelper.model.ScheduleTagInfoModel;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.model.WeekViewEvent;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;

public class ScheduleListAdapter extends BaseListAdapter<WeekViewEvent> {

    /**
     * Holder of the occupied row being bound right now; bindStatus writes through this field, so
     * getView must assign it before calling bindStatus.
     */
    private ViewHolder viewHolder;
    /**
     * Holder of the empty row being bound right now, reassigned from the view tag on every bind.
     */
    private EmptyViewHolder emptyViewHolder;

    public ScheduleListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The type is read before inflation so a fresh view gets the layout matching its slot;
        // with getViewTypeCount at 2, the list only hands back a recycled view of the same type.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 1) {
                convertView = View.inflate(mContext, R.layout.item_schedule_new_empty, null);
                emptyViewHolder = new EmptyViewHolder(convertView);
                // Storing the holder as the tag lets recycled views skip the id lookups done by
                // ButterKnife.
                convertView.setTag(emptyViewHolder);
            } else {
                convertView = View.inflate(mContext, R.layout.item_schedule_new, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        }

        if (type == 1) {
            // Read back from the tag for fresh and recycled views alike.
            emptyViewHolder = (EmptyViewHolder) convertView.getTag();
            // Start time as 24-hour hours and minutes, for example 14:05.
            String time = DateUtil.formatWithPattern(list.get(position).getStartTime(), "HH:mm");
            emptyViewHolder.mItemScheduleTime.setText(time);
            // The divider shows under every empty row but the last: with 3 items, positions 0 and
            // 1 show it and position 2 hides it.
            if (position != list.size() - 1) {
                emptyViewHolder.mItemScheduleLlDiliverlineEmpty.setVisibility(View.VISIBLE);
            } else {
                emptyViewHolder.mItemScheduleLlDiliverlineEmpty.setVisibility(View.GONE);
            }
            // Empty slots take no clicks; passing null removes any listener from the view.
            convertView.setOnClickListener(null);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            final WeekViewEvent e = list.get(position);

            // tagInfo and its orderVo may each be null; every branch below sets or blanks the
            // address, product name and tags, so a recycled row shows nothing left over from its
            // previous slot.
            final ScheduleTagInfoModel tagInfo = e.getScheduleTagInfoModel();
            viewHolder.mItemScheduleTime.setText(DateUtil.formatWithPattern(e.getStartTime(), "HH:mm"));
            final int transactionType = e.getTransactionType();
            // Writes the status label into the product-name view first; when orderVo exists, its
            // product name overwrites the label, so the label stays visible only for slots without
            // an order.
            bindStatus(transactionType);
            if (tagInfo != null) {
                ScheduleHouseTagModel orderVo = tagInfo.getOrderVo();
                if (orderVo != null) {
                    viewHolder.mItemScheduleAddress.setText(orderVo.getServiceAddress());
                    viewHolder.mItemScheduleProductName.setText(orderVo.getProductName());
                } else {
                    // Blanking the product name erases the label, so bindStatus runs again
                    // afterwards to put it back.
                    viewHolder.mItemScheduleAddress.setText("");
                    viewHolder.mItemScheduleProductName.setText("");
                    bindStatus(transactionType);
                }
                TagInfoModel tagVo = tagInfo.getTagVo();
                // Stays null when tagVo is absent and is passed on to fillUserTags as it is.
                List<String> userTags = null;
                if (tagVo != null) {
                    userTags = tagVo.getUserTags();
                }
                TagViewUtils.fillUserTags(viewHolder.mItemScheduleFlTag, userTags);
            } else {
                viewHolder.mItemScheduleAddress.setText("");
                viewHolder.mItemScheduleProductName.setText("");
                // Without tag info the FlowLayout is emptied so tags from a recycled row do not
                // remain.
                viewHolder.mItemScheduleFlTag.removeAllViews();
                bindStatus(transactionType);
            }

            // A new listener on each bind captures this position's event, transaction type and
            // tagInfo, replacing the listener from the view's earlier position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the analytics agent before the click is handled.
                    VdsAgent.onClick(this, v);
                    if (transactionType == WeekViewEvent.ET_USE) {
                        int orderType = e.getOrderType();
                        String orderCode = e.getOrderCode();
                        // orderType 1 sends orderCode to the internal-clean path; any other type
                        // switches to orderNumber and the general-clean path, so for example
                        // orderType 2 posts getOrderNumber to the servicerOrder detail path.
                        String path = "innerCleanApi/zrs/internalClean/detail";
                        if (orderType != 1) {
                            orderCode = e.getOrderNumber();
                            path = "innerCleanApi/zrs/generalclean/servicerOrder/detail";
                        }
                        // Only for orderType 1 with an order in tagInfo: work state 10 or 11 opens
                        // InnerCleanCompleteActivity directly with no request, and any other
                        // state, a missing orderVo or another order type goes through
                        // requestOrderDetail.
                        if (tagInfo != null && tagInfo.getOrderVo() != null && orderType == 1) {
                            int status = tagInfo.getOrderVo().getWorkState();
                            if (status != 10 && status != 11) {
                                requestOrderDetail(orderType, orderCode, path);
                            } else {
                                Intent intent = new Intent(mContext, InnerCleanCompleteActivity.class);
                                intent.putExtra("orderCode", orderCode);
                                mContext.startActivity(intent);
                            }
                        } else {
                            requestOrderDetail(orderType, orderCode, path);
                        }
                    } else if (transactionType == WeekViewEvent.ET_PREUSE) {
                        // Pre-occupied slots only show a toast; slots of every other transaction
                        // type do nothing on tap.
                        ToastUtils.showToast(mContext, "工单预占日程，请在工单派出后再进行操作");
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Writes the label for the transaction type into viewHolder's product-name view: ET_PREUSE,
     * ET_DISABLE, ET_LEAVE and ET_TRAIN each get their own text, and every other type gets the
     * fallback label.
     */
    private void bindStatus(int transactionType) {
        if (transactionType == WeekViewEvent.ET_PREUSE) {
            viewHolder.mItemScheduleProductName.setText("预占");
        } else if (transactionType == WeekViewEvent.ET_DISABLE) {
            viewHolder.mItemScheduleProductName.setText("禁用");
        } else if (transactionType == WeekViewEvent.ET_LEAVE) {
            viewHolder.mItemScheduleProductName.setText("请假");
        } else if (transactionType == WeekViewEvent.ET_TRAIN) {
            viewHolder.mItemScheduleProductName.setText("培训");
        } else {
            viewHolder.mItemScheduleProductName.setText("实占");
        }
    }


    /**
     * Shows the activity's loading dialog and posts orderCode under both the orderCode and
     * workbillId keys to path. On data it opens the detail screen matching the state in the reply,
     * on error it toasts the message, and onFinish dismisses the dialog.
     */
    private void requestOrderDetail(final int orderType, final String orderCode, String path) {
        ((BaseActivity) mContext).showLoading("正在加载，请稍后");
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("workbillId", orderCode);
        UploadService.getInstance().postRequest(map, path, new BaseResponseCallback<String>() {
            @Override
            public void onData(String response) {
                // Whether the reply carries serviceState decides which state field is read and
                // which set of screens applies.
                String serviceState = JsonUtil.getJsonString(response, "serviceState");
                Class targetActivity = null;
                if (serviceState == null) {
                    //外部工单
                    String orderStatus = JsonUtil.getJsonString(response, "orderStatus");
                    Integer orderStatusInt = Integer.valueOf(orderStatus);
                    // orderStatus 20 opens the wait-visit screen, 25 the visited screen, and 30,
                    // 35 or 40 the complete screen; any other value leaves targetActivity null, so
                    // nothing opens.
                    if (orderStatusInt.intValue() == 20) {
                        targetActivity = OuterCleanWaitVisitOrderActivity.class;
                    } else if (orderStatusInt.intValue() == 25) {
                        targetActivity = OuterCleanVisitedOrderActivity.class;
                    } else if (orderStatusInt.intValue() == 35
                            || orderStatusInt.intValue() == 30
                            || orderStatusInt.intValue() == 40
                            ) {
                        targetActivity = OuterCleanCompleteActivity.class;
                    }
                } else {
                    //内部工单
                    Integer serviceStateInt = Integer.valueOf(serviceState);
                    // serviceState 100, 101 and 102 open the wait-accept, wait-visit and visited
                    // screens; any other value opens nothing.
                    if (100 == serviceStateInt) {
                        targetActivity = InnerCleanWaitAcceptOrderActivity.class;
                    } else if (101 == serviceStateInt) {
                        targetActivity = InnerCleanWaitVisitOrderActivity.class;
                    } else if (102 == serviceStateInt) {
                        targetActivity = InnerCleanVisitedOrderActivity.class;
                    }
                }
                if (targetActivity != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, targetActivity);
                    // The detail screen receives the same orderCode that was sent in the request.
                    intent.putExtra("orderCode", orderCode);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void deliverError(String message) {
                super.deliverError(message);
                // After the base handling, the error message is shown as a toast.
                ToastUtils.showToast(mContext, message);
            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog opened at the start of requestOrderDetail.
                super.onFinish();
                ((BaseActivity) mContext).dismissLoading();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for an empty slot and 0 for an occupied one; both values stay below
        // getViewTypeCount, as ListView requires.
        boolean isEmpty = list.get(position).isEmpty();
        return isEmpty ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Views of an occupied-slot row from item_schedule_new, looked up by ButterKnife in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.item_schedule_time)
        TextView mItemScheduleTime;
        @BindView(R.id.item_schedule_productName)
        TextView mItemScheduleProductName;
        @BindView(R.id.item_schedule_address)
        TextView mItemScheduleAddress;
        @BindView(R.id.item_schedule_fl_tag)
        FlowLayout mItemScheduleFlTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Views of an empty-slot row from item_schedule_new_empty, looked up by ButterKnife in the
     * constructor.
     */
    static class EmptyViewHolder {
        @BindView(R.id.item_schedule_time)
        TextView mItemScheduleTime;
        @BindView(R.id.item_schedule_ll_diliverline_empty)
        LinearLayout mItemScheduleLlDiliverlineEmpty;
        @BindView(R.id.item_schedule_ll_diliverline_time)
        LinearLayout mItemScheduleLlDiliverlineTime;

        EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
