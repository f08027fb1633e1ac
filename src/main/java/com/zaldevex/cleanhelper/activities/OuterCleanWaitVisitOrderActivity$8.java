package com.zaldevex.cleanhelper.activities;

import android.text.TextUtils;

import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.TagViewUtils;

import java.util.List;

class OuterCleanWaitVisitOrderActivity$8 extends BaseActivity.ResponseCallback<List<TagInfoModel>> {
    final OuterCleanWaitVisitOrderActivity outerActivity;

    OuterCleanWaitVisitOrderActivity$8(OuterCleanWaitVisitOrderActivity activity) {
        activity.super();
        outerActivity = activity;
    }

    @Override
    public void onData(List<TagInfoModel> data) {
        onTagsLoaded(data);
    }

    /**
     * Only the first entry is used, since one order code was sent; an empty list throws here.
     */
    public void onTagsLoaded(List<TagInfoModel> tagInfos) {
        TagInfoModel tagInfo = tagInfos.get(0);
        List<String> userTags = tagInfo.getUserTags();
        outerActivity.attachTags = tagInfo.getAttachTags();
        TagViewUtils.fillUserTags(outerActivity.mOuterCleanFlTags, userTags);
        if (!CollectionUtil.isEmpty(outerActivity.attachTags)) {
            TagViewUtils.fillTags(outerActivity.editViewBinder.mOrderInfoBaseEditFlTag, outerActivity.attachTags);
        } else {
            // 8 is View.GONE; with no attached tags the whole tag row and its divider are hidden.
            outerActivity.editViewBinder.mOrderInfoBaseEditLlTag.setVisibility(8);
            outerActivity.editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(8);
        }
        // Repeats the divider hiding from fillOrderInfo because this response may come after it;
        // with no tags either, the task divider is hidden as well.
        if (outerActivity.orderModel != null && TextUtils.isEmpty(outerActivity.orderModel.getUserMessage())) {
            outerActivity.editViewBinder.mOrderINfoBaseEditViewTag.setVisibility(8);
            if (CollectionUtil.isEmpty(outerActivity.attachTags)) {
                outerActivity.editViewBinder.mOrderINfoBaseEditViewTask.setVisibility(8);
            }
        }
    }
}
