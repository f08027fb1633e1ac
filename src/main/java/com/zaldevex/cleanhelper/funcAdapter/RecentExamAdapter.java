/*
 * Lists recent exams and routes each row tap according to the exam's mode. getView fills the row
 * texts and calls resolveExamType to store the mode's list type in the shared examType field. It
 * then calls bindClickAction, which reads that field, so the two must run in that order. Ongoing
 * exams ask for confirmation and then call startExam, exams awaiting submission call continueExam,
 * completed ones open the detail screen, and other modes get no row listener. startExam and
 * continueExam post the user and exam codes to the server and, on success, open
 * AnswerQuestionActivity with the returned exam as JSON.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.AllExamListActivity;
import com.zaldevex.cleanhelper.activities.AnswerQuestionActivity;
import com.zaldevex.cleanhelper.activities.ExamDetailInfoActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.ExamModel;
import com.zaldevex.cleanhelper.model.ExamStateModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.order.Constants;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;

import java.util.HashMap;

public class RecentExamAdapter extends BaseListAdapter<ExamStateModel> {
    /**
     * Shared by all rows and overwritten by every resolveExamType call, so it holds the type of
     * the most recently resolved exam; -1 means an unrecognised mode.
     */
    private int examType = -1;

    public RecentExamAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_exam_recent, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final ExamStateModel examStateModel = list.get(position);
        viewHolder.mItemRecentExamTvExamName.setText(examStateModel.getExamName());
        viewHolder.mItemRecentExamTvState.setText(examStateModel.getExamStateName());
        viewHolder.mItemRecentExamTvSubscript.setText(examStateModel.getExamText());


        // Order matters: bindClickAction chooses the listener from the examType just resolved for
        // this row.
        resolveExamType(examStateModel);
        bindClickAction(examStateModel, viewHolder);

        viewHolder.mItemRecentExamTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Resolved again at tap time because other rows may have changed examType since
                // this one was bound. Example: row 0 is completed (4) and row 1 is waiting to
                // start (2). After row 1 binds, the field is 2, and without this call a tap on row
                // 0 would send 2.
                resolveExamType(examStateModel);

                // An unrecognised mode shows both state values in a toast and opens nothing.
                if (examType == -1) {
                    ToastUtils.showToast(mContext, "状态不对 \nexamState: " + examStateModel.getExamState() + ", employeeExamState: " + examStateModel.getEmployeeExamState());
                    return;
                }

                Intent intent = new Intent(mContext, AllExamListActivity.class);
                // The list type goes under the Constants class name as its key, the same key that
                // carries the mode to the other screens.
                intent.putExtra(Constants.class.getName(), examType);
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    // 根据考试模式确定列表类型：5 -> 1，1 -> 2，10 -> 3，15 -> 4，其余为 -1
    private void resolveExamType(final ExamStateModel examStateModel) {
        examStateModel.getExamState();
        examStateModel.getEmployeeExamState();

        if (examStateModel.getExamMode() == ExamStateModel.examMode_going) {
            examType = 1;
        } else if (examStateModel.getExamMode() == ExamStateModel.examMode_waitStart) {
            examType = 2;
        } else if (examStateModel.getExamMode() == ExamStateModel.examMode_waitSubmit) {
            examType = 3;
        } else if (examStateModel.getExamMode() == ExamStateModel.examMode_completed) {
            examType = 4;
        } else {
            examType = -1;
        }
    }


    /**
     * Sets the whole-row listener from examType, which resolveExamType must already have set for
     * this same exam. Each listener captures examStateModel, so a tap acts on the exam that was
     * bound when the listener was set.
     */
    private void bindClickAction(final ExamStateModel examStateModel, ViewHolder viewHolder) {
        examStateModel.getExamState();
        examStateModel.getEmployeeExamState();
        if (examType == 1) {
            viewHolder.mItemRecentExamLLWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The adapter's context must be an Activity for this cast. Only the dialog's
                    // confirm action starts the exam.
                    AlertDialog dialog = DialogHelper.newBuilder((Activity) mContext, "确认是否考试", "考试时长预计为" + examStateModel
                            .getExamDuration() + "分钟，进入考试即开始计时，退出后也不会停止")
                            .setConfirmText("开始考试")
                            .setConfirmCallback(new DialogHelper.DialogCallback() {
                                @Override
                                public void onAction() {
                                    startExam(examStateModel);
                                }
                            })
                            .create();
                    // dialog is declared as AlertDialog, so this test is true whenever it is
                    // non-null, and the dialog is then shown through VdsAgent.showDialog.
                    if (!(dialog instanceof AlertDialog)) {
                        dialog.show();
                    } else {
                        VdsAgent.showDialog(dialog);
                    }
                }
            });

        } else if (examType == 2 || examType == -1) {
            // Clears any listener left by a previous item on this recycled row.
            viewHolder.mItemRecentExamLLWrap.setOnClickListener(null);

        } else if (examType == 3) {
            // Awaiting submission: a tap resumes the exam without asking for confirmation.
            viewHolder.mItemRecentExamLLWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    continueExam(examStateModel);
                }
            });
        } else if (examType == 4) {

            // Completed: a tap opens the exam's detail screen.
            viewHolder.mItemRecentExamLLWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    openExamDetail(examStateModel);
                }
            });
        }


    }

    /**
     * Opens ExamDetailInfoActivity with the exam's logic code and mode 4 under the Constants key.
     */
    private void openExamDetail(ExamStateModel examStateModel) {
        Intent intent = new Intent(mContext, ExamDetailInfoActivity.class);
        intent.putExtra("examLogicCode", examStateModel.getLogicCode());

        intent.putExtra(Constants.class.getName(), 4);
        mContext.startActivity(intent);
    }

    /**
     * Posts the employee id from PrefsHelper, together with the exam's logic and exam codes, to
     * the gonoExam endpoint. Success opens the answer screen in mode 3, and failure shows the
     * returned message.
     */
    private void continueExam(final ExamStateModel examStateModel) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("employeeCode", PrefsHelper.getUid(mContext));
        params.put("logicCode", examStateModel.getLogicCode());
        params.put("examCode", examStateModel.getExamCode());

        UploadService inst = UploadService.getInstance();
        inst.postRequest(
                params,
                "innerCleanApi/zrs/examine/gonoExam", new BaseResponseCallback<ExamModel>() {

                    @Override
                    public void deliverData(BaseResponse<ExamModel> data) {
                        // 考试实体
                        resolveExamType(examStateModel);
                        // The exam is passed as a JSON string keyed by the ExamModel class name,
                        // so the receiving screen has to parse it back.
                        final ExamModel examModel = data.getData();
                        Intent intent = new Intent(mContext, AnswerQuestionActivity.class);
                        intent.putExtra(Constants.class.getName(), 3);
                        intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(examModel));
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void deliverError(String message) {
                        ToastUtils.showToastOnMain(mContext, message);
                    }
                });
    }

    /**
     * Sends the same request body as continueExam, but to the startExam endpoint. Success opens
     * the answer screen with mode 1, whereas continueExam passes mode 3.
     */
    private void startExam(final ExamStateModel examStateModel) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("employeeCode", PrefsHelper.getUid(mContext));
        params.put("logicCode", examStateModel.getLogicCode());
        params.put("examCode", examStateModel.getExamCode());
        UploadService inst = UploadService.getInstance();
        inst.postRequest(
                params,
                "innerCleanApi/zrs/examine/startExam", new BaseResponseCallback<ExamModel>() {
                    @Override
                    public void deliverData(BaseResponse<ExamModel> data) {
                        // 考试实体
                        ExamModel examModel = data.getData();
                        //跳转至 答题页面进行答题
                        resolveExamType(examStateModel);
                        Intent intent = new Intent(mContext, AnswerQuestionActivity.class);
                        intent.putExtra(Constants.class.getName(), 1);
                        intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(examModel));

                        mContext.startActivity(intent);
                    }

                    @Override
                    public void deliverError(String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * Holds the five row views, which ButterKnife.bind fills through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.item_recentExam_tv_state)
        TextView mItemRecentExamTvState;
        @BindView(R.id.item_recentExam_tv_all)
        TextView mItemRecentExamTvAll;
        @BindView(R.id.item_recentExam_tv_examName)
        TextView mItemRecentExamTvExamName;
        @BindView(R.id.item_recentExam_tv_subscript)
        TextView mItemRecentExamTvSubscript;
        @BindView(R.id.item_recentExam_ll_wrap)
        LinearLayout mItemRecentExamLLWrap;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
