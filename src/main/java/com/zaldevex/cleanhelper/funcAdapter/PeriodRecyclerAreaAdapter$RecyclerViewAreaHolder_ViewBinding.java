/*
 * Fills the four view fields of an area-calculation row holder from its layout and nulls them
 * again in unbind. No click listener is bound here; the adapter attaches the add-area listener
 * itself at bind time.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class PeriodRecyclerAreaAdapter$RecyclerViewAreaHolder_ViewBinding implements Unbinder {
    private PeriodRecyclerAreaAdapter.RecyclerViewAreaHolder target;

    public PeriodRecyclerAreaAdapter$RecyclerViewAreaHolder_ViewBinding(PeriodRecyclerAreaAdapter.RecyclerViewAreaHolder target, View source) {
        this.target = target;
        target.tv_nameprice = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_tv_nameprice, "field 'tv_nameprice'", TextView.class);
        target.tv_totalArea = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_tv_totalArea, "field 'tv_totalArea'", TextView.class);
        target.ll_addNewArea = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_ll_addNewArea, "field 'll_addNewArea'", LinearLayout.class);
        target.ll_areaContainer = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_ll_areaContainer, "field 'll_areaContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PeriodRecyclerAreaAdapter.RecyclerViewAreaHolder target = this.target;
        // unbind works once: a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the holder's references to the row's views.
        target.tv_nameprice = null;
        target.tv_totalArea = null;
        target.ll_addNewArea = null;
        target.ll_areaContainer = null;
    }
}
