/*
 * Looks up the image view of a CleanCheckAdapter content cell in the inflated row and stores it on
 * the holder; unbind later clears it again.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CleanCheckAdapter$ViewContentHolder_ViewBinding implements Unbinder {
    private CleanCheckAdapter.ViewContentHolder target;

    public CleanCheckAdapter$ViewContentHolder_ViewBinding(CleanCheckAdapter.ViewContentHolder target, View source) {
        this.target = target;

        target.iv_img = Utils.findRequiredViewAsType(source, R.id.item_cleancheck_iv_content, "field 'iv_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        CleanCheckAdapter.ViewContentHolder target = this.target;
        // Only one unbind is allowed: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_img = null;
    }
}
