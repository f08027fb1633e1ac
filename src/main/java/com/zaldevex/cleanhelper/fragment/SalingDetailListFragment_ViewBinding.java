/*
 * Assigns SalingDetailListFragment's list and empty-state fields from its inflated layout, and
 * nulls them again through unbind.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.XListView;

public class SalingDetailListFragment_ViewBinding implements Unbinder {

    private SalingDetailListFragment target;

    public SalingDetailListFragment_ViewBinding(SalingDetailListFragment target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing or has another
        // view type.
        target.mSalingDetailLvList = Utils.findRequiredViewAsType(source, R.id.salingDetail_lv_list, "field 'mSalingDetailLvList'", XListView.class);
        target.mSalingDetailTvNone = Utils.findRequiredViewAsType(source, R.id.salingDetail_tv_none, "field 'mSalingDetailTvNone'", TextView.class);
    }

    @Override
    public void unbind() {
        SalingDetailListFragment target = this.target;
        // Unbinding twice throws; target is cleared first so this object drops its reference to
        // the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSalingDetailLvList = null;
        target.mSalingDetailTvNone = null;
    }
}
