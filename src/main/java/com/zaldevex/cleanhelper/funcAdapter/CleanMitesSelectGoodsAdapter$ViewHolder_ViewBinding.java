/*
 * Binds the name and price/quantity text views of a CleanMitesSelectGoodsAdapter row to its
 * holder. A single allowed unbind clears the holder reference before nulling both fields.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CleanMitesSelectGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CleanMitesSelectGoodsAdapter.ViewHolder target;

    public CleanMitesSelectGoodsAdapter$ViewHolder_ViewBinding(CleanMitesSelectGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.item_visit2_cleanmites_tv_name, "field 'tv_name'", TextView.class);
        target.tv_priceQuantity = Utils.findRequiredViewAsType(source, R.id.item_visit2_cleanmites_tv_priceQuantity, "field 'tv_priceQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        CleanMitesSelectGoodsAdapter.ViewHolder target = this.target;
        // Guards against a second unbind: the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_priceQuantity = null;
    }
}
