/*
 * Binds CyclePager's three views by id when constructed and releases them in unbind. The
 * constructor looks up each required view in source and stores it in the target's field. unbind
 * clears those fields and drops the target reference, so a second call throws.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CyclePager_ViewBinding implements Unbinder {
    private CyclePager target;

    public CyclePager_ViewBinding(CyclePager target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when a view is missing or has another
        // type.
        target.mItemServiceRulesIvImg = Utils.findRequiredViewAsType(source, R.id.item_serviceRules_iv_img, "field 'mItemServiceRulesIvImg'", ImageView.class);
        target.mItemServiceRulesIvTitle = Utils.findRequiredViewAsType(source, R.id.item_serviceRules_iv_title, "field 'mItemServiceRulesIvTitle'", TextView.class);
        target.mItemServiceRulesIvDesc = Utils.findRequiredViewAsType(source, R.id.item_serviceRules_iv_desc, "field 'mItemServiceRulesIvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        CyclePager target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind fails the null check above.
        this.target = null;

        target.mItemServiceRulesIvImg = null;
        target.mItemServiceRulesIvTitle = null;
        target.mItemServiceRulesIvDesc = null;

    }
}
