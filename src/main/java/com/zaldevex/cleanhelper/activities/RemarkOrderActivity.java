/*
 * Edits and saves the remark on an order. onCreate pre-fills the text field from the remark extra.
 * The submit button posts the field's text, the order code and the current user id to the server.
 * After a successful save the screen returns RESULT_OK and closes, while the close icon finishes
 * without setting a result.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import java.util.HashMap;

public class RemarkOrderActivity extends BaseActivity {
    /**订单号*/
    private String orderCode;
    private String fexpand;
    @BindView(R.id.remarkRoom_iv_close)
    ImageView mRemarkRoomIvClose;
    @BindView(R.id.remarkRoom_edt_remark)
    EditText mRemarkRoomEdtRemark;
    @BindView(R.id.btn_click)
    Button mBtnClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_order);
        ButterKnife.bind(this);
        // orderCode is sent as billId when saving.
        orderCode = getIntent().getStringExtra("orderCode");
        fexpand = getIntent().getStringExtra("");
        String remark = getIntent().getStringExtra("remark");
        fexpand = getIntent().getStringExtra("fexpand");
        // A missing or empty remark extra leaves the field blank.
        if (!TextUtils.isEmpty(remark)) {
            mRemarkRoomEdtRemark.setText(remark);
            mRemarkRoomEdtRemark.setSelection(remark.length());//将光标移至文字末尾
        }
    }

    @OnClick({R.id.remarkRoom_iv_close, R.id.btn_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remarkRoom_iv_close://关闭
                finish();
                break;
            case R.id.btn_click://提交备注
                submitRemark();
                break;
        }
    }

    /**
     * 提交备注
     */
    private void submitRemark(){
        final HashMap<String, Object> map = new HashMap<String, Object>();
        // The field's current text is read through the VdsAgent hook; there is no emptiness or
        // length check, so an empty remark is also sent.
        String remark = VdsAgent.trackEditTextSilent(mRemarkRoomEdtRemark).toString();
        map.put("billId", orderCode);
        map.put("remark", remark);
        map.put("employeeId", PrefsHelper.getUid(this));
        UploadService.getInstance().postRequest(map, "innerCleanApi/zrs/monthClean/saveBillRemark", new ResponseCallback<String>() {
            @Override
            public void onData(final String str) {
                // Only this callback sets RESULT_OK and closes the screen after a submit.
                super.onData(str);
                showToast("保存订单备注成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
