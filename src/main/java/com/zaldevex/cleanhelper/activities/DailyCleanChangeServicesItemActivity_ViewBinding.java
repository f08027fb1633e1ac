/*
 * Connects the activity's views and click handling to the inflated layout. The constructor looks
 * up each required view by id and stores it in the activity's @BindView fields. It routes the
 * back, change-service, confirm and add-optional-item views to the activity's single onClick
 * through debouncing listeners. unbind clears those fields and listeners, and a second call
 * throws.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class DailyCleanChangeServicesItemActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which makes a repeated unbind throw.
     */
    private DailyCleanChangeServicesItemActivity target;

    /**
     * Views that were given click listeners, kept so that unbind can detach them.
     */
    private View commonBackView;
    private View changeServiceView;
    private View confirmView;
    private View addOptionalItemView;

    public DailyCleanChangeServicesItemActivity_ViewBinding(final DailyCleanChangeServicesItemActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks this id; the description string names the
        // field and method in that failure.
        view = Utils.findRequiredView(source, R.id.common_back, "field 'mCommonBack' and method 'onClick'");
        target.mCommonBack = Utils.castView(view, R.id.common_back, "field 'mCommonBack'", ImageView.class);
        commonBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
        target.mCommonConfirm = Utils.findRequiredViewAsType(source, R.id.common_confirm, "field 'mCommonConfirm'", TextView.class);
        target.mDailyServiceItemTvBasementName = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_tv_basementName, "field 'mDailyServiceItemTvBasementName'", TextView.class);
        target.mDailyServiceItemTvServiceItem = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_tv_serviceItem, "field 'mDailyServiceItemTvServiceItem'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dailyServiceItem_changeService, "field 'mDailyServiceItemChangeService' and method 'onClick'");
        target.mDailyServiceItemChangeService = Utils.castView(view, R.id.dailyServiceItem_changeService, "field 'mDailyServiceItemChangeService'", TextView.class);
        changeServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDailyServiceItemRlvOptionalServiceList = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_rlv_optionalServiceList, "field 'mDailyServiceItemRlvOptionalServiceList'", RecyclerView.class);
        target.mDailyServiceItemTvAmount = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_tv_amount, "field 'mDailyServiceItemTvAmount'", TextView.class);
        target.mDailyServiceItemTvCount = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_tv_count, "field 'mDailyServiceItemTvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dailyServiceItem_confirm, "field 'mDailyServiceItemConfirm' and method 'onClick'");
        target.mDailyServiceItemConfirm = Utils.castView(view, R.id.dailyServiceItem_confirm, "field 'mDailyServiceItemConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view only receives a click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.dailyServiceItem_addOptionalItem, "method 'onClick'");
        addOptionalItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and nulls the field first, so the check above catches a
        // second unbind.
        DailyCleanChangeServicesItemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonBack = null;
        target.mCommonTitle = null;
        target.mCommonConfirm = null;
        target.mDailyServiceItemTvBasementName = null;
        target.mDailyServiceItemTvServiceItem = null;
        target.mDailyServiceItemChangeService = null;
        target.mDailyServiceItemRlvOptionalServiceList = null;
        target.mDailyServiceItemTvAmount = null;
        target.mDailyServiceItemTvCount = null;
        target.mDailyServiceItemConfirm = null;

        // Detaching the listeners stops the views from holding a reference to the activity through
        // them.
        commonBackView.setOnClickListener(null);
        commonBackView = null;
        changeServiceView.setOnClickListener(null);
        changeServiceView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        addOptionalItemView.setOnClickListener(null);
        addOptionalItemView = null;
    }
}
