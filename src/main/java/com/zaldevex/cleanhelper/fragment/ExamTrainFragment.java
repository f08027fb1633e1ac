/*
 * Shows an employee's exam page: a summary card with score, rank, time spent and a grade badge, a
 * list of recent exams, and a looping banner of content modules with five page-indicator dots.
 * onCreateView binds the views, hides the summary card and starts the banner request once per
 * view. onResume requests the summary and the recent exams again each time the fragment resumes.
 * Each network callback first checks that the fragment is still attached, or that the banner view
 * is still bound, before it touches any view. onDestroyView cancels the two employee requests by
 * their path strings and then unbinds the views.
 */
package com.zaldevex.cleanhelper.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;
import com.zaldevex.cleanhelper.funcAdapter.RecentExamAdapter;
import com.zaldevex.cleanhelper.http.ApiException;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.model.CMSModule;
import com.zaldevex.cleanhelper.model.CMSModules;
import com.zaldevex.cleanhelper.model.ExamInfoModel;
import com.zaldevex.cleanhelper.model.ExamStateModel;
import com.zaldevex.cleanhelper.net.callback.BaseCallback;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.AutoScrollViewPager;
import com.zaldevex.cleanhelper.widget.InterceptScrollView;
import com.zaldevex.cleanhelper.widget.ListViewUtils;
import com.zaldevex.cleanhelper.widget.WrapperListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 考试培训
 */
public class ExamTrainFragment extends BaseFragment {


