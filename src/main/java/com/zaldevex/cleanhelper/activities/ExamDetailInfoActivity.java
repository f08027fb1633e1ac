/*
 * Shows the summary of one exam as a grid of per-question cells, in one of two roles chosen by the
 * mode extra. In live modes (1 and 3) it reads the exam and the user's current selections from the
 * intent, marks each question answered or unanswered, and drives a countdown held by the
 * application object. While live, it posts the current answers with state 10 on a randomised
 * schedule and on pause, and with state 15 when the user confirms the hand-in. In review mode (4)
 * it takes the exam and its result from the intent or loads both from the server, then builds the
 * replay list, the right/wrong flags and the score, rank and grade views. Tapping a grid cell, the
 * view button or back opens AnswerQuestionActivity with the serialized exam and finishes this
 * screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.ExamDetailAdapter;
import com.zaldevex.cleanhelper.timer.CountdownTimer;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.net.callback.PlainCallback;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.ExamInfoModel;
import com.zaldevex.cleanhelper.model.ExamModel;
import com.zaldevex.cleanhelper.model.ExamReplayModel;
import com.zaldevex.cleanhelper.model.QuestionModel;
import com.zaldevex.cleanhelper.model.SubmitAnswerModel;
import com.zaldevex.cleanhelper.model.TypeQuestionModel;
import com.zaldevex.cleanhelper.order.Constants;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.DividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * Views are bound by ButterKnife in onCreate; the fields below hold exam state shared by the load
 * callbacks, the countdown listener and the click handlers.
 */
