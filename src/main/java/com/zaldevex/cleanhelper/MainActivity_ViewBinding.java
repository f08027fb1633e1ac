/*
 * Connects MainActivity's annotated fields and its onClick method to views found under a root
 * view. The constructor looks up each required view by id, then casts and assigns it to the
 * activity. On the five clickable views it also attaches a debouncing listener that forwards to
 * target.onClick, and it keeps those views so unbind can detach them. unbind clears every assigned
 * field and listener, and it may run only once.
 */
package com.zaldevex.cleanhelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * released.
   */
  private MainActivity target;

  /**
   * The five views kept here are the ones given click listeners. unbind needs them to remove those
   * listeners after the activity's own fields have been cleared.
   */
  private View viewTitleContent;

  private View viewNotWorklist;

  private View viewSchedule;

  private View viewServiceRules;

  private View viewPersonalInformation;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with the quoted description when the id is missing or the view
    // has the wrong type, so layout mismatches surface at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.main_tv_title, "field 'tv_title'", TextView.class);
    target.view_ll_bar = Utils.findRequiredView(source, R.id.main_ll_bar, "field 'view_ll_bar'");
    // The title view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_title_content, "field 'mTvTitleContent' and method 'onClick'");
    target.mTvTitleContent = Utils.castView(view, R.id.tv_title_content, "field 'mTvTitleContent'", TextView.class);
    viewTitleContent = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvDorpDown = Utils.findRequiredViewAsType(source, R.id.iv_dorp_down, "field 'mIvDorpDown'", ImageView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvNotWorklist = Utils.findRequiredViewAsType(source, R.id.iv_not_worklist, "field 'mIvNotWorklist'", ImageView.class);
    target.mTvNotWorklist = Utils.findRequiredViewAsType(source, R.id.tv_not_worklist, "field 'mTvNotWorklist'", TextView.class);
    target.mIvSchedule = Utils.findRequiredViewAsType(source, R.id.iv_schedule, "field 'mIvSchedule'", ImageView.class);
    target.mTvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'mTvSchedule'", TextView.class);
    target.mIvServiceRules = Utils.findRequiredViewAsType(source, R.id.iv_service_rules, "field 'mIvServiceRules'", ImageView.class);
    target.mTvServiceRules = Utils.findRequiredViewAsType(source, R.id.tv_service_rules, "field 'mTvServiceRules'", TextView.class);
    target.mIvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.iv_personal_information, "field 'mIvPersonalInformation'", ImageView.class);
    target.mTvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tv_personal_information, "field 'mTvPersonalInformation'", TextView.class);
    target.mMainTabLlBar = Utils.findRequiredViewAsType(source, R.id.mainTab_ll_bar, "field 'mMainTabLlBar'", LinearLayout.class);
    // The four tab containers are not fields on the activity; they are found only to attach the
    // click forwarder.
    view = Utils.findRequiredView(source, R.id.ll_not_worklist, "method 'onClick'");
    viewNotWorklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_rules, "method 'onClick'");
    viewServiceRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_information, "method 'onClick'");
    viewPersonalInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_schedule, "method 'onClick'");
    viewSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails fast with this exception instead of running into the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any other cleanup runs.
    this.target = null;

    target.tv_title = null;
    target.view_ll_bar = null;
    target.mTvTitleContent = null;
    target.mIvDorpDown = null;
    target.mRlTitle = null;
    target.mIvNotWorklist = null;
    target.mTvNotWorklist = null;
    target.mIvSchedule = null;
    target.mTvSchedule = null;
    target.mIvServiceRules = null;
    target.mTvServiceRules = null;
    target.mIvPersonalInformation = null;
    target.mTvPersonalInformation = null;
    target.mMainTabLlBar = null;

    // Removing the listeners stops the views from holding forwarders that capture the activity.
    viewTitleContent.setOnClickListener(null);
    viewTitleContent = null;
    viewNotWorklist.setOnClickListener(null);
    viewNotWorklist = null;
    viewServiceRules.setOnClickListener(null);
    viewServiceRules = null;
    viewPersonalInformation.setOnClickListener(null);
    viewPersonalInformation = null;
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
  }
}
