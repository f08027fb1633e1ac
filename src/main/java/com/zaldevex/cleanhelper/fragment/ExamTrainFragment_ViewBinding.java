/*
 * Connects each annotated view field of ExamTrainFragment to the view with the matching id in the
 * inflated layout, and clears those fields again. The constructor looks up fifteen required views
 * by id and type and assigns them to the fragment. unbind sets every field and its own target to
 * null, so a second unbind throws. The field list here must match the fragment's @BindView fields
 * one for one.
 */
package com.zaldevex.cleanhelper.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.widget.AutoScrollViewPager;
import com.zaldevex.cleanhelper.widget.InterceptScrollView;
import com.zaldevex.cleanhelper.widget.WrapperListView;

public class ExamTrainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    private ExamTrainFragment target;

    /**
     * Each lookup requires the view to exist with the given type, and the quoted string names the
     * field when a lookup fails.
     */
    public ExamTrainFragment_ViewBinding(ExamTrainFragment target, View source) {
        this.target = target;

        target.mExamInfoTvScore = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_score, "field 'mExamInfoTvScore'", TextView.class);
        target.mExamInfoTvWastetime = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_wastetime, "field 'mExamInfoTvWastetime'", TextView.class);
        target.mExamInfoTvRank = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_rank, "field 'mExamInfoTvRank'", TextView.class);
        target.mExamLvRecentList = Utils.findRequiredViewAsType(source, R.id.exam_lv_recentList, "field 'mExamLvRecentList'", WrapperListView.class);
        target.mExamBvp = Utils.findRequiredViewAsType(source, R.id.exam_bvp, "field 'mExamBvp'", AutoScrollViewPager.class);
        target.mExamSvWrap = Utils.findRequiredViewAsType(source, R.id.exam_sv_wrap, "field 'mExamSvWrap'", InterceptScrollView.class);
        target.mExamInfoIvAchieve = Utils.findRequiredViewAsType(source, R.id.examInfo_iv_achieve, "field 'mExamInfoIvAchieve'", ImageView.class);
        target.mExamInfoTvAchieve = Utils.findRequiredViewAsType(source, R.id.examInfo_tv_achieve, "field 'mExamInfoTvAchieve'", TextView.class);
        target.mExaminfoLlWrap = Utils.findRequiredViewAsType(source, R.id.examinfo_ll_wrap, "field 'mExaminfoLlWrap'", LinearLayout.class);
        target.mExamCirclePointIv1 = Utils.findRequiredViewAsType(source, R.id.exam_circlePoint_iv1, "field 'mExamCirclePointIv1'", ImageView.class);
        target.mExamCirclePointIv2 = Utils.findRequiredViewAsType(source, R.id.exam_circlePoint_iv2, "field 'mExamCirclePointIv2'", ImageView.class);
        target.mExamCirclePointIv3 = Utils.findRequiredViewAsType(source, R.id.exam_circlePoint_iv3, "field 'mExamCirclePointIv3'", ImageView.class);
        target.mExamCirclePointIv4 = Utils.findRequiredViewAsType(source, R.id.exam_circlePoint_iv4, "field 'mExamCirclePointIv4'", ImageView.class);
        target.mExamCirclePointIv5 = Utils.findRequiredViewAsType(source, R.id.exam_circlePoint_iv5, "field 'mExamCirclePointIv5'", ImageView.class);
        target.mExamRvCycleWrapp = Utils.findRequiredViewAsType(source, R.id.exam_rv_cycleWrapp, "field 'mExamRvCycleWrapp'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExamTrainFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the fragment.
        this.target = null;

        // Setting the fields to null is what the fragment's callbacks test, for example the
        // mExamBvp check in showModules.
        target.mExamInfoTvScore = null;
        target.mExamInfoTvWastetime = null;
        target.mExamInfoTvRank = null;
        target.mExamLvRecentList = null;
        target.mExamBvp = null;
        target.mExamSvWrap = null;
        target.mExamInfoIvAchieve = null;
        target.mExamInfoTvAchieve = null;
        target.mExaminfoLlWrap = null;
        target.mExamCirclePointIv1 = null;
        target.mExamCirclePointIv2 = null;
        target.mExamCirclePointIv3 = null;
        target.mExamCirclePointIv4 = null;
        target.mExamCirclePointIv5 = null;
        target.mExamRvCycleWrapp = null;
    }
}
