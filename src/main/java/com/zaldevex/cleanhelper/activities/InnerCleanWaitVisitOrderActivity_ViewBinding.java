/*
 * Binds the wait-for-visit screen's views to the activity's fields and click handlers, and
 * releases them again. Each required view is found in the source view and cast into a field where
 * the activity has one. Clickable views get a debouncing listener that calls onClick with the
 * view, so the activity dispatches on the id. The back button is the exception: its listener calls
 * the parameterless onClick first and then onClick with the view. The nine clickable views are
 * kept here so that unbind, which is valid once per binding, can clear their listeners.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class InnerCleanWaitVisitOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and a second unbind call fails on that null.
     */
    private InnerCleanWaitVisitOrderActivity target;
    /**
     * Clickable views, each set once in the constructor and kept only so unbind can detach their
     * listeners. unbind dereferences all nine without null checks.
     */
    private View confirmView;
    private View customInfoView;
    private View roomRemarkView;
    private View orderRemarkView;
    private View notifyVisitView;
    private View backView;
    private View timeView;
    private View localView;
    private View signOrderView;

    public InnerCleanWaitVisitOrderActivity_ViewBinding(final InnerCleanWaitVisitOrderActivity target, View source) {
        this.target = target;
        // If an id is missing from the layout, construction fails with an exception that includes
        // the description string, naming the field or method involved.
        target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
        target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
        // The confirm view is both stored in a field and wired to a click handler, so it is first
        // looked up untyped, then cast, then given its listener.
        View view = Utils.findRequiredView(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm' and method 'onClick'");
        target.mCommonTitleConfirm = Utils.castView(view, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
        this.confirmView = view;
        // Debounced: a second click arriving before the first has settled is dropped, so handlers
        // do not run twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInnerCleanTvProductName = Utils.findRequiredViewAsType(source, R.id.InnerClean_tv_productName, "field 'mInnerCleanTvProductName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.innerClean_customInfo, "field 'mInnerCleanCustomInfo' and method 'onClick'");
        target.mInnerCleanCustomInfo = Utils.castView(view2, R.id.innerClean_customInfo, "field 'mInnerCleanCustomInfo'", TextView.class);
        this.customInfoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each remark text view is bound for display, and the row that contains it is separately
        // bound as clickable.
        target.mInnerCleanTvRoomRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_roomRemark, "field 'mInnerCleanTvRoomRemark'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.innerClean_ll_roomRemark, "field 'mInnerCleanLlRoomRemark' and method 'onClick'");
        target.mInnerCleanLlRoomRemark = Utils.castView(view3, R.id.innerClean_ll_roomRemark, "field 'mInnerCleanLlRoomRemark'", LinearLayout.class);
        this.roomRemarkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInnerCleanTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_orderRemark, "field 'mInnerCleanTvOrderRemark'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.innerClean_ll_orderRemark, "field 'mInnerCleanLlOrderRemark' and method 'onClick'");
        target.mInnerCleanLlOrderRemark = Utils.castView(view4, R.id.innerClean_ll_orderRemark, "field 'mInnerCleanLlOrderRemark'", LinearLayout.class);
        this.orderRemarkView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInnerCleanLlRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_ll_remark, "field 'mInnerCleanLlRemark'", LinearLayout.class);
        target.mInnerCleanFlUserTagsTags = Utils.findRequiredViewAsType(source, R.id.innerClean_fl_userTags_tags, "field 'mInnerCleanFlUserTagsTags'", FlowLayout.class);
        // Smart-lock text views are display-only, with no listener.
        target.mInnerCleanTvSmartLock = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_smartLock, "field 'mInnerCleanTvSmartLock'", TextView.class);
        target.mInnerCleanSmartLockDesc = Utils.findRequiredViewAsType(source, R.id.innerClean_smartLockDesc, "field 'mInnerCleanSmartLockDesc'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.innerClean_tv_notifyVisit, "field 'mInnerCleanTvNotifyVisit' and method 'onClick'");
        target.mInnerCleanTvNotifyVisit = Utils.castView(view5, R.id.innerClean_tv_notifyVisit, "field 'mInnerCleanTvNotifyVisit'", TextView.class);
        this.notifyVisitView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity field and the layout id are both spelled with "CLean". Both must match
        // exactly as written here, or binding fails.
        target.mInnerCLeanLlSmartLock = Utils.findRequiredViewAsType(source, R.id.innerCLean_ll_smartLock, "field 'mInnerCLeanLlSmartLock'", LinearLayout.class);
        // The description names onClick twice because two handler calls are wired to this one
        // view. No field receives it.
        View view6 = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "method 'onClick' and method 'onClick'");
        this.backView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Order matters: the parameterless onClick runs to completion before onClick(v)
                // receives the back view's id.
                target.onClick();
                target.onClick(v);
            }
        });
        // The time, location and sign-order views are click sources only. They have no activity
        // field and are held here just for unbinding.
        View view7 = Utils.findRequiredView(source, R.id.orderInfo_base_edit_ll_time, "method 'onClick'");
        this.timeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.orderInfo_base_edit_ll_local, "method 'onClick'");
        this.localView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.innerClean_signOrder, "method 'onClick'");
        this.signOrderView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy so the activity's fields can be nulled after the binding's own target
        // reference is cleared.
        InnerCleanWaitVisitOrderActivity innerCleanWaitVisitOrderActivity = this.target;
        if (innerCleanWaitVisitOrderActivity == null) {
            // Reached when unbind is called again, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later unbind call throws even if a following statement
        // were to fail.
        this.target = null;
        // Nulls each of the fifteen fields the constructor assigned. This list must change
        // together with the constructor.
        innerCleanWaitVisitOrderActivity.mCommonTitleTvStatus = null;
        innerCleanWaitVisitOrderActivity.mCommonTitleTvOrderCode = null;
        innerCleanWaitVisitOrderActivity.mCommonTitleConfirm = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanTvProductName = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanCustomInfo = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanTvRoomRemark = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanLlRoomRemark = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanTvOrderRemark = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanLlOrderRemark = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanLlRemark = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanFlUserTagsTags = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanTvSmartLock = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanSmartLockDesc = null;
        innerCleanWaitVisitOrderActivity.mInnerCleanTvNotifyVisit = null;
        innerCleanWaitVisitOrderActivity.mInnerCLeanLlSmartLock = null;
        // Removing the listeners stops clicks on views that outlive the binding from reaching the
        // activity after its fields are null.
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.customInfoView.setOnClickListener(null);
        this.customInfoView = null;
        this.roomRemarkView.setOnClickListener(null);
        this.roomRemarkView = null;
        this.orderRemarkView.setOnClickListener(null);
        this.orderRemarkView = null;
        this.notifyVisitView.setOnClickListener(null);
        this.notifyVisitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.timeView.setOnClickListener(null);
        this.timeView = null;
        this.localView.setOnClickListener(null);
        this.localView = null;
        this.signOrderView.setOnClickListener(null);
        this.signOrderView = null;
    }
}
