/*
 * Finds SalingDetailActivity's views in the given root and stores them in its fields. Clicks on
 * the two card tabs and the back button are routed to the activity's onClick, and unbind undoes
 * all of it. The three clickable views are also kept here so their listeners can be cleared later.
 * The root must already contain every bound id, and unbind may run only once.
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

/**
 * Binds SalingDetailActivity's @BindView fields and sends clicks on the two card tabs and the back
 * button to onClick, as its annotations declare.
 */
public class SalingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, so a null here marks the binding as already released.
   */
  private SalingDetailActivity target;

  private View commonValueCardView;

  private View specialValueCardView;

  private View commonBackView;

  public SalingDetailActivity_ViewBinding(final SalingDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.lv_salingDetail = Utils.findRequiredViewAsType(source, R.id.salingDetail_lv_salingDetail, "field 'lv_salingDetail'", ListView.class);
    target.salingDetailTvNone = Utils.findRequiredViewAsType(source, R.id.salingDetail_tv_none, "field 'salingDetailTvNone'", TextView.class);
    target.mSalingRecordTvRecommend = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_recommend, "field 'mSalingRecordTvRecommend'", TextView.class);
    // Lookup and cast are split because the same view also gets a click listener and is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.salingRecord_tv_CommmonValueCard, "field 'mSalingRecordTvCommmonValueCard' and method 'onClick'");
    target.mSalingRecordTvCommmonValueCard = Utils.castView(view, R.id.salingRecord_tv_CommmonValueCard, "field 'mSalingRecordTvCommmonValueCard'", TextView.class);
    commonValueCardView = view;
    // A debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.salingRecord_tv_specialValueCard, "field 'mSalingRecordTvSpecialValueCard' and method 'onClick'");
    target.mSalingRecordTvSpecialValueCard = Utils.castView(view, R.id.salingRecord_tv_specialValueCard, "field 'mSalingRecordTvSpecialValueCard'", TextView.class);
    specialValueCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title and confirm views are bound as fields only, with no click listener.
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_back, "field 'mCommonBack' and method 'onClick'");
    target.mCommonBack = Utils.castView(view, R.id.common_back, "field 'mCommonBack'", ImageView.class);
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCommonConfirm = Utils.findRequiredViewAsType(source, R.id.common_confirm, "field 'mCommonConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    SalingDetailActivity target = this.target;
    // A second unbind throws at once instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views; any later use of them throws a
    // NullPointerException.
    target.lv_salingDetail = null;
    target.salingDetailTvNone = null;
    target.mSalingRecordTvRecommend = null;
    target.mSalingRecordTvCommmonValueCard = null;
    target.mSalingRecordTvSpecialValueCard = null;
    target.mCommonTitle = null;
    target.mCommonBack = null;
    target.mCommonConfirm = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    commonValueCardView.setOnClickListener(null);
    commonValueCardView = null;
    specialValueCardView.setOnClickListener(null);
    specialValueCardView = null;
    commonBackView.setOnClickListener(null);
    commonBackView = null;
  }
}
