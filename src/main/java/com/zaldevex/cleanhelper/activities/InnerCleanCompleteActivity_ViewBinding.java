/*
 * Connects InnerCleanCompleteActivity's annotated view fields to views looked up in a source view.
 * Clicks on the back icon and the bedroom-clean entry are sent to onViewClicked through debouncing
 * listeners. unbind clears every bound field and both listeners, and it works only once: a second
 * call throws IllegalStateException.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class InnerCleanCompleteActivity_ViewBinding implements Unbinder {
  private InnerCleanCompleteActivity target;

  /**
   * backView and bedRoomCleanView are kept only so that unbind can remove their click listeners.
   */
  private View backView;

  private View bedRoomCleanView;

  public InnerCleanCompleteActivity_ViewBinding(final InnerCleanCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the source view. The description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack' and method 'onViewClicked'");
    target.mCommonTitleIvBack = Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
    target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
    target.mCommonTitleConfirm = Utils.findRequiredViewAsType(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
    target.mInnerCleanTvProductName = Utils.findRequiredViewAsType(source, R.id.InnerClean_tv_productName, "field 'mInnerCleanTvProductName'", TextView.class);
    target.mInnerCleanPublicArea = Utils.findRequiredViewAsType(source, R.id.innerClean_publicArea, "field 'mInnerCleanPublicArea'", TextView.class);
    target.mInnerCleanFlUserTagsTags = Utils.findRequiredViewAsType(source, R.id.innerClean_fl_userTags_tags, "field 'mInnerCleanFlUserTagsTags'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.innerClean_bedRoomClean, "field 'mInnerCleanBedRoomClean' and method 'onViewClicked'");
    target.mInnerCleanBedRoomClean = Utils.castView(view, R.id.innerClean_bedRoomClean, "field 'mInnerCleanBedRoomClean'", TextView.class);
    bedRoomCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InnerCleanCompleteActivity target = this.target;
    // A null target marks bindings that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleIvBack = null;
    target.mCommonTitleTvStatus = null;
    target.mCommonTitleTvOrderCode = null;
    target.mCommonTitleConfirm = null;
    target.mInnerCleanTvProductName = null;
    target.mInnerCleanPublicArea = null;
    target.mInnerCleanFlUserTagsTags = null;
    target.mInnerCleanBedRoomClean = null;

    // Removing the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    bedRoomCleanView.setOnClickListener(null);
    bedRoomCleanView = null;
  }
}
