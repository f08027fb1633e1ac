/*
 * Shows one question with its options. The host sets the question, mode and answer settings
 * through setters, then onCreateView binds the views and bindQuestion fills them. bindQuestion
 * first builds a fresh QuestionOptionAdapter in bindOptions, then sets the text, an optional image
 * and the analysis block. Mode 4 locks the options, shows a correct or incorrect mark and reveals
 * the analysis; any other mode leaves the options clickable and hides both. Selections are read
 * back through getSelectedAnswers, and refreshQuestion repeats the whole binding on the existing
 * views.
 */
package com.zaldevex.cleanhelper.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.funcAdapter.QuestionOptionAdapter;
import com.zaldevex.cleanhelper.model.ExamInfoModel;
import com.zaldevex.cleanhelper.model.ExamReplayModel;
import com.zaldevex.cleanhelper.model.OptionAnswerModel;
import com.zaldevex.cleanhelper.model.QuestionModel;
import com.zaldevex.cleanhelper.model.TypeQuestionModel;
import com.zaldevex.cleanhelper.widget.WrapperListView;

import java.util.List;
import java.util.Set;

/**
 * 题目页
 */

public class QuestionFragment extends BaseFragment {
    @BindView(R.id.fragQuest_tv_question)
    TextView mFragQuestTvQuestion;
    @BindView(R.id.fragQuest_iv_questImg)
    ImageView mFragQuestIvQuestImg;
    @BindView(R.id.fragQuest_lv_answer)
    WrapperListView mFragQuestLvAnswer;
    @BindView(R.id.fragQuest_iv_answerState)
    ImageView mFragQuestIvAnswerState;
    @BindView(R.id.answer_tv_answerAnalysis)
    TextView mAnswerTvAnswerAnalysis;
    @BindView(R.id.answer_ll_answerAnalysis)
    LinearLayout mAnswerLlAnswerAnalysis;
    @BindView(R.id.fragQuest_sv_wrap)
    ScrollView mFragQuestSvWrap;

    /**
     * Must be set before onCreateView, because bindQuestion reads it with no null check.
     */
    private QuestionModel question;
    private TypeQuestionModel typeQuestion;
    private QuestionOptionAdapter optionAdapter;
    /**
     * Handed to each new adapter as its starting selection; getSelectedAnswers reads the adapter's
     * codes, not this field.
     */
    private Set<String> selectedAnswers;
    /**
     * 4 switches to the locked display with the mark and the analysis; every other value gives the
     * editable display.
     */
    private int mode;
    private boolean answerEditable;
    private int optionStyle;
    /**
     * Passed to the adapter's setSelectMode; it stays 1 unless setLimit is called.
     */
    private int limit = 1;
    private ExamReplayModel replayModel;
    Unbinder binder;
    private ExamInfoModel examInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, null);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        binder = ButterKnife.bind(this, view);
        // Binding runs inside onCreateView, so every setter must be called before the view is
        // created for its value to show.
        bindQuestion();
        return view;
    }

    private void bindQuestion() {
        //设置选项
        bindOptions();
        //设置题目文字
        mFragQuestTvQuestion.setText(question.getQuestionContent());
        //设置题目图片
        if (question.getQuestionUrls() != null && question.getQuestionUrls().startsWith("http")) {
            mFragQuestIvQuestImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(question.getQuestionUrls()).into(mFragQuestIvQuestImg);
        } else {
            mFragQuestIvQuestImg.setVisibility(View.GONE);
        }
        //设置解析
        String questionResolve = question.getQuestionResolve();
        // The analysis needs both mode 4 and non-empty text; in mode 4 with a null or empty
        // resolve the block is hidden.
        if (mode == 4 && !TextUtils.isEmpty(questionResolve)) {
            mAnswerLlAnswerAnalysis.setVisibility(View.VISIBLE);
            mAnswerTvAnswerAnalysis.setText(questionResolve);
        } else {
            mAnswerLlAnswerAnalysis.setVisibility(View.GONE);
        }

    }

    private void bindOptions() {
        // answerEditable is decided here and handed to the adapter below as its clickable flag.
        if (mode == 4) {
            answerEditable = false;
            mFragQuestIvAnswerState.setVisibility(View.VISIBLE);
            // Only the two known states get an icon; any other isCorrect value hides the mark even
            // in mode 4.
            if (question.getIsCorrect() == QuestionModel.answerState_correct) {
                mFragQuestIvAnswerState.setImageResource(R.drawable.exam_correct);
            } else if (question.getIsCorrect() == QuestionModel.answerState_Incorrect) {
                mFragQuestIvAnswerState.setImageResource(R.drawable.exam_incorrect);
            } else {
                mFragQuestIvAnswerState.setVisibility(View.GONE);
            }
        } else {
            answerEditable = true;
            mFragQuestIvAnswerState.setVisibility(View.GONE);
        }

        List<OptionAnswerModel> options = question.getOptions();
        int questionType = question.getQuestionType();
        // A new adapter is made on every bind, so refreshQuestion replaces the old adapter instead
        // of updating it.
        optionAdapter = new QuestionOptionAdapter(context);
        optionAdapter.setList(options);
        optionAdapter.setAnswerMode(questionType);
        optionAdapter.setSelectedCodes(selectedAnswers);
        optionAdapter.setClickable(answerEditable);
        optionAdapter.setPlaceholder(optionStyle);
        optionAdapter.setDisplayMode(mode);
        optionAdapter.setSelectMode(limit);
        optionAdapter.setReplayModel(replayModel);
        // Completion state is passed only when exam info was set; otherwise the adapter keeps its
        // own default.
        if (null != examInfo) {
            optionAdapter.setCompleteState(examInfo.getState());
        }

        mFragQuestLvAnswer.setAdapter(optionAdapter);
        // Returns the scroll to the top so a rebind does not keep the previous question's
        // position.
        mFragQuestSvWrap.smoothScrollTo(0, 0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    public void setQuestion(QuestionModel question) {
        this.question = question;
    }

    /**
     * Rebuilds the display from the current fields on the existing views, so the view must already
     * have been created.
     */
    public void refreshQuestion() {
        bindQuestion();
    }

    public Set<String> getSelectedAnswers() {
        // Null until onCreateView has built the first adapter.
        return optionAdapter == null ? null : optionAdapter.getSelectedCodes();
    }

    public void setTypeQuestion(TypeQuestionModel typeQuestion) {
        this.typeQuestion = typeQuestion;
    }

    public void setSelectedAnswers(Set<String> selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOptionStyle(int optionStyle) {
        this.optionStyle = optionStyle;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setReplay(ExamReplayModel replayModel){
        this.replayModel = replayModel;
    }

    public void setExamInfo(ExamInfoModel examInfo) {
        this.examInfo = examInfo;
    }
}
