/*
 * Looks up the five views of a recent-exam row by resource id into a RecentExamAdapter.ViewHolder,
 * and clears them again on unbind. Binding happens in the constructor, and unbind is allowed one
 * time after it.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldevex.cleanhelper.R;

public class RecentExamAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecentExamAdapter.ViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view found is not the requested
     * class, and the quoted field name goes into that message.
     */
    public RecentExamAdapter$ViewHolder_ViewBinding(RecentExamAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mItemRecentExamTvState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recentExam_tv_state, "field 'mItemRecentExamTvState'", TextView.class);
        target.mItemRecentExamTvAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recentExam_tv_all, "field 'mItemRecentExamTvAll'", TextView.class);
        target.mItemRecentExamTvExamName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recentExam_tv_examName, "field 'mItemRecentExamTvExamName'", TextView.class);
        target.mItemRecentExamTvSubscript = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recentExam_tv_subscript, "field 'mItemRecentExamTvSubscript'", TextView.class);
        target.mItemRecentExamLLWrap = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.item_recentExam_ll_wrap, "field 'mItemRecentExamLLWrap'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RecentExamAdapter.ViewHolder target = this.target;
        // Because target is set to null just below, a repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemRecentExamTvState = null;
        target.mItemRecentExamTvAll = null;
        target.mItemRecentExamTvExamName = null;
        target.mItemRecentExamTvSubscript = null;
        target.mItemRecentExamLLWrap = null;
    }
}
