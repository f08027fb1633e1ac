/*
 * Binds the views of an outer-cleaning order screen onto the fields of the target activity and
 * wires their clicks to it. The constructor looks up each id under the given root view, stores the
 * typed views on the target and registers debounced click listeners. Eight clickable views are
 * also kept here, so that unbind() can later detach their listeners. unbind() may run only once:
 * it clears the target's fields, removes every listener and drops the references held here.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class OuterCleanWaitVisitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * gone, so a second unbind() throws.
   */
  private OuterCleanWaitVisitOrderActivity target;

  /**
   * Each stored view carries an anonymous listener that captures the target; these fields exist so
   * unbind() can remove those listeners.
   */
  private View backView;

  private View confirmView;

  private View recommendDocView;

  private View editTimeView;

  private View editLocalView;

  private View contactCustView;

  private View payDetailView;

  private View signTimeView;

  /**
   * Every lookup is a required one, so the layout must contain each id with a compatible view
   * type, or construction throws before the screen is usable.
   */
  public OuterCleanWaitVisitOrderActivity_ViewBinding(final OuterCleanWaitVisitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mOuterCleanTvProductName = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_productName, "field 'mOuterCleanTvProductName'", TextView.class);
    target.mOuterCleanTvPriceName = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_price_name, "field 'mOuterCleanTvPriceName'", TextView.class);
    target.mOuterCleanTvPrice = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_price, "field 'mOuterCleanTvPrice'", TextView.class);
    // The view is found once and then cast, so the same instance is both stored on the target and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack' and method 'onClick'");
    target.mCommonTitleIvBack = Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
    backView = view;
    // The back button calls the target's no-argument onClick(), while the other clickable views
    // pass the clicked view to onViewClicked(View) so the target can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Debounced listeners drop a repeated tap that arrives before the previous click has finished
    // dispatching, which keeps the confirm action from firing twice.
    view = Utils.findRequiredView(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm' and method 'onViewClicked'");
    target.mCommonTitleConfirm = Utils.castView(view, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOuterCleanTvDispatchInfo = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_dispatchInfo, "field 'mOuterCleanTvDispatchInfo'", TextView.class);
    target.mOuterCleanFlTags = Utils.findRequiredViewAsType(source, R.id.outerClean_fl_tags, "field 'mOuterCleanFlTags'", FlowLayout.class);
    target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
    target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.outerClean_tv_recommendDoc, "field 'mOuterCleanTvRecommendDoc' and method 'onViewClicked'");
    target.mOuterCleanTvRecommendDoc = Utils.castView(view, R.id.outerClean_tv_recommendDoc, "field 'mOuterCleanTvRecommendDoc'", TextView.class);
    recommendDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOuterCleanLlDispatchInfo = Utils.findRequiredViewAsType(source, R.id.outerClean_ll_dispatchInfo, "field 'mOuterCleanLlDispatchInfo'", LinearLayout.class);
    // The next four views are bound only for their clicks and are never stored on the target, so
    // unbind() only has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.orderInfo_base_edit_ll_time, "method 'onViewClicked'");
    editTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderInfo_base_edit_ll_local, "method 'onViewClicked'");
    editLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outerClean_contactCust, "method 'onViewClicked'");
    contactCustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outerClean_payDetail, "method 'onViewClicked'");
    payDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.outerClean_tv_signTime, "method 'onViewClicked'");
    signTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a repeated
    // call fails at the null check instead of clearing things twice.
    OuterCleanWaitVisitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOuterCleanTvProductName = null;
    target.mOuterCleanTvPriceName = null;
    target.mOuterCleanTvPrice = null;
    target.mCommonTitleIvBack = null;
    target.mCommonTitleConfirm = null;
    target.mOuterCleanTvDispatchInfo = null;
    target.mOuterCleanFlTags = null;
    target.mCommonTitleTvStatus = null;
    target.mCommonTitleTvOrderCode = null;
    target.mOuterCleanTvRecommendDoc = null;
    target.mOuterCleanLlDispatchInfo = null;

    // Removing the listeners breaks the link from each view back to the target that its listener
    // captured.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    recommendDocView.setOnClickListener(null);
    recommendDocView = null;
    editTimeView.setOnClickListener(null);
    editTimeView = null;
    editLocalView.setOnClickListener(null);
    editLocalView = null;
    contactCustView.setOnClickListener(null);
    contactCustView = null;
    payDetailView.setOnClickListener(null);
    payDetailView = null;
    signTimeView.setOnClickListener(null);
    signTimeView = null;
  }
}
