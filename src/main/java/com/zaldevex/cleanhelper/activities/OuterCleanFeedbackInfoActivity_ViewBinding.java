/*
 * Binds the feedback activity's views for ButterKnife. The constructor looks up each required view
 * in the source view, casts it into the matching activity field and sends clicks on the room row
 * and the submit button to onViewClicked through debouncing listeners. unbind clears those fields
 * and listeners and may be called only once.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

public class OuterCleanFeedbackInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private OuterCleanFeedbackInfoActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewOuterfeedbackLlRoom;
    private View viewBtnClick;

    public OuterCleanFeedbackInfoActivity_ViewBinding(final OuterCleanFeedbackInfoActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id; the description string names the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.outerfeedback_ll_room, "field 'mOuterfeedbackLlRoom' and method 'onViewClicked'");
        target.mOuterfeedbackLlRoom = Utils.castView(view, R.id.outerfeedback_ll_room, "field 'mOuterfeedbackLlRoom'", LinearLayout.class);
        viewOuterfeedbackLlRoom = view;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOuterfeedbackFlTags = Utils.findRequiredViewAsType(source, R.id.outerfeedback_fl_tags, "field 'mOuterfeedbackFlTags'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_click, "field 'mBtnClick' and method 'onViewClicked'");
        target.mBtnClick = Utils.castView(view, R.id.btn_click, "field 'mBtnClick'", Button.class);
        viewBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOuterfeedbackTvRoomStatus = Utils.findRequiredViewAsType(source, R.id.outerfeedback_tv_roomStatus, "field 'mOuterfeedbackTvRoomStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        OuterCleanFeedbackInfoActivity target = this.target;
        // A second call to unbind fails here rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOuterfeedbackLlRoom = null;
        target.mOuterfeedbackFlTags = null;
        target.mBtnClick = null;
        target.mOuterfeedbackTvRoomStatus = null;

        // Dropping the listeners stops the views from holding the activity after unbinding.
        viewOuterfeedbackLlRoom.setOnClickListener(null);
        viewOuterfeedbackLlRoom = null;
        viewBtnClick.setOnClickListener(null);
        viewBtnClick = null;
    }
}
