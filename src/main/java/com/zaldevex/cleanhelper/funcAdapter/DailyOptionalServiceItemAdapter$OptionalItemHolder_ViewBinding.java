/*
 * Connects the four views of one optional-service row to the fields of
 * DailyOptionalServiceItemAdapter.OptionalItemHolder, and later detaches them. The constructor
 * finds each view by id inside the given row view and stores it in the holder. Unbind clears the
 * holder's fields and may run only once.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class DailyOptionalServiceItemAdapter$OptionalItemHolder_ViewBinding implements Unbinder {
    private DailyOptionalServiceItemAdapter.OptionalItemHolder target;

    /**
     * Each lookup uses findRequiredViewAsType. It throws an exception naming the field if the id
     * is absent from the row or the view is not of the given class, so the row layout must contain
     * all four ids with these widget types.
     */
    public DailyOptionalServiceItemAdapter$OptionalItemHolder_ViewBinding(DailyOptionalServiceItemAdapter.OptionalItemHolder target, View source) {
        this.target = target;

        target.mDailyServiceItemTvBasementName = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_tv_basementName, "field 'mDailyServiceItemTvBasementName'", TextView.class);
        target.mDailyServiceItemTvServiceContent = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_tv_serviceContent, "field 'mDailyServiceItemTvServiceContent'", TextView.class);
        target.mDailyServiceItemChangeService = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_changeService, "field 'mDailyServiceItemChangeService'", TextView.class);
        target.mDailyServiceItemRemoveServiceItem = Utils.findRequiredViewAsType(source, R.id.dailyServiceItem_removeServiceItem, "field 'mDailyServiceItemRemoveServiceItem'", ImageView.class);
    }

    @Override
    public void unbind() {
        DailyOptionalServiceItemAdapter.OptionalItemHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDailyServiceItemTvBasementName = null;
        target.mDailyServiceItemTvServiceContent = null;
        target.mDailyServiceItemChangeService = null;
        target.mDailyServiceItemRemoveServiceItem = null;
    }
}
