/*
 * Draws each answer option of a question as a list row and, in answering mode, lets row taps add
 * or remove the option's logic code in selectedCodes. Callers configure behaviour through the
 * setters, and getView reads those fields on every redraw, so a changed setting shows after the
 * next notify. When displayMode is not 4, the row shows a radio button checked from selectedCodes.
 * When it is 4, the row shows a review driven by completeState and replayModel, and replayModel
 * must be set before such rows are drawn because it is read without a null check. selectedCodes is
 * held by reference, so taps change the caller's own set.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.model.ExamReplayModel;
import com.zaldevex.cleanhelper.model.OptionAnswerModel;
import com.zaldevex.cleanhelper.model.QuestionModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 题目选项
 */
public class QuestionOptionAdapter extends BaseListAdapter<OptionAnswerModel> {
    /**
     * Row listeners are attached only while this is true, so rows start read-only.
     */
    private boolean clickable = false;
    /**
     * Value 4 switches getView to the review layout; every other value, the default 0 included,
     * shows selectable options.
     */
    private int displayMode;
    /**
     * Null until setSelectedCodes supplies a set or the first tap creates one; a null set renders
     * every option unchecked.
     */
    private Set<String> selectedCodes;
    /**
     * Compared with QuestionModel.questionType_single to decide whether a new choice replaces the
     * earlier ones.
     */
    private int answerMode;
    /**
     * Used only in review mode: 5 shows the user's own choices as checked buttons, 1 shows
     * correctness icons, and other values hide both.
     */
    private int completeState;
    private ExamReplayModel replayModel;
    /**
     * With the default 1, each selecting tap on a single-type question leaves exactly one code in
     * the set; other values let choices accumulate.
     */
    private int selectMode = 1;

    public Set<String> getSelectedCodes() {
        return selectedCodes;
    }

    /**
     * Unlike the other setters, this redraws every row at once, so the check marks follow the new
     * set.
     */
    public void setSelectedCodes(Set<String> selectedCodes) {
        this.selectedCodes = selectedCodes;
        notifyDataSetChanged();
    }

