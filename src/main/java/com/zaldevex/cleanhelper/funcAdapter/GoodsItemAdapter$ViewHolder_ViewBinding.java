/*
 * Binds a GoodsItemAdapter.ViewHolder to the views of one goods row as a ButterKnife Unbinder. The
 * constructor finds six views by id inside the row and stores them in the holder. unbind clears
 * them once and fails if called again.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class GoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsItemAdapter.ViewHolder target;

  public GoodsItemAdapter$ViewHolder_ViewBinding(GoodsItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The two line views are fetched as plain View. The others are checked against ImageView or
    // TextView, and any missing id throws.
    target.bottomLine = Utils.findRequiredView(source, R.id.item_cleanmites_item_bottomLine, "field 'bottomLine'");
    target.topLine = Utils.findRequiredView(source, R.id.item_cleanmites_item_topline, "field 'topLine'");
    target.iv_decrease = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_iv_decrease, "field 'iv_decrease'", ImageView.class);
    target.iv_increase = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_iv_increase, "field 'iv_increase'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_tv_count, "field 'tv_count'", TextView.class);
    target.tv_nameprice = Utils.findRequiredViewAsType(source, R.id.item_cleanmites_item_tv_nameprice, "field 'tv_nameprice'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as released, so a second unbind throws.
    this.target = null;

    target.bottomLine = null;
    target.topLine = null;
    target.iv_decrease = null;
    target.iv_increase = null;
    target.tv_count = null;
    target.tv_nameprice = null;
  }
}
