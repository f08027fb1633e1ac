/*
 * Butter Knife binding for OrderListFragment. The constructor looks up the pager, the indicator
 * and both tab labels in the inflated view, writes them into the fragment's fields and attaches
 * debounced click listeners that call onClick. unbind reverses all of this and can run only once.
 */
package com.zaldevex.cleanhelper.orders;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.UnderlinePageIndicator;

public class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a second unbind call.
   */
  private OrderListFragment target;

  /**
   * Kept so unbind can remove the click listener; viewOuterClean serves the same purpose.
   */
  private View viewInnerClean;

  private View viewOuterClean;

  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type.
    target.workListPager = Utils.findRequiredViewAsType(source, R.id.work_list_vp, "field 'workListPager'", ViewPager.class);
    target.underlinePageIndicator = Utils.findRequiredViewAsType(source, R.id.worklist_Indicator, "field 'underlinePageIndicator'", UnderlinePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.workList_tv_innerClean, "field 'mWorkListTvInnerClean' and method 'onClick'");
    target.mWorkListTvInnerClean = Utils.castView(view, R.id.workList_tv_innerClean, "field 'mWorkListTvInnerClean'", TextView.class);
    viewInnerClean = view;
    // The debouncing listener drops clicks that come in quick succession before passing one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.workList_tv_outerClean, "field 'mWorkListTvOuterClean' and method 'onClick'");
    target.mWorkListTvOuterClean = Utils.castView(view, R.id.workList_tv_outerClean, "field 'mWorkListTvOuterClean'", TextView.class);
    viewOuterClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workListPager = null;
    target.underlinePageIndicator = null;
    target.mWorkListTvInnerClean = null;
    target.mWorkListTvOuterClean = null;

    viewInnerClean.setOnClickListener(null);
    viewInnerClean = null;
    viewOuterClean.setOnClickListener(null);
    viewOuterClean = null;
  }
}
