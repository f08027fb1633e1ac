/*
 * Connects CleanCheckActivity's views from a layout to its fields. The submit and close views
 * forward debounced clicks to onViewClicked. unbind reverses all of it and may run only once.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CleanCheckActivity_ViewBinding implements Unbinder {
  private CleanCheckActivity target;

  private View submitView;

  private View closeView;

  public CleanCheckActivity_ViewBinding(final CleanCheckActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup of a missing view throws, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.cleanCheck_tv_submit, "field 'mCleanCheckTvSubmit' and method 'onViewClicked'");
    target.mCleanCheckTvSubmit = Utils.castView(view, R.id.cleanCheck_tv_submit, "field 'mCleanCheckTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCleanCheckTvTitle = Utils.findRequiredViewAsType(source, R.id.cleanCheck_tv_title, "field 'mCleanCheckTvTitle'", TextView.class);
    target.mCleanCheckRlvContainer = Utils.findRequiredViewAsType(source, R.id.cleanCheck_rlv_container, "field 'mCleanCheckRlvContainer'", RecyclerView.class);
    // The close view is only held here for its listener and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CleanCheckActivity target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCleanCheckTvSubmit = null;
    target.mCleanCheckTvTitle = null;
    target.mCleanCheckRlvContainer = null;

    // Clearing the listeners drops the click handlers that reference the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
