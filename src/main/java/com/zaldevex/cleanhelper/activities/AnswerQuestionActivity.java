/*
 * Runs one exam paper on screen. It decodes the exam from intent JSON, flattens its question
 * groups into a list of answer records, and shows one question at a time through a
 * QuestionFragment with previous and next buttons. In modes 1 and 3, answers are written to a
 * local DAO, and a countdown from the application's timer drives silent uploads with state 10; the
 * final upload with state 15 returns to MainActivity. Mode 4 is read-only and shows the result
 * state with the correct and given answers. currentIndex, replayModels and currentQuestion are
 * shared state that showCurrentQuestion must set before saveCurrentAnswer reads them.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.api.UrlConfig;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.data.ExamReplayDao;
import com.zaldevex.cleanhelper.fragment.QuestionFragment;
import com.zaldevex.cleanhelper.timer.CountdownTimer;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.net.callback.PlainCallback;
import com.zaldevex.cleanhelper.order.Constants;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.ExamInfoModel;
import com.zaldevex.cleanhelper.model.ExamModel;
import com.zaldevex.cleanhelper.model.ExamReplayModel;
import com.zaldevex.cleanhelper.model.QuestionModel;
import com.zaldevex.cleanhelper.model.SubmitAnswerModel;
import com.zaldevex.cleanhelper.model.TypeQuestionModel;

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
 * 答题界面
 */
public class AnswerQuestionActivity extends BaseActivity {
    /**
     * Position in replayModels of the question on screen; it matches each record's globalIndex,
     * and showCurrentQuestion clamps it to 0..totalCount-1.
     */
    int currentIndex = 0;
    private ExamModel mExam;
    private static final String TAG = "AnswerQuestionActivity";
    @BindView(R.id.answer_tv_submitExamPaper)
    TextView mAnswerTvSubmitExamPaper;
    @BindView(R.id.answer_tv_globalInfo)
    TextView mAnswerTvGlobalInfo;
    @BindView(R.id.answer_ll_top)
    RelativeLayout mAnswerLlTop;
    @BindView(R.id.answer_tv_title_name)
    TextView mAnswerTvTitleName;
    @BindView(R.id.answer_tv_typeQuestion_typeInfo)
    TextView mAnswerTvTypeQuestionTypeInfo;
    @BindView(R.id.answer_tv_title_info)
    TextView mAnswerTvTitleInfo;
    @BindView(R.id.answer_tv_title_time)
    TextView mAnswerTvTitleTime;
    private ExamReplayDao mReplayDao;
    /**
     * 该场考试答案
     */
    private List<ExamReplayModel> replayModels;
    @BindView(R.id.answer_ll_bottom)
    LinearLayout mAnswerLlBottom;
    @BindView(R.id.answer_tv_remainderQuest)
    TextView mAnswerTvRemainderQuest;
    @BindView(R.id.answer_remainderQuest)
    TextView mAnswerRemainderQuest;
    @BindView(R.id.answer_tv_previousSubject)
    TextView mAnswerTvpreviousSubject;
    @BindView(R.id.answer_tv_nextSubject)
    TextView mAnswerTvNextSubject;
    private QuestionFragment questionFragment;
    /**
     * Number of answer records. onCreate sets it from replayModels once they are built, or to -1
     * when the list is null.
     */
    private int totalCount;
    /**
     * 当前答题模式
     */
    private int examMode;
    private QuestionModel currentQuestion;
    private ExamInfoModel examInfo;
    /**
     * Becomes true only after a state-15 upload succeeds, and from then on it stops onPause from
     * sending another state-10 upload.
     */
    private boolean examSubmitted;

