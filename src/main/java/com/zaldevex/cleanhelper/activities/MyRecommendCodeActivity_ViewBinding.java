/*
 * Binds the views of MyRecommendCodeActivity's layout to its fields and routes clicks on three
 * views to its onClick, then undoes all of it in unbind. The constructor looks each id up in the
 * given source view, casting where a field needs a typed view. It keeps the three clickable views
 * in its own fields so that unbind can detach their listeners after the target's fields are
 * nulled. unbind may run only once; a second call throws.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

/**
 * 我的推荐码
 */
public class MyRecommendCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private MyRecommendCodeActivity target;

  private View commonBackView;

  private View salingRecordView;

  private View exchangeView;

  public MyRecommendCodeActivity_ViewBinding(final MyRecommendCodeActivity target, View source) {
    this.target = target;


    target.recommendcodeIvImg = Utils.findRequiredViewAsType(source, R.id.recommendcode_iv_img, "field 'recommendcodeIvImg'", ImageView.class);
    target.recommendcodeTvCode = Utils.findRequiredViewAsType(source, R.id.recommendcode_tv_code, "field 'recommendcodeTvCode'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is looked up untyped first and then
    // cast; the description string only appears in the error ButterKnife raises when the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.common_back, "field 'mCommonBack' and method 'onClick'");
    target.mCommonBack = Utils.castView(view, R.id.common_back, "field 'mCommonBack'", ImageView.class);
    commonBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    target.mCommonConfirm = Utils.findRequiredViewAsType(source, R.id.common_confirm, "field 'mCommonConfirm'", TextView.class);
    target.mRecommendcodeTvTypeName = Utils.findRequiredViewAsType(source, R.id.recommendcode_tv_typeName, "field 'mRecommendcodeTvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommendcode_exchange, "field 'mRecommendcodeExchange' and method 'onClick'");
    target.mRecommendcodeExchange = Utils.castView(view, R.id.recommendcode_exchange, "field 'mRecommendcodeExchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click target: no activity field receives this view, so unbind has no field to null
    // for it, only its listener to remove.
    view = Utils.findRequiredView(source, R.id.recommendcode_salingRecord, "method 'onClick'");
    salingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyRecommendCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendcodeIvImg = null;
    target.recommendcodeTvCode = null;
    target.mCommonBack = null;
    target.mCommonTitle = null;
    target.mCommonConfirm = null;
    target.mRecommendcodeTvTypeName = null;
    target.mRecommendcodeExchange = null;

    // Each listener captures target, so clearing them drops those references to the activity even
    // if these views outlive it.
    commonBackView.setOnClickListener(null);
    commonBackView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    salingRecordView.setOnClickListener(null);
    salingRecordView = null;
  }
}
