/*
 * Connects the row holder of the service item choice adapter to six views and routes clicks on
 * four of them to the holder's onClick. For each clickable view the constructor stores the typed
 * view in the holder, keeps a private reference to it and installs a listener that drops rapid
 * repeat clicks. unbind nulls the holder fields and then uses those private references to remove
 * each listener. The checkbox, the quantity text and the two step buttons all reach the same
 * holder method, which tells them apart by view id.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ChoiceServiceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChoiceServiceItemAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the checkbox's click listener after the holder's field has been
   * cleared; the next three fields do the same for their views.
   */
  private View cbSelectView;

  private View edtQuantityView;

  private View tvDecreaseView;

  private View tvIncreaseView;

  public ChoiceServiceItemAdapter$ViewHolder_ViewBinding(final ChoiceServiceItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mItemPeriodSubServiceItemTvName = Utils.findRequiredViewAsType(source, R.id.item_period_subServiceItem_tv_name, "field 'mItemPeriodSubServiceItemTvName'", TextView.class);
    // The view is found once and then cast, so the same object is stored in the holder and given
    // the listener; a missing id, or a view that is not a CheckBox, throws here.
    view = Utils.findRequiredView(source, R.id.item_period_subServiceItem_cb_select, "field 'mItemPeriodSubServiceItemCbSelect' and method 'onClick'");
    target.mItemPeriodSubServiceItemCbSelect = Utils.castView(view, R.id.item_period_subServiceItem_cb_select, "field 'mItemPeriodSubServiceItemCbSelect'", CheckBox.class);
    cbSelectView = view;
    // A click that arrives while an earlier click is still being debounced is dropped before it
    // reaches the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period_subServiceItem_edt_quantity, "field 'mItemPeriodSubServiceItemEdtQuantity' and method 'onClick'");
    target.mItemPeriodSubServiceItemEdtQuantity = Utils.castView(view, R.id.item_period_subServiceItem_edt_quantity, "field 'mItemPeriodSubServiceItemEdtQuantity'", TextView.class);
    edtQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period_subServiceItem_tv_decrease, "field 'mItemPeriodSubServiceItemTvDecrease' and method 'onClick'");
    target.mItemPeriodSubServiceItemTvDecrease = Utils.castView(view, R.id.item_period_subServiceItem_tv_decrease, "field 'mItemPeriodSubServiceItemTvDecrease'", TextView.class);
    tvDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period_subServiceItem_tv_increase, "field 'mItemPeriodSubServiceItemTvIncrease' and method 'onClick'");
    target.mItemPeriodSubServiceItemTvIncrease = Utils.castView(view, R.id.item_period_subServiceItem_tv_increase, "field 'mItemPeriodSubServiceItemTvIncrease'", TextView.class);
    tvIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItemPeriodSubServiceItemLlQuantity = Utils.findRequiredViewAsType(source, R.id.item_period_subServiceItem_ll_quantity, "field 'mItemPeriodSubServiceItemLlQuantity'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceServiceItemAdapter.ViewHolder target = this.target;
    // Checked before any field is touched, so a second unbind fails at once instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemPeriodSubServiceItemTvName = null;
    target.mItemPeriodSubServiceItemCbSelect = null;
    target.mItemPeriodSubServiceItemEdtQuantity = null;
    target.mItemPeriodSubServiceItemTvDecrease = null;
    target.mItemPeriodSubServiceItemTvIncrease = null;
    target.mItemPeriodSubServiceItemLlQuantity = null;

    // The listeners hold the holder, and the views may stay in the layout, so without this step a
    // later click could still reach the released holder.
    cbSelectView.setOnClickListener(null);
    cbSelectView = null;
    edtQuantityView.setOnClickListener(null);
    edtQuantityView = null;
    tvDecreaseView.setOnClickListener(null);
    tvDecreaseView = null;
    tvIncreaseView.setOnClickListener(null);
    tvIncreaseView = null;
  }
}
