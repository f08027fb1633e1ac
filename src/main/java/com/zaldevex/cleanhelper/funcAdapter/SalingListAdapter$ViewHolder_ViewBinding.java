/*
 * Binds the six views of a sales ranking row holder when built from the row's view: a rank text, a
 * rank image, a round avatar, a name, an organisation and a sales summary. Each is found by
 * resource id with findRequiredViewAsType, so construction fails if an id is missing or the view
 * type differs. unbind nulls every field, and after target is cleared a second call throws.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.CircleImageView;

public class SalingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalingListAdapter.ViewHolder target;

  public SalingListAdapter$ViewHolder_ViewBinding(SalingListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.salingListTvTrad = Utils.findRequiredViewAsType(source, R.id.salingList_tv_trad, "field 'salingListTvTrad'", TextView.class);
    target.salingListIvTrad = Utils.findRequiredViewAsType(source, R.id.salingList_iv_trad, "field 'salingListIvTrad'", ImageView.class);
    target.salingListIvIcon = Utils.findRequiredViewAsType(source, R.id.salingList_civ_icon, "field 'salingListIvIcon'", CircleImageView.class);
    target.salingListTvName = Utils.findRequiredViewAsType(source, R.id.salingList_tv_name, "field 'salingListTvName'", TextView.class);
    target.salingListTvCompany = Utils.findRequiredViewAsType(source, R.id.salingList_tv_company, "field 'salingListTvCompany'", TextView.class);
    target.salingListTvMoney = Utils.findRequiredViewAsType(source, R.id.salingList_tv_money, "field 'salingListTvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    SalingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salingListTvTrad = null;
    target.salingListIvTrad = null;
    target.salingListIvIcon = null;
    target.salingListTvName = null;
    target.salingListTvCompany = null;
    target.salingListTvMoney = null;
  }
}
