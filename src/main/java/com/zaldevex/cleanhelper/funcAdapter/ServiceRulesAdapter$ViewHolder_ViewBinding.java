/*
 * Fills the image, title and description fields of ServiceRulesAdapter.ViewHolder from an
 * item_servicerules row and nulls them on unbind; both halves must name the same three fields as
 * the holder's BindView annotations.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ServiceRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ServiceRulesAdapter.ViewHolder target;

    public ServiceRulesAdapter$ViewHolder_ViewBinding(ServiceRulesAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, if the row lacks the id or the view found is of
        // another class.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.item_serviceRules_iv_img, "field 'iv_image'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.item_serviceRules_iv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.item_serviceRules_iv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ServiceRulesAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind finds null and throws.
        this.target = null;
        target.iv_image = null;
        target.tv_title = null;
        target.tv_desc = null;
    }
}
