/*
 * Public view fields with no logic, so whoever inflates the row must assign each one before use.
 */
package com.zaldevex.cleanhelper.orders;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.cleanhelper.widget.FlowLayout;

/**
 * The views of one order row (item_order_general), filled by OrderBaseAdapter.bindViews.
 */
public class OrderViewHolder {
    public TextView serviceName;
    public TextView orderStatus;
    public TextView orderPay;
    public TextView startTime;
    public TextView address;
    public TextView orderCode;
    public TextView houseNote;
    public TextView task;
    public TextView custInfo;
    public TextView operate;
    /**
     * A FlowLayout container, unlike the TextView fields, so several tag views can sit in it.
     */
    public FlowLayout tags;
    public LinearLayout operateLayout;
}
