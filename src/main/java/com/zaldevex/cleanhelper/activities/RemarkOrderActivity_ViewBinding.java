/*
 * Binds the close icon, the remark field and the submit button into RemarkOrderActivity's fields,
 * and sends taps on the icon and the button to its onViewClicked. The constructor looks up each
 * view by id and throws if one is missing or has a different type. unbind clears the fields,
 * detaches both listeners and can run only once.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class RemarkOrderActivity_ViewBinding implements Unbinder {
  private RemarkOrderActivity target;

  public RemarkOrderActivity_ViewBinding(final RemarkOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click listener, and the view is kept in closeView so
    // unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.remarkRoom_iv_close, "field 'mRemarkRoomIvClose' and method 'onViewClicked'");
    target.mRemarkRoomIvClose = Utils.castView(view, R.id.remarkRoom_iv_close, "field 'mRemarkRoomIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRemarkRoomEdtRemark = Utils.findRequiredViewAsType(source, R.id.remarkRoom_edt_remark, "field 'mRemarkRoomEdtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'mBtnClick' and method 'onViewClicked'");
    target.mBtnClick = Utils.castView(view, R.id.btn_click, "field 'mBtnClick'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RemarkOrderActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind call hit the exception above.
    this.target = null;

    target.mRemarkRoomIvClose = null;
    target.mRemarkRoomEdtRemark = null;
    target.mBtnClick = null;

    closeView.setOnClickListener(null);
    closeView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
  }

  private View closeView;
  private View btnClickView;
}
