/*
 * Shows a list of exams, each drawn from an ExamStateModel into a recycled row whose button and
 * time rows depend on one mode set for the whole adapter. getView fills the title, duration and
 * exam text, then bindByMode picks one of four layouts: start, scheduled, enter or view. The start
 * and enter buttons post the employee code, logic code and exam code to the server. On success
 * they open AnswerQuestionActivity with the returned ExamModel as a JSON string. The view button
 * opens ExamDetailInfoActivity directly. Every bind reads mode, so it should be set before rows
 * are drawn.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class ExamListAdapter extends BaseListAdapter<ExamStateModel> {
    /**
     * Selects the row layout: 1 start, 2 scheduled, 3 enter, 4 view. Any other value, including
     * the default 0, leaves only what getView sets.
     */
    private int mode;
    public ExamListAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Only stores the value and does not redraw anything here. Rows take the new mode the next
     * time they are bound.
     */
    public void setMode(int mode){
        this.mode=mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated and its holder stored as the tag only when no view is offered for
        // reuse. A recycled row already carries its holder.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_examlist, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // list is inherited from BaseListAdapter, and position must lie within it.
        final ExamStateModel model = list.get(position);
        // Reset to visible on every bind because the scheduled layout hides the button, and a
        // recycled row may have been laid out that way before.
        holder.mItemExamListButton.setVisibility(View.VISIBLE);
        holder.mItemExamListTvTitle.setText(model.getExamName());
        // The duration number is followed by a fixed label; for example, 30 gives "30分钟".
        holder.mItemExamListTvTime.setText(model.getExamDuration() + "分钟");
        holder.mItemExamListTvEntryTime.setText(model.getExamText());
        bindByMode(model, holder);
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.item_examList_button)
        TextView mItemExamListButton;
        @BindView(R.id.item_examList_entryTime)
        TextView mItemExamListEntryTime;
        @BindView(R.id.item_examList_ll_entryTime)
        LinearLayout mItemExamListLlEntryTime;
        @BindView(R.id.item_examList_ll_time)
        LinearLayout mItemExamListLlTime;
        @BindView(R.id.item_examList_time)
        TextView mItemExamListTime;
        @BindView(R.id.item_examList_tv_entryTime)
        TextView mItemExamListTvEntryTime;
        @BindView(R.id.item_examList_tv_time)
        TextView mItemExamListTvTime;
        @BindView(R.id.item_examList_tv_title)
        TextView mItemExamListTvTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // the adapter's mode decides how the button and time rows of every item are shown
    private void bindByMode(ExamStateModel model,ViewHolder holder){
        model.getExamState();
        model.getEmployeeExamState();
        switch (mode){
            case 1:
                bindStartExam(holder,model);
                break;
            case 2:
                bindScheduled(holder,model);
                break;
            case 3:
                bindEnterExam(holder,model);
                break;
            case 4:
                bindViewExam(holder,model);
                break;

        }
    }

    /**
     * Layout for mode 4: a gray button, with the duration row and the entry-time label hidden and
     * the exam text still shown. A tap opens ExamDetailInfoActivity without any server call.
     */
    private void bindViewExam(ViewHolder holder,final ExamStateModel model) {
        holder.mItemExamListButton.setText("查看考卷");
        holder.mItemExamListButton.setTextColor(Color.parseColor("#666666"));
        holder.mItemExamListButton.setBackgroundResource(R.drawable.bg_examlist_button_gray);
        holder.mItemExamListLlTime.setVisibility(View.GONE);
        holder.mItemExamListEntryTime.setVisibility(View.GONE);
        holder.mItemExamListTvEntryTime.setText(model.getExamText());
        holder.mItemExamListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The extra under the Constants class name carries the same number as the adapter
                // mode: 4 here, 3 for enter and 1 for start.
                Intent intent=new Intent(mContext,ExamDetailInfoActivity.class);
                intent.putExtra("examLogicCode",model.getLogicCode());
                intent.putExtra(Constants.class.getName(), 4);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Layout for mode 3: an orange button, with the duration row hidden and the entry-time row
     * shown with its label hidden, so only the exam text remains. A tap calls enterExam straight
     * away, without the confirmation dialog that the start layout uses.
     */
    private void bindEnterExam(ViewHolder holder,final ExamStateModel model) {
        holder.mItemExamListButton.setText("进入考试");
        holder.mItemExamListButton.setBackgroundResource(R.drawable.bg_examlist_button_orange);
        holder.mItemExamListLlTime.setVisibility(View.GONE);
        holder.mItemExamListLlEntryTime.setVisibility(View.VISIBLE);
        holder.mItemExamListEntryTime.setVisibility(View.GONE);
        holder.mItemExamListTvEntryTime.setText(model.getExamText());
        holder.mItemExamListButton.setTextColor(Color.parseColor("#FFA000"));
        holder.mItemExamListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                enterExam(model);
            }
        });
    }

    /**
     * Sends the same three parameters as startExam. The two differ in the endpoint, the number put
     * under the Constants key (3 here) and the toast helper used for errors.
     */
    private void enterExam(ExamStateModel model) {
        HashMap<String,Object> params=new HashMap<>();
        // The employee code is the uid that PrefsHelper returns for this context.
        params.put("employeeCode", PrefsHelper.getUid(mContext));
        params.put("logicCode", model.getLogicCode());
        params.put("examCode", model.getExamCode());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/gonoExam", new BaseResponseCallback<ExamModel>() {
            @Override
            public void deliverData(BaseResponse<ExamModel> response) {
                // The ExamModel is passed on as a JSON string keyed by its class name, so the
                // receiving screen must read it back with the same key and parse it.
                ExamModel data=response.getData();
                Intent intent=new Intent(mContext,AnswerQuestionActivity.class);
                intent.putExtra(Constants.class.getName(), 3);
                intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(data));
                mContext.startActivity(intent);
            }

            @Override
            public void deliverError(String msg) {
                // On failure only the message is shown, and no screen is opened.
                ToastUtils.showToastOnMain(mContext,msg);
            }
        });
    }

    /**
     * Layout for mode 2: the button is hidden, so nothing can be started from this row. Both time
     * rows and the entry-time label are shown, and the label gets a fixed text.
     */
    private void bindScheduled(ViewHolder holder,ExamStateModel model) {
        holder.mItemExamListButton.setVisibility(View.GONE);
        holder.mItemExamListLlTime.setVisibility(View.VISIBLE);
        holder.mItemExamListLlEntryTime.setVisibility(View.VISIBLE);
        holder.mItemExamListEntryTime.setVisibility(View.VISIBLE);
        holder.mItemExamListEntryTime.setText("预计开始时间");
        holder.mItemExamListTvEntryTime.setText(model.getExamText());
    }

    /**
     * Layout for mode 1: a tap first opens a dialog that states the duration, and startExam runs
     * only from that dialog's confirm callback.
     */
    private void bindStartExam(ViewHolder holder,final ExamStateModel model) {
        holder.mItemExamListButton.setText("开始考试");
        holder.mItemExamListButton.setBackgroundResource(R.drawable.bg_examlist_button_orange);
        holder.mItemExamListButton.setTextColor(Color.parseColor("#FFA000"));
        holder.mItemExamListLlTime.setVisibility(View.VISIBLE);
        holder.mItemExamListEntryTime.setVisibility(View.VISIBLE);
        holder.mItemExamListEntryTime.setText("最晚进入时间");
        holder.mItemExamListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // mContext must be an Activity here, or the cast throws ClassCastException when
                // the button is tapped.
                AlertDialog dialog = DialogHelper.newBuilder((Activity) mContext, "确认是否考试", "考试时长预计为"+model.getExamDuration()+"分钟，进入考试即开始计时，退出后也不会停止")
                        .setConfirmText("开始考试").setConfirmCallback(new DialogHelper.DialogCallback() {
                            @Override
                            public void onAction() {
                                ToastUtils.showToast(mContext, "开始考试");
                                startExam(model);
                            }
                        }).create();
                if (!(dialog instanceof AlertDialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog(dialog);
                }
            }
        });
    }

    /**
     * Posts to the startExam endpoint and, on success, opens AnswerQuestionActivity with 1 under
     * the Constants key. It is reached only after the user confirms in bindStartExam's dialog.
     */
    private void startExam(ExamStateModel model) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("employeeCode", PrefsHelper.getUid(mContext));
        params.put("logicCode", model.getLogicCode());
        params.put("examCode", model.getExamCode());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/examine/startExam", new BaseResponseCallback<ExamModel>() {
            @Override
            public void deliverData(BaseResponse<ExamModel> response) {
                ExamModel data=response.getData();
                Intent intent=new Intent(mContext,AnswerQuestionActivity.class);
                intent.putExtra(Constants.class.getName(), 1);
                intent.putExtra(ExamModel.class.getName(), JSON.toJSONString(data));
                mContext.startActivity(intent);
            }

            @Override
            public void deliverError(String msg) {
                // The error message is toasted, and the answer screen is not opened.
                ToastUtils.showToast(mContext,msg);
            }
        });
    }
}
