/*
 * Wires ReportActivity's avatar, name label, pager and the weekly and monthly labels into its
 * fields. It also sends taps on both labels and on the shared back button to onViewClicked. Each
 * lookup throws if its view is missing or is not the expected type, so the layout must contain
 * every one of these ids. The three clickable views are kept in private fields so unbind can
 * remove their listeners after nulling the activity's fields; a second unbind throws.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.CircleImageView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mReportCivUserIcon =
        Utils.findRequiredViewAsType(source, R.id.report_civ_userIcon, "field 'mReportCivUserIcon'",
            CircleImageView.class);
    target.mReportTvUserName =
        Utils.findRequiredViewAsType(source, R.id.report_tv_userName, "field 'mReportTvUserName'", TextView.class);
    target.mReportVp = Utils.findRequiredViewAsType(source, R.id.report_vp, "field 'mReportVp'", ViewPager.class);
    view =
        Utils.findRequiredView(source, R.id.report_tv_weekly, "field 'mReportTvWeekly' and method 'onViewClicked'");
    target.mReportTvWeekly = Utils.castView(view, R.id.report_tv_weekly, "field 'mReportTvWeekly'", TextView.class);
    // The same view serves as the field and as the click source, so it is stored here for unbind
    // to detach.
    weeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.report_tv_monthly, "field 'mReportTvMonthly' and method 'onViewClicked'");
    target.mReportTvMonthly = Utils.castView(view, R.id.report_tv_monthly, "field 'mReportTvMonthly'", TextView.class);
    monthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button gets only a listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind fail with the exception above instead of
    // touching views that were already cleared.
    this.target = null;

    target.mReportCivUserIcon = null;
    target.mReportTvUserName = null;
    target.mReportVp = null;
    target.mReportTvWeekly = null;
    target.mReportTvMonthly = null;

    weeklyView.setOnClickListener(null);
    weeklyView = null;
    monthlyView.setOnClickListener(null);
    monthlyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }

  private View weeklyView;
  private View monthlyView;
  private View backView;
}
