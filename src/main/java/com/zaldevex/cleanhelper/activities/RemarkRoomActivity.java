/*
 * Lets the user edit the remark for one order's house and send it to the server. onCreate reads
 * the order code, any existing remark and the house source code (stored under the extra key
 * "fexpand") from the launching intent. Tapping the button calls saveRemark, which posts these
 * values together with the logged-in user's id. Tapping the close icon just finishes the screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import java.util.HashMap;

public class RemarkRoomActivity extends BaseActivity {

  @BindView(R.id.remarkOrder_edt_remark)
  EditText mRemarkOrderEdtRemark;

  private String orderCode;

  private String houseSourceCode;

  @BindView(R.id.btn_click)
  Button mBtnClick;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_remark_room);
    ButterKnife.bind(this);

    orderCode = getIntent().getStringExtra("orderCode");
    String remark = getIntent().getStringExtra("remark");
    houseSourceCode = getIntent().getStringExtra("fexpand");
    // An existing remark is shown with the cursor placed after its last character, so typing
    // continues it.
    if (!TextUtils.isEmpty(remark)) {
      mRemarkOrderEdtRemark.setText(remark);
      mRemarkOrderEdtRemark.setSelection(remark.length());
    }
  }

  @OnClick({R.id.remarkOrder_iv_close, R.id.btn_click}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_click:
        saveRemark();
        break;
      case R.id.remarkOrder_iv_close:
        finish();
        break;
      default:
        break;
    }
  }

  private void saveRemark() {
    HashMap<String, Object> params = new HashMap<>();
    // The field's current text is read through the analytics agent's silent-tracking call and
    // turned into a String for the request.
    String edit = VdsAgent.trackEditTextSilent(mRemarkOrderEdtRemark).toString();
    params.put("billId", orderCode);
    params.put("remark", edit);
    params.put("houseSourceCode", houseSourceCode);
    params.put("employeeId", PrefsHelper.getUid(this));
    UploadService.getInstance().
        postRequest(params, "innerCleanApi/zrs/monthClean/saveHouseSourceRemark",
            new ResponseCallback<String>() {
              @Override public void onData(String o) {
                super.onData(o);
                showToast("保存房屋备注成功");
                // RESULT_OK tells the caller the remark was saved. Without a successful response
                // the screen stays open and sets no result here.
                setResult(RESULT_OK);
                finish();
              }
            });
  }
}
