package com.zaldevex.cleanhelper.activities;

import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.PayDetailModel;

/**
 * Payment callback; showPayInfo returns without drawing until the order detail is also present.
 */
class OuterCleanWaitVisitOrderActivity$4 extends BaseActivity.ResponseCallback<PayDetailModel> {
    final OuterCleanWaitVisitOrderActivity outerActivity;

    OuterCleanWaitVisitOrderActivity$4(OuterCleanWaitVisitOrderActivity activity) {
        activity.super();
        outerActivity = activity;
    }

    @Override
    public void onData(PayDetailModel data) {
        onPayInfoLoaded(data);
    }

    public void onPayInfoLoaded(PayDetailModel model) {
        outerActivity.payDetail = model;
        outerActivity.showPayInfo();
    }
}
