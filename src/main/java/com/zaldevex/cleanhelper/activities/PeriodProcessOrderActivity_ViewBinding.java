/*
 * Wires the views of PeriodProcessOrderActivity for ButterKnife. The constructor looks up each
 * view by id in source, stores it in the activity's fields, and adds debouncing click listeners
 * that send four views to onViewClicked. The clickable views are also kept here so unbind can
 * detach their listeners. unbind clears the fields and listeners and works only once.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

public class PeriodProcessOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the binding as already cleared.
   */
  private PeriodProcessOrderActivity target;

  /**
   * This field and the three view fields below it are kept only so unbind can remove their click
   * listeners.
   */
  private View viewCommonConfirm;

  private View viewServiceTime;

  private View viewBtnSubmit;

  private View viewCommonBack;

  public PeriodProcessOrderActivity_ViewBinding(final PeriodProcessOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType looks up the view by id within source; the description string names the field or
    // method that needs it.
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The view is looked up untyped first so it can take a listener, then cast for the typed
    // field.
    view = Utils.findRequiredView(source, R.id.common_confirm, "field 'mTvContractCust' and method 'onViewClicked'");
    target.mTvContractCust = Utils.castView(view, R.id.common_confirm, "field 'mTvContractCust'", TextView.class);
    viewCommonConfirm = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, which keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPeriodRebuildTvService = Utils.findRequiredViewAsType(source, R.id.periodRebuild_tv_service, "field 'mPeriodRebuildTvService'", TextView.class);
    // This layout gets a field and a listener that also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.periodRebuild_rl_serviceTime, "field 'mPeriodRebuildRvServiceTime' and method 'onViewClicked'");
    target.mPeriodRebuildRvServiceTime = Utils.castView(view, R.id.periodRebuild_rl_serviceTime, "field 'mPeriodRebuildRvServiceTime'", RelativeLayout.class);
    viewServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPeriodRebuildRlvChangeDate = Utils.findRequiredViewAsType(source, R.id.periodRebuild_rlv_changeDate, "field 'mPeriodRebuildRlvChangeDate'", RecyclerView.class);
    target.mPeriodRebuildRlvChangeTime = Utils.findRequiredViewAsType(source, R.id.periodRebuild_rlv_changeTime, "field 'mPeriodRebuildRlvChangeTime'", WrapperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.periodRebuild_btn_submit, "field 'mPeriodRebuildBtnSubmit' and method 'onViewClicked'");
    target.mPeriodRebuildBtnSubmit = Utils.castView(view, R.id.periodRebuild_btn_submit, "field 'mPeriodRebuildBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPeriodRebuildTvServiceName = Utils.findRequiredViewAsType(source, R.id.periodRebuild_tv_service_name, "field 'mPeriodRebuildTvServiceName'", TextView.class);
    // The back view has no field on the activity; it is only looked up to attach the listener.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onViewClicked'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PeriodProcessOrderActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mTvContractCust = null;
    target.mPeriodRebuildTvService = null;
    target.mPeriodRebuildRvServiceTime = null;
    target.mPeriodRebuildRlvChangeDate = null;
    target.mPeriodRebuildRlvChangeTime = null;
    target.mPeriodRebuildBtnSubmit = null;
    target.mPeriodRebuildTvServiceName = null;

    // Listeners are removed so the views stop holding references to the activity.
    viewCommonConfirm.setOnClickListener(null);
    viewCommonConfirm = null;
    viewServiceTime.setOnClickListener(null);
    viewServiceTime = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
