/*
 * Copies the schedule ListView from an inflated layout into the fragment's field and clears that
 * field again on unbind.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class NewScheduleFragment_ViewBinding implements Unbinder
{
  private NewScheduleFragment fragment;

  public NewScheduleFragment_ViewBinding(NewScheduleFragment target, View source)
  {
    this.fragment = target;
    target.mFragmentScheduleLvContent = Utils.findRequiredViewAsType(source, R.id.fragment_schedule_lv_content, "field 'mFragmentScheduleLvContent'", ListView.class);
  }

  @Override
  public void unbind()
  {
    NewScheduleFragment target = this.fragment;
    // A second unbind throws instead of passing quietly, since the fragment reference is nulled by
    // the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    target.mFragmentScheduleLvContent = null;
  }
}
