/*
 * Looks up the name and price-quantity labels of a goods row and stores them on its holder. unbind
 * nulls them and refuses a second call.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class PeriodSelectGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PeriodSelectGoodsAdapter.ViewHolder target;

    public PeriodSelectGoodsAdapter$ViewHolder_ViewBinding(PeriodSelectGoodsAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.item_visit2_cleanmites_tv_name, "field 'tv_name'", TextView.class);
        target.tv_priceQuantity = Utils.findRequiredViewAsType(source, R.id.item_visit2_cleanmites_tv_priceQuantity, "field 'tv_priceQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        PeriodSelectGoodsAdapter.ViewHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of touching a
        // released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_priceQuantity = null;
    }
}
