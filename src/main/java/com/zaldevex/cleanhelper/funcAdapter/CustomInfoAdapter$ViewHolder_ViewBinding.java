/*
 * Finds the views of a CustomInfoAdapter row in the inflated item layout and assigns them to the
 * holder: the customer text views, the contact trigger, the tag FlowLayout and the remark-editing
 * layout. unbind may run once and nulls the holder reference before each field.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class CustomInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomInfoAdapter.ViewHolder target;

    public CustomInfoAdapter$ViewHolder_ViewBinding(CustomInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mItemCustomInfoTvRoomNum = Utils.findRequiredViewAsType(source, R.id.item_customInfo_tv_roomNum, "field 'mItemCustomInfoTvRoomNum'", TextView.class);
        target.mItemCustomInfoTvCustName = Utils.findRequiredViewAsType(source, R.id.item_customInfo_tv_custName, "field 'mItemCustomInfoTvCustName'", TextView.class);
        // The contact trigger is declared as a plain View in the holder, so it is bound with
        // findRequiredView and needs no cast.
        target.mItemCustomInfoContact = Utils.findRequiredView(source, R.id.item_customInfo_contact, "field 'mItemCustomInfoContact'");
        target.mItemCustomInfoTvBaseInfo = Utils.findRequiredViewAsType(source, R.id.item_customInfo_tv_baseInfo, "field 'mItemCustomInfoTvBaseInfo'", TextView.class);
        // The type check fails at bind time if the layout uses a class other than FlowLayout for
        // this id.
        target.mItemCustomInfoFlTags = Utils.findRequiredViewAsType(source, R.id.item_customInfo_fl_tags, "field 'mItemCustomInfoFlTags'", FlowLayout.class);
        target.mItemCustomInfoTvCustRemark = Utils.findRequiredViewAsType(source, R.id.item_customInfo_tv_custRemark, "field 'mItemCustomInfoTvCustRemark'", TextView.class);
        target.mItemCustomInfoModifyRemark = Utils.findRequiredViewAsType(source, R.id.item_customInfo_modifyRemark, "field 'mItemCustomInfoModifyRemark'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomInfoAdapter.ViewHolder target = this.target;
        // A second unbind throws, since target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemCustomInfoTvRoomNum = null;
        target.mItemCustomInfoTvCustName = null;
        target.mItemCustomInfoContact = null;
        target.mItemCustomInfoTvBaseInfo = null;
        target.mItemCustomInfoFlTags = null;
        target.mItemCustomInfoTvCustRemark = null;
        target.mItemCustomInfoModifyRemark = null;
    }
}
