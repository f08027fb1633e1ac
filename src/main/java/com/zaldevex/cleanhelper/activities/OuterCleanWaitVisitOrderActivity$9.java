package com.zaldevex.cleanhelper.activities;

import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.ContactTimeValidModel;

/**
 * Handles the contact-time check; only allowConnectNow equal to 1 goes on to the call dialog.
 */
class OuterCleanWaitVisitOrderActivity$9 extends BaseActivity.ResponseCallback<ContactTimeValidModel> {
    final OuterCleanWaitVisitOrderActivity outerActivity;

    OuterCleanWaitVisitOrderActivity$9(OuterCleanWaitVisitOrderActivity activity) {
        activity.super();
        outerActivity = activity;
    }

    @Override
    public void onData(ContactTimeValidModel data) {
        onContactTimeValid(data);
    }

    public void onContactTimeValid(ContactTimeValidModel model) {
        // Calls the base handler first so it can clear the loading state shown by
        // checkConnectUser.
        super.onData(model);
        if (null == model || model.getAllowConnectNow() != 1) {
            if (null == model) {
                // A null model is reported with a fixed message; otherwise the server's refuse
                // cause is shown.
                deliverError("系统错误1");
            } else {
                deliverError(model.getRefuseCause());
            }
        } else {
            outerActivity.callCustomer();
        }
    }
}
