/*
 * Shows a weekly report comparing last week with this week across four figures. onCreateView binds
 * the views, sets the two column labels, then posts the stored uid to the weekly-report endpoint
 * while the host activity shows a loading indicator. On success the JSON is parsed into
 * WeeklyReportModel and its eight values fill the text views; on error a toast shows the message;
 * onFinish dismisses the indicator. The host must be a BaseActivity, since context is cast to it
 * for both loading calls.
 */
package com.zaldevex.cleanhelper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.net.callback.StringCallback;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.model.WeeklyReportModel;

import java.util.HashMap;

/**
 * 周报
 *
 */
public class WeeklyReportFragment extends BaseFragment {
    /**
     * Set in onCreateView and used by onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.report_tv_2weekComplete_last)
    TextView mReportTv2weekCompleteLast;
    @BindView(R.id.report_tv_2weekComplete_current)
    TextView mReportTv2weekCompleteCurrent;
    @BindView(R.id.report_tv_social_last)
    TextView mReportTvSocialLast;
    @BindView(R.id.report_tv_social_current)
    TextView mReportTvSocialCurrent;
    @BindView(R.id.report_tv_2weekHighOpinion_last)
    TextView mReportTv2weekHighOpinionLast;
    @BindView(R.id.report_tv_2weekHighOpinion_current)
    TextView mReportTv2weekHighOpinionCurrent;
    @BindView(R.id.report_tv_socialHighOpinion_last)
    TextView mReportTvSocialHighOpinionLast;
    @BindView(R.id.report_tv_socialHighOpinion_current)
    TextView mReportTvSocialHighOpinionCurrent;
    /**
     * Column headings for the last-week and this-week values; their text is set in code by
     * showWeekLabels.
     */
    @BindView(R.id.report_tv_last)
    TextView mReportTvLast;
    @BindView(R.id.report_tv_current)
    TextView mReportTvCurrent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_weekly, null);
        unbinder = ButterKnife.bind(this, view);
        // The labels are fixed text, set before the request so they show while the data loads.
        showWeekLabels();
        loadReport();
        return view;
    }

    private void loadReport() {
        ((BaseActivity) context).showLoading("数据加载中，请稍后");
        HashMap<String, Object> params = new HashMap<>();
        // The uid comes from stored preferences and is the only parameter sent.
        params.put("uid", PrefsHelper.getUid(context));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/statistics/weeklyReport", new StringCallback() {
            @Override
            public void deliverData(String response) {
                handleSuccess(response);
            }

            public void handleSuccess(String response) {
              // The parent handler runs first; everything after it is skipped when the fragment no
              // longer has an activity.
              super.deliverData(response);
              if (getActivity() == null) {
                    //网络数据回来后有可能fragment已经不存在，不能做刷新操作
                    return;
                }
               LogUtils.log("ReportFragment", "onSuccess:  " + response);
                WeeklyReportModel weeklyReportModel = JsonUtil.parseObject(response, WeeklyReportModel.class);
                showReport(weeklyReportModel);
            }

            @Override
            public void deliverError(String errorMessage) {
              super.deliverError(errorMessage);
              ToastUtils.showToast(context, errorMessage);
            }

            @Override
            public void onFinish() {
                // The loading indicator opened in loadReport is closed here rather than in the
                // success and error paths.
                super.onFinish();
                ((BaseActivity) context).dismissLoading();
            }
        });
    }

    private void showReport(WeeklyReportModel weeklyReportModel) {
        // Each row pairs a last-week getter with its this-week counterpart; the 2week rows read
        // the Month values and the social rows the General values.
        mReportTv2weekCompleteLast.setText(weeklyReportModel.getLastWeekMonthComplete());
        mReportTv2weekCompleteCurrent.setText(weeklyReportModel.getThisWeekMonthComplete());
        mReportTvSocialLast.setText(weeklyReportModel.getLastWeekGeneralComplete());
        mReportTvSocialCurrent.setText(weeklyReportModel.getThisWeekGeneralComplete());
        mReportTv2weekHighOpinionLast.setText(weeklyReportModel.getLastWeekMonthPraise());
        mReportTv2weekHighOpinionCurrent.setText(weeklyReportModel.getThisWeekMonthPraise());
        mReportTvSocialHighOpinionLast.setText(weeklyReportModel.getLastWeekGeneralPraise());
        mReportTvSocialHighOpinionCurrent.setText(weeklyReportModel.getThisWeekGeneralPraise());
    }

    private void showWeekLabels() {
        mReportTvCurrent.setText("本周");
        mReportTvLast.setText("上周");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if run twice, so it must be paired with the single bind done in
        // onCreateView.
        unbinder.unbind();
    }


}
