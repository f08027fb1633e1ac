/*
 * Shows a finished internal-cleaning work order. onCreate reads the order code and category number
 * from the Intent, sets the starting visibility and posts a detail request; its callback stores
 * the returned InnerCleanModel and bindModel fills the views from it. refreshLayoutVisibility runs
 * twice: first with the Intent's category, then inside bindModel with the category from the model,
 * so the layout follows the loaded value. Tapping the bedroom-clean entry fetches tenant customers
 * for the order's fexpand value and lists them in a dialog. The chosen customer drives a QR code
 * request whose text result opens QRCodeLinkActivity. innerCleanModel and selectedCustomer carry
 * state from one step to the next.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.RoomSelectAdapter;
import com.zaldevex.cleanhelper.funcAdapter.ViewBinder;
import com.zaldevex.cleanhelper.model.Customer;
import com.zaldevex.cleanhelper.model.InnerCleanModel;
import com.zaldevex.cleanhelper.order.CodeParser;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.FlowLayout;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import java.util.HashMap;
import java.util.List;

public class InnerCleanCompleteActivity extends BaseActivity {


  @BindView(R.id.commonTitle_iv_back)
  ImageView mCommonTitleIvBack;
  @BindView(R.id.commonTitle_tv_status)
  TextView mCommonTitleTvStatus;
  @BindView(R.id.commonTitle_tv_orderCode)
  TextView mCommonTitleTvOrderCode;
  @BindView(R.id.commonTitle_confirm)
  TextView mCommonTitleConfirm;
  @BindView(R.id.InnerClean_tv_productName)
  TextView mInnerCleanTvProductName;
  @BindView(R.id.innerClean_publicArea)
  TextView mInnerCleanPublicArea;
  @BindView(R.id.innerClean_fl_userTags_tags)
  FlowLayout mInnerCleanFlUserTagsTags;
  @BindView(R.id.innerClean_bedRoomClean)
  TextView mInnerCleanBedRoomClean;
  /**
   * 以分区的形式展示View
   */
  private ViewBinder viewBinder;

  /**
   * 订单的业务编号
   */
  private String orderCode;

  /**
   * 是否已评论
   */
  private boolean isEvaluated;

  /**
   * 产品类目编号
   */
  private String classifyNum;

  /**
   * Result of CodeParser.parseCode on classifyNum. A value of 1 shows the bedroom-clean entry and
   * hides the remark row; any other value hides that entry and shows the remark row. It is set in
   * refreshLayoutVisibility and read in bindModel.
   */
  private int orderType;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_innerclean_complete);
    ButterKnife.bind(this);
    viewBinder = new ViewBinder(this);
    orderCode = getIntent().getStringExtra("orderCode");
    classifyNum = getIntent().getStringExtra("fclassifyNum");
    // hideInitialViews must run before refreshLayoutVisibility, because the remark row it hides is
    // shown again when orderType is not 1.
    hideInitialViews();
    refreshLayoutVisibility();
    // The request is asynchronous, so innerCleanModel stays null until its callback runs. Clicks
    // that arrive before then are handled by the null check in requestRentCustomerList.
    loadDetail();
    ApplicationEx.getState().clearOrder();
  }

  private void refreshLayoutVisibility() {
    // Both branches hide the task row. Only the "304" branch in bindModel can show it again.
    orderType = CodeParser.parseCode(classifyNum);
    if(orderType == 1){
      viewBinder.mOrderInfoBaseLlTask.setVisibility(View.GONE);
      viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
      viewBinder.mOrderInfoBaseLlProcess.setVisibility(View.VISIBLE);

      mInnerCleanBedRoomClean.setVisibility(View.VISIBLE);
    }else{
      viewBinder.mOrderInfoBaseLlTask.setVisibility(View.GONE);
      viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.VISIBLE);
      viewBinder.mOrderInfoBaseLlProcess.setVisibility(View.VISIBLE);

      mInnerCleanBedRoomClean.setVisibility(View.GONE);
    }
  }

  /**
   * 全部隐藏起来后的效果
   */
  private void hideInitialViews() {
    mCommonTitleConfirm.setVisibility(View.GONE);

    viewBinder.mOrderInfoBaseLlOrdernum.setVisibility(View.VISIBLE);

    viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
    viewBinder.mOrderInfoBaseLlTag.setVisibility(View.GONE);
    viewBinder.mOrderInfoBaseLlAppointman.setVisibility(View.GONE);
  }

  private void loadDetail() {
    HashMap<String,Object> hashMap = new HashMap<>();
    hashMap.put("workbillId",orderCode);
    hashMap.put("fclassifyNum",classifyNum);
    // Sends the order code as workbillId, along with the category number. On data, the callback
    // stores the model in the field and then binds it, and that order matters because bindModel
    // reads the field.
    UploadService.getInstance().postRequest(hashMap, "innerCleanApi/zrs/internalClean/hDetail",
        new ResponseCallback<InnerCleanModel>() {
      @Override public void onData(InnerCleanModel data) {
        onModelLoaded(data);
      }

      public void onModelLoaded(InnerCleanModel newModel) {
        innerCleanModel = newModel;
        bindModel();
      }
    });
    showLoading("数据加载中,请稍后");
  }

  /**
   * 数据model
   */
  InnerCleanModel innerCleanModel;

  /**
   * Returns without doing anything if no model has loaded. It copies the evaluation flag and the
   * category from the model, then recomputes visibility before filling in text. The later remark
   * and task steps can therefore override the defaults set by refreshLayoutVisibility.
   */
  final  void bindModel(){
    if (innerCleanModel == null)
      return;

    isEvaluated = innerCleanModel.isEvaluate();
    classifyNum = innerCleanModel.getClassifynum();

    if (isEvaluated) {
      mCommonTitleTvStatus.setText("已评价");
    } else {
      mCommonTitleTvStatus.setText("未评价");
    }
    refreshLayoutVisibility();

    //预约时间
    viewBinder.mOrderInfoBaseTvTime.setText(DateUtil.formatWithPattern(innerCleanModel.getFconstruction(), "M月d日 ")
            + innerCleanModel.getTimeLimit());
    //地址
    viewBinder.mOrderInfoBaseTvLocal.setText(innerCleanModel.getFggAddress());
    //业务单号
    mCommonTitleTvOrderCode.setText(innerCleanModel.getFggBillnum());
    //产品名称
    mInnerCleanTvProductName.setText(innerCleanModel.getClassifyname());
    //合同号
    viewBinder.mOrderInfoBaseTvOrdernum.setText(innerCleanModel.getFczhth());
    // Both timestamps are treated as milliseconds: dividing by 1000 and then by 60 gives whole
    // minutes, with truncation. For example, a call at 09:00 and feedback at 10:30 on the same day
    // show "M月d日 09:00 - 10:30 90分钟", with the minutes in grey through Html.fromHtml.
    long callDate = innerCleanModel.getCalldate();
    //评价时间即服务完成时间
    long completeDate = innerCleanModel.getFeedbackdate();
    String callDateText = DateUtil.formatWithPattern(callDate, "M月d日 HH:mm");

    long costTime = (completeDate - callDate) / 1000 / 60;
    // Comparing the two days as yyyyMMdd strings decides the format of the end time. On the same
    // day only HH:mm is shown; on a different day the month and day are included too.
    if (DateUtil.formatWithPattern(callDate, "yyyyMMdd").equals(
            DateUtil.formatWithPattern(completeDate, "yyyyMMdd"))) {
      String todayCompleteDate = DateUtil.formatWithPattern(completeDate, "HH:mm");
      //完成日期
      viewBinder.mOrderInfoBaseTvProcess.setText(Html.fromHtml(
              callDateText + " - " + todayCompleteDate + " <font color ='#999999'>"
                      + costTime + "分钟</font>"));
    } else {
      String otherCompleteDate = DateUtil.formatWithPattern(completeDate, "M月d日 HH:mm");
      viewBinder.mOrderInfoBaseTvProcess.setText(Html.fromHtml(
              callDateText + " - " + otherCompleteDate + " <font color ='#999999'>"
                      + costTime + "分钟</font>"));
    }
    String fstate = innerCleanModel.getFstate();
    // This must come after the process and status texts are set, because for orderType other than
    // 1 with state "11" it overwrites both of them.
    if (orderType != 1 && "11".equals(fstate)) {
      viewBinder.mOrderInfoBaseTvProcess.setText("服务未完成");
      mCommonTitleTvStatus.setText("未完成");
    }

    String fggRemark = innerCleanModel.getFggRemark();
    // An empty or null remark hides the whole row, even when refreshLayoutVisibility has just made
    // it visible.
    if (!TextUtils.isEmpty(fggRemark)) {
      viewBinder.mOrderInfoBaseTvRemark.setText(fggRemark);
    } else {
      viewBinder.mOrderInfoBaseLlRemark.setVisibility(View.GONE);
    }

    // Only runs when the model's classifynum string is "304". For example, area "A" with room "2"
    // gives "A 退租房间号2", and an empty area gives "退租房间号2". If both are empty the task row stays
    // hidden.
    if ("304".equals(innerCleanModel.getClassifynum())) {
      String roomNum = innerCleanModel.getRoomnum();
      String area = innerCleanModel.getFisAll();
      StringBuilder builder = new StringBuilder();
      if (!TextUtils.isEmpty(area)) {
        builder.append(area).append(" ");
      }
      if (!TextUtils.isEmpty(roomNum)) {
        builder.append("退租房间号").append(roomNum);
      }
      if (!TextUtils.isEmpty(builder)) {
        viewBinder.mOrderInfoBaseTvTask.setText(builder.toString());
        viewBinder.mOrderInfoBaseLlTask.setVisibility(View.VISIBLE);
      } else {
        viewBinder.mOrderInfoBaseLlTask.setVisibility(View.GONE);
      }
    }

  }

  /**
   * Wired by the generated binding class. Back closes the screen, and the bedroom-clean entry
   * starts the tenant lookup.
   */
  @OnClick({ R.id.commonTitle_iv_back,R.id.innerClean_bedRoomClean}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.commonTitle_iv_back:
        finish();
        break;
      case R.id.innerClean_bedRoomClean:
        requestRentCustomerList();
        break;
    }
  }

  private void requestRentCustomerList() {

    // Blocks the lookup while the detail has not loaded, because fexpand comes from the model.
    if(innerCleanModel == null){
      ToastUtils.showToast(activityContext,"数据异常，请稍后再试");
      return;
    }

    showLoading("数据加载中");
    HashMap<String,Object> hashMap = new HashMap<>();
    hashMap.put("fexpand",innerCleanModel.getFexpand());
    UploadService.getInstance().postRequest(hashMap, "innerCleanApi/zrs/monthClean/getRentOwnCustomerList",
        new ResponseCallback<List<Customer>>() {
          @Override public void onData(List<Customer> data) {
            onCustomersLoaded(data);
          }

          public void onCustomersLoaded(List<Customer> customers){
            // An empty result shows a toast instead of a dialog.
            if(!CollectionUtil.isEmpty(customers)){
              showCustomerDialog(customers);
            }else{
              showToast("此房间暂无租客");
            }
          }
        });
  }

  /**
   * Each call builds a new adapter and a new dialog and replaces the customerDialog field. The
   * item handler reads from the same list that was handed to the adapter.
   */
  final void showCustomerDialog(List<Customer> customers){
    RoomSelectAdapter mOrderPickAdapter = new RoomSelectAdapter(this);
    mOrderPickAdapter.setItems(customers);
    customerDialog = new ServiceDialog(this);
    customerDialog.setDialogType(ServiceDialog.DialogType.ContactCust);
    customerDialog.setAdapter(mOrderPickAdapter);
    customerDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override @Instrumented public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The position is used as an index into the list given to the adapter, so the adapter must
        // keep the same order. The customer is stored before requestQRCode runs, because that
        // method reads the field.
        selectedCustomer = customers.get(position);
        requestQRCode();
        customerDialog.dismiss();
      }
    });
    customerDialog.refreshDialogType(ServiceDialog.DialogType.ContactCust);
    customerDialog.show();
  }


  /**
   * 请求客户二维码
   */
  private void requestQRCode() {
    // Does nothing when no customer has been chosen.
    if (selectedCustomer != null) {

      HashMap<String, Object> parameter = new HashMap<>();

      parameter.put("phoneNum", selectedCustomer.getMobileTel());
      parameter.put("rentContractCode", selectedCustomer.getRentCode());
      // suppierEmpId is the uid stored in PrefsHelper, while uid is the selected customer's own
      // id.
      parameter.put("suppierEmpId", PrefsHelper.getUid(this));
      parameter.put("uid", selectedCustomer.getCustomerUid());

      UploadService.getInstance()
          .postRequest(parameter, "innerCleanApi/zrs/oneHourClean/createQRCode",
              new StringCallback() {
                @Override public void onSuccessText(String result) {
                  super.onSuccessText(result);
                  Intent intent = new Intent(activityContext, QRCodeLinkActivity.class);
                  // The raw text of the response is passed on as the link to display.
                  intent.putExtra("url", result);
                  if (selectedCustomer != null) {

                    String customerName = selectedCustomer.getUserName();
                    if (!TextUtils.isEmpty(customerName)) {
                      try {
                        // Removes every "客户" and ":" from the name. For example, position "R1" and
                        // name "客户:AB" give roomInfo "R1_AB". An empty position gives just "AB",
                        // and a name that becomes empty leaves just "R1".
                        customerName =
                            customerName.replaceAll("客户", "").replaceAll(":", "");
                        StringBuilder roomName = new StringBuilder();
                        if (!TextUtils.isEmpty(selectedCustomer.getRoomPosition())) {
                          roomName.append(selectedCustomer.getRoomPosition());
                        }

                        if (!TextUtils.isEmpty(customerName)) {
                          if (roomName.length() > 0) {
                            roomName.append("_");
                          }
                          roomName.append(customerName);
                        }

                        intent.putExtra("roomInfo", roomName.toString());
                      } catch (NullPointerException e) {
                        e.printStackTrace();
                      }
                    }
                  }
                  startActivity(intent);
                }
              });
      showLoading("正在加载，请稍后");
    }
  }

  /**
   * 选择联系人对话框
   */
  private ServiceDialog customerDialog;

  /**
   * 选择的客户数据
   */
  Customer selectedCustomer;
}
