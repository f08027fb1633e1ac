/*
 * Connects the customer-info screen's views to a CustomInfoActivity instance and routes their
 * clicks to its handlers. The constructor finds each view by id in `source`, casts it to the
 * field's type, and stores it in the activity. For clickable views it keeps a separate reference
 * and attaches a listener that calls the matching activity method. `unbind()` clears the
 * activity's fields, then detaches each listener through the kept references. It may run only
 * once.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class CustomInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in. `unbind()` nulls it, and a null value there marks the bindings as
   * already cleared.
   */
  private CustomInfoActivity target;

  /**
   * Held so `unbind()` can remove this view's listener; the other view fields below serve the same
   * purpose.
   */
  private View viewCallphoneLianxiren;

  private View viewCallphoneGuanjia;

  private View viewCallphonePeizhi;

  private View viewAcceptOrder;

  /**
   * Only this reference exists for the back view, because the activity has no field for it.
   */
  private View viewCommonBack;

  public CustomInfoActivity_ViewBinding(final CustomInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from `source` or the view is not of the requested
    // class, naming the field in the message.
    target.mCustomInfoLvInfo = Utils.findRequiredViewAsType(source, R.id.customInfo_lv_info, "field 'mCustomInfoLvInfo'", ListView.class);
    target.mCustomInfoTvNone = Utils.findRequiredViewAsType(source, R.id.customInfo_tv_none, "field 'mCustomInfoTvNone'", TextView.class);
    target.mCustomInfoCallphoneTvLianxirenName = Utils.findRequiredViewAsType(source, R.id.customInfo_callphone_lianxiren_tv_name, "field 'mCustomInfoCallphoneTvLianxirenName'", TextView.class);
    target.mCustomInfoCallphoneGuanjiaTvName = Utils.findRequiredViewAsType(source, R.id.customInfo_callphone_guanjia_tv_name, "field 'mCustomInfoCallphoneGuanjiaTvName'", TextView.class);
    target.mCustomInfoCallphonePeizhiTvName = Utils.findRequiredViewAsType(source, R.id.customInfo_callphone_peizhi_tv_name, "field 'mCustomInfoCallphonePeizhiTvName'", TextView.class);
    target.mCustomInfoCallphoneViewLianxiren = Utils.findRequiredView(source, R.id.customInfo_callphone_view_lianxiren, "field 'mCustomInfoCallphoneViewLianxiren'");
    target.mCustomInfoCallphoneViewGuanjia = Utils.findRequiredView(source, R.id.customInfo_callphone_view_guanjia, "field 'mCustomInfoCallphoneViewGuanjia'");
    target.mCustomInfoCallphoneViewPeizhi = Utils.findRequiredView(source, R.id.customInfo_callphone_view_peizhi, "field 'mCustomInfoCallphoneViewPeizhi'");
    view = Utils.findRequiredView(source, R.id.customInfo_callphone_lianxiren, "field 'mCustomInfoCallphoneLianxiren' and method 'onViewClicked'");
    target.mCustomInfoCallphoneLianxiren = Utils.castView(view, R.id.customInfo_callphone_lianxiren, "field 'mCustomInfoCallphoneLianxiren'", LinearLayout.class);
    viewCallphoneLianxiren = view;
    // The three call rows share `onViewClicked(View)`, which picks the phone number by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customInfo_callphone_guanjia, "field 'mCustomInfoCallphoneGuanjia' and method 'onViewClicked'");
    target.mCustomInfoCallphoneGuanjia = Utils.castView(view, R.id.customInfo_callphone_guanjia, "field 'mCustomInfoCallphoneGuanjia'", LinearLayout.class);
    viewCallphoneGuanjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customInfo_callphone_peizhi, "field 'mCustomInfoCallphonePeizhi' and method 'onViewClicked'");
    target.mCustomInfoCallphonePeizhi = Utils.castView(view, R.id.customInfo_callphone_peizhi, "field 'mCustomInfoCallphonePeizhi'", LinearLayout.class);
    viewCallphonePeizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.customInfo_acceptOrder, "field 'mCustomInfoAcceptOrder' and method 'onViewClicked'");
    target.mCustomInfoAcceptOrder = Utils.castView(view, R.id.customInfo_acceptOrder, "field 'mCustomInfoAcceptOrder'", TextView.class);
    viewAcceptOrder = view;
    // The accept button calls the no-argument `onViewClicked()` overload, which starts the order
    // validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    viewCommonBack = view;
    // Calls the no-argument `onClick()`, which finishes the activity, not the activity's
    // `onClick(View)` override.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomInfoActivity target = this.target;
    // Throws on a second call instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomInfoLvInfo = null;
    target.mCustomInfoTvNone = null;
    target.mCustomInfoCallphoneTvLianxirenName = null;
    target.mCustomInfoCallphoneGuanjiaTvName = null;
    target.mCustomInfoCallphonePeizhiTvName = null;
    target.mCustomInfoCallphoneViewLianxiren = null;
    target.mCustomInfoCallphoneViewGuanjia = null;
    target.mCustomInfoCallphoneViewPeizhi = null;
    target.mCustomInfoCallphoneLianxiren = null;
    target.mCustomInfoCallphoneGuanjia = null;
    target.mCustomInfoCallphonePeizhi = null;
    target.mCustomInfoAcceptOrder = null;

    // Each listener captures the final `target`, so removing it keeps the views from holding on to
    // the activity after unbinding.
    viewCallphoneLianxiren.setOnClickListener(null);
    viewCallphoneLianxiren = null;
    viewCallphoneGuanjia.setOnClickListener(null);
    viewCallphoneGuanjia = null;
    viewCallphonePeizhi.setOnClickListener(null);
    viewCallphonePeizhi = null;
    viewAcceptOrder.setOnClickListener(null);
    viewAcceptOrder = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
