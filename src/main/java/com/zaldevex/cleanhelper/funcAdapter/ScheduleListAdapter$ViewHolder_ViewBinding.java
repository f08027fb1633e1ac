/*
 * Fills the four view fields of ScheduleListAdapter.ViewHolder from an occupied-slot row,
 * including the tag FlowLayout, and nulls them again on unbind. The lookups and the resets must
 * name the same fields as the holder's BindView annotations, or a field stays null or keeps its
 * view.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class ScheduleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ScheduleListAdapter.ViewHolder target;

    public ScheduleListAdapter$ViewHolder_ViewBinding(ScheduleListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, if the row layout lacks item_schedule_time or holds a view
        // there that is not a TextView; the three lookups below behave the same way.
        target.mItemScheduleTime = Utils.findRequiredViewAsType(source, R.id.item_schedule_time, "field 'mItemScheduleTime'", TextView.class);
        target.mItemScheduleProductName = Utils.findRequiredViewAsType(source, R.id.item_schedule_productName, "field 'mItemScheduleProductName'", TextView.class);
        target.mItemScheduleAddress = Utils.findRequiredViewAsType(source, R.id.item_schedule_address, "field 'mItemScheduleAddress'", TextView.class);
        target.mItemScheduleFlTag = Utils.findRequiredViewAsType(source, R.id.item_schedule_fl_tag, "field 'mItemScheduleFlTag'", FlowLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ScheduleListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind trips the null check above and
        // throws.
        this.target = null;
        target.mItemScheduleTime = null;
        target.mItemScheduleProductName = null;
        target.mItemScheduleAddress = null;
        target.mItemScheduleFlTag = null;
    }
}
