/*
 * Binds OptionalServiceItemActivity's back button, title and two list views to its fields, and
 * routes back-button clicks to onClicked. Only the back button gets a listener, so it is the only
 * view kept here. unbind nulls the four fields and detaches that listener; a second call throws.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

// 查看可选保洁服务项
public class OptionalServiceItemActivity_ViewBinding implements Unbinder {
  private OptionalServiceItemActivity target;

  private View commonBackView;

  public OptionalServiceItemActivity_ViewBinding(final OptionalServiceItemActivity target,
      View source) {
    this.target = target;


    View view;
    // Looked up untyped first because the same view is both a field and the click target; the
    // string only appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'mCommonBack' and method 'onClicked'");
    target.mCommonBack = Utils.castView(view, R.id.common_back, "field 'mCommonBack'", ImageView.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mAddOptionalItemLvLeft = Utils.findRequiredViewAsType(source, R.id.addOptionalItem_lv_left, "field 'mAddOptionalItemLvLeft'", ListView.class);
    target.mAddOptionalItemLvRight = Utils.findRequiredViewAsType(source, R.id.addOptionalItem_lv_right, "field 'mAddOptionalItemLvRight'", ListView.class);
  }

  @Override
  public void unbind() {
    OptionalServiceItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBack = null;
    target.mCommonTitle = null;
    target.mAddOptionalItemLvLeft = null;
    target.mAddOptionalItemLvRight = null;

    // Removing the listener drops its captured reference to the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
