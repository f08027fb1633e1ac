/*
 * Gathers the order edit screen's views into public fields so other code can read and update them
 * through one object. Building it with an activity binds every annotated field against that
 * activity's views at once through ButterKnife. The activity's content view must already be set
 * and must contain each id, otherwise construction fails. The fields are not filled in any other
 * way.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

/**
 * Holds the views of the order edit screen.
 */
public class EditViewBinder {
    // common-title
    @BindView(R.id.commonTitle_tv_status)
    public TextView mCommonTitleTvStatus;
    @BindView(R.id.commonTitle_tv_orderCode)
    public TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_confirm)
    public TextView mCommonTitleConfirm;
    // orderInfo_base_edit
    @BindView(R.id.orderInfo_base_edit_tv_time)
    public TextView mOrderInfoBaseEditTvTime;
    /**
     * Most details come as a pair: a TextView for the value and a LinearLayout with the same
     * suffix (time, local, task, ordernum, appointman, remark), which lets the whole row be
     * handled apart from its text.
     */
    @BindView(R.id.orderInfo_base_edit_ll_time)
    public LinearLayout mOrderInfoBaseEditLlTime;
    @BindView(R.id.orderInfo_base_edit_tv_local)
    public TextView mOrderInfoBaseEditTvLocal;
    @BindView(R.id.orderInfo_base_edit_ll_local)
    public LinearLayout mOrderInfoBaseEditLlLocal;
    @BindView(R.id.orderInfo_base_edit_tv_task)
    public TextView mOrderInfoBaseEditTvTask;
    @BindView(R.id.orderInfo_base_edit_ll_task)
    public LinearLayout mOrderInfoBaseEditLlTask;
    @BindView(R.id.orderInfo_base_edit_tv_ordernum)
    public TextView mOrderInfoBaseEditTvOrdernum;
    @BindView(R.id.orderInfo_base_edit_ll_ordernum)
    public LinearLayout mOrderInfoBaseEditLlOrdernum;
    @BindView(R.id.orderInfo_base_edit_tv_appointman)
    public TextView mOrderInfoBaseEditTvAppointman;
    @BindView(R.id.orderInfo_base_edit_ll_appointman)
    public LinearLayout mOrderInfoBaseEditLlAppointman;
    /**
     * The tag detail is held in the app's FlowLayout, not in a TextView, paired with its own
     * LinearLayout.
     */
    @BindView(R.id.orderInfo_base_edit_fl_tag)
    public FlowLayout mOrderInfoBaseEditFlTag;
    @BindView(R.id.orderInfo_base_edit_ll_tag)
    public LinearLayout mOrderInfoBaseEditLlTag;
    @BindView(R.id.orderInfo_base_edit_tv_remark)
    public TextView mOrderInfoBaseEditTvRemark;
    @BindView(R.id.orderInfo_base_edit_ll_remark)
    public LinearLayout mOrderInfoBaseEditLlRemark;

    /**
     * These four are bound as plain View with no type check. Their ids spell INfo with a capital
     * N, and the field names follow that spelling.
     */
    @BindView(R.id.orderINfo_base_edit_view_task)
    public View  mOrderINfoBaseEditViewTask;
    @BindView(R.id.orderINfo_base_edit_view_ordernum)
    public View  mOrderINfoBaseEditViewOrdernum;
    @BindView(R.id.orderINfo_base_edit_view_appointman)
    public View  mOrderINfoBaseEditViewAppointman;
    @BindView(R.id.orderINfo_base_edit_view_tag)
    public View  mOrderINfoBaseEditViewTag;

    @BindView(R.id.orderInfo_base_edit_modifyVisitTime)
    public TextView mOrderInfoBaseEditModifyVisitTime;
    @BindView(R.id.orderInfo_base_edit_tv_specialRemind)
    public TextView mOrderInfoBaseEditTvSpecialRemind;


    /**
     * Binding happens here, so every field is set once the constructor returns. Any missing id
     * stops construction with an exception.
     */
    public EditViewBinder(Activity activity){
        ButterKnife.bind(this, activity);
    }

}
