/*
 * Finds the title, description and required-marker text views of a CleanCheckAdapter section
 * header in the inflated row and assigns them to the holder. unbind may run once: it drops the
 * holder reference and then nulls all three fields.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CleanCheckAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
    private CleanCheckAdapter.ViewHeadHolder target;

    public CleanCheckAdapter$ViewHeadHolder_ViewBinding(CleanCheckAdapter.ViewHeadHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.item_cleancheck_header_tv_title, "field 'title'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.item_cleancheck_header_tv_desc, "field 'desc'", TextView.class);
        // findRequiredViewAsType throws at bind time if the header layout has no view with this
        // id.
        target.tvRequired = Utils.findRequiredViewAsType(source, R.id.cleanCheck_isRequired, "field 'tvRequired'", TextView.class);
    }

    @Override
    public void unbind() {
        CleanCheckAdapter.ViewHeadHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.desc = null;
        target.tvRequired = null;
    }
}
