/*
 * Shows a last-month versus this-month comparison of order completion counts and satisfaction
 * rates. onCreateView binds the views, sets the two column labels and posts the stored uid to the
 * monthly-report path. The host activity's loading dialog is shown before the request and
 * dismissed in onFinish. A report that arrives after the fragment has lost its activity is
 * dropped.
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
import com.zaldevex.cleanhelper.model.MonthlyReportModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.HashMap;

public class MonthlyReportFragment extends BaseFragment {
    @BindView(R.id.report_tv_current)
    TextView mReportTvCurrent;
    @BindView(R.id.report_tv_last)
    TextView mReportTvLast;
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
     * Holds the bindings from onCreateView; onDestroyView releases them through unbind.
     */
    Unbinder unbinder;

    /**
     * A public no-argument constructor, which Android needs in order to recreate fragments.
     */
    public MonthlyReportFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_report_monthly, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setMonthLabels();
        loadReport();
        return rootView;
    }

    private void loadReport() {
        ((BaseActivity)context).showLoading("数据加载中，请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", PrefsHelper.getUid(context));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/statistics/monthlyReport", new BaseResponseCallback<MonthlyReportModel>() {
            @Override
            public void onData(MonthlyReportModel dataObjcet) {
                handleReport(dataObjcet);
            }

            // Runs the base onData first and only then checks for an activity, so the base
            // handling happens even when the views are no longer shown.
            public void handleReport(MonthlyReportModel report) {
                super.onData(report);
                if (getActivity()==null) {
                    return;
                }
                showReport(report);
            }

            @Override
            public void deliverError(String errorCode) {
                super.deliverError(errorCode);
                // Shows the error text as a toast after the base error handling.
                ToastUtils.showToast(context , errorCode);
            }

            @Override
            public void onFinish() {
                // The dismissal comes after the base onFinish and pairs with the showLoading call
                // in loadReport.
                super.onFinish();
                ((BaseActivity)context).dismissLoading();
            }
        });
    }

    private void showReport(MonthlyReportModel report) {
        // Getters named Month fill the 2week views and getters named General fill the social
        // views, each as a last and current pair.
        mReportTv2weekCompleteLast.setText(report.getLastMonthMonthComplete());
        mReportTv2weekCompleteCurrent.setText(report.getThisMonthMonthComplete());
        mReportTvSocialLast.setText(report.getLastMonthGeneralComplete());
        mReportTvSocialCurrent.setText(report.getThisMonthGeneralComplete());
        mReportTv2weekHighOpinionLast.setText(report.getLastMonthMonthSatisfactionRate());
        mReportTv2weekHighOpinionCurrent.setText(report.getThisMonthMonthSatisfactionRate());
        mReportTvSocialHighOpinionLast.setText(report.getLastMonthGeneralSatisfactionRate());
        mReportTvSocialHighOpinionCurrent.setText(report.getThisMonthGeneralSatisfactionRate());
    }



    /**
     * Column headings are fixed text set once per view.
     */
    private void setMonthLabels() {
        mReportTvCurrent.setText("本月");
        mReportTvLast.setText("上月");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
