/*
 * Performs the lookups behind ButterKnife.bind for a ViewBinder. The constructor finds each of the
 * seventeen fields by resource id under source and casts it to its declared class, and unbind
 * nulls all seventeen again. The lookups, the resets and ViewBinder's BindView annotations must
 * name the same fields; a field left out of the lookups stays null, and one left out of unbind
 * keeps its view reference after unbinding.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class ViewBinder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; its null state is what detects a second unbind.
     */
    private ViewBinder target;

    public ViewBinder_ViewBinding(ViewBinder target, View source) {
        // source is the root handed over by bind; for an activity this is the window's decor view,
        // so every id is searched in the whole window.
        this.target = target;
        // Each lookup throws IllegalStateException with the quoted field name when the id is
        // absent under source or the view found is not of the given class, so a layout missing any
        // of these ids fails at bind time instead of at first use.
        target.mOrderInfoBaseTvTime = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_time, "field 'mOrderInfoBaseTvTime'", TextView.class);
        target.mOrderInfoBaseLlTime = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_time, "field 'mOrderInfoBaseLlTime'", LinearLayout.class);
        target.mOrderInfoBaseTvLocal = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_local, "field 'mOrderInfoBaseTvLocal'", TextView.class);
        target.mOrderInfoBaseLlLocal = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_local, "field 'mOrderInfoBaseLlLocal'", LinearLayout.class);
        target.mOrderInfoBaseTvTask = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_task, "field 'mOrderInfoBaseTvTask'", TextView.class);
        target.mOrderInfoBaseLlTask = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_task, "field 'mOrderInfoBaseLlTask'", LinearLayout.class);
        target.mOrderInfoBaseTvOrdernum = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_ordernum, "field 'mOrderInfoBaseTvOrdernum'", TextView.class);
        target.mOrderInfoBaseLlOrdernum = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_ordernum, "field 'mOrderInfoBaseLlOrdernum'", LinearLayout.class);
        target.mOrderInfoBaseTvAppointman = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_appointman, "field 'mOrderInfoBaseTvAppointman'", TextView.class);
        target.mOrderInfoBaseLlAppointman = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_appointman, "field 'mOrderInfoBaseLlAppointman'", LinearLayout.class);
        // The tag row is bound as a LinearLayout with no paired text view; the FlowLayout from
        // orderInfo_base_fl_tag is bound alongside it below.
        target.mOrderInfoBaseLlTag = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_tag, "field 'mOrderInfoBaseLlTag'", LinearLayout.class);
        target.mOrderInfoBaseTvRemark = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_remark, "field 'mOrderInfoBaseTvRemark'", TextView.class);
        target.mOrderInfoBaseLlRemark = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_remark, "field 'mOrderInfoBaseLlRemark'", LinearLayout.class);
        target.mOrderInfoBaseFlTag = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_fl_tag, "field 'mOrderInfoBaseFlTag'", FlowLayout.class);
        target.mOrderInfoBaseTvProcess = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_process, "field 'mOrderInfoBaseTvProcess'", TextView.class);
        target.mOrderInfoBaseLlProcess = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_ll_process, "field 'mOrderInfoBaseLlProcess'", LinearLayout.class);
        // The special-reminder text view is the only text field bound without a LinearLayout
        // partner.
        target.mOrderInfoBaseTvSpecialRemind = Utils.findRequiredViewAsType(source, R.id.orderInfo_base_tv_specialRemind, "field 'mOrderInfoBaseTvSpecialRemind'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        ViewBinder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;
        // Dropping these references keeps the activity's views from being held through this
        // ViewBinder once it is unbound.
        target.mOrderInfoBaseTvTime = null;
        target.mOrderInfoBaseLlTime = null;
        target.mOrderInfoBaseTvLocal = null;
        target.mOrderInfoBaseLlLocal = null;
        target.mOrderInfoBaseTvTask = null;
        target.mOrderInfoBaseLlTask = null;
        target.mOrderInfoBaseTvOrdernum = null;
        target.mOrderInfoBaseLlOrdernum = null;
        target.mOrderInfoBaseTvAppointman = null;
        target.mOrderInfoBaseLlAppointman = null;
        target.mOrderInfoBaseLlTag = null;
        target.mOrderInfoBaseTvRemark = null;
        target.mOrderInfoBaseLlRemark = null;
        target.mOrderInfoBaseFlTag = null;
        target.mOrderInfoBaseTvProcess = null;
        target.mOrderInfoBaseLlProcess = null;
        target.mOrderInfoBaseTvSpecialRemind = null;
    }
}
