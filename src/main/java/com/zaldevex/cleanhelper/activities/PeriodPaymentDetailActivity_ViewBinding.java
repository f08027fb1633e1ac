/*
 * Connects PeriodPaymentDetailActivity's eight view fields to views under a source view, and sends
 * clicks on the close icon to the activity's onClick. unbind undoes this once: it nulls the
 * fields, removes the close listener, and throws if called again.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class PeriodPaymentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. A null value marks the binder as already cleared.
     */
    private PeriodPaymentDetailActivity target;

    /**
     * Kept only so unbind can remove the listener. The activity has no field for the close icon.
     */
    private View viewClose;

    public PeriodPaymentDetailActivity_ViewBinding(final PeriodPaymentDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws when the id is missing under source or the view is
        // not of the given class. The error names the field using the quoted text.
        target.mPaymentDetailLvDetail = Utils.findRequiredViewAsType(source, R.id.paymentDetail_lv_detail, "field 'mPaymentDetailLvDetail'", ListView.class);
        target.mPaymentDetailTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_totalMoney, "field 'mPaymentDetailTvTotalMoney'", TextView.class);
        target.mPaymentDetailTvCoupons = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_coupons, "field 'mPaymentDetailTvCoupons'", TextView.class);
        target.mPaymentDetailTvPayMoney = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_payMoney, "field 'mPaymentDetailTvPayMoney'", TextView.class);
        target.mPaymentDetailTvPayType = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_payType, "field 'mPaymentDetailTvPayType'", TextView.class);
        target.mPaymentDetailTvPayAmount = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_payAmount, "field 'mPaymentDetailTvPayAmount'", TextView.class);
        target.mPaymentDetail_ll_Amount = Utils.findRequiredViewAsType(source, R.id.paymentDetail_ll_Amount, "field 'mPaymentDetail_ll_Amount'", LinearLayout.class);
        target.mPaymentDetailTvOtherMoney = Utils.findRequiredViewAsType(source, R.id.paymentDetail_tv_otherMoney, "field 'mPaymentDetailTvOtherMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.paymentDetail_iv_close, "method 'onClick'");
        viewClose = view;
        // DebouncingOnClickListener ignores a click while an earlier one is still pending, so a
        // quick double tap does not call onClick, and so finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind throws at the check rather
        // than running twice.
        PeriodPaymentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPaymentDetailLvDetail = null;
        target.mPaymentDetailTvTotalMoney = null;
        target.mPaymentDetailTvCoupons = null;
        target.mPaymentDetailTvPayMoney = null;
        target.mPaymentDetailTvPayType = null;
        target.mPaymentDetailTvPayAmount = null;
        target.mPaymentDetail_ll_Amount = null;
        target.mPaymentDetailTvOtherMoney = null;

        // Detaching the listener drops the anonymous class's hold on the activity before the view
        // reference itself is cleared.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
