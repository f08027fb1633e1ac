/*
 * Connects a signature screen's views to a CustSignActivity instance and routes their clicks to
 * it. The constructor looks up each view by id in `source`, casts it to the type of the matching
 * activity field, and stores it there. For each clickable view it also keeps its own reference and
 * attaches a listener that calls the activity's `onClick(View)`. `unbind()` reverses this once: it
 * clears the activity's fields, then uses the kept references to detach every listener.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.MyScrollView;
import com.zaldevex.cleanhelper.widget.PaintView;

public class CustSignActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. `unbind()` sets it to null, and that null is how a second
   * `unbind()` call is detected.
   */
  private CustSignActivity target;

  /**
   * Kept apart from the activity's own field so `unbind()` can still reach the view to remove its
   * listener. The other view fields below serve the same purpose.
   */
  private View viewCustomSignIvClose;

  private View viewCustsignSelectRoom;

  private View viewOrderRlContactWay;

  private View viewCustsignPaint;

  private View viewBtnClick;

  private View viewSvCustSign;

  /**
   * Held only here: the activity gets no field for this view, only its clicks.
   */
  private View viewCustsignTvClean;

  public CustSignActivity_ViewBinding(final CustSignActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws `IllegalStateException` quoting this description if the id is
    // absent from `source`. `castView` throws if the view is not an `ImageView`.
    view = Utils.findRequiredView(source, R.id.customSign_iv_close, "field 'mCustomSignIvClose' and method 'onClick'");
    target.mCustomSignIvClose = Utils.castView(view, R.id.customSign_iv_close, "field 'mCustomSignIvClose'", ImageView.class);
    viewCustomSignIvClose = view;
    // All seven listeners in this constructor forward to the same `target.onClick(View)`, so the
    // activity must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custsign_selectRoom, "field 'mCustsignSelectRoom' and method 'onClick'");
    target.mCustsignSelectRoom = Utils.castView(view, R.id.custsign_selectRoom, "field 'mCustsignSelectRoom'", TextView.class);
    viewCustsignSelectRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rl_contactWay, "field 'mOrderRlContactWay' and method 'onClick'");
    target.mOrderRlContactWay = Utils.castView(view, R.id.order_rl_contactWay, "field 'mOrderRlContactWay'", RelativeLayout.class);
    viewOrderRlContactWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custsign_paint, "field 'mCustsignPaint' and method 'onClick'");
    target.mCustsignPaint = Utils.castView(view, R.id.custsign_paint, "field 'mCustsignPaint'", PaintView.class);
    viewCustsignPaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_click, "field 'mBtnClick' and method 'onClick'");
    target.mBtnClick = Utils.castView(view, R.id.btn_click, "field 'mBtnClick'", Button.class);
    viewBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_custSign, "field 'mSvCustSign' and method 'onClick'");
    target.mSvCustSign = Utils.castView(view, R.id.sv_custSign, "field 'mSvCustSign'", MyScrollView.class);
    viewSvCustSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no listener and no separate reference, so `unbind()` only clears
    // the field for it.
    target.mCustSignViewValidCust = Utils.findRequiredView(source, R.id.custSign_view_validCust, "field 'mCustSignViewValidCust'");
    view = Utils.findRequiredView(source, R.id.custsign_tv_clean, "method 'onClick'");
    viewCustsignTvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustSignActivity target = this.target;
    // A second call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomSignIvClose = null;
    target.mCustsignSelectRoom = null;
    target.mOrderRlContactWay = null;
    target.mCustsignPaint = null;
    target.mBtnClick = null;
    target.mSvCustSign = null;
    target.mCustSignViewValidCust = null;

    // Each listener captures the final `target` parameter, so leaving it attached would keep the
    // activity reachable through the view after unbinding.
    viewCustomSignIvClose.setOnClickListener(null);
    viewCustomSignIvClose = null;
    viewCustsignSelectRoom.setOnClickListener(null);
    viewCustsignSelectRoom = null;
    viewOrderRlContactWay.setOnClickListener(null);
    viewOrderRlContactWay = null;
    viewCustsignPaint.setOnClickListener(null);
    viewCustsignPaint = null;
    viewBtnClick.setOnClickListener(null);
    viewBtnClick = null;
    viewSvCustSign.setOnClickListener(null);
    viewSvCustSign = null;
    viewCustsignTvClean.setOnClickListener(null);
    viewCustsignTvClean = null;
  }
}
