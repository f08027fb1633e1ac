package com.zaldevex.cleanhelper.activities;

import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;

/**
 * Detail callback: stores the order and redraws everything that depends on it.
 */
class OuterCleanWaitVisitOrderActivity$1 extends BaseActivity.ResponseCallback<PeriodCleanModel> {
    final OuterCleanWaitVisitOrderActivity outerActivity;

    OuterCleanWaitVisitOrderActivity$1(OuterCleanWaitVisitOrderActivity activity) {
        activity.super();
        outerActivity = activity;
    }

    @Override
    public void onData(PeriodCleanModel data) {
        onOrderLoaded(data);
    }

    public void onOrderLoaded(PeriodCleanModel model) {
        outerActivity.orderModel = model;
        // Cached separately so status checks read a plain field.
        outerActivity.orderStatus = model.getOrderStatus();
        outerActivity.fillOrderInfo();
        // Draws the price if payment info arrived first.
        outerActivity.showPayInfo();
        outerActivity.orderSignPresenter.setPeriodModel(model);
    }
}
