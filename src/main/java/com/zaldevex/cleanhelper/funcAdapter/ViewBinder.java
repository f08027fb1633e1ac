/*
 * Holds the order-info views of an activity: time, location, task, order number, appointed person,
 * tags, remark, process and a special reminder. Most of them come as a text view plus its
 * LinearLayout row. The constructor binds every field from the activity's window through
 * ButterKnife, so the activity's content view must already be set and contain every id listed
 * here.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class ViewBinder {
    /**
     * The fields are public so code outside this class reads and fills them directly after
     * binding.
     */
    @BindView(R.id.orderInfo_base_tv_time)
    public TextView mOrderInfoBaseTvTime;
    @BindView(R.id.orderInfo_base_ll_time)
    public LinearLayout mOrderInfoBaseLlTime;
    @BindView(R.id.orderInfo_base_tv_local)
    public TextView mOrderInfoBaseTvLocal;
    @BindView(R.id.orderInfo_base_ll_local)
    public LinearLayout mOrderInfoBaseLlLocal;
    @BindView(R.id.orderInfo_base_tv_task)
    public TextView mOrderInfoBaseTvTask;
    @BindView(R.id.orderInfo_base_ll_task)
    public LinearLayout mOrderInfoBaseLlTask;
    @BindView(R.id.orderInfo_base_tv_ordernum)
    public TextView mOrderInfoBaseTvOrdernum;
    @BindView(R.id.orderInfo_base_ll_ordernum)
    public LinearLayout mOrderInfoBaseLlOrdernum;
    @BindView(R.id.orderInfo_base_tv_appointman)
    public TextView mOrderInfoBaseTvAppointman;
    @BindView(R.id.orderInfo_base_ll_appointman)
    public LinearLayout mOrderInfoBaseLlAppointman;
    /**
     * The tag row has no text view; its contents sit in the FlowLayout bound from
     * orderInfo_base_fl_tag.
     */
    @BindView(R.id.orderInfo_base_ll_tag)
    public LinearLayout mOrderInfoBaseLlTag;
    @BindView(R.id.orderInfo_base_tv_remark)
    public TextView mOrderInfoBaseTvRemark;
    @BindView(R.id.orderInfo_base_ll_remark)
    public LinearLayout mOrderInfoBaseLlRemark;
    @BindView(R.id.orderInfo_base_fl_tag)
    public FlowLayout mOrderInfoBaseFlTag;
    @BindView(R.id.orderInfo_base_tv_process)
    public TextView mOrderInfoBaseTvProcess;
    @BindView(R.id.orderInfo_base_ll_process)
    public LinearLayout mOrderInfoBaseLlProcess;
    @BindView(R.id.orderInfo_base_tv_specialRemind)
    public TextView mOrderInfoBaseTvSpecialRemind;

    /**
     * Binding uses the activity's window views, so construct this after setContentView; a missing
     * id or a view of the wrong class makes the lookup throw.
     */
    public ViewBinder(Activity holder) {
        ButterKnife.bind(this, holder);
    }
}
