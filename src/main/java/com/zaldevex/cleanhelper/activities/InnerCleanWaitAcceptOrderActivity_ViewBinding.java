/*
 * Binds the accept-order screen's views to the activity's fields and click handlers, and later
 * releases them. The constructor finds each required view in the source view. Where the activity
 * has a field for it, the view is cast into that field. Clickable views also get a debouncing
 * listener that calls back into the activity. The back button calls the no-argument onClick, while
 * the other five clickable views call onViewClicked with the view so it can switch on the id. The
 * clickable views are kept here so that unbind, which is valid once per binding, can detach their
 * listeners.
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

public class InnerCleanWaitAcceptOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private InnerCleanWaitAcceptOrderActivity target;
    /**
     * These clickable views are kept only so unbind can clear their listeners. The constructor
     * sets every one of them, so unbind dereferences them without null checks.
     */
    private View backView;
    private View confirmView;
    private View roomRemarkView;
    private View orderRemarkView;
    private View customInfoView;
    private View acceptOrderView;

    public InnerCleanWaitAcceptOrderActivity_ViewBinding(final InnerCleanWaitAcceptOrderActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is not in the inflated layout, and the description
        // string goes into the message. A layout that drops this id therefore fails during binding
        // instead of leaving a null field.
        View view = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack' and method 'onClick'");
        target.mCommonTitleIvBack = Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
        this.backView = view;
        // The debouncing listener ignores a click that arrives while an earlier debounced click is
        // still settling, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back button calls the parameterless onClick. The other clickable views pass
                // the view to onViewClicked, which tells them apart by id.
                target.onClick();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm' and method 'onViewClicked'");
        target.mCommonTitleConfirm = Utils.castView(view2, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
        this.confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views: they are looked up and type-checked into fields with no listener
        // attached.
        target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
        target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
        target.mInnerCleanTvProductName = Utils.findRequiredViewAsType(source, R.id.InnerClean_tv_productName, "field 'mInnerCleanTvProductName'", TextView.class);
        target.mInnerCleanTvRoomRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_roomRemark, "field 'mInnerCleanTvRoomRemark'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.innerClean_ll_roomRemark, "field 'mInnerCleanLlRoomRemark' and method 'onViewClicked'");
        target.mInnerCleanLlRoomRemark = Utils.castView(view3, R.id.innerClean_ll_roomRemark, "field 'mInnerCleanLlRoomRemark'", LinearLayout.class);
        this.roomRemarkView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mInnerCleanTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_tv_orderRemark, "field 'mInnerCleanTvOrderRemark'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.innerClean_ll_orderRemark, "field 'mInnerCleanLlOrderRemark' and method 'onViewClicked'");
        target.mInnerCleanLlOrderRemark = Utils.castView(view4, R.id.innerClean_ll_orderRemark, "field 'mInnerCleanLlOrderRemark'", LinearLayout.class);
        this.orderRemarkView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mInnerCleanLlRemark = Utils.findRequiredViewAsType(source, R.id.innerClean_ll_remark, "field 'mInnerCleanLlRemark'", LinearLayout.class);
        target.mInnerCleanFlUserTagsTags = Utils.findRequiredViewAsType(source, R.id.innerClean_fl_userTags_tags, "field 'mInnerCleanFlUserTagsTags'", FlowLayout.class);
        // No activity field receives this view. It is bound only as a click source and held in
        // customInfoView so unbind can detach it.
        View view5 = Utils.findRequiredView(source, R.id.innerClean_customInfo, "method 'onViewClicked'");
        this.customInfoView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as the view above: this one is only a click source, with no field on the activity.
        View view6 = Utils.findRequiredView(source, R.id.innerClean_acceptOrder, "method 'onViewClicked'");
        this.acceptOrderView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local first, so the activity's fields can still be nulled after this
        // binding's own reference is cleared.
        InnerCleanWaitAcceptOrderActivity innerCleanWaitAcceptOrderActivity = this.target;
        if (innerCleanWaitAcceptOrderActivity == null) {
            // Thrown on a repeated unbind, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other steps means any later unbind call throws, even if a
        // step below were to fail.
        this.target = null;
        // Nulls every field the constructor assigned. This list must be kept in step with the
        // constructor whenever a bound view is added or removed.
        innerCleanWaitAcceptOrderActivity.mCommonTitleIvBack = null;
        innerCleanWaitAcceptOrderActivity.mCommonTitleConfirm = null;
        innerCleanWaitAcceptOrderActivity.mCommonTitleTvStatus = null;
        innerCleanWaitAcceptOrderActivity.mCommonTitleTvOrderCode = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanTvProductName = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanTvRoomRemark = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanLlRoomRemark = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanTvOrderRemark = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanLlOrderRemark = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanLlRemark = null;
        innerCleanWaitAcceptOrderActivity.mInnerCleanFlUserTagsTags = null;
        // Detaching each listener stops clicks on views that outlive the binding from calling into
        // an activity whose fields are now null.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.roomRemarkView.setOnClickListener(null);
        this.roomRemarkView = null;
        this.orderRemarkView.setOnClickListener(null);
        this.orderRemarkView = null;
        this.customInfoView.setOnClickListener(null);
        this.customInfoView = null;
        this.acceptOrderView.setOnClickListener(null);
        this.acceptOrderView = null;
    }
}
