/*
 * Binds the four text views of a sales detail row holder when built from its view, and clears them
 * in unbind. Each view is found by resource id with findRequiredViewAsType, so construction fails
 * if the row lacks an id or it is not a TextView. Once unbind has nulled target, a second unbind
 * throws.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class SalingDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalingDetailAdapter.ViewHolder target;

  public SalingDetailAdapter$ViewHolder_ViewBinding(SalingDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemSalingDetailTvPhone = Utils.findRequiredViewAsType(source, R.id.item_salingDetail_tv_phone, "field 'itemSalingDetailTvPhone'", TextView.class);
    target.itemSalingDetailTvReturn = Utils.findRequiredViewAsType(source, R.id.item_salingDetail_tv_return, "field 'itemSalingDetailTvReturn'", TextView.class);
    target.itemSalingDetailTvTime = Utils.findRequiredViewAsType(source, R.id.item_salingDetail_tv_time, "field 'itemSalingDetailTvTime'", TextView.class);
    target.itemSalingDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.item_salingDetail_tv_price, "field 'itemSalingDetailTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SalingDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSalingDetailTvPhone = null;
    target.itemSalingDetailTvReturn = null;
    target.itemSalingDetailTvTime = null;
    target.itemSalingDetailTvPrice = null;
  }
}
