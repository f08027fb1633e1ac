/*
 * Binds the exam detail screen's views into ExamDetailInfoActivity and wires three of them to its
 * onViewClicked, then undoes both in unbind. The constructor assigns each field by looking its id
 * up under source. The confirm, return and answer views also get a debouncing click listener, and
 * each is kept in a field of its own. unbind nulls every bound field, then removes those three
 * listeners through the kept views, so it must not run before the constructor has finished and may
 * run only once.
 */
package com.zaldevex.cleanhelper.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;

public class ExamDetailInfoActivity_ViewBinding implements Unbinder {
  private ExamDetailInfoActivity target;

  /**
   * Kept only so unbind can detach the listeners; each holds the same object as the matching
   * target field.
   */
  private View confirmView;
  private View returnView;
  private View answerView;

  public ExamDetailInfoActivity_ViewBinding(ExamDetailInfoActivity target, View source) {
    this.target = target;

    target.mCommonBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'mCommonBack'", ImageView.class);
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // Reused for each clickable lookup. findRequiredView plus castView stands in for
    // findRequiredViewAsType because the raw View is also needed to attach the listener and to
    // keep for unbind.
    View view;
    // The message names both the field and the handler, so a missing id reports both in one error.
    view = Utils.findRequiredView(source, R.id.common_confirm, "field 'mCommonConfirm' and method 'onViewClicked'");
    target.mCommonConfirm = Utils.castView(view, R.id.common_confirm, "field 'mCommonConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener collapses rapid repeated taps so that onViewClicked does not fire
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onViewClicked, so the activity must tell the sources
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examDetail_tv_return, "field 'mExamDetailTvReturn' and method 'onViewClicked'");
    target.mExamDetailTvReturn = Utils.castView(view, R.id.examDetail_tv_return, "field 'mExamDetailTvReturn'", TextView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, lookups only assign fields and attach no listeners, except for the answer
    // button further down.
    target.mExamDetailRlvDetail = Utils.findRequiredViewAsType(source, R.id.examDetail_rlv_detail, "field 'mExamDetailRlvDetail'", RecyclerView.class);
    target.mExamInfoTvScore = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_score, "field 'mExamInfoTvScore'", TextView.class);
    target.mExamInfoTvWastetime = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_wastetime, "field 'mExamInfoTvWastetime'", TextView.class);
    target.mExamInfoTvAchieve = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_achieve, "field 'mExamInfoTvAchieve'", TextView.class);
    target.mExaminfoLlWrap = Utils.findRequiredViewAsType(source, R.id.examinfo_ll_wrap, "field 'mExaminfoLlWrap'", LinearLayout.class);
    target.mAnswerRlExamingSummaryInfo = Utils.findRequiredViewAsType(source, R.id.answer_rl_examingSummaryInfo, "field 'mAnswerRlExamingSummaryInfo'", LinearLayout.class);
    target.mAnswerTvCorrectColor = Utils.findRequiredViewAsType(source, R.id.answer_tv_correct_color, "field 'mAnswerTvCorrectColor'", TextView.class);
    target.mAnswerTvCorrectText = Utils.findRequiredViewAsType(source, R.id.answer_tv_correct_text, "field 'mAnswerTvCorrectText'", TextView.class);
    target.mAnswerTvIncorrectText = Utils.findRequiredViewAsType(source, R.id.answer_tv_incorrect_text, "field 'mAnswerTvIncorrectText'", TextView.class);
    target.mExamdetailLlStatescriptWrapp = Utils.findRequiredViewAsType(source, R.id.examdetail_ll_statescriptWrapp, "field 'mExamdetailLlStatescriptWrapp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.answer_tv_button, "field 'mAnswerTvButton' and method 'onViewClicked'");
    target.mAnswerTvButton = Utils.castView(view, R.id.answer_tv_button, "field 'mAnswerTvButton'", TextView.class);
    answerView = view;
    // The listener uses the constructor's target parameter, not the field, so clicks still reach
    // the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mExamInfoIvAchieve = Utils.findRequiredViewAsType(source, R.id.examInfo_iv_achieve, "field 'mExamInfoIvAchieve'", ImageView.class);
    target.mExamInfoTvRank = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_rank, "field 'mExamInfoTvRank'", TextView.class);
    target.mExamDetailTvScore = Utils.findRequiredViewAsType(source, R.id.examDetail_tv_score, "field 'mExamDetailTvScore'", TextView.class);
    target.mExamDetailTvDuration = Utils.findRequiredViewAsType(source, R.id.examDetail_tv_duration, "field 'mExamDetailTvDuration'", TextView.class);
    target.mExamInfoScore = Utils.findRequiredViewAsType(source, R.id.examInfo_score, "field 'mExamInfoScore'", TextView.class);
    target.mExamInfoWastetime = Utils.findRequiredViewAsType(source, R.id.examInfo_wastetime, "field 'mExamInfoWastetime'", TextView.class);
    target.mExamInfoRank = Utils.findRequiredViewAsType(source, R.id.examInfo_rank, "field 'mExamInfoRank'", TextView.class);
    target.mAnswerTvInCorrectColor = Utils.findRequiredViewAsType(source, R.id.answer_tv_inCorrect_color, "field 'mAnswerTvInCorrectColor'", TextView.class);
    target.mExamDetailTvLeftTime = Utils.findRequiredViewAsType(source, R.id.examDetail_tv_leftTime, "field 'mExamDetailTvLeftTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local so the fields can still be cleared after this.target is dropped.
    ExamDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the three clickable ones.
    target.mCommonBack = null;
    target.mCommonTitle = null;
    target.mCommonConfirm = null;
    target.mExamDetailTvReturn = null;
    target.mExamDetailRlvDetail = null;
    target.mExamInfoTvScore = null;
    target.mExamInfoTvWastetime = null;
    target.mExamInfoTvAchieve = null;
    target.mExaminfoLlWrap = null;
    target.mAnswerRlExamingSummaryInfo = null;
    target.mAnswerTvCorrectColor = null;
    target.mAnswerTvCorrectText = null;
    target.mAnswerTvIncorrectText = null;
    target.mExamdetailLlStatescriptWrapp = null;
    target.mAnswerTvButton = null;
    target.mExamInfoIvAchieve = null;
    target.mExamInfoTvRank = null;
    target.mExamDetailTvScore = null;
    target.mExamDetailTvDuration = null;
    target.mExamInfoScore = null;
    target.mExamInfoWastetime = null;
    target.mExamInfoRank = null;
    target.mAnswerTvInCorrectColor = null;
    target.mExamDetailTvLeftTime = null;

    // Removing each listener stops clicks reaching the activity after unbinding, since each
    // listener captured target directly. The stored views are nulled only after that.
    confirmView.setOnClickListener(null);
    confirmView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    answerView.setOnClickListener(null);
    answerView = null;
  }
}
