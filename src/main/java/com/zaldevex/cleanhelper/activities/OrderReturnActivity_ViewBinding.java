/*
 * Binds OrderReturnActivity's close button, reason list, text field, submit button and money label
 * to its fields. Clicks on the close and submit buttons go to its onClick, which tells them apart
 * by view id. The two clickable views are kept here so that unbind can detach their listeners
 * after nulling the five fields; a second unbind throws.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

/**
 * 退回原因的填写界面
 */
public class OrderReturnActivity_ViewBinding implements Unbinder {
  private OrderReturnActivity target;

  private View closeView;

  private View submitView;

  public OrderReturnActivity_ViewBinding(final OrderReturnActivity target, View source) {
    this.target = target;


    View view;
    // Looked up untyped because this view fills a field and also takes clicks; the description
    // string only shows in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_reasons = Utils.findRequiredViewAsType(source, R.id.rv_reasons, "field 'rv_reasons'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderReturnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.rv_reasons = null;
    target.et_content = null;
    target.tv_submit = null;
    target.tv_money = null;

    // Detaching both listeners drops their captured references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
