/*
 * Looks up the five views of a question-option row by resource id and stores them in a
 * QuestionOptionAdapter.ViewHolder, then clears those fields again on unbind. The constructor
 * fills the holder at once, and unbind may be called only one time after it.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zaldevex.cleanhelper.R;

public class QuestionOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuestionOptionAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws if source lacks the id or the view found is not of the given
     * class, and puts the quoted field description in the message.
     */
    public QuestionOptionAdapter$ViewHolder_ViewBinding(QuestionOptionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mQuestionAnswerRbOption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionAnswer_rb_option, "field 'mQuestionAnswerRbOption'", RadioButton.class);
        target.mQuestionAnswerIvComplete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionAnswer_iv_complete, "field 'mQuestionAnswerIvComplete'", ImageView.class);
        target.mQuestionAnswerTvCompleteText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionAnswer_tv_completeText, "field 'mQuestionAnswerTvCompleteText'", TextView.class);
        target.mQuestionAnswerLlComplete = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionAnswer_ll_complete, "field 'mQuestionAnswerLlComplete'", LinearLayout.class);
        target.mQuestionAnswerIvImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionAnswer_iv_img, "field 'mQuestionAnswerIvImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuestionOptionAdapter.ViewHolder target = this.target;
        // target is set to null before the fields are cleared, so a second unbind finds null here
        // and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionAnswerRbOption = null;
        target.mQuestionAnswerIvComplete = null;
        target.mQuestionAnswerTvCompleteText = null;
        target.mQuestionAnswerLlComplete = null;
        target.mQuestionAnswerIvImg = null;
    }
}