    @BindView(R.id.examInfo_tv_score)
    TextView mExamInfoTvScore;
    @BindView(R.id.examInfo_tv_wastetime)
    TextView mExamInfoTvWastetime;
    @BindView(R.id.examInfo_tv_rank)
    TextView mExamInfoTvRank;
    @BindView(R.id.exam_lv_recentList)
    WrapperListView mExamLvRecentList;
    @BindView(R.id.exam_bvp)
    AutoScrollViewPager mExamBvp;
    @BindView(R.id.examInfo_iv_achieve)
    ImageView mExamInfoIvAchieve;
    @BindView(R.id.examInfo_tv_achieve)
    TextView mExamInfoTvAchieve;
    @BindView(R.id.examinfo_ll_wrap)
    LinearLayout mExaminfoLlWrap;
    @BindView(R.id.exam_sv_wrap)
    InterceptScrollView mExamSvWrap;
    @BindView(R.id.exam_circlePoint_iv1)
    ImageView mExamCirclePointIv1;
    @BindView(R.id.exam_circlePoint_iv2)
    ImageView mExamCirclePointIv2;
    @BindView(R.id.exam_circlePoint_iv3)
    ImageView mExamCirclePointIv3;
    @BindView(R.id.exam_circlePoint_iv4)
    ImageView mExamCirclePointIv4;
    @BindView(R.id.exam_circlePoint_iv5)
    ImageView mExamCirclePointIv5;
    @BindView(R.id.exam_rv_cycleWrapp)
    RelativeLayout mExamRvCycleWrapp;
    /**
     * Holds the bindings made in onCreateView; unbind sets every bound view field to null, so
     * callbacks that arrive later must check before touching views.
     */
    Unbinder unbinder;
    /**
     * Created once per view in onCreateView and refilled by showRecentExams on every resume.
     */
    private RecentExamAdapter recentExamAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examtrain, null);
        unbinder = ButterKnife.bind(this, view);
        // The summary card stays hidden until showExamSummary receives a non-null summary that is
        // not marked empty, so an unfilled card never shows.
        mExaminfoLlWrap.setVisibility(View.GONE);
        recentExamAdapter = new RecentExamAdapter(context);
        mExamLvRecentList.setAdapter(recentExamAdapter);
        // This loads the banner modules once per view creation; summary and recent exams reload in
        // onResume instead.
        loadModules();
        return view;
    }


    /**
     * Posts the stored uid as employeeCode; onDestroyView cancels with this same path string, so
     * the two literals must change together.
     */
    private void loadExamSummary() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(context));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/summary", new BaseResponseCallback<ExamInfoModel>() {

            @Override
            public void onData(ExamInfoModel dataObjcet) {
                showSummary(dataObjcet);
            }


            // Only forwards to the fragment's showExamSummary, which does the attachment check.
            public void showSummary(ExamInfoModel summary) {
                showExamSummary(summary);
            }


        });
    }


    private void showExamSummary(ExamInfoModel summary) {

        //解决异步回调有可能出现的空指针异常
        if (isDetached() || isRemoving() || getContext() == null) {
            return;
        }
        // A null summary, or one whose isNull() is true, hides the whole card, including after an
        // earlier successful load.
        if (summary != null && !summary.isNull()) {
            mExaminfoLlWrap.setVisibility(View.VISIBLE);
            int examGrade = summary.getExamGrade();
            int examScores = summary.getExamScores();
            String gradeNote = summary.getGradeNote();

            String score = String.valueOf(examScores);
            // Only a failing grade colours the score, for example score 58 of 100 becomes "<font
            // color ='#FF0000'>58</font> / <font color='#999999'>100</font>", which shows a red 58
            // over a grey 100.
            if (examGrade == ExamInfoModel.examGradle_fail) {
                score = "<font color ='#FF0000'>" + examScores + "</font>";
            }
            mExamInfoTvScore.setText(Html.fromHtml(score + " / <font color='#999999'>"+summary.getSurfaceScore()+"</font>"));

            // Rank is shown against the number of examinees, for example rank 3 of 20 renders as 3
            // / 20 with the 20 in grey.
            mExamInfoTvRank.setText(Html.fromHtml(summary.getRank() + " / <font color='#999999'> "+summary.getExamNumber()+"</font>"));
            mExamInfoTvWastetime.setText(String.valueOf(summary.getEmployeeExamDuration()) + "分钟");

            mExamInfoTvAchieve.setText(gradeNote);
            // Colour and size are set on every load, so the note always takes this style whatever
            // the layout defines.
            mExamInfoTvAchieve.setTextColor(Color.parseColor("#444444"));
            mExamInfoTvAchieve.setTextSize(18);
            mExamInfoIvAchieve.setVisibility(View.VISIBLE);
            // The grade picks the badge: fail gives level_4, pass gives level_3, good gives
            // level_2 and great gives level_1. Any other grade hides the badge but still shows the
            // note text.
            if (examGrade == ExamInfoModel.examGradle_fail) {
                mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_4);
            } else if (examGrade == ExamInfoModel.examGradle_pass) {
                mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_3);
            } else if (examGrade == ExamInfoModel.examGradle_good) {
                mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_2);
            } else if (examGrade == ExamInfoModel.examGradle_great) {
                mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_1);
            } else {
                mExamInfoIvAchieve.setVisibility(View.GONE);
            }


        } else {
            mExaminfoLlWrap.setVisibility(View.GONE);

        }

    }

    /**
     * Same employeeCode request as the summary but to the recent-list path, which onDestroyView
     * also cancels by that string.
     */
    private void loadRecentExams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(context));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/recentExamList", new BaseResponseCallback<List<ExamStateModel>>() {

            @Override
            public void onData(List<ExamStateModel> dataObjcet) {
                showList(dataObjcet);
            }


            public void showList(List<ExamStateModel> list) {
                showRecentExams(list);
            }


        });

    }

    private void showRecentExams(List<ExamStateModel> list) {
        //解决异步回调有可能出现的空指针异常
        if (isDetached() || isRemoving() || getContext() == null) {
            return;
        }
        recentExamAdapter.setList(list);
        // Runs after setList so the height helper works on the new rows.
        ListViewUtils.setListViewHeight(mExamLvRecentList);
        recentExamAdapter.notifyDataSetChanged();
        // Returns the outer scroll view to the top after each reload of the list.
        mExamSvWrap.smoothScrollTo(0, 0);

    }


    /**
     * Only the two employee requests are cancelled. A late banner response is dropped by the
     * mExamBvp null check in showModules, because unbind sets that field to null.
     */
    @Override
    public void onDestroyView() {
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/examine/summary");
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/examine/recentExamList");
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Issues a GET to UrlConfig.contentfulUrl. parseResponse turns the body into CMSModules with
     * JsonUtil, and any exception thrown while building or running the request is caught and
     * printed.
     */
    public void loadModules() {
        try {
            ApiRequest.getInstance()
                    .get()
                    .url(UrlConfig.contentfulUrl)
                    .build()
                    .execute(new BaseCallback() {

                        // Casts and shows the data directly, without the status and error_code
                        // check that the typed onSuccess applies.
                        @Override
                        public void deliverData(Object bean) {
                            showModules((CMSModules) bean);
                        }

                        // Casts the untyped result and passes it to the typed onSuccess overload
                        // below.
                        @Override
                        public void onSuccess(Call call, Response response, Object o) {
                            onSuccess(call, response, (CMSModules) o);
                        }

                        @Override
                        public Object parseResponse(String resultStr) throws Exception {
                            return parseModules(resultStr);
                        }

                        public CMSModules parseModules(String resultStr) throws ApiException {
                            return JsonUtil.parseObject(resultStr, CMSModules.class);
                        }

                        public void onSuccess(Call call, Response response, CMSModules dataList) {
                            // Accepts the response only when status is "success" and error_code is
                            // "0". Any other response goes to deliverError, which hides the
                            // banner.
                            if (dataList != null &&
                                    "success".equals(dataList.getStatus()) &&
                                    "0".equals(dataList.getError_code())) {
                                showModules(dataList);
                            } else {
                                deliverError("没有相关数据");
                            }

                        }

                        public void showModules(CMSModules dataList) {
                            // After unbind this field is null, so a result that arrives after the
                            // view is destroyed is ignored.
                            if (mExamBvp == null
                                    ) {
                                return;
                            }
                            final CMSModules.Data cmsData = dataList.getData();
                            // A missing data block or an empty lung list hides both the pager and
                            // its dot container.
                            if (cmsData == null || CollectionUtil.isEmpty(cmsData.getLung())) {
                                mExamBvp.setVisibility(View.GONE);
                                mExamRvCycleWrapp.setVisibility(View.GONE);

                            } else {
                                List<CMSModule> modules = cmsData.getLung();
                                // Builds one CyclePager per module, in list order, and hosts them
                                // through the child fragment manager so the pages belong to this
                                // fragment.
                                ArrayList<Fragment> data = new ArrayList<>(modules.size());
                                for (int i = 0; i < modules.size(); i++) {
                                    CyclePager pager = new CyclePager();
                                    pager.setModule(modules.get(i));
                                    data.add(pager);
                                }
                                FragmentListAdapter pageAdapter = new FragmentListAdapter(getChildFragmentManager(), data);

                                mExamBvp.setAdapter(pageAdapter);
                                mExamBvp.startAutoScroll();
                                mExamBvp.setCurrentItem(0);
                                mExamBvp.setCycle(true);
                                mExamBvp.setStopScrollWhenTouch(true);

                                // Passes the pager to the wrapping scroll view after the pager is
                                // set up.
                                mExamSvWrap.setViewPager(mExamBvp);

                                // Adds a listener each time modules are shown. On each selection
                                // it greys all five dots, then whitens the dot that matches the
                                // page.
                                mExamBvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // Skips the dot updates once the fragment has no activity.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        //重置所有小圆点的颜色为灰色
                                        mExamCirclePointIv1.setImageResource(R.drawable.shape_circlepoint_gray);
                                        mExamCirclePointIv2.setImageResource(R.drawable.shape_circlepoint_gray);
                                        mExamCirclePointIv3.setImageResource(R.drawable.shape_circlepoint_gray);
                                        mExamCirclePointIv4.setImageResource(R.drawable.shape_circlepoint_gray);
                                        mExamCirclePointIv5.setImageResource(R.drawable.shape_circlepoint_gray);
                                        // Only positions 0 to 4 have a dot; with seven modules,
                                        // page 6 leaves all five dots grey.
                                        switch (position) {
                                            case 0:
                                                mExamCirclePointIv1.setImageResource(R.drawable.shape_circlepoint_white);
                                                break;
                                            case 1:
                                                mExamCirclePointIv2.setImageResource(R.drawable.shape_circlepoint_white);
                                                break;
                                            case 2:
                                                mExamCirclePointIv3.setImageResource(R.drawable.shape_circlepoint_white);
                                                break;
                                            case 3:
                                                mExamCirclePointIv4.setImageResource(R.drawable.shape_circlepoint_white);
                                                break;
                                            case 4:
                                                mExamCirclePointIv5.setImageResource(R.drawable.shape_circlepoint_white);
                                                break;
                                            default:

                                        }


                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            }
                        }

                        @Override
                        public void deliverError(String errorMsg) {
                            // Shows the message as a toast on the main thread, then hides the
                            // banner only while its views are still bound.
                            ToastUtils.showToastOnMain(context, errorMsg);
                            if (mExamBvp != null) {
                                mExamBvp.setVisibility(View.GONE);
                                mExamRvCycleWrapp.setVisibility(View.GONE);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists reload on every resume, so returning from another screen refreshes the score
        // and the recent exams.
        loadExamSummary();
        loadRecentExams();
    }


}
