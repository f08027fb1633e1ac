/*
 * Connects OuterCleanCompleteActivity to its inflated layout. The constructor finds each view by
 * id in source, casts it to the field's type and assigns it to the activity, then attaches click
 * listeners to six of those views. The back arrow calls onClick, and the other five call
 * onViewClicked, each through ButterKnife's DebouncingOnClickListener. unbind reverses the work by
 * clearing the fields and listeners, and between the two calls the instance holds the target and
 * the clickable views.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class OuterCleanCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a binder whose bindings are already released.
   */
  private OuterCleanCompleteActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;
  private View payDetailView;
  private View buyCardView;
  private View cashPaymentView;
  private View payCodeView;
  private View remainBuyCardView;

  public OuterCleanCompleteActivity_ViewBinding(final OuterCleanCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it goes into the error
    // ButterKnife raises when the id is missing or the view has the wrong type.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack' and method 'onClick'");
    target.mCommonTitleIvBack = butterknife.internal.Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.mCommonTitleTvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
    target.mCommonTitleTvOrderCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
    target.mCommonTitleConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
    target.mInnerCleanTvProductName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.InnerClean_tv_productName, "field 'mInnerCleanTvProductName'", TextView.class);
    target.mOuterCleanTvPriceName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.outerClean_tv_price_name, "field 'mOuterCleanTvPriceName'", TextView.class);
    target.mOuterCleanTvPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.outerClean_tv_price, "field 'mOuterCleanTvPrice'", TextView.class);
    // The pay detail, buy card, cash payment, pay code and remaining-card views all go to the same
    // onViewClicked, which dispatches on the view id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.outerClean_payDetail, "field 'mOuterCleanPayDetail' and method 'onViewClicked'");
    target.mOuterCleanPayDetail = butterknife.internal.Utils.castView(view, R.id.outerClean_payDetail, "field 'mOuterCleanPayDetail'", LinearLayout.class);
    payDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.outerClean_buyCard, "field 'mOuterCleanBuyCard' and method 'onViewClicked'");
    target.mOuterCleanBuyCard = butterknife.internal.Utils.castView(view, R.id.outerClean_buyCard, "field 'mOuterCleanBuyCard'", TextView.class);
    buyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.outerClean_cashPayment, "field 'mOuterCleanCashPayment' and method 'onViewClicked'");
    target.mOuterCleanCashPayment = butterknife.internal.Utils.castView(view, R.id.outerClean_cashPayment, "field 'mOuterCleanCashPayment'", TextView.class);
    cashPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.outerClean_payCode, "field 'mOuterCleanPayCode' and method 'onViewClicked'");
    target.mOuterCleanPayCode = butterknife.internal.Utils.castView(view, R.id.outerClean_payCode, "field 'mOuterCleanPayCode'", TextView.class);
    payCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOuterCleanFlUsertags = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.outerClean_fl_usertags, "field 'mOuterCleanFlUsertags'", FlowLayout.class);
    target.mOuterCleanLlPay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.outerClean_ll_pay, "field 'mOuterCleanLlPay'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.outerClean_tv_remainBuyCard, "field 'mOuterCleanTvRemainBuyCard' and method 'onViewClicked'");
    target.mOuterCleanTvRemainBuyCard = butterknife.internal.Utils.castView(view, R.id.outerClean_tv_remainBuyCard, "field 'mOuterCleanTvRemainBuyCard'", TextView.class);
    remainBuyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mOuterCleanServiceMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.outerClean_serviceMoney, "field 'mOuterCleanServiceMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the activity fields can still be nulled
    // below. A second call finds null and throws IllegalStateException.
    OuterCleanCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields keeps later code from reaching views of the released layout.
    target.mCommonTitleIvBack = null;
    target.mCommonTitleTvStatus = null;
    target.mCommonTitleTvOrderCode = null;
    target.mCommonTitleConfirm = null;
    target.mInnerCleanTvProductName = null;
    target.mOuterCleanTvPriceName = null;
    target.mOuterCleanTvPrice = null;
    target.mOuterCleanPayDetail = null;
    target.mOuterCleanBuyCard = null;
    target.mOuterCleanCashPayment = null;
    target.mOuterCleanPayCode = null;
    target.mOuterCleanFlUsertags = null;
    target.mOuterCleanLlPay = null;
    target.mOuterCleanTvRemainBuyCard = null;
    target.mOuterCleanServiceMoney = null;

    // The listeners are removed as well, since each one holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    payDetailView.setOnClickListener(null);
    payDetailView = null;
    buyCardView.setOnClickListener(null);
    buyCardView = null;
    cashPaymentView.setOnClickListener(null);
    cashPaymentView = null;
    payCodeView.setOnClickListener(null);
    payCodeView = null;
    remainBuyCardView.setOnClickListener(null);
    remainBuyCardView = null;
  }
}