    /**
     * Runs on the UI thread with the seconds left. At 0 it stops the timer and shows the closing
     * dialog. Otherwise it uploads silently whenever leftTime plus timeOffset is a multiple of
     * 300, then draws a new offset and flag. For example, offset 7 with flag 1 fires at 293
     * seconds left, since 293 + 7 = 300. It also uploads at 60 and 5 seconds left and warns at 180
     * and 60 seconds.
     */
    private void updateCountdown(long leftTime) {
        if (leftTime == 0) {
            // 考试结束，关闭计时服务，直接弹出对话框。
            stopCountdown();
            showAutoSubmitDialog();
        } else {
            // When randomFlag is 0, the sign of timeOffset flips on every tick, so the offset
            // alternates between plus and minus its value.
            timeOffset = randomFlag == 0 ? -timeOffset : timeOffset;
            if ((timeOffset + leftTime) % 300 == 0) {
                LogUtils.log(TAG ,"leftTimeSettings: submit seconds :::" + leftTime);
                submitExam(10);
                timeOffset = new Random().nextInt(30);
                randomFlag = new Random().nextInt(2);
            }
            if (leftTime == 60 || leftTime == 5) {
                submitExam(10);
            }
            if (leftTime == 60 * 3 || leftTime == 60) {
                Toast.makeText(activityContext, "考试即将结束，请尽快提交试卷", Toast.LENGTH_LONG).show();
            }

            // Formatting the seconds as a GMT time of day turns a duration into HH:mm:ss; for
            // example, 3725 seconds shows 01:02:05. This only reads correctly for durations under
            // 24 hours.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = new Date(leftTime * 1000L);
            mAnswerTvTitleTime.setText(formatter.format(date));
        }
    }

