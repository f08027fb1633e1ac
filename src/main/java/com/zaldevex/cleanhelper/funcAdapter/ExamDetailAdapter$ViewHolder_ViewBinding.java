/*
 * Binds the number label and the clickable row layout of ExamDetailAdapter.ViewHolder from a row
 * view. Unbind clears both fields and throws if called a second time.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ExamDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExamDetailAdapter.ViewHolder target;

    public ExamDetailAdapter$ViewHolder_ViewBinding(ExamDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mItemExamDetailTv = Utils.findRequiredViewAsType(source, R.id.item_examDetail_tv, "field 'mItemExamDetailTv'", TextView.class);
        // mItemView holds the RelativeLayout found by the item_examDetail_rl id. ExamDetailAdapter
        // attaches each cell's click listener to it.
        target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_examDetail_rl, "field 'mItemView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExamDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemExamDetailTv = null;
        target.mItemView = null;
    }
}
