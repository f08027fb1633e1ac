/*
 * Connects a weekly report fragment to ten text views in its layout and later releases them. The
 * constructor looks up each id inside the given root view and stores the typed result in the
 * matching fragment field. unbind clears the stored fragment first and then nulls the same ten
 * fields. Each instance binds once in its constructor and may be unbound only once.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class WeeklyReportFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private WeeklyReportFragment target;

  public WeeklyReportFragment_ViewBinding(WeeklyReportFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, and the
    // quoted field name goes into that error message, so a layout missing any of these ten ids
    // fails at construction.
    target.mReportTvCurrent = Utils.findRequiredViewAsType(source, R.id.report_tv_current, "field 'mReportTvCurrent'", TextView.class);
    target.mReportTvLast = Utils.findRequiredViewAsType(source, R.id.report_tv_last, "field 'mReportTvLast'", TextView.class);
    target.mReportTv2weekCompleteLast = Utils.findRequiredViewAsType(source, R.id.report_tv_2weekComplete_last, "field 'mReportTv2weekCompleteLast'", TextView.class);
    target.mReportTv2weekCompleteCurrent = Utils.findRequiredViewAsType(source, R.id.report_tv_2weekComplete_current, "field 'mReportTv2weekCompleteCurrent'", TextView.class);
    target.mReportTvSocialLast = Utils.findRequiredViewAsType(source, R.id.report_tv_social_last, "field 'mReportTvSocialLast'", TextView.class);
    target.mReportTvSocialCurrent = Utils.findRequiredViewAsType(source, R.id.report_tv_social_current, "field 'mReportTvSocialCurrent'", TextView.class);
    target.mReportTv2weekHighOpinionLast = Utils.findRequiredViewAsType(source, R.id.report_tv_2weekHighOpinion_last, "field 'mReportTv2weekHighOpinionLast'", TextView.class);
    target.mReportTv2weekHighOpinionCurrent = Utils.findRequiredViewAsType(source, R.id.report_tv_2weekHighOpinion_current, "field 'mReportTv2weekHighOpinionCurrent'", TextView.class);
    target.mReportTvSocialHighOpinionLast = Utils.findRequiredViewAsType(source, R.id.report_tv_socialHighOpinion_last, "field 'mReportTvSocialHighOpinionLast'", TextView.class);
    target.mReportTvSocialHighOpinionCurrent = Utils.findRequiredViewAsType(source, R.id.report_tv_socialHighOpinion_current, "field 'mReportTvSocialHighOpinionCurrent'", TextView.class);
  }

  @Override
  public void unbind() {
    WeeklyReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportTvCurrent = null;
    target.mReportTvLast = null;
    target.mReportTv2weekCompleteLast = null;
    target.mReportTv2weekCompleteCurrent = null;
    target.mReportTvSocialLast = null;
    target.mReportTvSocialCurrent = null;
    target.mReportTv2weekHighOpinionLast = null;
    target.mReportTv2weekHighOpinionCurrent = null;
    target.mReportTvSocialHighOpinionLast = null;
    target.mReportTvSocialHighOpinionCurrent = null;
  }
}
