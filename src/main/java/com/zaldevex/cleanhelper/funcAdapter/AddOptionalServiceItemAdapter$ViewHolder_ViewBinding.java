/*
 * Connects the row holder of the optional-service adapter to its three views and releases them.
 * Two views are looked up as text views and the third as a plain view with no cast; unbind clears
 * the stored holder first, so a second call throws, and then nulls all three.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class AddOptionalServiceItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddOptionalServiceItemAdapter.ViewHolder target;

  public AddOptionalServiceItemAdapter$ViewHolder_ViewBinding(AddOptionalServiceItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemDailyOptionalTvText = Utils.findRequiredViewAsType(source, R.id.item_dailyOptional_tv_text, "field 'mItemDailyOptionalTvText'", TextView.class);
    target.mItemDailyOptionalChoiceTime = Utils.findRequiredViewAsType(source, R.id.item_dailyOptional_choiceTime, "field 'mItemDailyOptionalChoiceTime'", TextView.class);
    // Looked up without a type check, so any view class under this id is accepted.
    target.mItemDailyOptionalIndex = Utils.findRequiredView(source, R.id.item_dailyOptional_index, "field 'mItemDailyOptionalIndex'");
  }

  @Override
  public void unbind() {
    AddOptionalServiceItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemDailyOptionalTvText = null;
    target.mItemDailyOptionalChoiceTime = null;
    target.mItemDailyOptionalIndex = null;
  }
}
