/*
 * Lets a worker report that an indoor cleaning order was not completed. onCreate parses the order
 * passed as JSON in the intent, fills the header and user tags, and requests the server's option
 * lists (visit situations and unfinished causes) into serviceFailure. Tapping a row opens a list
 * dialog built from those options, and a pick goes through applySelection, which shows the label
 * and stores the numeric key in visitStatus or unfinishedReason. Photo upload is done in
 * CleanCheckActivity, and its OK result sets uploadDone. Submitting requires all three, posts the
 * feedback, and on success opens InnerCleanCompleteActivity and closes this screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.BaseListAdapter;
import com.zaldevex.cleanhelper.model.InnerCleanModel;
import com.zaldevex.cleanhelper.model.ServiceFailure;
import com.zaldevex.cleanhelper.model.ServiceFailureModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 内务保洁 用户反馈未完成
 */
public class InnerCleanServiceUnCompletedActivity extends BaseActivity {
    /**
     * -1 means nothing has been picked yet, and submitFeedback refuses to send while either of
     * these is still -1. The values come from a parsed option key, so an option whose key is "-1"
     * would also count as unpicked.
     */
    private int visitStatus = -1;
    private int unfinishedReason = -1;
    /**
     * Copied from the order in loadFeedbackMessage and sent as bjSpkBillId in both requests. It is
     * null until that method runs.
     */
    private String supplierWorkId;
    /**
     * Set only by an OK result for request code 100 from the photo screen. Nothing resets it while
     * this activity lives.
     */
    private boolean uploadDone = false;

    @BindView(R.id.commonTitle_iv_back)
    ImageView mCommonTitleIvBack;
    @BindView(R.id.commonTitle_tv_status)
    TextView mCommonTitleTvStatus;
    @BindView(R.id.commonTitle_tv_orderCode)
    TextView mCommonTitleTvOrderCode;
    @BindView(R.id.commonTitle_confirm)
    TextView mCommonTitleConfirm;
    @BindView(R.id.innerClean_upComplete_fl_tags)
    FlowLayout mInnerCleanUpCompleteFlTags;
    @BindView(R.id.innerClean_upComplete_tv_visitStatus)
    TextView mInnerCleanUpCompleteTvVisitStatus;
    @BindView(R.id.innerClean_upComplete_ll_visitStatus)
    LinearLayout mInnerCleanUpCompleteLlVisitStatus;
    @BindView(R.id.innerClean_upComplete_tv_reason)
    TextView mInnerCleanUpCompleteTvReason;
    @BindView(R.id.innerClean_upComplete_ll_reason)
    LinearLayout mInnerCleanUpCompleteLlReason;
    @BindView(R.id.innerClean_upComplete_submit)
    TextView mInnerCleanUpCompleteSubmit;

    /**
     * Stays null when the intent carried no "innerCleanModel" extra. onViewClicked checks it
     * before acting on any tap.
     */
    InnerCleanModel cleanModel;

