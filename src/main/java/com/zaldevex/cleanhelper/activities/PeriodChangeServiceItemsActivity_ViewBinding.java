/*
 * Wires PeriodChangeServiceItemsActivity's view fields to views found under a source view, and
 * sends clicks from three of those views to the activity's onViewClicked. The constructor does all
 * lookups and listener setup in one pass. unbind reverses this by nulling the activity's fields
 * and detaching the three listeners it kept. Each binder can be unbound once; after that its
 * target is null.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.WrapperListView;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

public class PeriodChangeServiceItemsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value is how a second unbind is detected.
     */
    private PeriodChangeServiceItemsActivity target;

    /**
     * Views whose click listeners were set here, kept only so unbind can remove those listeners.
     * The activity has no field for the evaluate-price view.
     */
    private View viewCommonBack;
    private View viewConfirm;
    private View viewEvaluatePrice;

    public PeriodChangeServiceItemsActivity_ViewBinding(final PeriodChangeServiceItemsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the quoted text names the
        // field and method in that error. The back view is both stored as an ImageView and wired
        // for clicks.
        view = Utils.findRequiredView(source, R.id.common_back, "field 'mCommonBack' and method 'onViewClicked'");
        target.mCommonBack = Utils.castView(view, R.id.common_back, "field 'mCommonBack'", ImageView.class);
        viewCommonBack = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being dispatched, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
        target.mCommonConfirm = Utils.findRequiredViewAsType(source, R.id.common_confirm, "field 'mCommonConfirm'", TextView.class);
        target.mPeriodChoiceServiceItemTvItemName = Utils.findRequiredViewAsType(source, R.id.periodChoiceServiceItem_tv_itemName, "field 'mPeriodChoiceServiceItemTvItemName'", TextView.class);
        target.mPeriodChangeServiceItemsLvAllItems = Utils.findRequiredViewAsType(source, R.id.periodChangeServiceItems_lv_allItems, "field 'mPeriodChangeServiceItemsLvAllItems'", WrapperListView.class);
        // Same pattern as the back button: the confirm TextView is stored and also forwards clicks
        // to the shared onViewClicked. That method must tell the views apart by id.
        view = Utils.findRequiredView(source, R.id.changeServiceItems_tv_confirm, "field 'mChangeServiceItemsTvConfirm' and method 'onViewClicked'");
        target.mChangeServiceItemsTvConfirm = Utils.castView(view, R.id.changeServiceItems_tv_confirm, "field 'mChangeServiceItemsTvConfirm'", TextView.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPeriodChangeServiceItemsWrvAllItems = Utils.findRequiredViewAsType(source, R.id.periodChangeServiceItems_wrv_allItems, "field 'mPeriodChangeServiceItemsWrvAllItems'", WrapperRecyclerView.class);
        target.mLlScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'mLlScrollview'", ScrollView.class);
        target.mPeriodChangeServiceItemsTvBedRoomDispatchFare = Utils.findRequiredViewAsType(source, R.id.periodChangeServiceItems_tv_bedRoomDispatchFare, "field 'mPeriodChangeServiceItemsTvBedRoomDispatchFare'", TextView.class);
        target.mPeriodChangeServiceItemsCbBedRoomDispatchFare = Utils.findRequiredViewAsType(source, R.id.periodChangeServiceItems_cb_bedRoomDispatchFare, "field 'mPeriodChangeServiceItemsCbBedRoomDispatchFare'", CheckBox.class);
        target.mPeriodChangeServiceItemsLlBedRoomDispatchFare = Utils.findRequiredViewAsType(source, R.id.periodChangeServiceItems_ll_bedRoomDispatchFare, "field 'mPeriodChangeServiceItemsLlBedRoomDispatchFare'", LinearLayout.class);
        // This view is only a click target: it is looked up and wired, but no activity field
        // receives it.
        view = Utils.findRequiredView(source, R.id.changeServiceItems_tv_evaluatePrice, "method 'onViewClicked'");
        viewEvaluatePrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and clearing it first makes a second call fail fast with
        // IllegalStateException, instead of nulling the fields again.
        PeriodChangeServiceItemsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonBack = null;
        target.mCommonTitle = null;
        target.mCommonConfirm = null;
        target.mPeriodChoiceServiceItemTvItemName = null;
        target.mPeriodChangeServiceItemsLvAllItems = null;
        target.mChangeServiceItemsTvConfirm = null;
        target.mPeriodChangeServiceItemsWrvAllItems = null;
        target.mLlScrollview = null;
        target.mPeriodChangeServiceItemsTvBedRoomDispatchFare = null;
        target.mPeriodChangeServiceItemsCbBedRoomDispatchFare = null;
        target.mPeriodChangeServiceItemsLlBedRoomDispatchFare = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so the views
        // no longer keep it reachable. Each saved view reference is then cleared.
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewEvaluatePrice.setOnClickListener(null);
        viewEvaluatePrice = null;
    }
}
