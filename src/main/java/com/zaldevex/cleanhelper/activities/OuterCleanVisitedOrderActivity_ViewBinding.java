/*
 * Binds the views of the visited-order activity for ButterKnife. The constructor fills nineteen
 * activity fields from the source view and puts debouncing click listeners on seven of them. The
 * back arrow calls the activity's no-argument onClick, and the other six call onViewClicked with
 * the tapped view so the activity can switch on its id. unbind reverses this: it nulls every
 * field, detaches the seven listeners, and throws if it is run again.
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

/**
 * Assigns straight into the activity's fields, so those fields cannot be private.
 */
public class OuterCleanVisitedOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, then null so that a repeat call can be detected.
     */
    private OuterCleanVisitedOrderActivity target;

    /**
     * One reference for each clickable view, kept only so unbind can detach its listener.
     */
    private View viewOuterCleanTvRecommendDoc;
    private View viewOuterCLeanChangeServiceItem;
    private View viewCommonTitleConfirm;
    private View viewCommonTitleIvBack;
    private View viewOuterCleanCustSign;
    private View viewOuterCleanSubmit;
    private View viewOuterCleanPayDetail;

    /**
     * Each lookup throws if the id is missing from the layout, so a layout change that drops any
     * of these views fails here, at bind time.
     */
    public OuterCleanVisitedOrderActivity_ViewBinding(final OuterCleanVisitedOrderActivity target, View source) {
        this.target = target;

        View view;
        // Display-only views are looked up and cast in one step, with no listener attached.
        target.mOuterCleanTvProductName = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_productName, "field 'mOuterCleanTvProductName'", TextView.class);
        target.mOuterCleanTvPriceName = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_price_name, "field 'mOuterCleanTvPriceName'", TextView.class);
        target.mOuterCleanTvPrice = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_price, "field 'mOuterCleanTvPrice'", TextView.class);
        // The back arrow is bound to onClick, unlike the other six clickable views.
        view = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack' and method 'onClick'");
        target.mCommonTitleIvBack = Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
        viewCommonTitleIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes no view, so the handler cannot tell which view fired.
                target.onClick();
            }
        });
        // The title confirm, change-service, sign, submit, pay-detail and recommend views all go
        // to one onViewClicked, which must branch on the view's id.
        view = Utils.findRequiredView(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm' and method 'onViewClicked'");
        target.mCommonTitleConfirm = Utils.castView(view, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
        viewCommonTitleConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outerCLean_changeServiceItem, "field 'mOuterCLeanChangeServiceItem' and method 'onViewClicked'");
        target.mOuterCLeanChangeServiceItem = Utils.castView(view, R.id.outerCLean_changeServiceItem, "field 'mOuterCLeanChangeServiceItem'", TextView.class);
        viewOuterCLeanChangeServiceItem = view;
        // Debouncing collapses rapid repeated taps, so a double tap on these views reaches the
        // activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outerClean_custSign, "field 'mOuterCleanCustSign' and method 'onViewClicked'");
        target.mOuterCleanCustSign = Utils.castView(view, R.id.outerClean_custSign, "field 'mOuterCleanCustSign'", LinearLayout.class);
        viewOuterCleanCustSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.outerClean_submit, "field 'mOuterCleanSubmit' and method 'onViewClicked'");
        target.mOuterCleanSubmit = Utils.castView(view, R.id.outerClean_submit, "field 'mOuterCleanSubmit'", TextView.class);
        viewOuterCleanSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dispatch, time, tag and title views get values from the activity and receive no
        // clicks.
        target.mOuterCleanTvDispatchInfo = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_dispatchInfo, "field 'mOuterCleanTvDispatchInfo'", TextView.class);
        target.mOuterCleanTvLeftTime = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_leftTime, "field 'mOuterCleanTvLeftTime'", TextView.class);
        target.mOuterCleanTvStartTime = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_startTime, "field 'mOuterCleanTvStartTime'", TextView.class);
        target.mOuterCleanTvServiceTime = Utils.findRequiredViewAsType(source, R.id.outerClean_tv_serviceTime, "field 'mOuterCleanTvServiceTime'", TextView.class);
        // Tags for this screen are laid out in the project's own FlowLayout, cast here as that
        // type.
        target.mOuterCleanFlTags = Utils.findRequiredViewAsType(source, R.id.outerClean_fl_tags, "field 'mOuterCleanFlTags'", FlowLayout.class);
        target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
        target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.outerClean_payDetail, "field 'mOuterCleanPayDetail' and method 'onViewClicked'");
        target.mOuterCleanPayDetail = Utils.castView(view, R.id.outerClean_payDetail, "field 'mOuterCleanPayDetail'", LinearLayout.class);
        viewOuterCleanPayDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOuterCleanCustSignTvStatus = Utils.findRequiredViewAsType(source, R.id.outerClean_custSign_tv_status, "field 'mOuterCleanCustSignTvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.outerClean_tv_recommendDoc, "field 'mOuterCleanTvRecommendDoc' and method 'onViewClicked'");
        target.mOuterCleanTvRecommendDoc = Utils.castView(view, R.id.outerClean_tv_recommendDoc, "field 'mOuterCleanTvRecommendDoc'", TextView.class);
        viewOuterCleanTvRecommendDoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last field bound; every field set in the constructor is nulled again in unbind.
        target.mOuterCleanLlDispatchInfo = Utils.findRequiredViewAsType(source, R.id.outerClean_ll_dispatchInfo, "field 'mOuterCleanLlDispatchInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OuterCleanVisitedOrderActivity target = this.target;
        // Guards against a second unbind; the view references below would already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a later call fails on the check above.
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object still lives.
        target.mOuterCleanTvProductName = null;
        target.mOuterCleanTvPriceName = null;
        target.mOuterCleanTvPrice = null;
        target.mCommonTitleIvBack = null;
        target.mCommonTitleConfirm = null;
        target.mOuterCLeanChangeServiceItem = null;
        target.mOuterCleanCustSign = null;
        target.mOuterCleanSubmit = null;
        target.mOuterCleanTvDispatchInfo = null;
        target.mOuterCleanTvLeftTime = null;
        target.mOuterCleanTvStartTime = null;
        target.mOuterCleanTvServiceTime = null;
        target.mOuterCleanFlTags = null;
        target.mCommonTitleTvStatus = null;
        target.mCommonTitleTvOrderCode = null;
        target.mOuterCleanPayDetail = null;
        target.mOuterCleanCustSignTvStatus = null;
        target.mOuterCleanTvRecommendDoc = null;
        target.mOuterCleanLlDispatchInfo = null;

        // Listeners are detached in a different order from binding; the order has no effect, but
        // each of the seven fields must be handled.
        viewCommonTitleIvBack.setOnClickListener(null);
        viewCommonTitleIvBack = null;
        viewCommonTitleConfirm.setOnClickListener(null);
        viewCommonTitleConfirm = null;
        viewOuterCLeanChangeServiceItem.setOnClickListener(null);
        viewOuterCLeanChangeServiceItem = null;
        viewOuterCleanCustSign.setOnClickListener(null);
        viewOuterCleanCustSign = null;
        viewOuterCleanSubmit.setOnClickListener(null);
        viewOuterCleanSubmit = null;
        viewOuterCleanPayDetail.setOnClickListener(null);
        viewOuterCleanPayDetail = null;
        viewOuterCleanTvRecommendDoc.setOnClickListener(null);
        viewOuterCleanTvRecommendDoc = null;
    }
}
