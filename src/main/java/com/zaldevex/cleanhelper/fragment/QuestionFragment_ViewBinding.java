/*
 * Connects QuestionFragment's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * field; unbind nulls the same fields so the fragment holds no views after its view is gone.
 * QuestionFragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView, which is
 * the order this class expects.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.WrapperListView;

/**
 * 题目页
 */

public class QuestionFragment_ViewBinding implements Unbinder {

    private QuestionFragment target;

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type, so a layout change breaks binding at once rather than later.
        target.mFragQuestTvQuestion = Utils.findRequiredViewAsType(source, R.id.fragQuest_tv_question, "field 'mFragQuestTvQuestion'", TextView.class);
        target.mFragQuestIvQuestImg = Utils.findRequiredViewAsType(source, R.id.fragQuest_iv_questImg, "field 'mFragQuestIvQuestImg'", ImageView.class);
        target.mFragQuestLvAnswer = Utils.findRequiredViewAsType(source, R.id.fragQuest_lv_answer, "field 'mFragQuestLvAnswer'", WrapperListView.class);
        target.mFragQuestIvAnswerState = Utils.findRequiredViewAsType(source, R.id.fragQuest_iv_answerState, "field 'mFragQuestIvAnswerState'", ImageView.class);
        target.mAnswerTvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.answer_tv_answerAnalysis, "field 'mAnswerTvAnswerAnalysis'", TextView.class);
        target.mAnswerLlAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.answer_ll_answerAnalysis, "field 'mAnswerLlAnswerAnalysis'", LinearLayout.class);
        target.mFragQuestSvWrap = Utils.findRequiredViewAsType(source, R.id.fragQuest_sv_wrap, "field 'mFragQuestSvWrap'", ScrollView.class);
    }

    @Override
    public void unbind() {
        QuestionFragment target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is released before the fields are cleared, so this object keeps no reference to
        // the fragment.
        this.target = null;

        target.mFragQuestTvQuestion = null;
        target.mFragQuestIvQuestImg = null;
        target.mFragQuestLvAnswer = null;
        target.mFragQuestIvAnswerState = null;
        target.mAnswerTvAnswerAnalysis = null;
        target.mAnswerLlAnswerAnalysis = null;
        target.mFragQuestSvWrap = null;
    }
}
