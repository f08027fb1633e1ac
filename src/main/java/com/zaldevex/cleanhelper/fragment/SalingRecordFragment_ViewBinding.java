/*
 * Binds the saling-record fragment's layout to its fields and click handling, then undoes that on
 * unbind. The constructor looks up ten required views in source and assigns them to the target's
 * fields. For three of them it also keeps the view and attaches a debounced listener that forwards
 * the tapped view to target.onClick. unbind must follow the constructor exactly once: it clears
 * the target's fields, detaches the three listeners and drops every reference so the fragment's
 * views can be released.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

/**
 * Each instance serves one target; unbind sets this to null, which is how a second unbind is
 * detected.
 */
public class SalingRecordFragment_ViewBinding implements Unbinder {
  private SalingRecordFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the other two view fields
   * below serve the same purpose.
   */
  private View viewSalingRecordRvInfo;

  private View viewSalingRecordTvSpecialValueCard;

  private View viewSalingRecordTvCommmonValueCard;

  public SalingRecordFragment_ViewBinding(final SalingRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the ID is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mSalingRecordTvSpecialValueCardSumPrice = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_specialValueCard_sumPrice, "field 'mSalingRecordTvSpecialValueCardSumPrice'", TextView.class);
    target.mSalingRecordTvSpecialValueCardNum = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_specialValueCard_num, "field 'mSalingRecordTvSpecialValueCardNum'", TextView.class);
    target.mSalingRecordTvCommonValueCardSumPrice = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_commonValueCard_sumPrice, "field 'mSalingRecordTvCommonValueCardSumPrice'", TextView.class);
    target.mSalingRecordTvCommonValueCardNum = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_commonValueCard_num, "field 'mSalingRecordTvCommonValueCardNum'", TextView.class);
    target.mSalingRecordTvTurnBackInfo = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_turnBackInfo, "field 'mSalingRecordTvTurnBackInfo'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be stored for unbind and
    // given a listener, then cast for the target's field.
    view = Utils.findRequiredView(source, R.id.salingRecord_rv_info, "field 'mSalingRecordRvInfo' and method 'onClick'");
    target.mSalingRecordRvInfo = Utils.castView(view, R.id.salingRecord_rv_info, "field 'mSalingRecordRvInfo'", LinearLayout.class);
    viewSalingRecordRvInfo = view;
    // The debouncing listener drops clicks that arrive while an earlier debounced click is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All three clickable views route to the same target.onClick, passing the view that was
    // tapped.
    view = Utils.findRequiredView(source, R.id.salingRecord_tv_specialValueCard, "field 'mSalingRecordTvSpecialValueCard' and method 'onClick'");
    target.mSalingRecordTvSpecialValueCard = Utils.castView(view, R.id.salingRecord_tv_specialValueCard, "field 'mSalingRecordTvSpecialValueCard'", TextView.class);
    viewSalingRecordTvSpecialValueCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.salingRecord_tv_CommmonValueCard, "field 'mSalingRecordTvCommmonValueCard' and method 'onClick'");
    target.mSalingRecordTvCommmonValueCard = Utils.castView(view, R.id.salingRecord_tv_CommmonValueCard, "field 'mSalingRecordTvCommmonValueCard'", TextView.class);
    viewSalingRecordTvCommmonValueCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSalingRecordTvRecommend = Utils.findRequiredViewAsType(source, R.id.salingRecord_tv_recommend, "field 'mSalingRecordTvRecommend'", TextView.class);
    target.mSalingRecordLvList = Utils.findRequiredViewAsType(source, R.id.salingRecord_lv_list, "field 'mSalingRecordLvList'", ListView.class);
  }

  @Override
  public void unbind() {
    SalingRecordFragment target = this.target;
    // A second unbind throws instead of silently doing nothing; the local copy lets the field be
    // nulled before the target's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSalingRecordTvSpecialValueCardSumPrice = null;
    target.mSalingRecordTvSpecialValueCardNum = null;
    target.mSalingRecordTvCommonValueCardSumPrice = null;
    target.mSalingRecordTvCommonValueCardNum = null;
    target.mSalingRecordTvTurnBackInfo = null;
    target.mSalingRecordRvInfo = null;
    target.mSalingRecordTvSpecialValueCard = null;
    target.mSalingRecordTvCommmonValueCard = null;
    target.mSalingRecordTvRecommend = null;
    target.mSalingRecordLvList = null;

    // Removing the listeners matters because each anonymous listener holds the target fragment.
    viewSalingRecordRvInfo.setOnClickListener(null);
    viewSalingRecordRvInfo = null;
    viewSalingRecordTvSpecialValueCard.setOnClickListener(null);
    viewSalingRecordTvSpecialValueCard = null;
    viewSalingRecordTvCommmonValueCard.setOnClickListener(null);
    viewSalingRecordTvCommmonValueCard = null;
  }
}
