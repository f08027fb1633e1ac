/*
 * Fills the three view fields of ScheduleListAdapter.EmptyViewHolder from an empty-slot row view
 * and nulls them again on unbind. The constructor looks up each field by resource id and unbind
 * resets the same fields, so both halves must stay in step with the holder's BindView annotations.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ScheduleListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private ScheduleListAdapter.EmptyViewHolder target;

    public ScheduleListAdapter$EmptyViewHolder_ViewBinding(ScheduleListAdapter.EmptyViewHolder target, View source) {
        this.target = target;
        // Each lookup throws with the quoted field name when the row lacks the id or the view
        // found is not of the given class, so a layout missing any id fails at bind time.
        target.mItemScheduleTime = Utils.findRequiredViewAsType(source, R.id.item_schedule_time, "field 'mItemScheduleTime'", TextView.class);
        target.mItemScheduleLlDiliverlineEmpty = Utils.findRequiredViewAsType(source, R.id.item_schedule_ll_diliverline_empty, "field 'mItemScheduleLlDiliverlineEmpty'", LinearLayout.class);
        target.mItemScheduleLlDiliverlineTime = Utils.findRequiredViewAsType(source, R.id.item_schedule_ll_diliverline_time, "field 'mItemScheduleLlDiliverlineTime'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ScheduleListAdapter.EmptyViewHolder target = this.target;
        // Copied to a local so the field can be cleared first; a second unbind then finds null and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mItemScheduleTime = null;
        target.mItemScheduleLlDiliverlineEmpty = null;
        target.mItemScheduleLlDiliverlineTime = null;
    }
}
