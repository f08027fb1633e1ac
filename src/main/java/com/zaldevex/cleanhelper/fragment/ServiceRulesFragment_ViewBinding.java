/*
 * Looks up the required serviceRules list view in source and assigns it to the fragment's
 * lv_serviceRules field, throwing if the ID is missing or not a ListView; unbind clears that field
 * and throws if called twice.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ServiceRulesFragment_ViewBinding implements Unbinder {
  private ServiceRulesFragment target;

  public ServiceRulesFragment_ViewBinding(ServiceRulesFragment target, View source) {
    this.target = target;

    target.lv_serviceRules = Utils.findRequiredViewAsType(source, R.id.serviceRules_lv_list, "field 'lv_serviceRules'", ListView.class);
  }

  @Override
  public void unbind() {
    ServiceRulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_serviceRules = null;
  }
}
