/*
 * Shows one customer's details, passed in as JSON through the launching intent, and lets the user
 * edit a cleaning-need note, a frequent-contact phone number and a set of tags before posting them
 * to the server. onCreate parses the customer, fills the views, then requests the tag list.
 * TagViewUtils renders that list into the FlowLayout, with each child TextView carrying its
 * CustomInfoTagModel as its view tag. On save, the note, the validated contact and the tag
 * differences are gathered into one request map. A successful reply returns RESULT_OK with a
 * hasChanged flag and closes the screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.CustomInfoTagModel;
import com.zaldevex.cleanhelper.model.CustomerModel;
import com.zaldevex.cleanhelper.util.DialogHelper;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.TagViewUtils;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomInfoEditActivity extends BaseActivity {

    @BindView(R.id.customInfo_iv_close)
    ImageView mCustomInfoIvClose;
    @BindView(R.id.customInfoEdit_tv_userInfoName)
    TextView  mCustomInfoEditTvUserInfoName;
    @BindView(R.id.customInfoEdit_tv_userInfoDetail)
    TextView  mCustomInfoEditTvUserInfoDetail;
    @BindView(R.id.customInfoEdit_tv_phone)
    TextView  mCustomInfoEditTvPhone;
    @BindView(R.id.customInfoEdit_edt_note)
    EditText  mCustomInfoEditEdtNote;
    @BindView(R.id.customInfoEdit_tv_save)
    TextView  mCustomInfoEditTvSave;
    @BindView(R.id.customInfoEdit_fl_tags)
    FlowLayout mCustomInfoEditFlTags;
    @BindView(R.id.customInfoEdit_edt_masterCall)
    EditText   mCustomInfoEditEdtMasterCall;

    /**
     * Parsed in onCreate from the customInfo extra; every other method reads it, so all of them
     * depend on onCreate having run first.
     */
    private CustomerModel customer;
    List<String> tags;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_custominfo_edit );
        ButterKnife.bind ( this );

        // Later lines dereference customer directly, so the customInfo extra must be present and
        // must parse to an object.
        customer = JsonUtil.parseObject (  getIntent ().getStringExtra ( "customInfo" ), CustomerModel.class  );
        showCustomerInfo();
        mCustomInfoEditEdtNote.addTextChangedListener ( new TextWatcher () {
            @Override
            public void beforeTextChanged ( CharSequence s, int start, int count, int after ) {

            }

            @Override
            public void onTextChanged ( CharSequence s, int start, int before, int count ) {
                // The warning appears on every change while the text is longer than 80 characters;
                // the text itself is left as typed.
                if ( s.length () > 80 ) {
                    showToast ( "输入已经超过80个字符" );
                }
            }

            @Override
            public void afterTextChanged ( Editable s ) {

            }
        } );
        String oldCleanNeed = customer.getCleanNeed ();
        mCustomInfoEditEdtNote.setText ( oldCleanNeed );
        // Moves the cursor to the end of the note, or to position 0 when the stored need is null.
        mCustomInfoEditEdtNote.setSelection ( oldCleanNeed != null ? oldCleanNeed.length () : 0);

        loadTags ();
    }

    private void showCustomerInfo () {

        mCustomInfoEditTvUserInfoName.setText ( customer.getChName () );
        String age = customer.getAge ();
        // An age that is null, empty or "0" is dropped; any other age gains a suffix, so "30"
        // gives detail text sex·30岁·<start date>入住, while "0" gives sex·<start date>入住.
        age = ( age == null || "".equals ( age ) || "0".equals ( age ) ? "" : age + "岁·" );
        mCustomInfoEditTvUserInfoDetail.setText ( customer.getSex () + "·" + age + customer.getLesseeStartDate () +
                "入住" );
        mCustomInfoEditTvPhone.setText ( customer.getMobile () );
        String oldNeed = customer.getCleanNeed ();
        // Only a non-empty stored note is copied into the editor, with the cursor placed at its
        // end.
        if ( !TextUtils.isEmpty ( oldNeed ) ) {
            mCustomInfoEditEdtNote.setText ( oldNeed );
            mCustomInfoEditEdtNote.setSelection ( oldNeed.length () );
        }
        mCustomInfoEditEdtMasterCall.setText ( customer.getFrequentContact () );
        mCustomInfoEditEdtMasterCall.setSelection ( mCustomInfoEditEdtMasterCall.getText ().toString ().length () );
    }


    /**
     * Sends houseSourceCode and the customer's cuid (under the key uid) to the listTags endpoint,
     * and hands a non-null reply to TagViewUtils to build the tag views that saveCustomerNeed
     * later reads back.
     */
    private void loadTags () {
        showLoading ( "正在加载" );
        HashMap<String, Object> map = new HashMap<> ();
        map.put ( "houseSourceCode", customer.getHouseSourceCode () );
        map.put ( "uid", customer.getCuid () );
        UploadService.getInstance ().postRequest ( map, "innerCleanApi/zrs/commons/listTags", new
                ResponseCallback<List<CustomInfoTagModel>> () {
                    @Override
                    public void onData ( List<CustomInfoTagModel> data ) {
                        // A null reply leaves the tag layout unfilled; if it has no children,
                        // saving sends no tag codes at all.
                        if ( data != null ) {
                            tags = new ArrayList<> ();

                            TagViewUtils.fillCustomInfoTags ( mCustomInfoEditFlTags, data );
                        }
                    }
                } );
    }

    /**
     * Both the save text and the close icon are routed here, and the switch tells them apart by
     * view id.
     */
    @OnClick( {R.id.customInfoEdit_tv_save, R.id.customInfo_iv_close} )
    public void onViewClicked ( View view ) {
        switch ( view.getId () ) {
            case R.id.customInfoEdit_tv_save:
                String editNote = mCustomInfoEditEdtNote.getText ().toString ();
                // An empty note is still saved after the user confirms in a dialog, and an empty
                // string is then sent as cleanNeed.
                if ( TextUtils.isEmpty ( editNote ) ) {
                    AlertDialog dialog = DialogHelper.show ( this, "保存", "未填写保洁需求内容，是否确认保存", new DialogHelper.DialogCallback () {
                        @Override
                        public void onAction () {
                            saveCustomerNeed ( "" );
                        }
                    } );
                    dialog.show ();
                } else {
                    saveCustomerNeed ( editNote );
                }
                break;
            case R.id.customInfo_iv_close:
                this.finish ();
                break;
        }
    }

    /**
     * Builds one request map from the customer ids, the note, the employee id from prefs, the
     * frequent contact when it passes validation, and the tag changes, then posts it to
     * saveCustomerNeed. Any validation failure shows a toast and returns before a request is made.
     */
    private void saveCustomerNeed ( String editNote ) {
        HashMap<String, Object> map = new HashMap<> ();
        map.put ( "cuid", customer.getCuid () );
        map.put ( "houseSourceCode", customer.getHouseSourceCode () );
        map.put ( "cleanNeed", editNote );
        map.put ( "employeeId", PrefsHelper.getUid ( this ) );
        //保存常用联系人
        String masterCall = mCustomInfoEditEdtMasterCall.getText ().toString ();
        // An empty contact field is allowed and leaves frequentContact out of the request.
        if ( !masterCall.equals ( "" ) ) {
            char first = masterCall.charAt ( 0 );
            // A valid contact is exactly 11 characters and starts with '1'. The first character is
            // checked before the length, so "2345" gets the format message and "123" gets the
            // length message.
            if ( masterCall.length () != 11 || first != '1' ) {
                if ( first != '1' ) {
                    ToastUtils.showToast ( activityContext, "常用联系人输入格式不正确" );
                    return;
                } else {
                    ToastUtils.showToast ( activityContext, "常用联系人输入长度不正确" );
                    return;
                }
            }
            //遍历所有字符是否是0-9
            char[] chars = masterCall.toCharArray ();
            // Index 0 is skipped because it has already been checked to be '1'; "1380013800a"
            // passes the length and first-character checks but fails here on its last character.
            for ( int i = 1; i < chars.length; i++ ) {
                if ( chars[ i ] < '0' || chars[ i ] > '9' ) {
                    ToastUtils.showToast ( activityContext, "常用联系人输入格式不正确" );
                    return;
                }
            }
            map.put ( "frequentContact", masterCall );
        }
        //保存标签
        if ( mCustomInfoEditFlTags.getChildCount () != 0 ) {
            List<String> saveTagCodes = new ArrayList<> ();
            List<String> delTagCodes = new ArrayList<> ();
            for ( int i = 0; i < mCustomInfoEditFlTags.getChildCount (); i++ ) {
                // Each child is cast to a TextView whose tag must be the CustomInfoTagModel
                // attached when the tags were filled.
                CustomInfoTagModel data = ( CustomInfoTagModel ) ( ( TextView ) mCustomInfoEditFlTags.getChildAt ( i ) ).getTag ();
                // Only changes are sent: mark 1 with checked false goes to delTagCodes, and mark 0
                // with checked true goes to saveTagCodes. Tags whose checked state matches their
                // mark are left out.
                if ( data.getMark () == 1 && !data.isChecked () ) {
                    delTagCodes.add ( data.getTagCode () );
                } else if ( data.getMark () == 0 && data.isChecked () ) {
                    saveTagCodes.add ( data.getTagCode () );
                }
            }
            // Both lists are sent, even when empty, whenever the layout holds at least one tag
            // child.
            map.put ( "saveTagCodes", saveTagCodes );
            map.put ( "delTagCodes", delTagCodes );
        }

//        保存信息到服务器
        UploadService.getInstance ().postRequest ( map, "innerCleanApi/zrs/commons/saveCustomerNeed",
                new StringCallback () {
                    @Override
                    public void onSuccessText ( String bean ) {
                        super.onSuccessText ( bean );
                        LogUtils.info ( "CustomInfoEditActivity", "onSuccess:  " + bean );
                        showToast ( "保存成功" );
                        // The launching activity receives RESULT_OK with a hasChanged extra set to
                        // true.
                        Intent data = new Intent ();
                        data.putExtra ( "hasChanged", true );
                        setResult ( RESULT_OK, data );
                        finish ();
                        dismissLoading ();
                    }
                } );

    }


}
