/*
 * Binds an ExamListAdapter.ViewHolder to the views of one exam row as a ButterKnife Unbinder, and
 * can release them later. The constructor looks up each view by id inside the given row view and
 * stores it in the matching holder field. unbind clears those fields again. The target field is
 * the only state: it is set in the constructor and nulled by the first unbind, so a second unbind
 * fails.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ExamListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ExamListAdapter.ViewHolder target;

  public ExamListAdapter$ViewHolder_ViewBinding(ExamListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only inside source and throws if the id is absent or the view is not
    // the requested class, so the row layout must contain all eight ids.
    target.mItemExamListTvTitle = Utils.findRequiredViewAsType(source, R.id.item_examList_tv_title, "field 'mItemExamListTvTitle'", TextView.class);
    target.mItemExamListTime = Utils.findRequiredViewAsType(source, R.id.item_examList_time, "field 'mItemExamListTime'", TextView.class);
    target.mItemExamListTvTime = Utils.findRequiredViewAsType(source, R.id.item_examList_tv_time, "field 'mItemExamListTvTime'", TextView.class);
    target.mItemExamListEntryTime = Utils.findRequiredViewAsType(source, R.id.item_examList_entryTime, "field 'mItemExamListEntryTime'", TextView.class);
    target.mItemExamListTvEntryTime = Utils.findRequiredViewAsType(source, R.id.item_examList_tv_entryTime, "field 'mItemExamListTvEntryTime'", TextView.class);
    target.mItemExamListButton = Utils.findRequiredViewAsType(source, R.id.item_examList_button, "field 'mItemExamListButton'", TextView.class);
    target.mItemExamListLlTime = Utils.findRequiredViewAsType(source, R.id.item_examList_ll_time, "field 'mItemExamListLlTime'", LinearLayout.class);
    target.mItemExamListLlEntryTime = Utils.findRequiredViewAsType(source, R.id.item_examList_ll_entryTime, "field 'mItemExamListLlEntryTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this Unbinder keeps no reference to the holder once the call
    // returns.
    this.target = null;

    target.mItemExamListTvTitle = null;
    target.mItemExamListTime = null;
    target.mItemExamListTvTime = null;
    target.mItemExamListEntryTime = null;
    target.mItemExamListTvEntryTime = null;
    target.mItemExamListButton = null;
    target.mItemExamListLlTime = null;
    target.mItemExamListLlEntryTime = null;
  }
}
