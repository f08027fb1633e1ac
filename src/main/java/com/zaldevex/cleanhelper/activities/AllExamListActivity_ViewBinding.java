/*
 * Binds the views of an AllExamListActivity layout to its fields and wires two click handlers, in
 * the style ButterKnife generates. The constructor looks up each view inside the given source
 * view, and Utils throws when one is missing or has the wrong type. unbind must then be called
 * exactly once to drop the view references and listeners.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.XListView;

public class AllExamListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private AllExamListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the title row; the matching field on
   * the target is cleared separately.
   */
  private View allexamRvTitleView;

  private View allexamIvBackView;

  public AllExamListActivity_ViewBinding(final AllExamListActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is absent, and it names both
    // the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.allexam_rv_title, "field 'mAllexamRvTitle' and method 'onViewClicked'");
    target.mAllexamRvTitle = Utils.castView(view, R.id.allexam_rv_title, "field 'mAllexamRvTitle'", LinearLayout.class);
    allexamRvTitleView = view;
    // DebouncingOnClickListener drops repeated clicks delivered in quick succession, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAllexamLvList = Utils.findRequiredViewAsType(source, R.id.allexam_lv_list, "field 'mAllexamLvList'", XListView.class);
    target.mAllexamTvTitle = Utils.findRequiredViewAsType(source, R.id.allexam_tv_title, "field 'mAllexamTvTitle'", TextView.class);
    target.mExamlistGrayView = Utils.findRequiredView(source, R.id.examlist_grayView, "field 'mExamlistGrayView'");
    target.mAllexamIvMark = Utils.findRequiredViewAsType(source, R.id.allexam_iv_mark, "field 'mAllexamIvMark'", ImageView.class);
    target.mAllexamTvClear = Utils.findRequiredViewAsType(source, R.id.allexam_tv_clear, "field 'mAllexamTvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allexam_iv_back, "field 'mAllexamIvBack' and method 'onClick'");
    target.mAllexamIvBack = Utils.castView(view, R.id.allexam_iv_back, "field 'mAllexamIvBack'", ImageView.class);
    allexamIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAllexamRlTop = Utils.findRequiredViewAsType(source, R.id.allexam_rl_top, "field 'mAllexamRlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllExamListActivity target = this.target;
    // A second call throws instead of returning quietly, because the listener views below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllexamRvTitle = null;
    target.mAllexamLvList = null;
    target.mAllexamTvTitle = null;
    target.mExamlistGrayView = null;
    target.mAllexamIvMark = null;
    target.mAllexamTvClear = null;
    target.mAllexamIvBack = null;
    target.mAllexamRlTop = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which reference
    // the activity.
    allexamRvTitleView.setOnClickListener(null);
    allexamRvTitleView = null;
    allexamIvBackView.setOnClickListener(null);
    allexamIvBackView = null;
  }
}
