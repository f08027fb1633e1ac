package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

/**
 * Fills every EditViewBinder field from the source view and nulls them all again in unbind.
 */
public class EditViewBinder_ViewBinding implements Unbinder {
    private EditViewBinder target;

    /**
     * A view that is missing or of the wrong class fails here, with the field name in the message,
     * not later at first use.
     */
    public EditViewBinder_ViewBinding(EditViewBinder target, View source) {
        this.target = target;

        target.mFragmentScheduleManageTvStatus = b.a(source, R.id.commonTitle_tv_status, "field 'mFragmentScheduleManageTvStatus'", TextView.class);
        target.mFragmentScheduleManageTvOrderCode = b.a(source, R.id.commonTitle_tv_orderCode, "field 'mFragmentScheduleManageTvOrderCode'", TextView.class);
        // The field named FollowDay is filled from commonTitle_confirm. Its name and its id do not
        // match.
        target.mFragmentScheduleManageTvFollowDay = b.a(source, R.id.commonTitle_confirm, "field 'mFragmentScheduleManageTvFollowDay'", TextView.class);
        target.mOrderInfoBaseEditTvTime = b.a(source, R.id.orderInfo_base_edit_tv_time, "field 'mOrderInfoBaseEditTvTime'", TextView.class);
        target.mOrderInfoBaseEditLlTime = b.a(source, R.id.orderInfo_base_edit_ll_time, "field 'mOrderInfoBaseEditLlTime'", LinearLayout.class);
        target.mOrderInfoBaseEditTvLocal = b.a(source, R.id.orderInfo_base_edit_tv_local, "field 'mOrderInfoBaseEditTvLocal'", TextView.class);
        target.mOrderInfoBaseEditLlLocal = b.a(source, R.id.orderInfo_base_edit_ll_local, "field 'mOrderInfoBaseEditLlLocal'", LinearLayout.class);
        target.mOrderInfoBaseEditTvTask = b.a(source, R.id.orderInfo_base_edit_tv_task, "field 'mOrderInfoBaseEditTvTask'", TextView.class);
        target.mOrderInfoBaseEditLlTask = b.a(source, R.id.orderInfo_base_edit_ll_task, "field 'mOrderInfoBaseEditLlTask'", LinearLayout.class);
        target.mOrderInfoBaseEditTvOrdernum = b.a(source, R.id.orderInfo_base_edit_tv_ordernum, "field 'mOrderInfoBaseEditTvOrdernum'", TextView.class);
        target.mOrderInfoBaseEditLlOrdernum = b.a(source, R.id.orderInfo_base_edit_ll_ordernum, "field 'mOrderInfoBaseEditLlOrdernum'", LinearLayout.class);
        target.mOrderInfoBaseEditTvAppointman = b.a(source, R.id.orderInfo_base_edit_tv_appointman, "field 'mOrderInfoBaseEditTvAppointman'", TextView.class);
        target.mOrderInfoBaseEditLlAppointman = b.a(source, R.id.orderInfo_base_edit_ll_appointman, "field 'mOrderInfoBaseEditLlAppointman'", LinearLayout.class);
        target.mOrderInfoBaseEditFlTag = b.a(source, R.id.orderInfo_base_edit_fl_tag, "field 'mOrderInfoBaseEditFlTag'", FlowLayout.class);
        target.mOrderInfoBaseEditLlTag = b.a(source, R.id.orderInfo_base_edit_ll_tag, "field 'mOrderInfoBaseEditLlTag'", LinearLayout.class);
        target.mOrderInfoBaseEditTvRemark = b.a(source, R.id.orderInfo_base_edit_tv_remark, "field 'mOrderInfoBaseEditTvRemark'", TextView.class);
        target.mOrderInfoBaseEditLlRemark = b.a(source, R.id.orderInfo_base_edit_ll_remark, "field 'mOrderInfoBaseEditLlRemark'", LinearLayout.class);
        // These four are declared as plain View, so they are looked up without a class argument
        // and no type check is made.
        target.mOrderINfoBaseEditViewTask = b.a(source, R.id.orderINfo_base_edit_view_task, "field 'mOrderINfoBaseEditViewTask'");
        target.mOrderINfoBaseEditViewOrdernum = b.a(source, R.id.orderINfo_base_edit_view_ordernum, "field 'mOrderINfoBaseEditViewOrdernum'");
        target.mOrderINfoBaseEditViewAppointman = b.a(source, R.id.orderINfo_base_edit_view_appointman, "field 'mOrderINfoBaseEditViewAppointman'");
        target.mOrderINfoBaseEditViewTag = b.a(source, R.id.orderINfo_base_edit_view_tag, "field 'mOrderINfoBaseEditViewTag'");
        target.mOrderInfoBaseEditModifyVisitTime = b.a(source, R.id.orderInfo_base_edit_modifyVisitTime, "field 'mOrderInfoBaseEditModifyVisitTime'", TextView.class);
        target.mOrderInfoBaseEditTvSpecialRemind = b.a(source, R.id.orderInfo_base_edit_tv_specialRemind, "field 'mOrderInfoBaseEditTvSpecialRemind'", TextView.class);
    }

    @Override
    public void unbind() {
        EditViewBinder target = this.target;
        // Unbind is one-shot; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.mFragmentScheduleManageTvStatus = null;
        target.mFragmentScheduleManageTvOrderCode = null;
        target.mFragmentScheduleManageTvFollowDay = null;
        target.mOrderInfoBaseEditTvTime = null;
        target.mOrderInfoBaseEditLlTime = null;
        target.mOrderInfoBaseEditTvLocal = null;
        target.mOrderInfoBaseEditLlLocal = null;
        target.mOrderInfoBaseEditTvTask = null;
        target.mOrderInfoBaseEditLlTask = null;
        target.mOrderInfoBaseEditTvOrdernum = null;
        target.mOrderInfoBaseEditLlOrdernum = null;
        target.mOrderInfoBaseEditTvAppointman = null;
        target.mOrderInfoBaseEditLlAppointman = null;
        target.mOrderInfoBaseEditFlTag = null;
        target.mOrderInfoBaseEditLlTag = null;
        target.mOrderInfoBaseEditTvRemark = null;
        target.mOrderInfoBaseEditLlRemark = null;
        target.mOrderINfoBaseEditViewTask = null;
        target.mOrderINfoBaseEditViewOrdernum = null;
        target.mOrderINfoBaseEditViewAppointman = null;
        target.mOrderINfoBaseEditViewTag = null;
        target.mOrderInfoBaseEditModifyVisitTime = null;
        target.mOrderInfoBaseEditTvSpecialRemind = null;
    }
}
