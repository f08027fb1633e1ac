/*
 * Binds the payment detail screen's eight views into GeneralPaymentDetailActivity, wires the close
 * icon to the activity's onClick, and undoes both in unbind. The close icon is the only view given
 * a listener, so it alone is kept in closeView for unbind to detach. Construct this after the
 * layout is inflated and call unbind at most once.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class GeneralPaymentDetailActivity_ViewBinding implements Unbinder {
  private GeneralPaymentDetailActivity target;

  /**
   * Same object as mPaymentDetailIvClose, held here so unbind can remove its listener.
   */
  private View closeView;

  public GeneralPaymentDetailActivity_ViewBinding(GeneralPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same object can take the listener and be kept;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.paymentDetail_iv_close, "field 'mPaymentDetailIvClose' and method 'onClick'");
    target.mPaymentDetailIvClose = Utils.castView(view, R.id.paymentDetail_iv_close, "field 'mPaymentDetailIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes through the activity's onClick, which reports the click to VdsAgent before checking
        // the id.
        target.onClick(v);
      }
    });
    // The remaining views are assigned to fields only, with no listeners.
    target.mPaymentDetailLvDetail = Utils.findRequiredViewAsType(source, R.id.paymentDetail_lv_detail, "field 'mPaymentDetailLvDetail'", ListView.class);
    target.mPaymentDetailTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_totalMoney, "field 'mPaymentDetailTvTotalMoney'", TextView.class);
    target.mPaymentDetailTvCoupons = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_coupons, "field 'mPaymentDetailTvCoupons'", TextView.class);
    target.mPaymentDetailTvPayMoney = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_payMoney, "field 'mPaymentDetailTvPayMoney'", TextView.class);
    target.mPaymentDetailTvPayType = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_payType, "field 'mPaymentDetailTvPayType'", TextView.class);
    target.mPaymentDetailTvPayAmount = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_payAmount, "field 'mPaymentDetailTvPayAmount'", TextView.class);
    target.mPaymentDetail_ll_Amount = Utils.findRequiredViewAsType(source, R.id.paymentDetail_ll_Amount, "field 'mPaymentDetail_ll_Amount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GeneralPaymentDetailActivity target = this.target;
    // A second unbind fails here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentDetailIvClose = null;
    target.mPaymentDetailLvDetail = null;
    target.mPaymentDetailTvTotalMoney = null;
    target.mPaymentDetailTvCoupons = null;
    target.mPaymentDetailTvPayMoney = null;
    target.mPaymentDetailTvPayType = null;
    target.mPaymentDetailTvPayAmount = null;
    target.mPaymentDetail_ll_Amount = null;

    // The listener captured the activity from the constructor, not the field, so detaching it is
    // what stops clicks reaching the activity after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
