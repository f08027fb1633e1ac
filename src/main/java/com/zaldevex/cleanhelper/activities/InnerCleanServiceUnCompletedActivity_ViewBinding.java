/*
 * Connects the activity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. The back icon calls onClick, and the other clickable views call onViewClicked, each
 * through a debouncing listener. The clickable views are also kept here so unbind can detach their
 * listeners. unbind clears every bound field on the target and may run only once per binding.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.FlowLayout;

/**
 * Holds the target and the clickable views from construction until unbind.
 */
public class InnerCleanServiceUnCompletedActivity_ViewBinding implements Unbinder {
	private InnerCleanServiceUnCompletedActivity target;
	private View viewCommonTitleIvBack;
	private View viewCommonTitleConfirm;
	private View viewLlVisitStatus;
	private View viewLlReason;
	private View viewLlUploadImg;
	private View viewSubmit;

	public InnerCleanServiceUnCompletedActivity_ViewBinding(InnerCleanServiceUnCompletedActivity target, View source) {
		this.target = target;
		// findRequiredView throws if the id is missing from source. The description string names
		// the field and method in that error message.
		View view = Utils.findRequiredView(source, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack' and method 'onClick'");
		// castView checks that the found view is an ImageView and reports the field name if it is
		// not.
		target.mCommonTitleIvBack = Utils.castView(view, R.id.commonTitle_iv_back, "field 'mCommonTitleIvBack'", ImageView.class);
		this.viewCommonTitleIvBack = view;
		// The debouncing listener drops taps that arrive in rapid succession, so a double tap does
		// not call onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		// Display-only views are fetched and cast in one call. They get no listener, and this
		// object keeps no reference to them.
		target.mCommonTitleTvStatus = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_status, "field 'mCommonTitleTvStatus'", TextView.class);
		target.mCommonTitleTvOrderCode = Utils.findRequiredViewAsType(source, R.id.commonTitle_tv_orderCode, "field 'mCommonTitleTvOrderCode'", TextView.class);
		// The confirm button is still wired to onViewClicked even though the activity hides it.
		view = Utils.findRequiredView(source, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm' and method 'onViewClicked'");
		target.mCommonTitleConfirm = Utils.castView(view, R.id.commonTitle_confirm, "field 'mCommonTitleConfirm'", TextView.class);
		this.viewCommonTitleConfirm = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mInnerCleanUpCompleteFlTags = Utils.findRequiredViewAsType(source, R.id.innerClean_upComplete_fl_tags, "field 'mInnerCleanUpCompleteFlTags'", FlowLayout.class);
		target.mInnerCleanUpCompleteTvVisitStatus = Utils.findRequiredViewAsType(source, R.id.innerClean_upComplete_tv_visitStatus, "field 'mInnerCleanUpCompleteTvVisitStatus'", TextView.class);
		// Each routed listener passes the tapped view, so onViewClicked can switch on its id.
		view = Utils.findRequiredView(source, R.id.innerClean_upComplete_ll_visitStatus, "field 'mInnerCleanUpCompleteLlVisitStatus' and method 'onViewClicked'");
		target.mInnerCleanUpCompleteLlVisitStatus = Utils.castView(view, R.id.innerClean_upComplete_ll_visitStatus, "field 'mInnerCleanUpCompleteLlVisitStatus'", LinearLayout.class);
		this.viewLlVisitStatus = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mInnerCleanUpCompleteTvReason = Utils.findRequiredViewAsType(source, R.id.innerClean_upComplete_tv_reason, "field 'mInnerCleanUpCompleteTvReason'", TextView.class);
		view = Utils.findRequiredView(source, R.id.innerClean_upComplete_ll_reason, "field 'mInnerCleanUpCompleteLlReason' and method 'onViewClicked'");
		target.mInnerCleanUpCompleteLlReason = Utils.castView(view, R.id.innerClean_upComplete_ll_reason, "field 'mInnerCleanUpCompleteLlReason'", LinearLayout.class);
		this.viewLlReason = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The submit button follows the same pattern: the field is bound and taps are routed to
		// onViewClicked.
		view = Utils.findRequiredView(source, R.id.innerClean_upComplete_submit, "field 'mInnerCleanUpCompleteSubmit' and method 'onViewClicked'");
		target.mInnerCleanUpCompleteSubmit = Utils.castView(view, R.id.innerClean_upComplete_submit, "field 'mInnerCleanUpCompleteSubmit'", TextView.class);
		this.viewSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mInnerCleanUpCompleteTvProductName = Utils.findRequiredViewAsType(source, R.id.innerClean_upComplete_tv_productName, "field 'mInnerCleanUpCompleteTvProductName'", TextView.class);
		target.mInnerCleanUpCompleteUploadImg = Utils.findRequiredViewAsType(source, R.id.innerClean_upComplete_uploadImg, "field 'mInnerCleanUpCompleteUploadImg'", TextView.class);
		// The upload row is bound last. A tap on it opens the photo screen through onViewClicked.
		view = Utils.findRequiredView(source, R.id.innerClean_upComplete_ll_uploadImg, "field 'mInnerCleanUpCompleteLlUploadImg' and method 'onViewClicked'");
		target.mInnerCleanUpCompleteLlUploadImg = Utils.castView(view, R.id.innerClean_upComplete_ll_uploadImg, "field 'mInnerCleanUpCompleteLlUploadImg'", LinearLayout.class);
		this.viewLlUploadImg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// Copying the target to a local lets the method null the field first and still clear the
		// old target's views.
		InnerCleanServiceUnCompletedActivity target = this.target;
		// A second call finds the target null and throws IllegalStateException instead of clearing
		// twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			// Nulling the view fields on the activity stops it from holding on to the layout after
			// unbinding.
			target.mCommonTitleIvBack = null;
			target.mCommonTitleTvStatus = null;
			target.mCommonTitleTvOrderCode = null;
			target.mCommonTitleConfirm = null;
			target.mInnerCleanUpCompleteFlTags = null;
			target.mInnerCleanUpCompleteTvVisitStatus = null;
			target.mInnerCleanUpCompleteLlVisitStatus = null;
			target.mInnerCleanUpCompleteTvReason = null;
			target.mInnerCleanUpCompleteLlReason = null;
			target.mInnerCleanUpCompleteSubmit = null;
			target.mInnerCleanUpCompleteTvProductName = null;
			target.mInnerCleanUpCompleteUploadImg = null;
			target.mInnerCleanUpCompleteLlUploadImg = null;
			// Removing the listeners drops the anonymous classes that capture target, so the views
			// no longer reference the activity.
			this.viewCommonTitleIvBack.setOnClickListener(null);
			this.viewCommonTitleIvBack = null;
			this.viewCommonTitleConfirm.setOnClickListener(null);
			this.viewCommonTitleConfirm = null;
			this.viewLlVisitStatus.setOnClickListener(null);
			this.viewLlVisitStatus = null;
			this.viewLlReason.setOnClickListener(null);
			this.viewLlReason = null;
			this.viewSubmit.setOnClickListener(null);
			this.viewSubmit = null;
			this.viewLlUploadImg.setOnClickListener(null);
			this.viewLlUploadImg = null;
		}
	}
}
