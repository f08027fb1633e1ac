/*
 * Wires VerifiedUserActivity's annotated fields and click handler to views found under a given
 * root view, and undoes that wiring on unbind. The constructor fills each field and gives the back
 * and next views a listener that forwards to onViewClicked. unbind clears the fields and listeners
 * and may run only once per binding.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class VerifiedUserActivity_ViewBinding implements Unbinder {
  private VerifiedUserActivity target;

  /**
   * Kept so that unbind can remove the listener from the back view.
   */
  private View commonBackView;

  private View nextView;

  public VerifiedUserActivity_ViewBinding(final VerifiedUserActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the layout lacks the id, naming the field and method from
    // this description string.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'mCommonBack' and method 'onViewClicked'");
    target.mCommonBack = Utils.castView(view, R.id.common_back, "field 'mCommonBack'", ImageView.class);
    commonBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mVerifiedUserTvName = Utils.findRequiredViewAsType(source, R.id.verifiedUser_tv_name, "field 'mVerifiedUserTvName'", TextView.class);
    target.mVerifiedUserTvIdCard = Utils.findRequiredViewAsType(source, R.id.verifiedUser_tv_idCard, "field 'mVerifiedUserTvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verifiedUser_next, "field 'mVerifiedUserNext' and method 'onViewClicked'");
    target.mVerifiedUserNext = Utils.castView(view, R.id.verifiedUser_next, "field 'mVerifiedUserNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedUserActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonBack = null;
    target.mCommonTitle = null;
    target.mVerifiedUserTvName = null;
    target.mVerifiedUserTvIdCard = null;
    target.mVerifiedUserNext = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the activity.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
