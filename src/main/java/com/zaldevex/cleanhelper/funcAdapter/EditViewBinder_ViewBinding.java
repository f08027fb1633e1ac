/*
 * Performs the view lookups for EditViewBinder. The constructor finds the views for all
 * twenty-three fields by id inside a source view and assigns them, and unbind sets the same
 * twenty-three fields back to null. Each binder is single-use: after unbind the stored target is
 * null and any further unbind throws. The lookups run in field-declaration order. The first
 * missing or mistyped view stops the constructor with an exception, which leaves the later fields
 * unassigned.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class EditViewBinder_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. A null value marks a binder whose bindings were
     * already cleared.
     */
    private EditViewBinder target;

    /**
     * source is the root that is searched. When reached from EditViewBinder's constructor through
     * ButterKnife.bind with an activity, it is that activity's window decor view.
     */
    public EditViewBinder_ViewBinding(EditViewBinder target, View source) {
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts the view to the given
        // class. A missing view or the wrong class throws IllegalStateException, and the quoted
        // field name in the message points to the layout entry to check.
        target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
        target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
        target.mCommonTitleConfirm = Utils.findRequiredViewAsType(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
        target.mOrderInfoBaseEditTvTime = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_time, "field 'mOrderInfoBaseEditTvTime'", TextView.class);
        target.mOrderInfoBaseEditLlTime = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_time, "field 'mOrderInfoBaseEditLlTime'", LinearLayout.class);
        target.mOrderInfoBaseEditTvLocal = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_local, "field 'mOrderInfoBaseEditTvLocal'", TextView.class);
        target.mOrderInfoBaseEditLlLocal = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_local, "field 'mOrderInfoBaseEditLlLocal'", LinearLayout.class);
        target.mOrderInfoBaseEditTvTask = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_task, "field 'mOrderInfoBaseEditTvTask'", TextView.class);
        target.mOrderInfoBaseEditLlTask = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_task, "field 'mOrderInfoBaseEditLlTask'", LinearLayout.class);
        target.mOrderInfoBaseEditTvOrdernum = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_ordernum, "field 'mOrderInfoBaseEditTvOrdernum'", TextView.class);
        target.mOrderInfoBaseEditLlOrdernum = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_ordernum, "field 'mOrderInfoBaseEditLlOrdernum'", LinearLayout.class);
        target.mOrderInfoBaseEditTvAppointman = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_appointman, "field 'mOrderInfoBaseEditTvAppointman'", TextView.class);
        target.mOrderInfoBaseEditLlAppointman = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_appointman, "field 'mOrderInfoBaseEditLlAppointman'", LinearLayout.class);
        // The tag container is checked against the app's own FlowLayout class, so the layout must
        // use that widget for this id.
        target.mOrderInfoBaseEditFlTag = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_fl_tag, "field 'mOrderInfoBaseEditFlTag'", FlowLayout.class);
        target.mOrderInfoBaseEditLlTag = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_tag, "field 'mOrderInfoBaseEditLlTag'", LinearLayout.class);
        target.mOrderInfoBaseEditTvRemark = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_remark, "field 'mOrderInfoBaseEditTvRemark'", TextView.class);
        target.mOrderInfoBaseEditLlRemark = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_ll_remark, "field 'mOrderInfoBaseEditLlRemark'", LinearLayout.class);
        // findRequiredView does the same lookup without a cast, matching these View-typed fields.
        // It still throws if the id is absent.
        target.mOrderINfoBaseEditViewTask = Utils.findRequiredView(source, R.id.orderINfo_base_edit_view_task, "field 'mOrderINfoBaseEditViewTask'");
        target.mOrderINfoBaseEditViewOrdernum = Utils.findRequiredView(source, R.id.orderINfo_base_edit_view_ordernum, "field 'mOrderINfoBaseEditViewOrdernum'");
        target.mOrderINfoBaseEditViewAppointman = Utils.findRequiredView(source, R.id.orderINfo_base_edit_view_appointman, "field 'mOrderINfoBaseEditViewAppointman'");
        target.mOrderINfoBaseEditViewTag = Utils.findRequiredView(source, R.id.orderINfo_base_edit_view_tag, "field 'mOrderINfoBaseEditViewTag'");
        target.mOrderInfoBaseEditModifyVisitTime = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_modifyVisitTime, "field 'mOrderInfoBaseEditModifyVisitTime'", TextView.class);
        target.mOrderInfoBaseEditTvSpecialRemind = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_edit_tv_specialRemind, "field 'mOrderInfoBaseEditTvSpecialRemind'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing the field first means any later unbind sees null
        // even while the fields below are still being reset.
        EditViewBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the binder's references to the views, so the screen's views are
        // no longer reachable through an EditViewBinder that outlives them. Reading any of these
        // fields after unbind yields null.
        target.mCommonTitleTvStatus = null;
        target.mCommonTitleTvOrderCode = null;
        target.mCommonTitleConfirm = null;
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
