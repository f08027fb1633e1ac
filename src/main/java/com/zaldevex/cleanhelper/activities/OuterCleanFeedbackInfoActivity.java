/*
 * Runs a feedback screen for one order. On creation it reads the order code from the launching
 * intent, binds the views and asks the server for two tag lists. Member tags are drawn into the
 * flow layout, and room tags wait until the room row is tapped, when a dialog list offers them.
 * Tapping submit gathers the checked member tags plus the one chosen room tag and posts them with
 * the order code and user id. On success it opens the completion screen and closes itself; with no
 * room tag chosen it only shows a toast.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.TagTextAdapter;
import com.zaldevex.cleanhelper.model.OuterFeedbackItemTagModel;
import com.zaldevex.cleanhelper.model.OuterFeedbackTagModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DisplayUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OuterCleanFeedbackInfoActivity extends BaseActivity {


    /**
     * Comes from the "orderCode" intent extra and is passed on both in the submit request and to
     * the completion screen.
     */
    String orderCode;
    @BindView (R.id.outerfeedback_ll_room)
    LinearLayout mOuterfeedbackLlRoom;
    @BindView (R.id.outerfeedback_fl_tags)
    FlowLayout mOuterfeedbackFlTags;
    @BindView (R.id.btn_click)
    Button mBtnClick;
    @BindView (R.id.outerfeedback_tv_roomStatus)
    TextView mOuterfeedbackTvRoomStatus;
    /**
     * Both lists stay null until the tag request in loadTags answers with a non-null model.
     */
    List<OuterFeedbackItemTagModel> roomTags;
    List<OuterFeedbackItemTagModel> memberTags;
    /**
     * Null until the user picks a row in the room dialog; submitTags sends nothing while it is
     * null.
     */
    private OuterFeedbackItemTagModel selectedRoomTag;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outerclean_feedbackinfo);
        orderCode = getIntent().getStringExtra("orderCode");
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // The request is asynchronous, so the screen is usable before the tag lists arrive.
        loadTags();
    }

    /**
     * Builds a fresh dialog on each tap, using roomTags as its list data, and refuses to open when
     * there are no room tags yet.
     */
    private void showRoomTagDialog () {
        if (CollectionUtil.isEmpty(roomTags)) {
            ToastUtils.showToast(activityContext, "没有标签数据");
            return;
        }
        final ServiceDialog mServiceDialog = new ServiceDialog(this);
        mServiceDialog.setDialogType(ServiceDialog.DialogType.ContactCust);
        final ListView lv = mServiceDialog.getListView();
        TagTextAdapter tagTextAdapter = new TagTextAdapter(this);
        tagTextAdapter.setList(roomTags);
        lv.setAdapter(tagTextAdapter);
        // at most five rows are shown, the list scrolls beyond that
        int itemSize = DisplayUtils.dpToPixels(this, 50.0F);
        // For example, 3 tags give WRAP_CONTENT, while 7 tags give 5 × 50dp = 250dp and the list
        // scrolls.
        int height = roomTags.size() >= 5 ? itemSize * 5 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Takes 80% of the screen width, rounded to the nearest pixel: a 1080px screen gives
        // 864.5, which becomes 864.
        int width = (int) (DisplayUtils.getScreenSize(this)[0] * 0.8 + 0.5);
        ViewGroup.LayoutParams layoutParams = lv.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        lv.setLayoutParams(layoutParams);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                mServiceDialog.dismiss();
                // The position indexes roomTags directly because the adapter was handed that same
                // list.
                selectedRoomTag = roomTags.get(position);
                String tagName = selectedRoomTag.getTagName();
                mOuterfeedbackTvRoomStatus.setText(tagName);
                // Once a tag is chosen, the room label shows its name in grey.
                mOuterfeedbackTvRoomStatus.setTextColor(0xFF666666);
            }
        });
        mServiceDialog.show();
    }

    private void loadTags () {
        HashMap<String, Object> params = new HashMap<>();
        final ResponseCallback<OuterFeedbackTagModel> callback = new ResponseCallback<OuterFeedbackTagModel>() {
            @Override
            public void onData (OuterFeedbackTagModel tagModel) {
                // A null model leaves both lists as they were, so the room dialog keeps refusing
                // to open.
                if (tagModel != null) {
                    roomTags = tagModel.getRoomTags();
                    memberTags = tagModel.getMemberTags();
                    // submitTags later reads each child's view tag as an
                    // OuterFeedbackItemTagModel, so every child put here must carry one.
                    TagViewUtils.fillFeedbackTags(mOuterfeedbackFlTags, memberTags);
                }
            }
        };
        String url = "innerCleanApi/zrs/generalclean/servicerOrder/outerTags";
        UploadService.getInstance().postRequest(params, url, callback);
    }

    /**
     * Room row opens the tag dialog; the button submits.
     */
    @OnClick ({R.id.outerfeedback_ll_room, R.id.btn_click})
    public void onViewClicked (View view) {
        switch (view.getId()) {
            case R.id.outerfeedback_ll_room:
                showRoomTagDialog();
                break;
            case R.id.btn_click:
                submitTags();
                break;
        }
    }

    private void submitTags () {
        HashMap<String, Object> params = new HashMap<>();
        List<String> tagCodes = new ArrayList<>();
        // Checked state is read from the models stored as view tags, not from the views
        // themselves.
        for (int i = 0; i < mOuterfeedbackFlTags.getChildCount(); i++) {
            OuterFeedbackItemTagModel membersTag = (OuterFeedbackItemTagModel) mOuterfeedbackFlTags.getChildAt(i).getTag();
            if (membersTag.isChecked()) {
                tagCodes.add(membersTag.getTagCode());
            }
        }
        // The room tag goes last: member tags A and C checked with room tag R send [A, C, R].
        if (selectedRoomTag != null) {
            tagCodes.add(selectedRoomTag.getTagCode());
            params.put("orderCode", orderCode);
            params.put("uid", PrefsHelper.getUid(this));
            params.put("tags", tagCodes);
            final ResponseCallback<String> callback = new ResponseCallback<String>() {
                @Override
                public void onData (String s) {
                    // On success the screen toasts, opens the completion screen for the same order
                    // and finishes, so Back does not return here.
                    super.onData(s);
                    ToastUtils.showToast(activityContext, "反馈成功");
                    Intent intent = new Intent(activityContext, OuterCleanCompleteActivity.class);
                    intent.putExtra("orderCode", orderCode);
                    startActivity(intent);
                    finish();
                }
            };
            String url = "innerCleanApi/zrs/generalclean/servicerOrder/saveUserTags";
            UploadService.getInstance().postRequest(params, url, callback);
        } else {
            ToastUtils.showToast(this, "居室信息必选一项");
        }
    }
}
