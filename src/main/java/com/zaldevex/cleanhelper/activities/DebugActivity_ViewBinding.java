/*
 * Binds and releases the eight text views of DebugActivity. The constructor looks each one up by
 * id in the given root view and assigns it to the matching field, and unbind clears those fields
 * again. Construct it only after the layout has been inflated, and call unbind at most once.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing from source or the view is not a TextView;
   * the quoted field name goes into that error.
   */
  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    target.mDebugTvVersionName = Utils.findRequiredViewAsType(source, R.id.debug_tv_versionName, "field 'mDebugTvVersionName'", TextView.class);
    target.mDebugTvVersionCode = Utils.findRequiredViewAsType(source, R.id.debug_tv_versionCode, "field 'mDebugTvVersionCode'", TextView.class);
    target.mDebugTvPackageTime = Utils.findRequiredViewAsType(source, R.id.debug_tv_packageTime, "field 'mDebugTvPackageTime'", TextView.class);
    target.mDebugTvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.debug_tv_phoneInfo, "field 'mDebugTvPhoneInfo'", TextView.class);
    target.mDebugTvNetWorkInfo = Utils.findRequiredViewAsType(source, R.id.debug_tv_netWorkInfo, "field 'mDebugTvNetWorkInfo'", TextView.class);
    target.mDebugTvTraceError = Utils.findRequiredViewAsType(source, R.id.debug_tv_traceError, "field 'mDebugTvTraceError'", TextView.class);
    target.mDebugTvProguard = Utils.findRequiredViewAsType(source, R.id.debug_tv_proguard, "field 'mDebugTvProguard'", TextView.class);
    target.mDebugTvPackInfo = Utils.findRequiredViewAsType(source, R.id.debug_tv_packInfo, "field 'mDebugTvPackInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // A second unbind fails here, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views once unbinding is done.
    target.mDebugTvVersionName = null;
    target.mDebugTvVersionCode = null;
    target.mDebugTvPackageTime = null;
    target.mDebugTvPhoneInfo = null;
    target.mDebugTvNetWorkInfo = null;
    target.mDebugTvTraceError = null;
    target.mDebugTvProguard = null;
    target.mDebugTvPackInfo = null;
    }
}
