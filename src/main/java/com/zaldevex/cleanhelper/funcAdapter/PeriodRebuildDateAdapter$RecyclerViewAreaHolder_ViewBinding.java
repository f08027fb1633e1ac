/*
 * Connects a date row holder to its inflated layout. The constructor looks up the week label, the
 * date label and the bottom line view, and attaches a debouncing click listener to the row
 * container that forwards to the holder's onClick. unbind undoes both the field assignments and
 * the listener.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class PeriodRebuildDateAdapter$RecyclerViewAreaHolder_ViewBinding implements Unbinder {
    private PeriodRebuildDateAdapter.RecyclerViewAreaHolder target;
    /**
     * Kept only so unbind can detach the click listener; the container itself is never stored on
     * the holder.
     */
    private View rlTotalView;

    public PeriodRebuildDateAdapter$RecyclerViewAreaHolder_ViewBinding(final PeriodRebuildDateAdapter.RecyclerViewAreaHolder target, View source) {
        this.target = target;
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.v_btm_line = Utils.findRequiredView(source, R.id.v_btm_line, "field 'v_btm_line'");
        rlTotalView = Utils.findRequiredView(source, R.id.rl_total, "method 'onClick'");
        rlTotalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PeriodRebuildDateAdapter.RecyclerViewAreaHolder target = this.target;
        // unbind works once: target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_week = null;
        target.tv_date = null;
        target.v_btm_line = null;

        rlTotalView.setOnClickListener(null);
        rlTotalView = null;
    }
}
