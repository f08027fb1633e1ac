/*
 * Binds ProcessOrderActivity's views and click handling. The constructor looks up each required
 * view by id in source, casts it and stores it in the activity's field, and attaches a debouncing
 * listener that forwards clicks to target.onClick. The clickable views are also kept here so that
 * unbind can detach their listeners. unbind clears every field and listener and throws if called
 * twice.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ProcessOrderActivity_ViewBinding implements Unbinder {
  private ProcessOrderActivity target;

  private View viewTvProcessOrder;

  private View viewRlConnect;

  private View viewRlTime;

  private View viewCommonBack;

  public ProcessOrderActivity_ViewBinding(final ProcessOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id listed here must exist in it.
    view = Utils.findRequiredView(source, R.id.tv_process_order, "field 'mTv_process_order' and method 'onClick'");
    target.mTv_process_order = Utils.castView(view, R.id.tv_process_order, "field 'mTv_process_order'", TextView.class);
    viewTvProcessOrder = view;
    // The debouncing listener suppresses a second click posted before the first is handled, so a
    // fast double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mProcessTvServiceTime = Utils.findRequiredViewAsType(source, R.id.process_tv_serviceTime, "field 'mProcessTvServiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_connect, "field 'mRlConnect' and method 'onClick'");
    target.mRlConnect = Utils.castView(view, R.id.rl_connect, "field 'mRlConnect'", RelativeLayout.class);
    viewRlConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSpaceTime = Utils.findRequiredViewAsType(source, R.id.space_time, "field 'mSpaceTime'", Space.class);
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'mRlTime' and method 'onClick'");
    target.mRlTime = Utils.castView(view, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field, only the click handler; it is stored solely so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessOrderActivity target = this.target;
    // target is cleared just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_process_order = null;
    target.mIvArrow = null;
    target.mProcessTvServiceTime = null;
    target.mRlConnect = null;
    target.mSpaceTime = null;
    target.mRlTime = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    viewTvProcessOrder.setOnClickListener(null);
    viewTvProcessOrder = null;
    viewRlConnect.setOnClickListener(null);
    viewRlConnect = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
