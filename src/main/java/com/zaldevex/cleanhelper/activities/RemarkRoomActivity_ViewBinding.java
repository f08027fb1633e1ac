/*
 * Connects RemarkRoomActivity's remark field and submit button to its fields, and sends taps on
 * the button and on the close icon to onViewClicked. Each lookup throws if a required view is
 * missing or has the wrong type. unbind nulls the fields and detaches both listeners, and a second
 * call throws.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class RemarkRoomActivity_ViewBinding implements Unbinder {
  private RemarkRoomActivity target;

  public RemarkRoomActivity_ViewBinding(final RemarkRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mRemarkOrderEdtRemark =
        Utils.findRequiredViewAsType(source, R.id.remarkOrder_edt_remark, "field 'mRemarkOrderEdtRemark'",
            EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'mBtnClick' and method 'onViewClicked'");
    target.mBtnClick = Utils.castView(view, R.id.btn_click, "field 'mBtnClick'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon has no field in the activity, so only its listener is set. The view is kept
    // here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.remarkOrder_iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemarkRoomActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRemarkOrderEdtRemark = null;
    target.mBtnClick = null;

    btnClickView.setOnClickListener(null);
    btnClickView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }

  private View btnClickView;
  private View closeView;
}