    /**
     * Option lists fetched from the server. The field stays null until the request answers, and
     * both picker dialogs do nothing while it is null or their list is empty.
     */
    ServiceFailure serviceFailure;
    @BindView(R.id.innerClean_upComplete_tv_productName)
    TextView mInnerCleanUpCompleteTvProductName;
    @BindView(R.id.innerClean_upComplete_uploadImg)
    TextView mInnerCleanUpCompleteUploadImg;
    @BindView(R.id.innerClean_upComplete_ll_uploadImg)
    LinearLayout mInnerCleanUpCompleteLlUploadImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_innerclean_uncompleted);
        ButterKnife.bind(this);
        // The shared header's confirm button is not used on this screen.
        mCommonTitleConfirm.setVisibility(View.GONE);
        // Without this JSON extra the screen stays unfilled and no options are requested, so every
        // routed tap shows the data error toast.
        String moduleString = getIntent().getStringExtra("innerCleanModel");
        if (moduleString != null) {
            cleanModel = JsonUtil.parseObject(moduleString, InnerCleanModel.class);
            bindDetails();
            loadFeedbackMessage();
        }
    }

    private void bindDetails() {
        mInnerCleanUpCompleteTvProductName.setText(cleanModel.getClassifyname());
        mCommonTitleTvStatus.setText("未完成");
        mCommonTitleTvOrderCode.setText(cleanModel.getFggBillnum());
        // Tags arrive in a separate extra as a JSON array of strings. If that extra is absent, the
        // tag area is left untouched.
        String userTagString = getIntent().getStringExtra("userTags");
        if (userTagString != null) {
            List<String> userTags = JsonUtil.parseList(userTagString, String.class);
            TagViewUtils.fillUserTags(mInnerCleanUpCompleteFlTags, userTags);
        }
    }

    @OnClick(R.id.commonTitle_iv_back)
    public void onClick() {
        finish();
    }


    @OnClick({R.id.commonTitle_confirm,
            R.id.innerClean_upComplete_ll_visitStatus,
            R.id.innerClean_upComplete_ll_reason,
            R.id.innerClean_upComplete_ll_uploadImg,
            R.id.innerClean_upComplete_submit})
    public void onViewClicked(View view) {
        // Covers the case where onCreate found no order extra.
        if (cleanModel == null) {
            ToastUtils.showToast(activityContext,"数据异常，请稍后再试");
            return;
        }

        switch (view.getId()) {
            case R.id.innerClean_upComplete_ll_visitStatus:
                showVisitStatusDialog();
                break;
            case R.id.innerClean_upComplete_ll_reason:
                showReasonDialog();
                break;
            case R.id.innerClean_upComplete_ll_uploadImg:
                // Request code 100 is matched in onActivityResult. The origin and type extras are
                // passed along for CleanCheckActivity to read.
                Intent intent = new Intent(activityContext, CleanCheckActivity.class);
                intent.putExtra("orderCode", cleanModel.getWorkbillId());
                intent.putExtra("origin","unCompletedOrder");
                intent.putExtra("type", 3);
                startActivityForResult(intent, 100);
                break;
            case R.id.innerClean_upComplete_submit:
                submitFeedback();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or other result leaves uploadDone false, so submit keeps asking for photos.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            uploadDone = true;
            mInnerCleanUpCompleteUploadImg.setText("已上传");
        }
    }


    private void loadFeedbackMessage() {
        // Stored in a field so that submitFeedback can reuse the id.
        supplierWorkId = cleanModel.getBjsupplierworkId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("bjSpkBillId", supplierWorkId);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/CleanWork/getNoFinishFeedBackMessage", new ResponseCallback<ServiceFailure>() {
            @Override
            public void onData(ServiceFailure serviceFailure) {
                storeFailure(serviceFailure);
            }

            // Assigns the activity's serviceFailure field. The parameter in onData has the
            // same name and would shadow the field.
            public void storeFailure(ServiceFailure _fail) {
                serviceFailure = _fail;
            }
        });
        showLoading("正在加载数据,请稍后");
    }


    /**
     * 提交反馈信息
     */
    private void submitFeedback() {
        // The checks run in this order, so each tap reports only the first missing item: visit
        // status, then reason, then photos.
        if (visitStatus == -1) {
            ToastUtils.showToast(activityContext, "请选择上门情况");
            return;
        }

        if (unfinishedReason == -1) {
            ToastUtils.showToast(activityContext, "请选择未完成原因");
            return;
        }

        if (!uploadDone) {
            ToastUtils.showToast(activityContext, "还没有上传图片");
            return;
        }

        showLoading("正在提交,请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("bjSpkBillId", supplierWorkId);

        // The same stored user id is sent under both empId and uid.
        String userId = PrefsHelper.getUid(this);
        params.put("empId", userId);

        params.put("isIndoor", visitStatus);
        params.put("nofinishReason", unfinishedReason);
        params.put("isFinish", 1);
        params.put("uid", userId);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/CleanWork/workbillFeeback", new StringCallback() {
            @Override
            public void onSuccessText(String response) {
                // On success the order id and classify number go to the completion screen and the
                // app-wide current order is cleared. This screen then finishes, so Back does not
                // return to it.
                Intent intent = new Intent(activityContext, InnerCleanCompleteActivity.class);
                intent.putExtra("orderCode",cleanModel.getWorkbillId());
                intent.putExtra("fclassifyNum",cleanModel.getClassifynum());
                startActivity(intent);
                ApplicationEx.getState().clearOrder();
                finish();
            }
        });
    }

    /**
     * 上门情况
     */
    private void showVisitStatusDialog() {
        // Nothing opens until loadFeedbackMessage has delivered a non-empty visit list.
        if (serviceFailure == null || CollectionUtil.isEmpty(serviceFailure.getVisit()))
            return;

        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        ListView listView = new ListView(this);
        final ServiceFailureAdapter adapter = new ServiceFailureAdapter(this);
        final List<ServiceFailureModel> visits = serviceFailure.getVisit();
        adapter.setList(visits);
        // This listener is replaced after dialog.show() below, before any tap can reach it. Only the later
        // listener takes effect.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.showToast(activityContext, position + "");
            }
        });
        listView.setAdapter(adapter);
        dialog.setContentView(listView);
        dialog.show();

        // The listener reads from visits, the same list given to the adapter, so a row position
        // maps directly to its option. Type 1 sends the choice to the visit status label and
        // field.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceFailureModel model = visits.get(position);
                applySelection(1, model);
                dialog.dismiss();
            }
        });

    }

    /**
     * 未完成原因
     */
    private void showReasonDialog() {
        // Same flow as the visit dialog, but over the unfinished-cause list.
        if (serviceFailure == null || CollectionUtil.isEmpty(serviceFailure.getNoFinishCause()))
            return;

        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        ListView lv = new ListView(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.showToast(activityContext, position + "");
            }
        });
        ServiceFailureAdapter adapter = new ServiceFailureAdapter(this);
        final List<ServiceFailureModel> nms = serviceFailure.getNoFinishCause();
        adapter.setList(nms);
        lv.setAdapter(adapter);
        dialog.setContentView(lv);
        dialog.show();

        // Type 2 stores the pick as the unfinished reason.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceFailureModel model = nms.get(position);
                applySelection(2, model);
                dialog.dismiss();
            }
        });
    }

    /**
     * 应用选择：type 为 1 时是上门情况，为 2 时是未完成原因
     */
    private void applySelection(int type, ServiceFailureModel model) {
        // A null option changes nothing.
        if (model == null)
            return;

        // Integer.valueOf throws NumberFormatException on a key that is not whole-number text. For
        // example, key "2" sets the chosen field to 2 and shows the option's value as the label.
        // Types other than 1 or 2 are ignored.
        if (type == 1) {
            mInnerCleanUpCompleteTvVisitStatus.setText(model.getValue());
            visitStatus = Integer.valueOf(model.getKey());
        } else if (type == 2) {
            mInnerCleanUpCompleteTvReason.setText(model.getValue());
            unfinishedReason = Integer.valueOf(model.getKey());
        }
    }

    /**
     * Shows each option as one text row holding its value. It reads the list and mContext supplied
     * by BaseListAdapter.
     */
    class ServiceFailureAdapter extends BaseListAdapter<ServiceFailureModel> {
        TextView descView;

        ServiceFailureAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when no recycled one is passed in. Its TextView is kept
            // in the tag so that recycled rows skip findViewById.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_textview_servicefailure, null);
                descView = (TextView) convertView.findViewById(R.id.item_servicefailure_tv_desc);
                convertView.setTag(descView);
            }
            // Reads the TextView back from the tag for both new and recycled rows.
            descView = (TextView) convertView.getTag();
            descView.setText(list.get(position).getValue());
            return convertView;
        }
    }
}
