/*
 * Connects CustomInfoEditActivity's annotated fields to views found by id inside a source view,
 * and routes clicks on the close icon and the save text to the activity's onViewClicked. The
 * constructor looks up each required view by id and type, failing with the given field description
 * when a view is missing or has the wrong type. unbind clears those fields and both click
 * listeners, and it may run only once per binding.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class CustomInfoEditActivity_ViewBinding implements Unbinder {
  private CustomInfoEditActivity target;

  /**
   * closeView and saveView are kept only so that unbind can remove their click listeners.
   */
  private View closeView;

  private View saveView;

  public CustomInfoEditActivity_ViewBinding(final CustomInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in its error message.
    view = Utils.findRequiredView(source, R.id.customInfo_iv_close, "field 'mCustomInfoIvClose' and method 'onViewClicked'");
    target.mCustomInfoIvClose = Utils.castView(view, R.id.customInfo_iv_close, "field 'mCustomInfoIvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener forwards the click to doClick while ignoring rapid repeat clicks, so
    // a double tap on save posts the request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCustomInfoEditTvUserInfoName = Utils.findRequiredViewAsType(source, R.id.customInfoEdit_tv_userInfoName, "field 'mCustomInfoEditTvUserInfoName'", TextView.class);
    target.mCustomInfoEditTvUserInfoDetail = Utils.findRequiredViewAsType(source, R.id.customInfoEdit_tv_userInfoDetail, "field 'mCustomInfoEditTvUserInfoDetail'", TextView.class);
    target.mCustomInfoEditTvPhone = Utils.findRequiredViewAsType(source, R.id.customInfoEdit_tv_phone, "field 'mCustomInfoEditTvPhone'", TextView.class);
    target.mCustomInfoEditEdtNote = Utils.findRequiredViewAsType(source, R.id.customInfoEdit_edt_note, "field 'mCustomInfoEditEdtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.customInfoEdit_tv_save, "field 'mCustomInfoEditTvSave' and method 'onViewClicked'");
    target.mCustomInfoEditTvSave = Utils.castView(view, R.id.customInfoEdit_tv_save, "field 'mCustomInfoEditTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCustomInfoEditFlTags = Utils.findRequiredViewAsType(source, R.id.customInfoEdit_fl_tags, "field 'mCustomInfoEditFlTags'", FlowLayout.class);
    target.mCustomInfoEditEdtMasterCall = Utils.findRequiredViewAsType(source, R.id.customInfoEdit_edt_masterCall, "field 'mCustomInfoEditEdtMasterCall'", EditText.class);
  }

  @Override
  public void unbind() {
    CustomInfoEditActivity target = this.target;
    // target is nulled on the first call, so any second unbind throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomInfoIvClose = null;
    target.mCustomInfoEditTvUserInfoName = null;
    target.mCustomInfoEditTvUserInfoDetail = null;
    target.mCustomInfoEditTvPhone = null;
    target.mCustomInfoEditEdtNote = null;
    target.mCustomInfoEditTvSave = null;
    target.mCustomInfoEditFlTags = null;
    target.mCustomInfoEditEdtMasterCall = null;

    // Removing the listeners drops their references to the activity, which would otherwise outlive
    // the binding through the retained views.
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
