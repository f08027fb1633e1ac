/*
 * Shows a cleaning order's customer information: a list of per-customer cleaning needs and call
 * rows for three contacts, optionally with a button to accept the order. `onCreate` reads the
 * order codes from the intent and picks which rows to show. It then loads the customer info; that
 * response starts a second request whose user tags are merged into the same list entries.
 * Accepting an order first runs a server check. Depending on the returned code, it opens the
 * processing screen, shows a dialog offering a one-step accept, or shows the server's message.
 * Returning from the processing screen with `RESULT_OK` reloads the data.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.CustomInfoAdapter;
import com.zaldevex.cleanhelper.model.CustomInfoModel;
import com.zaldevex.cleanhelper.model.CustomInfoUserTagModel;
import com.zaldevex.cleanhelper.model.CustomerModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.order.CodeParser;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.PhoneUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomInfoActivity extends BaseActivity{
    /**
     * Latest customer-info response. It is null until the first load delivers data, and both the
     * call handler and the tag merge return early while it is null.
     */
    CustomInfoModel infoModel;

    CustomInfoAdapter adapter;

//    私订码  房源码
    private String houseSourceCode;
    /**
     * Sent as `billId` when loading info, as `workbillId` when loading tags, and forwarded as
     * `orderCode` to the processing screen.
     */
    private String orderCode;
    /**
     * Parsed in `onCreate` to choose the layout, and sent with the tag request.
     */
    private String classifyNum;

    /**
     * Set only when the accept button is shown: a non-type-2 order whose `confirmStatus` is 0. It
     * is sent by both accept requests and forwarded to the processing screen.
     */
    private String supplierWorkId;

    /**
     * Kept so `onClick(View)` can dismiss the dialog after handling one of its buttons.
     */
    private ServiceDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custominfo);
        ButterKnife.bind(this);
        setTitleText("客户信息");
        houseSourceCode = getIntent().getStringExtra("fexpand");
        orderCode = getIntent().getStringExtra("orderCode");
        classifyNum = getIntent().getStringExtra("fclassifyNum");

        // Example: a parsed value of 2 keeps the contact row visible and never shows the accept
        // button. Any other value hides the row and its divider. The button then appears only if
        // `confirmStatus` is 0; a missing extra defaults to -1 and leaves it hidden.
        int cleaningType = CodeParser.parseCode(classifyNum);
        if(cleaningType==2) {
//            请联系人可用
            mCustomInfoCallphoneLianxiren.setVisibility(View.VISIBLE);
        }else{
//            请联系人不可用
            mCustomInfoCallphoneLianxiren.setVisibility(View.GONE);
            mCustomInfoCallphoneViewLianxiren.setVisibility(View.GONE);
//            判断是否可接单
            if(getIntent().getIntExtra("confirmStatus",-1)==0){
//                可以做
                mCustomInfoAcceptOrder.setVisibility(View.VISIBLE);
                supplierWorkId = getIntent().getStringExtra("supplierWorkId");
            }
        }
        // The adapter is attached before the request starts because the response callbacks write
        // into it.
        adapter = new CustomInfoAdapter(this);
        mCustomInfoLvInfo.setAdapter(adapter);
        loadCustomerInfo();
    }

    /**
     * Requests tags for the order's customers and merges them into the entries already held by
     * `infoModel`, then redraws the list.
     */
    final void loadUserTags(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("fclassifyNum",classifyNum);
        params.put("workbillId",orderCode);
        UploadService.getInstance().postRequest(params,"innerCleanApi/zrs/internalClean/getConsumerTagById",new BaseResponseCallback<List<CustomInfoUserTagModel>>() {
            @Override
            public void onData(List<CustomInfoUserTagModel> data) {
                applyUserTags(data);
            }
            // Pairs each tag entry with every clean-need entry whose `cuid` equals its `uid`.
            // Example: tags with uids A and B against needs with cuids B, null and A gives the
            // first need B's tags and the third A's; the null one is skipped. If two tag entries
            // share a uid, the later one overwrites the earlier.
            public void applyUserTags(List<CustomInfoUserTagModel> tagModels){
                if(infoModel==null||CollectionUtil.isEmpty(tagModels)||CollectionUtil.isEmpty(infoModel.getCleanNeeds()))
                    return;
                List<CustomerModel> cleanNeeds = infoModel.getCleanNeeds();
                for(int i=0;i<tagModels.size();i++){
                    CustomInfoUserTagModel tagModel = tagModels.get(i);
                    String tmUserId = tagModel.getUid();
                    for(int j=0;j<cleanNeeds.size();j++){
                        CustomerModel customerModel = cleanNeeds.get(j);
                        String customerUserId = customerModel.getCuid();
                        if(customerUserId!=null && customerUserId.equals(tmUserId)){
                            tagModel.getAttachTags();
                            customerModel.setCustomInfoUserTag(tagModel.getUserTags());
                        }
                    }
                }
                // The tags are written into the same objects the adapter displays, so a refresh is
                // enough to show them.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Runs from `onCreate` and again after the processing screen returns `RESULT_OK`.
     */
    private void loadCustomerInfo(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("houseSourceCode",houseSourceCode);
        params.put("billId",orderCode);
        showLoading("正在加载");
        UploadService.getInstance().postRequest(params,"innerCleanApi/zrs/commons/findCustomerInformation",new ResponseCallback<CustomInfoModel>() {
            @Override
            public void onData(CustomInfoModel data) {
                onInfoLoaded(data);
            }

            public void onInfoLoaded(CustomInfoModel model){
                // The tag request starts before `infoModel` is assigned. Its result is only merged
                // if `infoModel` is non-null when the tag callback runs; otherwise `applyUserTags`
                // returns without changes.
                loadUserTags();
                infoModel = model;
                bindContactPhones();
                // Replaces the whole list, so a reload drops tags merged into the previous entries
                // until the new tag response arrives.
                adapter.setList(model.getCleanNeeds());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request ends, whether or not data arrived, so a failed first load
                // also shows the empty text. Nothing here hides that text again.
                if(CollectionUtil.isEmpty(adapter.getList()))
                    mCustomInfoTvNone.setVisibility(View.VISIBLE);
            }

        });
    }

//    设置每一个联系人的名字
    final void bindContactPhones(){
        // Each of the three contacts follows the same rule. An empty phone hides its row and
        // divider. A present phone sets the name only when the name is non-empty; otherwise the
        // layout's own text stays.
        String phoneLianxi;
        String phoneGuanjia;
        String phonePeizhi;
        phoneLianxi = infoModel.getLinkPhone();
        phoneGuanjia = infoModel.getCommissionerPhone();
        phonePeizhi = infoModel.getGjzlPhone();
        // These branches only ever hide views. A contact row hidden in `onCreate` therefore stays
        // hidden even when a phone number arrives.
        if(TextUtils.isEmpty(phoneLianxi)){
//            联系人的电话号码不可用
            mCustomInfoCallphoneLianxiren.setVisibility(View.GONE);
            mCustomInfoCallphoneViewLianxiren.setVisibility(View.GONE);
        }else{
            String nameLianxi = infoModel.getLinkMan();
            if(!TextUtils.isEmpty(nameLianxi))
                mCustomInfoCallphoneTvLianxirenName.setText(nameLianxi);
        }

        if(TextUtils.isEmpty(phoneGuanjia)){
//            理管家的电话号码不可用
            mCustomInfoCallphoneGuanjia.setVisibility(View.GONE);
            mCustomInfoCallphoneViewGuanjia.setVisibility(View.GONE);
        }else{
            String nameGuanjia = infoModel.getCommissionerName();
            if(!TextUtils.isEmpty(nameGuanjia))
                mCustomInfoCallphoneGuanjiaTvName.setText(nameGuanjia);
        }

        if(TextUtils.isEmpty(phonePeizhi)){
//            检查配置的电话号码不可用
            mCustomInfoCallphonePeizhi.setVisibility(View.GONE);
            mCustomInfoCallphoneViewPeizhi.setVisibility(View.GONE);
        }else{
            String namePeizhi = infoModel.getGjzlName();
            if(!TextUtils.isEmpty(namePeizhi))
                mCustomInfoCallphonePeizhiTvName.setText(namePeizhi);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by `startProcessOrder`, so only a successful return from
        // that screen reloads.
        if(requestCode==100&&resultCode==RESULT_OK){
            loadCustomerInfo();
        }
    }

    /**
     * Back button; bound to this no-argument overload, not to `onClick(View)`.
     */
    @OnClick(R.id.common_back)
    public void onClick(){
        this.finish();
    }

    @BindView(R.id.customInfo_callphone_lianxiren_tv_name)
    TextView mCustomInfoCallphoneTvLianxirenName;
    @BindView(R.id.customInfo_callphone_guanjia_tv_name)
    TextView mCustomInfoCallphoneGuanjiaTvName;
    @BindView(R.id.customInfo_callphone_peizhi_tv_name)
    TextView mCustomInfoCallphonePeizhiTvName;
    @BindView(R.id.customInfo_lv_info)
    ListView mCustomInfoLvInfo;
    @BindView(R.id.customInfo_tv_none)
    TextView mCustomInfoTvNone;
    @BindView(R.id.customInfo_callphone_view_lianxiren)
    View mCustomInfoCallphoneViewLianxiren;
    @BindView(R.id.customInfo_callphone_view_guanjia)
    View mCustomInfoCallphoneViewGuanjia;
    @BindView(R.id.customInfo_callphone_view_peizhi)
    View mCustomInfoCallphoneViewPeizhi;

    /**
     * Dials the number for whichever of the three rows was tapped, reading it from the current
     * `infoModel`.
     */
    @OnClick({R.id.customInfo_callphone_lianxiren, R.id.customInfo_callphone_guanjia, R.id.customInfo_callphone_peizhi})
    public void onViewClicked(View view) {
        // Rows can be tapped before the first load completes, when there is no number to dial yet.
        if(infoModel==null){
            ToastUtils.showToast(activityContext,"数据异常，请稍后再试");
            return;
        }
        switch (view.getId()) {
            case R.id.customInfo_callphone_lianxiren:
                PhoneUtils.callPhone(this,infoModel.getLinkPhone());
                break;
            case R.id.customInfo_callphone_guanjia:
                PhoneUtils.callPhone(this,infoModel.getCommissionerPhone());
                break;
            case R.id.customInfo_callphone_peizhi:
                PhoneUtils.callPhone(this,infoModel.getGjzlPhone());
                break;
        }
    }

    @BindView(R.id.customInfo_callphone_lianxiren)
    LinearLayout mCustomInfoCallphoneLianxiren;
    @BindView(R.id.customInfo_callphone_guanjia)
    LinearLayout mCustomInfoCallphoneGuanjia;
    @BindView(R.id.customInfo_callphone_peizhi)
    LinearLayout mCustomInfoCallphonePeizhi;
    @BindView(R.id.customInfo_acceptOrder)
    TextView mCustomInfoAcceptOrder;


    /**
     * Accept button; goes through server validation before anything else happens.
     */
    @OnClick(R.id.customInfo_acceptOrder)
    public void onViewClicked() {
        confirmOrderValidation();
    }

    /**
     * Posts the supplier work id and the current user's id. The JSON reply decides the next step:
     * a dialog, the processing screen, or a message.
     */
    private void confirmOrderValidation() {
        ((BaseActivity)activityContext).showLoading("正在校验,请稍后");
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("supplierWorkId", supplierWorkId);
        paramsMap.put("servicerId", PrefsHelper.getUid(activityContext));
        UploadService.getInstance().postRequest(paramsMap, "innerCleanApi/zrs/monthClean/validConfirm", new StringCallback() {
            @Override
            public void onSuccess(Call call, Response response, String s) {

                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String code = object.getString("code");

                        // Either of the two 5001300xx codes shows `data` as the dialog text. "200"
                        // goes straight to the processing screen. "1" shows the server's message.
                        // Any other code does nothing here.
                        if ("500130001".equals(code) || "500130002".equals(code)) {
                            String data = object.getString("data");
                            showDialog(data);
                        } else if ("200".equals(code)) {
                            startProcessOrder();
                        } else if ("1".equals(code)) {
                            String message = object.getString("message");
                            Toast.makeText(activityContext, message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(activityContext, "服务异常", Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });
    }

    /**
     * Handles the two buttons of the dialog built in `showDialog`. The cancel view opens the
     * processing screen, the confirm view runs `fastReceive`, and any other view goes to the base
     * class.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_cancel:
                startProcessOrder();
                dialog.dismiss();
                break;
            case R.id.dialog_tv_confirm:
                fastReceive();
                dialog.dismiss();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Accepts the order directly with the same two ids the validation sent.
     */
    private void fastReceive() {
        showLoading("正在校验,请稍后");
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierWorkId", supplierWorkId);
        params.put("servicerId", PrefsHelper.getUid(activityContext));
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/monthClean/fastReceive", new StringCallback() {
            @Override
            public void onSuccessText(String response) {
                ToastUtils.showToast(activityContext, "接单成功");
                // Hiding the button after success prevents a second accept from this screen.
                mCustomInfoAcceptOrder.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the processing screen with the order codes and fixed `doReceive`/`operateType` values,
     * and clears the loading indicator left by the validation.
     */
    final void startProcessOrder(){
        Intent intent = new Intent(activityContext, ProcessOrderActivity.class);
//            code = 200
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("supplierWorkId", supplierWorkId);
        intent.putExtra("doReceive", 1);
        intent.putExtra("fexpand", houseSourceCode);
        intent.putExtra("operateType", 20);
        // The 100 here is what `onActivityResult` checks before reloading.
        startActivityForResult(intent,100);
        ((BaseActivity)activityContext).dismissLoading();
    }
    /**
     * 自定义dialog
     *
     * @param data
     */
    final void showDialog(String data) throws JSONException {

        // A new dialog is built on each call and replaces the field, so `onClick(View)` always
        // dismisses the most recent one.
        dialog = new ServiceDialog(this);
        dialog.setDialogType(ServiceDialog.DialogType.VisitService);
        View contentView = dialog.getContentView();
        TextView tv_content = (TextView) contentView.findViewById(R.id.dialog_tv_content);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.dialog_tv_cancel);
        TextView tv_confirm = (TextView) contentView.findViewById(R.id.dialog_tv_confirm);

        tv_content.setText(data);
        tv_confirm.setText("一键接单");
        tv_cancel.setText("更改时间");
        // The activity itself listens, so both buttons arrive in `onClick(View)` and are told
        // apart by id.
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        dialog.show();
    }

}
