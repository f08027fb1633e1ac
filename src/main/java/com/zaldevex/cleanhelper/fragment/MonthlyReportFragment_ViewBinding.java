/*
 * Connects each annotated TextView field of MonthlyReportFragment to the view with the matching id
 * in the layout, and clears those fields again. The constructor looks up ten required views and
 * assigns them to the fragment. unbind sets every field and its own target to null, and a repeated
 * call throws.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class MonthlyReportFragment_ViewBinding implements Unbinder {
    private MonthlyReportFragment target;

    /**
     * The target is stored so that unbind can clear the same fragment and detect a second call.
     */
    public MonthlyReportFragment_ViewBinding(MonthlyReportFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist as a TextView, and the quoted string names the
        // field when a lookup fails.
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
        MonthlyReportFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all ten fields, so the fragment holds no views after onDestroyView.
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