public class ExamDetailInfoActivity extends BaseActivity {
    private static final String TAG = "ExamDetailInfoActivity";
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_back)
    ImageView mCommonBack;
    @BindView(R.id.common_confirm)
    TextView mCommonConfirm;
    @BindView(R.id.examDetail_tv_duration)
    TextView mExamDetailTvDuration;
    @BindView(R.id.examDetail_tv_leftTime)
    TextView mExamDetailTvLeftTime;
    @BindView(R.id.examDetail_tv_score)
    TextView mExamDetailTvScore;
    @BindView(R.id.examDetail_rlv_detail)
    RecyclerView mExamDetailRlvDetail;
    @BindView(R.id.answer_tv_correct_color)
    TextView mAnswerTvCorrectColor;
    @BindView(R.id.answer_tv_correct_text)
    TextView mAnswerTvCorrectText;
    @BindView(R.id.answer_tv_inCorrect_color)
    TextView mAnswerTvInCorrectColor;
    @BindView(R.id.answer_tv_incorrect_text)
    TextView mAnswerTvIncorrectText;
    @BindView(R.id.answer_rl_examingSummaryInfo)
    LinearLayout mAnswerRlExamingSummaryInfo;
    @BindView(R.id.answer_tv_button)
    TextView mAnswerTvButton;
    @BindView(R.id.examdetail_ll_statescriptWrapp)
    LinearLayout mExamdetailLlStatescriptWrapp;
    @BindView(R.id.examDetail_tv_return)
    TextView mExamDetailTvReturn;
    @BindView(R.id.examInfo_wastetime)
    TextView mExamInfoWastetime;
    @BindView(R.id.examInfo_score)
    TextView mExamInfoScore;
    @BindView(R.id.examInfo_rank)
    TextView mExamInfoRank;
    @BindView(R.id.examInfo_tv_wastetime)
    TextView mExamInfoTvWastetime;
    @BindView(R.id.examInfo_tv_score)
    TextView mExamInfoTvScore;
    @BindView(R.id.examInfo_tv_rank)
    TextView mExamInfoTvRank;
    @BindView(R.id.examInfo_tv_achieve)
    TextView mExamInfoTvAchieve;
    @BindView(R.id.examInfo_iv_achieve)
    ImageView mExamInfoIvAchieve;
    @BindView(R.id.examinfo_ll_wrap)
    LinearLayout mExaminfoLlWrap;

    /**
     * One entry per question in exam order, carrying its type and question indexes and its
     * option-code sets; submitExam finds each question again through those indexes, so this list
     * must stay aligned with exam.getTypes().
     */
    private List<ExamReplayModel> replayModels;
    /**
     * Parallel to the grid cells, one "positive" or "negative" per question; it is filled by
     * initReplayFromIntent or buildReplayModels and handed to the adapter as the same list object.
     */
    private List<String> resultFlags;
    /**
     * Read from the intent in onCreate, -1 when absent; 1 and 3 mean a live exam with countdown
     * and submission, and 4 means reviewing a finished exam.
     */
    private int examMode;
    private ExamModel exam;
    private ExamInfoModel examInfo;
    /**
     * Set only after a manual hand-in succeeds, so onPause stops posting periodic saves once the
     * exam is handed in.
     */
    private boolean examSubmitted;
    private String examLogicCode;
    /**
     * Forwarded unchanged to AnswerQuestionActivity by the back key and the view button; -1 when
     * the intent has no such extra.
     */
    private int position;
    
    // 定时提交答案的随机偏移
    int seedOffset = new Random().nextInt(30);
    /**
     * 0 means the offset is negated before the periodic-save check and 1 leaves it positive; both
     * values are redrawn after each periodic save.
     */
    int seedSign = new Random().nextInt(2);
    
    /**
     * Registered with the application object in startCountdown and removed in onPause; each tick
     * is posted to the main thread because onLeftTimeChanged writes to views.
     */
    CountdownTimer.TimeListener timerListener = new CountdownTimer.TimeListener() {
        @Override
        public void onTick(final long leftTime) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    onLeftTimeChanged(leftTime);
                }
            });
        }
    };

    /**
     * 倒计时回调：更新剩余时间，并定时提交答案
     *
     * @param leftTime 剩余时间，单位秒
     */
    private void onLeftTimeChanged(long leftTime) {
        // Zero is the only value that ends the exam here; tracking stops before the dialog appears
        // so that no further ticks arrive behind it.
        if (leftTime == 0) {
            // 倒计时结束：停止追踪并弹出考试结束提示
            releaseExamSession();
            showTimeUpDialog();
        } else {
            // 特殊处理：每隔(300 + 随机数)s向服务器提交一次答案
            seedOffset = (seedSign == 0 ? -seedOffset : seedOffset);
            // A save fires when leftTime plus the signed offset is a multiple of 300: with offset
            // 12 a tick at 588 s gives 600 and submits, while with the offset at -12 a tick at 612
            // s matches instead.
            if ((leftTime + seedOffset) % 300 == 0) {
                LogUtils.log(TAG, "leftTimeSettings: submit seconds :::" + leftTime);
                // State 10 marks a mid-exam save; its callback neither navigates nor sets
                // examSubmitted, and errors are not shown.
                submitExam(10);
                seedOffset = new Random().nextInt(30);
                seedSign = new Random().nextInt(2);
            }
            // Warns twice, at three minutes and at one minute left, by exact match on the tick
            // value.
            if (leftTime == 180 || leftTime == 60) {
                Toast.makeText(activityContext, "考试即将结束，请尽快提交试卷",
                        Toast.LENGTH_LONG).show();
            }
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            // With no zone offset (GMT), a Date of leftTime * 1000 ms formats as the plain
            // duration, for example 3725 s shows as 01:02:05.
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = new Date(leftTime * 1000);
            mExamDetailTvLeftTime.setText(df.format(date));
        }
    }

    /**
     * The dialog has no cancel button and cannot be dismissed, so the only way out is the confirm
     * action, which returns to MainActivity.
     */
    private void showTimeUpDialog() {
        DialogHelper.newBuilder((Activity) activityContext).setMessage("考试已结束，系统将自动提交试卷").setConfirmCallback(new DialogHelper.DialogCallback() {
            @Override
            public void onAction() {
                goToMainActivity();
            }
        }).hideCancelButton().setCancelable(false).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examdetailinfo);
        ButterKnife.bind(this);

        // The mode is stored under the Constants class name as its key; a missing value (-1) takes
        // the live-layout branch below but starts no countdown.
        examMode = this.getIntent().getIntExtra(Constants.class.getName(), -1);
        position = this.getIntent().getIntExtra("position", -1);

        // Must run after examMode is read, because the confirm button's text and visibility depend
        // on it.
        initTitleBar();

        // Created before either branch, because both branches append to it before the adapter
        // receives it.
        resultFlags = new ArrayList<>();
        if (examMode == 4) {
            // 历史考试考试详情查看
            examLogicCode = this.getIntent().getStringExtra("examLogicCode");
            String examStr = this.getIntent().getStringExtra(ExamModel.class.getName());
            String examInfoStr = this.getIntent().getStringExtra(ExamInfoModel.class.getName());

            showReviewLayout();

            // When the caller passed both JSON strings, everything is built at once; otherwise the
            // two requests below each fill one half, and whichever reply arrives second builds the
            // grid.
            if (examStr != null && examInfoStr != null) {
                exam = JSON.parseObject(examStr, ExamModel.class);
                examInfo = JSON.parseObject(examInfoStr, ExamInfoModel.class);
                buildReplayModels();
                updateScoreView();
                initQuestionGrid();
            } else {
                // The prompt is dismissed through the shared loadCount once both requests have
                // reached onFinish.
                showLoading("加载数据中，请稍后");
                loadExamSummary();
                loadExamDetail();
            }
        } else {
            // 当前考试阅卷
            showReplayLayout();
            // showReplayLayout ran before exam is parsed here, so its startCountdown call finds
            // exam null and does nothing; the timer is started by the startCountdown call in
            // onResume, which follows onCreate.
            initReplayFromIntent();
            initQuestionGrid();
        }
    }

    /**
     * Shared by the summary and detail callbacks; each onFinish adds one and the loading prompt
     * closes when the count reaches 2.
     */
    private int loadCount = 0;

    /**
     * 加载试卷结果
     */
    private void loadExamSummary() {
        // Reads the same extra as examLogicCode and sends it as the only request parameter.
        final String logicCode = this.getIntent().getStringExtra("examLogicCode");
        HashMap<String, Object> params = new HashMap<>();
        params.put("logicCode", logicCode);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/examDetailBaseSummary", new BaseResponseCallback<ExamInfoModel>() {
            @Override
            public void onData(ExamInfoModel data) {
                onSummaryLoaded(data);
            }

            /**
             * 加载到摘要之后会调用该方法
             * @param examInfo 试卷结果
             */
            public void onSummaryLoaded(ExamInfoModel examInfo) {
                // Stored on the activity so that onExamLoaded, which may arrive later, sees the
                // summary and builds the grid.
                ExamDetailInfoActivity.this.examInfo = examInfo;
                updateScoreView();
                // The grid's colours depend on the summary's state, so it is built once both
                // replies are in, whichever comes last.
                if (exam != null) {
                    buildReplayModels();
                    initQuestionGrid();
                }
            }


            @Override
            public void onFinish() {
                loadCount++;
                if (loadCount == 2) {
                    // 两个数据请求都完成之后，关闭加载提示
                    dismissLoading();
                }
            }
        });
    }


    /**
     * 加载考试题目
     */
    private void loadExamDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logicCode", examLogicCode);
        // Unlike the summary request, the detail request also sends the stored user id as
        // employeeCode.
        params.put("employeeCode", PrefsHelper.getUid(this));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/examDetail", new BaseResponseCallback<ExamModel>() {
            @Override
            public void onData(ExamModel data) {
                onExamLoaded(data);
            }

            /**
             * 加载到考试信息之后回调
             * @param exam 考试信息
             */
            public void onExamLoaded(ExamModel exam) {
                // If the summary has not arrived yet, only the exam is stored and onSummaryLoaded
                // builds the grid later.
                ExamDetailInfoActivity.this.exam = exam;
                if (examInfo != null) {
                    buildReplayModels();
                    initQuestionGrid();
                }
            }

            @Override
            public void deliverError(String errMsg) {
                ToastUtils.showToastOnMain(ExamDetailInfoActivity.this, errMsg);
                // On error the view button is greyed out and made unclickable.
                mAnswerTvButton.setBackgroundColor(Color.parseColor("#DDDDDD"));
                mAnswerTvButton.setClickable(false);
            }

            @Override
            public void onFinish() {
                loadCount++;
                if (loadCount == 2) {
                    // 两个数据请求都完成之后，关闭加载提示
                    dismissLoading();
                }
            }
        });
    }

    /**
     * 显示回看状态的试卷信息界面（历史考试查看）
     */
    private void showReviewLayout() {
        // In review the legend swatch is recoloured and the labels are swapped, so the coloured
        // cell marks wrong answers; buildReplayModels later adds the counts to these labels.
        mExaminfoLlWrap.setVisibility(View.VISIBLE);
        mAnswerRlExamingSummaryInfo.setVisibility(View.GONE);
        mAnswerTvButton.setVisibility(View.VISIBLE);
        mExamDetailTvReturn.setVisibility(View.GONE);

        mAnswerTvCorrectColor.setBackgroundColor(Color.parseColor("#FF624F"));
        mAnswerTvCorrectText.setText("错误");
        mAnswerTvIncorrectText.setText("正确");

        mAnswerTvButton.setText("查看试卷");
    }

    /**
     * 考试详情底部显示信息
     */
    private void updateScoreView() {
        // Nothing is shown until the summary is set; states outside 1 to 5 leave every view
        // unchanged.
        if (examInfo == null) {
            return;
        }

        int state = examInfo.getState();
        switch (state) {
            /**
             * state = 1:未考试
             * state = 2：等待批卷
             * state = 3：等待排名
             * state = 4：等待评级
             * state = 5：评级已出
             */
            case 1:
                // 未考试
                mExaminfoLlWrap.setVisibility(View.GONE);
                mExamInfoIvAchieve.setVisibility(View.GONE);
                mAnswerRlExamingSummaryInfo.setVisibility(View.GONE);

                // For an exam not taken, only the first legend label stays, showing the absent
                // text; both swatches and the second label are hidden.
                mAnswerTvCorrectText.setText("缺考");
                mAnswerTvCorrectColor.setVisibility(View.GONE);
                mAnswerTvInCorrectColor.setVisibility(View.GONE);
                mAnswerTvIncorrectText.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 4:
                // 显示卷面分，考试耗时，隐藏排名，隐藏图标标识
                mExamInfoIvAchieve.setVisibility(View.GONE);
                mExamInfoWastetime.setText("考试耗时");
                mExamInfoTvWastetime.setText(String.valueOf(examInfo.getEmployeeExamDuration()) + "分钟");
                mExamInfoTvRank.setVisibility(View.GONE);
                mExamInfoRank.setVisibility(View.GONE);
                String achieve;
                if (state == 2) {
                    //state=2
                    achieve = "等待批卷...";
                    // While waiting for marking, only the surface score is shown, under the total
                    // label; states 3 and 4 show the earned score over the surface score, with the
                    // surface score greyed.
                    mExamInfoTvScore.setText(String.valueOf(examInfo.getSurfaceScore()));
                    mExamInfoScore.setText("总分");
                } else if (state == 3) {
                    //state=3
                    // 排名信息等级获取中...
                    mExamInfoTvScore.setText(Html.fromHtml(examInfo.getExamScores() + " / " + "<font color='#999999'>" + examInfo.getSurfaceScore() + "</font>"));
                    achieve = "等待排名...";
                } else {
                    //state=4
                    // 显示分数+排名
                    mExamInfoTvRank.setVisibility(View.VISIBLE);
                    mExamInfoRank.setVisibility(View.VISIBLE);
                    mExamInfoTvScore.setText(Html.fromHtml(examInfo.getExamScores() + " / " + "<font color='#999999'>" + examInfo.getSurfaceScore() + "</font>"));
                    mExamInfoTvRank.setText(Html.fromHtml(examInfo.getRank() + " / " + "<font color='#999999'> " + examInfo.getExamNumber() + "</font>"));
                    achieve = "等待评级...";
                }
                mExamInfoTvAchieve.setText(achieve);
                mExamInfoTvAchieve.setTextColor(Color.parseColor("#FFA000"));
                mExamInfoTvAchieve.setTextSize(18);
                mExamInfoWastetime.setText("考试耗时");

                break;
            case 5:
                // 评级已出
                mExamInfoWastetime.setText("考试耗时");

                int examGrade = examInfo.getExamGrade();
                int score = examInfo.getExamScores();
                String gradeNote = examInfo.getGradeNote();

                String scoreVal = String.valueOf(score);
                // Grade 1 paints the score red; the grade also picks the badge below, where 1, 5,
                // 10 and 15 map to level images 4 down to 1 and any other value hides the badge.
                if (examGrade == 1) {
                    scoreVal = "<font color ='#FF0000'>" + score + "</font>";
                }

                mExamInfoTvScore.setText(Html.fromHtml(scoreVal + " / " + "<font color='#999999'>" + examInfo.getSurfaceScore() + "</font>"));
                mExamInfoTvRank.setText(Html.fromHtml(examInfo.getRank() + " / " + "<font color='#999999'> " + examInfo.getExamNumber() + "</font>"));
                mExamInfoTvWastetime.setText(String.valueOf(examInfo.getEmployeeExamDuration()) + "分钟");
                mExamInfoTvAchieve.setText(gradeNote);
                mExamInfoTvAchieve.setTextColor(Color.parseColor("#444444"));
                mExamInfoTvAchieve.setTextSize(18);
                mExamInfoIvAchieve.setVisibility(View.VISIBLE);
                if (examGrade == 1) {
                    mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_4);
                } else if (examGrade == 5) {
                    mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_3);
                } else if (examGrade == 10) {
                    mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_2);
                } else if (examGrade == 15) {
                    mExamInfoIvAchieve.setImageResource(R.drawable.exam_level_1);
                } else {
                    mExamInfoIvAchieve.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * 显示阅卷功能的试卷题目
     */
    private void showReplayLayout() {
        mExaminfoLlWrap.setVisibility(View.GONE);
        mAnswerRlExamingSummaryInfo.setVisibility(View.VISIBLE);
        mAnswerTvButton.setVisibility(View.GONE);
        mExamDetailTvReturn.setVisibility(View.VISIBLE);

        // In live mode the coloured swatch marks answered questions; initReplayFromIntent appends
        // the counts to these labels.
        mAnswerTvCorrectColor.setBackgroundColor(Color.parseColor("#FFA000"));
        mAnswerTvCorrectText.setText("已答");
        mAnswerTvIncorrectText.setText("未答");

        startCountdown();
    }

    private void startCountdown() {
        // Only live modes run the timer, and only once exam is known, because the remaining time
        // comes from its deadline and system time.
        if (examMode == 1 ||
                examMode == 3) {
            if (exam != null) {
                mExamDetailTvLeftTime.setText("");
                ApplicationEx instance = (ApplicationEx) getApplication();
                // The listener is attached even when a timer is already running, so a recreated
                // screen receives ticks from the existing timer without restarting it.
                instance.setPositionListener(timerListener);
                if (!ApplicationEx.timerRunning) {
                    // 定时器未运行时才设置间隔并启动
                    try {
                        long remainingSeconds = computeRemainingSeconds();
                        // The remaining seconds are handed to the application object before
                        // tracking starts; a parse failure leaves tracking unstarted.
                        instance.setPositionIntervalMs(remainingSeconds);
                        instance.startTracking();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 计算考试剩余时间
     *
     * @return 剩余时间，单位秒
     * @throws ParseException 时间格式无法解析
     */
    private long computeRemainingSeconds() throws ParseException {
        // Both strings are parsed in the same zone, so the zone cancels out of the difference: a
        // deadline of 10:30:00 and a system time of 10:00:00 give 1800 s. The result is negative
        // once the system time is past the deadline.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date deadline = df.parse(exam.getDeadLine());
        Date sysTime = df.parse(exam.getSysTime());
        return (deadline.getTime() - sysTime.getTime()) / 1000;
    }

    /**
     * 初始化网格视图
     */
    private void initQuestionGrid() {
        int screenWidthInPixels = DisplayUtils.getScreenWidth(this);
        int spaceInPixels = DisplayUtils.dpToPixels(this, 1);
        // Eight cells per row; each flag in resultFlags is one cell, and a click reports that
        // cell's index.
        int columns = 8;
        int itemWidth = screenWidthInPixels / columns;

        final GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        mExamDetailRlvDetail.setLayoutManager(layoutManager);
        mExamDetailRlvDetail.setItemAnimator(new DefaultItemAnimator());
        mExamDetailRlvDetail.addItemDecoration(new DividerItemDecoration(this));

        ExamDetailAdapter adapter = new ExamDetailAdapter();

        adapter.setItems(resultFlags);
        adapter.setStyle(examMode);
        adapter.setClickListener(new ExamDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click's position parameter shadows the field, so the opened question is the
                // tapped cell; the serialized replay list carries the current answers forward, and
                // this screen finishes.
                Intent intent = new Intent(ExamDetailInfoActivity.this, AnswerQuestionActivity.class);
                intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(exam));
                intent.putExtra(Constants.class.getName(), examMode);
                intent.putExtra("selectedMap", JSON.toJSONString(replayModels));
                if (examInfo != null) {
                    intent.putExtra(ExamInfoModel.class.getName(), JSON.toJSONString(examInfo));
                }
                intent.putExtra("position", position);
                startActivity(intent);

                ExamDetailInfoActivity.this.finish();
            }
        });

        mExamDetailRlvDetail.setAdapter(adapter);
    }

    private void initReplayFromIntent() {
        // Live modes depend on the caller passing both the exam and the selection list as JSON;
        // the selections here are the user's current answers, not server results.
        String examStr = this.getIntent().getStringExtra(ExamModel.class.getName());
        exam = JSON.parseObject(examStr, ExamModel.class);

        String selectedStr = this.getIntent().getStringExtra("selectedMap");
        replayModels = JSON.parseArray(selectedStr, ExamReplayModel.class);

        List<TypeQuestionModel> types = exam.getTypes();
        // A question counts as answered only when its answer set is non-empty; null and empty sets
        // both give a negative cell.
        for (ExamReplayModel replayModel : replayModels) {
            if (replayModel.userAnswerCodes == null ||
                    replayModel.userAnswerCodes.size() == 0) {
                // user have not answer
                resultFlags.add("negative");
            } else {
                // user have answer
                resultFlags.add("positive");
            }
        }

        int answeredCount = 0;
        int unansweredCount = 0;
        for (String flag : resultFlags) {
            if (flag.equals("positive")) {
                answeredCount++;
            } else {
                unansweredCount++;
            }
        }
        mAnswerTvCorrectText.setText("已答" + "(" + answeredCount + ")");
        mAnswerTvIncorrectText.setText("未答" + "(" + unansweredCount + ")");

        int score = exam.getSurfaceScore();
        mExamDetailTvScore.setText(score + "分");

        String startTime = exam.getStartTime();
        String deadLine = exam.getDeadLine();
        // Parsed in the default zone, which both times share, so the difference is unaffected; a
        // parse failure leaves the duration text unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startDate = format.parse(startTime);
            long startMillis = startDate.getTime();

            Date deadlineDate = format.parse(deadLine);
            long deadlineMillis = deadlineDate.getTime();

            // The duration is deadline minus start in whole minutes, rounded down; for example
            // 09:00:00 to 10:30:00 gives 90 minutes.
            long durationInMinute = (deadlineMillis - startMillis) / 1000 / 60;
            mExamDetailTvDuration.setText(durationInMinute + "分钟");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires exam to be set. It creates a fresh replay list but appends one flag per question to
     * resultFlags without clearing it first.
     */
    public void buildReplayModels() {
        /**
         * replayModels 为数据源
         * 作用：显示考试题目，跳转到解析查看试卷
         */

        // 构造阅卷数据
        List<TypeQuestionModel> types = exam.getTypes();
        replayModels = new ArrayList<>();

        int incorrectCount = 0;
        int index = 0;
        for (int i = 0; i < types.size(); i++) {
            TypeQuestionModel type = types.get(i);

            List<QuestionModel> questions = type.getQuestions();
            for (int j = 0; j < questions.size(); j++) {
                QuestionModel question = questions.get(j);
                ExamReplayModel replayModel = new ExamReplayModel();
                replayModel.examCode = exam.getExamCode();
                replayModel.logicCode = exam.getLogicCode();
                // globalIndex counts across all types, so after a first type of five questions,
                // the second type's first question gets 5; typeIndex and questionIndex let
                // submitExam reach the question again.
                replayModel.globalIndex = index;
                index += 1;
                replayModel.typeIndex = i;
                replayModel.questionLogicCode = question.getLogicCode();
                replayModel.typeQuestionCode = type.getLogicCode();
                replayModel.questionIndex = j;

                replayModels.add(replayModel);

                // The correct answer is a semicolon-separated list of option codes, so "x;y"
                // becomes the set {x, y}. A null or empty string leaves the set unset, and a
                // string of separators only, such as ";", splits to zero parts and is skipped too.
                String questionAnswer = question.getQuestionAnswer();
                if (questionAnswer == null || questionAnswer.length() <= 0) {
                    // do nothing
                } else {
                    String[] options = questionAnswer.split(";");
                    if (options.length <= 0) {
                        // do nothing
                    } else {
                        Set<String> optionSet = new HashSet<>(options.length);
                        Collections.addAll(optionSet, options);
                        replayModel.optionLogicCodes = optionSet;
                    }
                }

                // The user's submitted answer from the server is parsed the same way into
                // userAnswerCodes, which the answer screen receives through the replay list.
                String examAnswer = question.getExamAnswer();
                if (examAnswer == null || examAnswer.length() <= 0) {
                    // do nothing
                } else {
                    String[] options = examAnswer.split(";");
                    if (options.length <= 0) {
                        // do nothing
                    } else {
                        Set<String> optionSet = new HashSet<>(options.length);
                        Collections.addAll(optionSet, options);
                        replayModel.userAnswerCodes = optionSet;
                    }
                }

                // update result flags
                int isCorrect = question.getIsCorrect();

                // 如果是未考试，则不需要判断题目正误，准备进入解析
                if (examInfo != null && examInfo.getState() == 1) {
                    resultFlags.add("positive");
                } else {
                    if (isCorrect == 1) {
                        resultFlags.add("positive");
                    } else {
                        resultFlags.add("negative");
                    }
                }

            }
        }

        // update score correct flag
        if (examInfo != null && examInfo.getState() != 1) {
            int correctCount = 0;
            for (String flag : resultFlags) {
                if (flag.equals("positive")) {
                    correctCount++;
                } else {
                    incorrectCount++;
                }
            }
            mAnswerTvCorrectText.setText("错误" + "(" + incorrectCount + ")");
            mAnswerTvIncorrectText.setText("正确" + "(" + correctCount + ")");
        }
    }

    private void initTitleBar() {
        setTitleText("试卷详情");
        mCommonBack.setVisibility(View.GONE);

        mCommonConfirm.setTextSize(14);
        mCommonConfirm.setVisibility(View.VISIBLE);
        // Mode 4 turns the button into close, live modes into hand-in, and any other mode hides
        // it.
        if (examMode == 4) {
            mCommonConfirm.setText("关闭试卷");
        } else if (examMode == 3
                || examMode == 1) {
            mCommonConfirm.setText("提交考试");
        } else {
            mCommonConfirm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.common_confirm, R.id.answer_tv_button, R.id.examDetail_tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.common_confirm:
                // 关闭试卷或确认交卷
                if (examMode == 4) {
                    finish();
                } else {
                    DialogHelper.newConfirmBuilder(this, "确认是否交卷", "试卷提交后将不能再进入考试答题请确认是否交卷")
                            .setConfirmText("交卷").setConfirmCallback(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            submitExam(15);
                        }
                    }).create().show();
                }
                break;
            case R.id.answer_tv_button:
                // 查看试卷
                if (examInfo != null && exam != null) {
                    Intent intent = new Intent(ExamDetailInfoActivity.this, AnswerQuestionActivity.class);
                    intent.putExtra(ExamInfoModel.class.getName(), JSON.toJSONString(examInfo));
                    intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(exam));
                    intent.putExtra(Constants.class.getName(), examMode);
                    intent.putExtra("position", position);
                    ExamDetailInfoActivity.this.startActivity(intent);

                    finish();
                } else {
                    ToastUtils.showToast(activityContext, "没有获取到试卷数据");
                }
                break;

            case R.id.examDetail_tv_return:
                // 返回
                onBackPressed();
                break;
        }
    }

    /**
     * 用户交卷，提交考试
     *
     * @param state == 15 手动交卷
     *             state == 10 考试中途自动提交
     */
    private void submitExam(final int state) {
        // Relies on exam and replayModels being set. Unanswered questions are left out of the
        // request entirely, so an untouched exam posts an empty question list.
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("employeeCode", PrefsHelper.getUid(this));
        params.put("employeeExamState", state);
        params.put("logicCode", exam.getLogicCode());

        List<SubmitAnswerModel> questions = new ArrayList<>();
        for (ExamReplayModel replayModel : replayModels) {

            Set<String> selectedOptions = replayModel.userAnswerCodes;
            if (selectedOptions == null || selectedOptions.size() <= 0) {
                continue;
            }

            SubmitAnswerModel answerModel = new SubmitAnswerModel();

            Iterator<String> optionIt = selectedOptions.iterator();
            StringBuilder sb = new StringBuilder();
            while (optionIt.hasNext()) {
                String next = optionIt.next();
                sb.append(next).append(";");
            }
            // Removes the trailing separator; the set is non-empty at this point, so the builder
            // holds at least one ';'. {x, y} becomes "x;y" in the set's iteration order.
            sb.deleteCharAt(sb.length() - 1);
            String examAnswer = sb.toString();

            answerModel.setExamAnswer(examAnswer);
            answerModel.setLogicCode(replayModel.questionLogicCode);
            // Finds the source question through the indexes stored when the replay list was built,
            // to copy its code and type.
            QuestionModel question = exam.getTypes().get(replayModel.typeIndex)
                    .getQuestions().get(replayModel.questionIndex);
            answerModel.setQuestionCode(question.getQuestionCode());
            answerModel.setQuestionType(question.getQuestionType());

            questions.add(answerModel);
        }
        params.put("questions", questions);

        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/handInExam", new BaseResponseCallback<String>() {

            @Override
            public void deliverData(BaseResponse<String> response) {
                LogUtils.log(TAG, "onSuccess:  " + response);
                // Only a manual hand-in (15) marks the exam submitted, reports success and returns
                // to MainActivity; periodic saves (10) stay silent on success and error alike.
                if (state == 15) {
                    examSubmitted = true;
                    ToastUtils.showToast(activityContext, "考试提交成功");
                    goToMainActivity();
                }
            }

            @Override
            public void deliverError(String errMsg) {
                if (state == 15) {
                    ToastUtils.showToast(ExamDetailInfoActivity.this, errMsg);
                }
            }

            @Override
            public void onFinish() {
                // Tracking stops for state 15 inside onFinish, regardless of whether deliverData
                // or deliverError ran.
                if (state == 15) {
                    // 停止追踪
                    ApplicationEx instance = (ApplicationEx) getApplication();
                    if (instance != null) {
                        instance.stopTracking();
                    }
                }
            }
        });
    }

    /**
     * 回到主页面
     */
    private void goToMainActivity() {
        Intent intent = new Intent(activityContext, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity instance in the task is brought forward and the
        // activities above it are cleared; the from extra names this screen as the source.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("from", ExamDetailInfoActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 1.获取服务器时间
        // 2.重新启动定时器
        if (examMode == 3 ||
                examMode == 1) {
            // Fetches the server clock as a millisecond count, replaces the exam's system time
            // with it, and resets the running timer from the recomputed remaining seconds, so the
            // countdown follows server time after the screen returns.
            ApiRequest.getInstance().get()
                    .url(UrlConfig.baseUrl + "clock")
                    .build().execute(new PlainCallback() {
                @Override
                public void deliverData(String data) {
                    handleClockTime(data);
                }

                public void handleClockTime(String timeStr) {
                    try {
                        // A reply that is not a plain number is ignored, leaving the timer as it
                        // was.
                        long ms = Long.valueOf(timeStr);
                        if (exam != null) {
                            exam.setSysTime(DateUtil.formatWithPattern(ms, "yyyy-MM-dd HH:mm:ss"));
                            try {
                                long remainingSeconds = computeRemainingSeconds();
                                ((ApplicationEx) getApplication()).resetPositionTimer(remainingSeconds);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NumberFormatException e) {
                        // do nothing, just ignore
                    }
                }


            });
            // Runs immediately, before the clock reply arrives; it reattaches the listener removed
            // in onPause and starts a timer only if none is running.
            startCountdown();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 提交当前答案并移除计时回调
        if  (examMode == 3 ||
                examMode == 1) {
            // Answers are saved each time the screen leaves the foreground, unless the exam has
            // been submitted, and the listener is removed so that ticks no longer update this
            // instance.
            if (!examSubmitted) {
                submitExam(10);
            }
            ((ApplicationEx) getApplication()).setPositionListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        // In live modes back returns to answering, carrying the summary if present, the exam, the
        // current selections and the forwarded position; other modes use the default back
        // behaviour.
        if  (examMode == 1 ||
                examMode == 3) {
            Intent intent = new Intent(ExamDetailInfoActivity.this, AnswerQuestionActivity.class);
            if (examInfo != null) {
                intent.putExtra(ExamInfoModel.class.getName(), JSON.toJSONString(examInfo));
            }
            intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(exam));
            intent.putExtra(Constants.class.getName(), examMode);
            intent.putExtra("selectedMap", JSON.toJSONString(replayModels));
            intent.putExtra("position", position);
            ExamDetailInfoActivity.this.startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 停止考试计时追踪
     */
    private void releaseExamSession() {
        // Called only when the countdown reaches zero; the application object owns the timer, so
        // stopping it here also stops ticks for any other listener.
        ApplicationEx instance = (ApplicationEx) getApplication();
        instance.stopTracking();
    }
}
