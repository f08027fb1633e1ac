/*
 * Routes clicks on tv_back to OrderRetrunSuccessActivity.onClick. No view is stored in the
 * activity's fields, so unbind only clears this listener and the target reference.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

/**
 * 订单退回成功的页面
 */
public class OrderRetrunSuccessActivity_ViewBinding implements Unbinder {
  private OrderRetrunSuccessActivity target;

  private View backView;

  public OrderRetrunSuccessActivity_ViewBinding(final OrderRetrunSuccessActivity target,
      View source) {
    this.target = target;


    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    backView.setOnClickListener(null);
    backView = null;
  }
}
