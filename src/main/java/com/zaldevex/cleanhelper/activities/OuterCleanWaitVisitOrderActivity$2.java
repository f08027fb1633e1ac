package com.zaldevex.cleanhelper.activities;

import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.PeriodServiceItems;

import java.util.List;

/**
 * Service items callback; this replaces the task text set from the order detail.
 */
class OuterCleanWaitVisitOrderActivity$2 extends BaseActivity.ResponseCallback<List<PeriodServiceItems>> {
    final OuterCleanWaitVisitOrderActivity outerActivity;

    OuterCleanWaitVisitOrderActivity$2(OuterCleanWaitVisitOrderActivity activity) {
        activity.super();
        outerActivity = activity;
    }

    @Override
    public void onData(List<PeriodServiceItems> data) {
        onItemsLoaded(data);
    }

    public void onItemsLoaded(List<PeriodServiceItems> items) {
        outerActivity.serviceItems = items;
        outerActivity.showServiceItems();
    }
}
