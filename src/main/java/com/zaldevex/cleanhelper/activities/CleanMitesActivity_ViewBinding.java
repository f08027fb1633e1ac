/*
 * Connects CleanMitesActivity to its layout: it looks up the views the activity uses by id, casts
 * each to its field type, and attaches debounced click listeners to the back and confirm views.
 * Each listener forwards the click to the activity's onClick. unbind reverses this by clearing the
 * fields and detaching the listeners.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

public class CleanMitesActivity_ViewBinding implements Unbinder {
  private CleanMitesActivity target;

  private View commonBackView;
  private View confirmGoodsView;

  /**
   * Each lookup is "required", so a missing id or a wrong view type fails here, with the field
   * name as the description.
   */
  public CleanMitesActivity_ViewBinding(final CleanMitesActivity target, View source) {
    this.target = target;

    View view;
    target.lv_goodList_item =
        Utils.findRequiredViewAsType(source, R.id.cleanmites_lv_goodsList_item, "field 'lv_goodList_item'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'scrollView'", ScrollView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_servicePrice =
        Utils.findRequiredViewAsType(source, R.id.cleanmites_tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.rv_container =
        Utils.findRequiredViewAsType(source, R.id.cleanmites_rv_goodsList_area, "field 'rv_container'", WrapperRecyclerView.class);
    // The two click views are kept in fields so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    commonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanmites_tv_confirmGoods, "method 'onClick'");
    confirmGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CleanMitesActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_goodList_item = null;
    target.scrollView = null;
    target.ll_container = null;
    target.tv_servicePrice = null;
    target.rv_container = null;

    commonBackView.setOnClickListener(null);
    commonBackView = null;
    confirmGoodsView.setOnClickListener(null);
    confirmGoodsView = null;
  }
}
