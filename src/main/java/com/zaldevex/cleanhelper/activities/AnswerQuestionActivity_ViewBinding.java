/*
 * Binds the views of an AnswerQuestionActivity layout to the activity's fields and sends clicks on
 * four text views to the activity's onViewClicked method. The constructor looks up each view by id
 * in the given source view and casts it to the expected widget type. For the four clickable views
 * it also keeps a reference and installs a listener. unbind reverses all of this by clearing the
 * activity's fields and detaching those listeners. It may be called only once per binding.
 */
package com.zaldevex.cleanhelper.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind runs. Null afterwards marks the binding as cleared.
   */
  private AnswerQuestionActivity target;

  /**
   * These four view references are kept apart from the target's fields because unbind nulls those
   * fields first and still needs the views to remove their listeners.
   */
  private View viewSubmitExamPaper;

  private View viewGlobalInfo;

  private View viewPreviousSubject;

  private View viewNextSubject;

  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has a different type, so the layout and the field types must stay in step.
    target.mAnswerLlTop = Utils.findRequiredViewAsType(source, R.id.answer_ll_top, "field 'mAnswerLlTop'", RelativeLayout.class);
    target.mAnswerLlBottom = Utils.findRequiredViewAsType(source, R.id.answer_ll_bottom, "field 'mAnswerLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.answer_tv_submitExamPaper, "field 'mAnswerTvSubmitExamPaper' and method 'onViewClicked'");
    target.mAnswerTvSubmitExamPaper = Utils.castView(view, R.id.answer_tv_submitExamPaper, "field 'mAnswerTvSubmitExamPaper'", TextView.class);
    viewSubmitExamPaper = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive too close together. All
    // four clickable views call the same onViewClicked, which must tell them apart by the view it
    // is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.answer_tv_globalInfo, "field 'mAnswerTvGlobalInfo' and method 'onViewClicked'");
    target.mAnswerTvGlobalInfo = Utils.castView(view, R.id.answer_tv_globalInfo, "field 'mAnswerTvGlobalInfo'", TextView.class);
    viewGlobalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.answer_tv_previousSubject, "field 'mAnswerTvpreviousSubject' and method 'onViewClicked'");
    target.mAnswerTvpreviousSubject = Utils.castView(view, R.id.answer_tv_previousSubject, "field 'mAnswerTvpreviousSubject'", TextView.class);
    viewPreviousSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.answer_tv_nextSubject, "field 'mAnswerTvNextSubject' and method 'onViewClicked'");
    target.mAnswerTvNextSubject = Utils.castView(view, R.id.answer_tv_nextSubject, "field 'mAnswerTvNextSubject'", TextView.class);
    viewNextSubject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // These six views are only read or written for display and get no listener.
    target.mAnswerTvTitleTime = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_time, "field 'mAnswerTvTitleTime'", TextView.class);
    target.mAnswerTvTitleName = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_name, "field 'mAnswerTvTitleName'", TextView.class);
    target.mAnswerTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.answer_tv_title_info, "field 'mAnswerTvTitleInfo'", TextView.class);
    target.mAnswerTvTypeQuestionTypeInfo = Utils.findRequiredViewAsType(source, R.id.answer_tv_typeQuestion_typeInfo, "field 'mAnswerTvTypeQuestionTypeInfo'", TextView.class);
    target.mAnswerTvRemainderQuest = Utils.findRequiredViewAsType(source, R.id.answer_tv_remainderQuest, "field 'mAnswerTvRemainderQuest'", TextView.class);
    target.mAnswerRemainderQuest = Utils.findRequiredViewAsType(source, R.id.answer_remainderQuest, "field 'mAnswerRemainderQuest'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second call to unbind ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerLlTop = null;
    target.mAnswerLlBottom = null;
    target.mAnswerTvSubmitExamPaper = null;
    target.mAnswerTvGlobalInfo = null;
    target.mAnswerTvpreviousSubject = null;
    target.mAnswerTvNextSubject = null;
    target.mAnswerTvTitleTime = null;
    target.mAnswerTvTitleName = null;
    target.mAnswerTvTitleInfo = null;
    target.mAnswerTvTypeQuestionTypeInfo = null;
    target.mAnswerTvRemainderQuest = null;
    target.mAnswerRemainderQuest = null;

    // Removing each listener stops the views from holding the anonymous classes, which capture the
    // activity.
    viewSubmitExamPaper.setOnClickListener(null);
    viewSubmitExamPaper = null;
    viewGlobalInfo.setOnClickListener(null);
    viewGlobalInfo = null;
    viewPreviousSubject.setOnClickListener(null);
    viewPreviousSubject = null;
    viewNextSubject.setOnClickListener(null);
    viewNextSubject = null;
  }
}