    public QuestionOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to reuse, and its holder is kept in the
            // tag so that recycled rows skip the view lookups.
            convertView = View.inflate(mContext, R.layout.item_question_single, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final OptionAnswerModel item = list.get(position);


        //加载题目答案图片
        String questionUrl = item.getQuestionUrl();
        // Any URL starting with "http", https included, loads into the image view. Null and other
        // strings hide the view, so a recycled row does not keep showing an old picture.
        if (questionUrl != null && questionUrl.startsWith("http")) {
            Glide.with(mContext)
                    .load(questionUrl)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Both callbacks return false, so Glide still runs its own handling; a
                        // failure is only printed.
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            if (e != null) {
                                e.printStackTrace();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(viewHolder.mQuestionAnswerIvImg);
            viewHolder.mQuestionAnswerIvImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mQuestionAnswerIvImg.setVisibility(View.GONE);
        }

        final String logicCode = item.getLogicCode();
        if (displayMode != 4) {
            viewHolder.mQuestionAnswerRbOption.setVisibility(View.VISIBLE);
            viewHolder.mQuestionAnswerRbOption.setText(item.getQuestionOption());

            // The checked state is set in both branches because a recycled row may still carry the
            // previous option's state.
            if (selectedCodes != null && selectedCodes.contains(logicCode)) {
                viewHolder.mQuestionAnswerRbOption.setChecked(true);
            } else {
                viewHolder.mQuestionAnswerRbOption.setChecked(false);
            }

            if (clickable)
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // 1 准备空间
                        RadioButton button = (RadioButton) v.findViewById(R.id.questionAnswer_rb_option);
                        // Created on the first tap when no set was given; from then on
                        // getSelectedCodes returns this set.
                        if (selectedCodes == null) {
                            selectedCodes = new HashSet<>(list.size());
                        }

                        // 2 修改状态
                        //  2.1 非选中 =>选中
                        if (!selectedCodes.contains(logicCode)) {
                            // 强制选中模式 ； 单选模式
                            if (selectMode == 1 && answerMode == QuestionModel.questionType_single) {
                                // Example: a single-type question holds {A}; tapping B clears the
                                // set and then adds B, giving {B}. In other modes, {A} becomes {A,
                                // B}.
                                selectedCodes.clear();
                            }

                            button.setChecked(true);
                            selectedCodes.add(logicCode);
                            LogUtils.log("QuestionOptionAdapter", "onClick:  select Item :" + logicCode + " ,position:" + position);


                        } else {
                            //  2.2 选中 =>非选中
                            selectedCodes.remove(logicCode);
                            // Tapping a checked option always unchecks it, so even a single-type
                            // question can end with nothing selected.
                            button.setChecked(false);
                        }

                        // A full redraw is needed so that rows whose codes were cleared above lose
                        // their check mark.
                        notifyDataSetChanged();
                    }
                });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Greys the radio button in review mode. Tint lists exist only from API 21, so
                // older devices keep the default colour.
                viewHolder.mQuestionAnswerRbOption.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#BBBBBB")));
            }
            viewHolder.mQuestionAnswerLlComplete.setVisibility(View.VISIBLE);

            if (completeState == 5) {
                viewHolder.mQuestionAnswerRbOption.setText(item.getQuestionOption());
                viewHolder.mQuestionAnswerIvComplete.setVisibility(View.GONE);

                viewHolder.mQuestionAnswerRbOption.setVisibility(View.VISIBLE);
                // In this review state, the user's stored answers, not selectedCodes, decide the
                // check mark.
                if (replayModel.userAnswerCodes != null && replayModel.userAnswerCodes.contains(logicCode)) {
                    viewHolder.mQuestionAnswerRbOption.setChecked(true);
                } else {
                    viewHolder.mQuestionAnswerRbOption.setChecked(false);

                }
            } else if (completeState == 1) {
                viewHolder.mQuestionAnswerTvCompleteText.setText(item.getQuestionOption());
                viewHolder.mQuestionAnswerRbOption.setVisibility(View.GONE);
                viewHolder.mQuestionAnswerIvComplete.setVisibility(View.VISIBLE);

                Set<String> userAnswerCodes = replayModel.userAnswerCodes;
                Set<String> optionLogicCodes;
                optionLogicCodes = replayModel.optionLogicCodes;
                // Without any correct codes nothing can be judged, so no icon is shown.
                if (CollectionUtil.isEmpty(optionLogicCodes)) {
                    viewHolder.mQuestionAnswerIvComplete.setVisibility(View.GONE);
                } else {

                    // A null answer set is treated as empty so the checks below still work.
                    // Example: correct codes {A, C} and user codes {A, B}. A gets the correct
                    // icon, B the incorrect one, and C the correct icon as a missed answer. D's
                    // icon turns invisible but keeps its space.
                    if (userAnswerCodes == null) {
                        userAnswerCodes = new HashSet<>(getCount());
                    }
                    // 第一种情况：我选对了答案
                    if (optionLogicCodes.contains(logicCode) && userAnswerCodes.contains(logicCode)) {
                        viewHolder.mQuestionAnswerIvComplete.setImageResource(R.drawable.exam_correct);

                        // 第二种情况：我选错了答案
                    } else if (userAnswerCodes.contains(logicCode) && !optionLogicCodes.contains(logicCode)) {
                        viewHolder.mQuestionAnswerIvComplete.setImageResource(R.drawable.exam_incorrect);

                        // 第三种情况：我漏选了答案
                    } else if (!userAnswerCodes.contains(logicCode) && optionLogicCodes.contains(logicCode)) {
                        viewHolder.mQuestionAnswerIvComplete.setImageResource(R.drawable.exam_correct);

                    } else {
                        // 第四种情况：没有选，也不是答案
                        viewHolder.mQuestionAnswerIvComplete.setVisibility(View.INVISIBLE);
                    }


                }

            } else {
                // Any other completeState hides both the radio button and the icon, leaving only
                // the container shown above.
                viewHolder.mQuestionAnswerIvComplete.setVisibility(View.GONE);
                viewHolder.mQuestionAnswerRbOption.setVisibility(View.GONE);


            }
        }


        return convertView;
    }

    public void setPlaceholder(int examAnimation) {

    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * This setter and the ones below only store the value; rows change after the next redraw.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }

    public void setCompleteState(int completeState) {
        this.completeState = completeState;
    }

    public void setReplayModel(ExamReplayModel replayModel) {
        this.replayModel = replayModel;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Holds the five row views, which ButterKnife.bind fills through the matching binding class
     * when a row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.questionAnswer_rb_option)
        RadioButton mQuestionAnswerRbOption;
        @BindView(R.id.questionAnswer_iv_complete)
        ImageView mQuestionAnswerIvComplete;
        @BindView(R.id.questionAnswer_tv_completeText)
        TextView mQuestionAnswerTvCompleteText;
        @BindView(R.id.questionAnswer_ll_complete)
        LinearLayout mQuestionAnswerLlComplete;
        @BindView(R.id.questionAnswer_iv_img)
        ImageView mQuestionAnswerIvImg;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
