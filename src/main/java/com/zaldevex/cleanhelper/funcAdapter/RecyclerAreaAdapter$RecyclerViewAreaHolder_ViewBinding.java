/*
 * Binds the four views of an area row holder when built from the row's view, and clears them again
 * in unbind. Each view is looked up by resource id with findRequiredViewAsType, so construction
 * fails if an id is absent from the row or has the wrong view type.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class RecyclerAreaAdapter$RecyclerViewAreaHolder_ViewBinding implements Unbinder {
  private RecyclerAreaAdapter.RecyclerViewAreaHolder target;

  public RecyclerAreaAdapter$RecyclerViewAreaHolder_ViewBinding(RecyclerAreaAdapter.RecyclerViewAreaHolder target,
      View source) {
    this.target = target;

    target.tv_nameprice = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_tv_nameprice, "field 'tv_nameprice'", TextView.class);
    target.tv_totalArea = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_tv_totalArea, "field 'tv_totalArea'", TextView.class);
    target.ll_addNewArea = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_area_ll_addNewArea, "field 'll_addNewArea'", LinearLayout.class);
    target.ll_areaContainer = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_ll_areaContainer, "field 'll_areaContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecyclerAreaAdapter.RecyclerViewAreaHolder target = this.target;
    // Only one unbind is allowed: target is nulled right after this check, so a second call throws
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nameprice = null;
    target.tv_totalArea = null;
    target.ll_addNewArea = null;
    target.ll_areaContainer = null;
  }
}
