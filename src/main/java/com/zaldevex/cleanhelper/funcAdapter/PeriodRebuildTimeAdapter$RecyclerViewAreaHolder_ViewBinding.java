/*
 * Connects a time-slot cell holder to its inflated view and tears that connection down again in
 * unbind.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

/**
 * Binds the three fields and routes clicks on the row container to onClick; rl_total serves both
 * as a field and as the click source.
 */
public class PeriodRebuildTimeAdapter$RecyclerViewAreaHolder_ViewBinding implements Unbinder {
    private PeriodRebuildTimeAdapter.RecyclerViewAreaHolder target;
    private View rlTotalView;

    public PeriodRebuildTimeAdapter$RecyclerViewAreaHolder_ViewBinding(final PeriodRebuildTimeAdapter.RecyclerViewAreaHolder target, View source) {
        this.target = target;
        target.tv_timePoint = Utils.findRequiredViewAsType(source, R.id.tv_timePoint, "field 'tv_timePoint'", TextView.class);
        target.tv_dataLab = Utils.findRequiredViewAsType(source, R.id.tv_dataLab, "field 'tv_dataLab'", TextView.class);
        // The container is looked up once and reused. castView checks that it is a RelativeLayout
        // before storing it on the holder, and the same instance then receives the click listener.
        rlTotalView = Utils.findRequiredView(source, R.id.rl_total, "field 'rl_total' and method 'onClick'");
        target.rl_total = Utils.castView(rlTotalView, R.id.rl_total, "field 'rl_total'", RelativeLayout.class);
        // DebouncingOnClickListener collapses rapid repeated clicks into a single doClick, so one
        // tap reaches onClick once.
        rlTotalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PeriodRebuildTimeAdapter.RecyclerViewAreaHolder target = this.target;
        // Throws on a second call, since target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_timePoint = null;
        target.tv_dataLab = null;
        target.rl_total = null;

        // Removing the listener drops the reference that the anonymous class holds to the old
        // target.
        rlTotalView.setOnClickListener(null);
        rlTotalView = null;
    }
}
