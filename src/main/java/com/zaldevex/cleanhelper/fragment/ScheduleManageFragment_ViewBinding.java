/*
 * Connects ScheduleManageFragment's layout to its six view fields and routes clicks on the
 * previous-day, next-day and today buttons to its onViewClicked, passing the tapped view. The
 * three button views are kept so unbind can detach their listeners. unbind then nulls the
 * fragment's fields and may run only once, throwing on a second call. Lookups throw when a
 * required ID is missing or a view has the wrong type, so the layout must contain all six IDs.
 */
package com.zaldevex.cleanhelper.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ScheduleManageFragment_ViewBinding implements Unbinder {
  private ScheduleManageFragment target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View viewPreviousDay;

  private View viewNextDay;

  private View viewToday;

  public ScheduleManageFragment_ViewBinding(final ScheduleManageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_scheduleManage_tv_previousDay, "field 'mFragmentScheduleManageTvPreviousDay' and method 'onViewClicked'");
    target.mFragmentScheduleManageTvPreviousDay = Utils.castView(view, R.id.fragment_scheduleManage_tv_previousDay, "field 'mFragmentScheduleManageTvPreviousDay'", TextView.class);
    viewPreviousDay = view;
    // Debounced: clicks arriving while an earlier debounced click is still pending are dropped, so
    // a fast double tap moves only one day.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_scheduleManage_tv_nextDay, "field 'mFragmentScheduleManageTvNextDay' and method 'onViewClicked'");
    target.mFragmentScheduleManageTvNextDay = Utils.castView(view, R.id.fragment_scheduleManage_tv_nextDay, "field 'mFragmentScheduleManageTvNextDay'", TextView.class);
    viewNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ViewPager has no click handler, so it is looked up directly as its type.
    target.mScheduleVp = Utils.findRequiredViewAsType(source, R.id.schedule_vp, "field 'mScheduleVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fragment_scheduleManage_tv_today, "field 'mFragmentScheduleManageTvToday' and method 'onViewClicked'");
    target.mFragmentScheduleManageTvToday = Utils.castView(view, R.id.fragment_scheduleManage_tv_today, "field 'mFragmentScheduleManageTvToday'", TextView.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFragmentScheduleManageTvDate = Utils.findRequiredViewAsType(source, R.id.fragment_scheduleManage_tv_date, "field 'mFragmentScheduleManageTvDate'", TextView.class);
    target.mFragmentScheduleManageTvWeek = Utils.findRequiredViewAsType(source, R.id.fragment_scheduleManage_tv_week, "field 'mFragmentScheduleManageTvWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleManageFragment target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentScheduleManageTvPreviousDay = null;
    target.mFragmentScheduleManageTvNextDay = null;
    target.mScheduleVp = null;
    target.mFragmentScheduleManageTvToday = null;
    target.mFragmentScheduleManageTvDate = null;
    target.mFragmentScheduleManageTvWeek = null;

    // Each anonymous listener refers to the fragment, so clearing them releases it.
    viewPreviousDay.setOnClickListener(null);
    viewPreviousDay = null;
    viewNextDay.setOnClickListener(null);
    viewNextDay = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
  }
}
