/*
 * Finds each view of a CleanMitesAdapter row in the inflated layout and assigns it to the holder:
 * the labels, the area layouts, the divider lines, and the increase and decrease icons with their
 * count text. unbind may run once: it drops the holder reference and then nulls every field.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CleanMitesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CleanMitesAdapter.ViewHolder target;

    public CleanMitesAdapter$ViewHolder_ViewBinding(CleanMitesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_nameprice = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_tv_nameprice, "field 'tv_nameprice'", TextView.class);
        target.tv_totalArea = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_tv_totalArea, "field 'tv_totalArea'", TextView.class);
        target.ll_addNewArea = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_ll_addNewArea, "field 'll_addNewArea'", LinearLayout.class);
        target.ll_areaContainer = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_ll_areaContainer, "field 'll_areaContainer'", LinearLayout.class);
        // The divider lines are bound with findRequiredView, without a type check, because the
        // holder declares them as plain View.
        target.bottomLine = Utils.findRequiredView(source, R.id.item_cleanmites_item_bottomLine, "field 'bottomLine'");
        target.topLine = Utils.findRequiredView(source, R.id.item_cleanmites_item_topline, "field 'topLine'");
        target.iv_decrease = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_iv_decrease, "field 'iv_decrease'", ImageView.class);
        target.iv_increase = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_iv_increase, "field 'iv_increase'", ImageView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    public void unbind() {
        CleanMitesAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nameprice = null;
        target.tv_totalArea = null;
        target.ll_addNewArea = null;
        target.ll_areaContainer = null;
        target.bottomLine = null;
        target.topLine = null;
        target.iv_decrease = null;
        target.iv_increase = null;
        target.tv_count = null;
    }
}