    /**
     * 弹出考试结束对话框，用户确认后返回主界面。
     */
    private void showAutoSubmitDialog() {
        // No dialog is shown when activityContext is null.
        if (activityContext != null) {
            // The dialog cannot be cancelled and has no cancel button, so confirming, which leads
            // to returnToMain, is the only way on.
            DialogHelper.newBuilder((Activity) activityContext).setMessage("考试已结束，系统将自动提交试卷")
                    .setConfirmCallback(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            returnToMain();
                        }
                    }).hideCancelButton().setCancelable(false).create().show();
        }
    }

    /**
     * 关闭计时服务
     */
    private void stopCountdown() {
        ApplicationEx application = (ApplicationEx) getApplication();
        // Clearing the static flag lets the next startCountdown start tracking again.
        ApplicationEx.timerRunning = false;
        application.stopTracking();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answerquestion);
        ButterKnife.bind(this);
        // The exam arrives as JSON under the ExamModel class name. A missing extra, or a paper
        // without question groups, stops setup here after a toast.
        String exam = getIntent().getStringExtra(ExamModel.class.getName());
        mExam = JSON.parseObject(exam, ExamModel.class);
        if (mExam == null || CollectionUtil.isEmpty(mExam.getTypes())) {
            ToastUtils.showToast(this, "没有考试数据");
            return;
        }
        // 考试名称
        mAnswerTvTitleName.setText(mExam.getExamName());
        // 共多少题 / 满分多少分
        mAnswerTvTitleInfo.setText("共" + mExam.getPaperNumber() + "题/满分" + mExam.getSurfaceScore() + "分");
        // The mode comes from the extra keyed by the Constants class name and is -1 when absent.
        // Modes 1 and 3 are timed and saved; mode 4 is read-only.
        examMode = getIntent().getIntExtra(Constants.class.getName(), -1);
        // A position passed in, such as the one openExamDetail sends, reopens the paper on that
        // question.
        int  position = getIntent().getIntExtra("position", -1);
        if (position != -1) {
            currentIndex = position;
        }
        // In mode 4 the submit button closes the paper, and the remaining-count view shows the
        // result state from ExamInfoModel instead of a count.
        if (4 == examMode) {
            mAnswerTvSubmitExamPaper.setText("关闭试卷");
            examInfo = JSON.parseObject(getIntent().getStringExtra(ExamInfoModel.class.getName()), ExamInfoModel.class);
            mAnswerRemainderQuest.setVisibility(View.GONE);
            if (examInfo != null) {
                int state = examInfo.getState();
                if (state == 1) {
                    mAnswerTvRemainderQuest.setText("缺考");
                } else if (state == 2) {
                    mAnswerTvRemainderQuest.setText("待批卷");
                } else if (state == 3) {
                    mAnswerTvRemainderQuest.setText("待排名");
                } else if (state == 4) {
                    mAnswerTvRemainderQuest.setText("待评级");
                } else if (state == 5) {
                    int rank = examInfo.getRank();
                    int examGrade = examInfo.getExamGrade();
                    String examGradeStr = " ";
                    // Grades other than 1, 5, 10 and 15 leave a single space as the label.
                    switch (examGrade) {
                        case 1:
                            examGradeStr = " 不及格";
                            break;
                        case 5:
                            examGradeStr = " 及格";
                            break;
                        case 10:
                            examGradeStr = " 良好";
                            break;
                        case 15:
                            examGradeStr = " 优秀";
                            break;
                    }
                    // For example, score 88, rank 3 and grade 10 give "88分 排名3 良好".
                    String content = examInfo.getExamScores() + "分 " + "排名" + rank +
                            examGradeStr;
                    mAnswerTvRemainderQuest.setText(content);
                }
                // 考试用时
                mAnswerTvTitleTime.setText(examInfo.getEmployeeExamDuration() + "分钟");
            }
        } else {
            mAnswerTvRemainderQuest.setText(String.valueOf(totalCount));
        }
        mReplayDao = new ExamReplayDao(this);
        // A selectedMap extra carries answer records that were already built, as openExamDetail
        // sends them. Without it, the records are rebuilt from the exam and the local DAO.
        String selectedMap = getIntent().getStringExtra("selectedMap");
        if (TextUtils.isEmpty(selectedMap)) {
            initReplayModels();
        } else {
            replayModels = JSON.parseArray(selectedMap, ExamReplayModel.class);
        }
        questionFragment = new QuestionFragment();
        // totalCount is reassigned from the final list, so the rebuilt path and the passed-in path
        // give the same count.
        totalCount = replayModels != null ? replayModels.size(): -1;
        // The records must exist before they are saved and before showCurrentQuestion reads
        // replayModels. The fragment is given its question before it is attached.
        saveReplayData();
        // 显示当前题目
        showCurrentQuestion();
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout,
                questionFragment).commit();
    }

    /**
     * Only the timed modes 1 and 3 persist the records, so mode 4 never writes local answers here.
     */
    private void saveReplayData() {
        if (examMode == 1 || examMode == 3) {
            mReplayDao.saveAll(replayModels);
        }
    }

    /**
     * Registers timeListener on the application on every call, but starts tracking only when the
     * static timerRunning flag is false. A timer that is already running therefore keeps its own
     * time.
     */
    private void startCountdown() {
        // 只有考试进行中才有计时服务
        if (examMode == 1 || examMode == 3) {
            if (mExam == null) {
                return;
            }
            // 计时服务
            mAnswerTvTitleTime.setText("");
            ApplicationEx application = (ApplicationEx) getApplication();
            application.setPositionListener(timeListener);
            if (!ApplicationEx.timerRunning) {
                try {
                    // 计算剩余考试时间
                    long remainSeconds = calcRemainSeconds();
                    // 启动计时服务
                    application.setPositionIntervalMs(remainSeconds);
                    application.startTracking();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 考试时钟回调函数。
     */
    CountdownTimer.TimeListener timeListener = new CountdownTimer.TimeListener() {
        @Override
        public void onTick(long leftTime) {
            // Ticks may arrive off the UI thread, so the view update is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateCountdown(leftTime);
                }
            });
        }
    };
    /**
     * 该变量为了根据时间定时交卷能均匀的分开（即5分钟一次）
     */
    int timeOffset = new Random().nextInt(30);
    /**
     * 该变量为了根据时间定时交卷能均匀的分开（即5分钟一次）
     * randomFlag = 0 时，timeOffset = - timeOffset;
     * randomFlag = 1 时，timeOffset = timeOffset;
     */
    int randomFlag = new Random().nextInt(2);

    /**
     * 计算考试剩余时间
     *
     * @return 剩余秒数，大于等于一天时返回-1
     * @throws ParseException  时间解析异常。
     */
    private long calcRemainSeconds() throws ParseException {
        // Both strings are parsed with the same pattern and zone, so only their difference
        // matters. For example, a deadline of 10:30:00 and a server time of 10:00:00 differ by
        // 1,800,000 ms, which is returned as 1800. A negative difference comes back as a negative
        // count.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        long remainSeconds = formatter.parse(mExam.getDeadLine()).getTime() -
                formatter.parse(mExam.getSysTime()).getTime();
        // 大于等于一天时返回-1。
        if (remainSeconds >= 24 * 60 * 60 * 1000L) {
            return -1;
        }
        return remainSeconds / 1000L;
    }

    /**
     * 初始化答题索引列表
     */
    private void initReplayModels() {
        // Returns with replayModels left unset when there are no question groups.
        if (mExam == null || CollectionUtil.isEmpty(mExam.getTypes())) {
            ToastUtils.showToast(this, "没有试题数据");
            return;
        }
        // Flattens the groups and their questions into one list in paper order. For example,
        // groups of 3 and 2 questions give globalIndex 0 to 4, and the last record has typeIndex 1
        // and questionIndex 1. These indexes are how showCurrentQuestion and submitExam find the
        // QuestionModel again.
        replayModels = new ArrayList<ExamReplayModel>();
        List<TypeQuestionModel> types = mExam.getTypes();
        int globalIndex = 0;
        // 某场考试已有答案
        List<ExamReplayModel> hasBeenAnsweredList = mReplayDao.queryByExamCode(mExam.getExamCode());
        // The stored answers for this exam code are consulted only outside mode 4.
        for (int typeIndex = 0; typeIndex < types.size(); typeIndex++) {
            TypeQuestionModel typeQuestionModel = types.get(typeIndex);
            List<QuestionModel> questions = typeQuestionModel.getQuestions();
            for (int questionIndex = 0; questionIndex < questions.size(); questionIndex++) {
                QuestionModel questionModel = questions.get(questionIndex);
                ExamReplayModel replayModel = new ExamReplayModel();
                replayModel.examCode = mExam.getExamCode();
                replayModel.logicCode = mExam.getLogicCode();
                replayModel.globalIndex = globalIndex;
                replayModel.typeIndex = typeIndex;
                replayModel.questionLogicCode = questionModel.getLogicCode();
                replayModel.typeQuestionCode = typeQuestionModel.getLogicCode();
                replayModel.questionIndex = questionIndex;
                if (examMode == 4) {
                    // 设置正确答案
                    String answer = questionModel.getQuestionAnswer();
                    // Answers are option codes separated by ';'. For example, "A;C" becomes the
                    // set {A, C}, and duplicate codes collapse in the set.
                    if (answer != null && answer.length() > 0) {
                        String[] optionArray = answer.split(";");
                        if (optionArray.length > 0) {
                            HashSet<String> optionCodeSet = new HashSet<String>(optionArray.length);
                            Collections.addAll(optionCodeSet, optionArray);
                            replayModel.optionLogicCodes = optionCodeSet;
                        }
                    }
                    // 设置用户的考试答案
                    answer = questionModel.getExamAnswer();
                    if (answer != null && answer.length() > 0) {
                        String[] optionArray = answer.split(";");
                        if (optionArray.length > 0) {
                            HashSet<String> userAnswerSet = new HashSet<String>(optionArray.length);
                            Collections.addAll(userAnswerSet, optionArray);
                            replayModel.userAnswerCodes = userAnswerSet;
                        }
                    }
                } else {
                    // 遍历已经回答的试题，选择好上次考试答案。
                    if (!CollectionUtil.isEmpty(hasBeenAnsweredList)) {
                        for (ExamReplayModel hasBeenAnsweredModel : hasBeenAnsweredList) {
                            // The first stored record with the same question code and a non-empty
                            // answer wins. Once it is copied, replayModel.userAnswerCodes is no
                            // longer empty, so later matches are skipped.
                            if (hasBeenAnsweredModel.questionLogicCode.equals(replayModel.questionLogicCode)
                                    && CollectionUtil.isEmpty(replayModel.userAnswerCodes)) {
                                // 只有在没有选择答案的情况下才使用以前的答案。
                                if (!CollectionUtil.isEmpty(hasBeenAnsweredModel.userAnswerCodes)) {
                                    replayModel.userAnswerCodes = hasBeenAnsweredModel.userAnswerCodes;
                                }
                            }
                        }
                    }
                }
                replayModels.add(replayModel);
                globalIndex++;
            }
        }
        totalCount = globalIndex;
    }

    @OnClick({R.id.answer_tv_globalInfo, R.id.answer_tv_submitExamPaper,
            R.id.answer_tv_nextSubject, R.id.answer_tv_previousSubject
    })
    public void onViewClicked(View view) {
        // Outside mode 4, each button first stores the current selection, so moving away does not
        // lose it.
        switch (view.getId()) {
            case R.id.answer_tv_previousSubject:
                if (examMode != 4) {
                    saveCurrentAnswer();
                }
                // The index may step past either end; showCurrentQuestion clamps it back and shows
                // a toast.
                moveToPrevious();
                showCurrentQuestion();
                // The question is bound again after each change of question.
                questionFragment.refreshQuestion();
                break;
            case R.id.answer_tv_nextSubject:
                if (examMode != 4) {
                    saveCurrentAnswer();
                }
                moveToNext();
                showCurrentQuestion();
                questionFragment.refreshQuestion();
                break;
            case R.id.answer_tv_globalInfo:
                // 全局信息
                if (examMode != 4) {
                    saveCurrentAnswer();
                }
                openExamDetail();
                break;
            case R.id.answer_tv_submitExamPaper:
                // In mode 4 this button reads 关闭试卷 and only closes the paper. Otherwise it saves
                // the answer and asks for confirmation before the final state-15 upload.
                if (examMode == 4) {
                    finish();
                } else {
                    saveCurrentAnswer();
                    DialogHelper.newConfirmBuilder(this, "确认是否交卷", "试卷提交后将不能再进入" +
                            "考试答题请确认是否交卷").setConfirmText("交卷").setConfirmCallback(new DialogHelper.DialogCallback() {
                        @Override
                        public void onAction() {
                            submitExam(15);
                        }
                    }).create().show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back button is blocked while a timed exam is running.
        if (examMode == 3 || examMode == 1) {
            ToastUtils.showToast(this, "考试进行中，不能退出");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In timed modes, leaving the screen stores the current selection first so the upload
        // includes it. The timer listener is then detached so ticks stop updating views; onResume
        // registers it again through startCountdown.
        if(examMode == 3 || examMode == 1) {
            saveCurrentAnswer();
            // Moving to the background saves the answer and, unless the exam has been submitted,
            // uploads with state 10, which shows nothing to the user on success or error.
            if (!examSubmitted) {
                submitExam(10);
            }
            // 程序切到后台，停止回调
            ((ApplicationEx) getApplication()).setPositionListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the server's clock endpoint for epoch milliseconds as plain text. When it answers,
        // the remaining time is recomputed against the exam deadline.
        if(examMode == 3 || examMode == 1) {
            // 获取服务器系统时间，重新启动计时器。
            ApiRequest.getInstance().get().url(UrlConfig.baseUrl + "clock").build().execute(new PlainCallback() {
                @Override
                public void deliverData(String data) {
                    onSysTime(data);
                }

                public void onSysTime(String sysTime) {
                    try {
                        // A non-numeric reply is ignored, leaving the timer as it was.
                        long serverMillis = Long.valueOf(sysTime);
                        if (mExam != null) {
                            // The server time is rewritten in the same pattern that
                            // calcRemainSeconds parses.
                            mExam.setSysTime(DateUtil.formatWithPattern(serverMillis, "yyyy-MM-dd HH:mm:ss"));
                            try {
                                long remainSeconds = calcRemainSeconds();
                                // Zero or negative remaining time shows the exam as ended;
                                // otherwise the timer is reset to the new count.
                                if (remainSeconds <= 0) {
                                    ToastUtils.showToast(activityContext, "考试已结束");
                                    showAutoSubmitDialog();
                                } else {
                                    // 重新启动计时器
                                    ApplicationEx application = (ApplicationEx) getApplication();
                                    application.resetPositionTimer(remainSeconds);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NumberFormatException e) {

                    }
                }
            });
            // startCountdown runs at once, before the clock reply arrives, so the listener is
            // registered again after onPause removed it.
            startCountdown();
        }
    }

    /**
     * 将用户答案存入本地数据库
     */
    private void saveCurrentAnswer() {
        // Reads the fragment's selection and writes it into the record at currentIndex. The write
        // happens only when that record's index and question code match currentQuestion, so a
        // selection cannot land on another question. showCurrentQuestion must have set
        // currentQuestion first.
        Set<String> selectedAnswers = questionFragment.getSelectedAnswers();
        ExamReplayModel currentReplay = replayModels.get(currentIndex);
        if (currentReplay.globalIndex == currentIndex && currentQuestion.getLogicCode().equals(currentReplay.questionLogicCode)) {
            currentReplay.userAnswerCodes = selectedAnswers;
        }
        // The DAO write is handed to UploadService as a task, and the record is captured by
        // reference.
        if (examMode != 4) {
            mAnswerTvRemainderQuest.setText(String.valueOf(countUnanswered()));
            UploadService.getInstance().submitTask(new Runnable() {
                @Override
                public void run() {
                    mReplayDao.saveAndClose(currentReplay);
                }
            });
        }
    }

    private void showCurrentQuestion() {
        // For example, with 20 records, index 20 becomes 19 and index -1 becomes 0, each with a
        // toast.
        if (currentIndex < 0) {
            currentIndex = 0;
            ToastUtils.showToast(this, "已经是第一题!!!");
        }
        if (currentIndex > totalCount - 1) {
            currentIndex = totalCount - 1;
            ToastUtils.showToast(this, "已到最后一题!!!");
        }
        ExamReplayModel replayModel = replayModels.get(currentIndex);
        // The record is used only when its globalIndex matches currentIndex, which holds for lists
        // built by initReplayModels.
        if (replayModel.globalIndex == currentIndex) {
            TypeQuestionModel typeQuestionModel = mExam.getTypes().get(replayModel.typeIndex);
            currentQuestion = typeQuestionModel.getQuestions().get(replayModel.questionIndex);
            // 设置题目分类
            int showScore = mExam.getShowScore();
            int optionStyle = mExam.getShowPaperType();
            StringBuilder sb = new StringBuilder();
            // Builds a header such as "3、单选题(2分)": the sort index, then the type name when
            // showPaperType is 1, then the score when showScore is 1. Question types other than 1
            // and 2 add no name.
            sb.append(currentQuestion.getSortIndex()).append("、");
            if (optionStyle == 1) {
                // 显示类型，进行类型判断。
                int questionType =  currentQuestion.getQuestionType();
                if (questionType == 1) {
                    // 单选题
                    sb.append("单选题");
                } else if (questionType == 2) {
                    // 多选题
                    sb.append("多选题");
                } else {
                    sb.append("");
                }
            }
            if (showScore == 1) {
                sb.append("(").append(currentQuestion.getQuestionScore()).append("分)");
            }
            mAnswerTvTypeQuestionTypeInfo.setText(sb.toString());
            questionFragment.setQuestion(currentQuestion);
            questionFragment.setTypeQuestion(typeQuestionModel);
            questionFragment.setMode(examMode);
            questionFragment.setOptionStyle(optionStyle);
            questionFragment.setReplay(replayModel);
            questionFragment.setExamInfo(examInfo);

            // Mode 4 gives the fragment the exam's answer way and leaves its selection alone; the
            // other modes restore the stored selection.
            if (examMode == 4) {
                questionFragment.setLimit(mExam.getAnswerWay());
            } else {
                questionFragment.setSelectedAnswers(replayModel.userAnswerCodes);
            }
        }
        if (examMode != 4) {
            // 统计未答试题数。
            mAnswerTvRemainderQuest.setText(String.valueOf(countUnanswered()));
        }
    }

    /**
     * Counts the records whose answer set is null or empty.
     */
    private int countUnanswered() {
        int unAnsweredCount = 0;
        for (ExamReplayModel model : replayModels) {
            if (model.userAnswerCodes == null || model.userAnswerCodes.size() == 0) {
                unAnsweredCount ++;
            }
        }
        return unAnsweredCount;
    }

    /**
     * Passes the whole state as JSON extras under the same keys onCreate reads, then finishes.
     * Starting this activity again with those extras restores the paper, the answers and the
     * position.
     */
    private void openExamDetail() {
        Intent intent = new Intent(this, ExamDetailInfoActivity.class);
        intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(mExam));
        intent.putExtra("examLogicCode", mExam.getLogicCode());
        intent.putExtra("selectedMap", JSON.toJSONString(replayModels));
        intent.putExtra(Constants.class.getName(), examMode);
        intent.putExtra("position", currentIndex);
        intent.putExtra(ExamInfoModel.class.getName(), JSON.toJSONString(examInfo));
        startActivity(intent);
        finish();
    }

    private void moveToPrevious() {
        currentIndex--;
    }

    private void moveToNext() {
        currentIndex ++;
    }

    /**
     * Builds the upload from every answered record and skips unanswered ones. State 10 is the
     * silent save used by the timer and onPause. State 15 is the final hand-in, and only it shows
     * toasts, marks the exam submitted, returns to MainActivity and stops the timer.
     */
    private void submitExam(int state) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("employeeCode", PrefsHelper.getUid(this));
        params.put("employeeExamState", state);
        // 考试的唯一标识
        params.put("logicCode", mExam.getLogicCode());
        // 每道题目的答案
        List<SubmitAnswerModel> answers = new ArrayList<SubmitAnswerModel>();
        for (ExamReplayModel replayModel : replayModels) {
            Set<String> set = replayModel.userAnswerCodes;
            if (set == null || set.size() <= 0) {
                continue;
            }
            SubmitAnswerModel answer = new SubmitAnswerModel();
            Iterator<String> iterator = set.iterator();
            StringBuilder sb = new StringBuilder();
            // Joins the codes with ';' and drops the trailing one, so {A, C} gives "A;C". The
            // order follows the set's iteration.
            for (; iterator.hasNext(); ) {
                String item = iterator.next();
                sb.append(item).append(";");
            }
            sb.deleteCharAt(sb.length() - 1);
            answer.setExamAnswer(sb.toString());
            answer.setLogicCode(replayModel.questionLogicCode);
            // typeIndex and questionIndex lead back to the QuestionModel, whose code and type are
            // copied into the answer.
            QuestionModel questionModel = mExam.getTypes().get(replayModel.typeIndex).getQuestions().get(replayModel.questionIndex);
            answer.setQuestionCode(questionModel.getQuestionCode());
            answer.setQuestionType(questionModel.getQuestionType());
            answers.add(answer);
        }
        params.put("questions", answers);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/handInExam", new BaseResponseCallback<String>() {
            @Override
            public void deliverData(BaseResponse<String> response) {
                LogUtils.log(TAG, "onSuccess:  " + response);
                if (state == 15) {
                    examSubmitted = true;
                    ToastUtils.showToast(AnswerQuestionActivity.this, "考试提交成功");
                    returnToMain();
                }
            }

            @Override
            public void deliverError(String msg) {
                // 只有 state 为 15 时才提示错误信息，其他情况均不提示。
                if (state == 15) {
                    ToastUtils.showToast(AnswerQuestionActivity.this, msg);
                }
            }

            @Override
            public void onFinish() {
                // onFinish stops the timer after a state-15 upload, whether the upload succeeded
                // or failed.
                if (state == 15) {
                    ApplicationEx application = (ApplicationEx) getApplication();
                    if (application != null) {
                        application.stopTracking();
                    }
                }
            }
        });
    }

    /**
     * 返回到主界面。
     */
    private void returnToMain() {
        Intent intent = new Intent(activityContext, MainActivity.class);
        // 清除MainActivity之上的Activity。
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra holds the simple name of ExamDetailInfoActivity, not of this class.
        intent.putExtra("from", ExamDetailInfoActivity.class.getSimpleName());
        startActivity(intent);
    }
}
