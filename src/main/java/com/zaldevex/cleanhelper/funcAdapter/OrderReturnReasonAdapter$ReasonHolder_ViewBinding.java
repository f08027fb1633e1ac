/*
 * Binds an OrderReturnReasonAdapter.ReasonHolder to its row's clickable container, reason text and
 * choice mark as a ButterKnife Unbinder. The constructor looks each view up by id inside source
 * and throws if one is missing or of another class. unbind clears them once and fails if called
 * again.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class OrderReturnReasonAdapter$ReasonHolder_ViewBinding implements Unbinder {
  private OrderReturnReasonAdapter.ReasonHolder target;

  public OrderReturnReasonAdapter$ReasonHolder_ViewBinding(OrderReturnReasonAdapter.ReasonHolder target, View source) {
    this.target = target;

    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.item_rl_outer, "field 'rl_outer'", RelativeLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.item_tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_choice = Utils.findRequiredViewAsType(source, R.id.item_iv_choice, "field 'iv_choice'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderReturnReasonAdapter.ReasonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind throw.
    this.target = null;

    target.rl_outer = null;
    target.tv_reason = null;
    target.iv_choice = null;
  }
}
