/*
 * Runs the order screen for mite-removal goods: it reads the order and service content passed in
 * the Intent, fetches two goods lists from the server, and shows them in a ListView (goods priced
 * by count) and a RecyclerView (goods priced by area). Quantities saved in the service content are
 * copied onto the fetched goods before the adapters are built. Both adapters share changeListener,
 * which rebuilds the selection from the row views and shows the summed price. Confirming posts
 * that selection with a total and an order price to a price-check endpoint, then finishes with
 * RESULT_OK.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.GoodsItemAdapter;
import com.zaldevex.cleanhelper.funcAdapter.RecyclerAreaAdapter;
import com.zaldevex.cleanhelper.model.CleanMitesGoods;
import com.zaldevex.cleanhelper.model.CleanMitesSelectedGoods;
import com.zaldevex.cleanhelper.model.ServerContent;
import com.zaldevex.cleanhelper.model.SubmitCleanMitesGoodsInfo;
import com.zaldevex.cleanhelper.model.TwoWeekOrder;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.ListViewUtils;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 除螨产品下单
 */

public class CleanMitesActivity extends BaseActivity {

  @BindView(R.id.ll_container) LinearLayout ll_container;

  /**
   * Holds one row per area-priced goods item; each row's total-area TextView is read back in
   * getSelectedGoodsInfo.
   */
  @BindView(R.id.cleanmites_rv_goodsList_area) WrapperRecyclerView rv_container;

  /**
   * listGoods backs lv_goodList_item and areaGoods backs rv_container; both stay null until
   * loadGoods gets a non-empty response.
   */
  List<CleanMitesGoods> listGoods;
  List<CleanMitesGoods> areaGoods;

  @BindView(R.id.ll_scrollview) ScrollView scrollView;
  @BindView(R.id.cleanmites_lv_goodsList_item) ListView lv_goodList_item;
  @BindView(R.id.cleanmites_tv_servicePrice) TextView tv_servicePrice;

  private TwoWeekOrder order;
  private ServerContent serverContent;

  /**
   * Shared by both adapters through setListener, so a change in either list reprices the whole
   * selection, not just the list that changed.
   */
  CleanMitesActivity.GoodsChangeListener changeListener =
      new CleanMitesActivity.GoodsChangeListener() {
        @Override public void onChanged() {
          // 计算总服务费
          ArrayList<SubmitCleanMitesGoodsInfo> goodsInfo = getSelectedGoodsInfo();
          double total = 0.0;
          for (int i = 0; i < goodsInfo.size(); i++) {
            SubmitCleanMitesGoodsInfo info = goodsInfo.get(i);
            total += multiplyPrice(info.getCount(), info.getUnitPrice());
          }
          // A zero total blanks the label instead of showing "0.0 元"; a positive one shows the
          // double as it is, e.g. 199.0 gives "199.0 元".
          if (total > 0) {
            tv_servicePrice.setText(total + " 元");
          } else {
            tv_servicePrice.setText("");
          }
        }
      };

  /**
   * Multiplies in BigDecimal and converts back to double, e.g. count 2 and unit price 99.5 give
   * 199.0; for area goods the count is the area in ㎡.
   */
  public static double multiplyPrice(double count, double unitPrice) {
    return new BigDecimal(count).multiply(new BigDecimal(unitPrice)).doubleValue();
  }

  /**
   * Callback handed to both adapters via setListener; onChanged takes no arguments, so the
   * listener rereads every row to get the current state.
   */
  public interface GoodsChangeListener {
    void onChanged();
  }

  /**
   * initData must run first, because showServicePrice reads serverContent and loadGoods reads
   * order.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cleanmites);
    ButterKnife.bind(this);

    initData();
    showServicePrice();
    loadGoods();
  }

  /**
   * Shows the previously saved goods price straight away; changeListener replaces this text once
   * the user changes a quantity.
   */
  private void showServicePrice() {
    if (serverContent != null) {
      tv_servicePrice.setText(serverContent.getGoodsPrice() + " 元");
    }
  }

  private void initData() {
    Intent intent = getIntent();
    String serviceName = intent.getStringExtra("serviceName");
    // The title comes from the service name when one is given; otherwise the title resource id is
    // used, falling back to -1.
    if (!TextUtils.isEmpty(serviceName)) {
      setTitleText(serviceName);
    } else {
      setTitle(intent.getIntExtra("titleId", -1));
    }
    order = JSON.parseObject(intent.getStringExtra("orderInfo"), TwoWeekOrder.class);
    serverContent =
        JSON.parseObject(intent.getStringExtra("serviceContent"), ServerContent.class);

    // 已经选中的商品
    if (serverContent != null) {
      // Keeps the quantities chosen earlier; applySelectedCounts reads them again from
      // serverContent when the goods arrive.
      selectedGoods = serverContent.getQuantityExtItems();
    }
  }

  private List<CleanMitesSelectedGoods> selectedGoods;

  /**
   * 加载商品信息
   */
  private void loadGoods() {
    // Without an order there is no clean id, so nothing is requested and both goods lists stay
    // null.
    if (order != null) {
      HashMap<String, Object> params = new HashMap<>();
      params.put("cleanId", order.getBjsupplierworkId());
      params.put("uid", PrefsHelper.getUid(this));
      params.put("dataSource", 12);

      UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalClean/findAcarusKillingGoods", new StringCallback() {
        @Override public void onSuccessText(String response) {
          super.onSuccessText(response);
          if (!TextUtils.isEmpty(response)) {
            // 处理返回数据
            String listGood = JsonUtil.getJsonString(response, "mAreaGoodsVOs");
            String areaGood = JsonUtil.getJsonString(response, "nAreaGoodsVOs");
            listGoods = JsonUtil.parseList(listGood, CleanMitesGoods.class);
            areaGoods = JsonUtil.parseList(areaGood, CleanMitesGoods.class);
            onDataLoaded();
          }
        }
      });
      // The loading indicator is dismissed in onDataLoaded, which runs only when the response text
      // is non-empty.
      showLoading("正在加载数据");
    }
  }

  @Override
  @OnClick({
      R.id.cleanmites_tv_confirmGoods, R.id.common_back
  })
  @Instrumented
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    int id = view.getId();
    if (id == R.id.common_back) {
      finish();
    } else if (id == R.id.cleanmites_tv_confirmGoods) {
      // 提交服务项目
      submitGoods();
    }
  }

  /**
   * Counts are applied before the adapters are created, so the first rows drawn already show the
   * restored quantities.
   */
  final void onDataLoaded() {
    applySelectedCounts();

    setupGoodsList();
    setupAreaList();
    dismissLoading();
  }

  /**
   * Matches each saved item to goods by item code against goods id, in both lists. If two saved
   * items share a code, the later one wins because it is applied last.
   */
  private void applySelectedCounts() {

    if (serverContent != null && !CollectionUtil.isEmpty(serverContent.getQuantityExtItems())) {
      List<CleanMitesSelectedGoods> quantityExtItems = serverContent.getQuantityExtItems();
      if(!CollectionUtil.isEmpty(listGoods)) {
        for (int i = 0; i < quantityExtItems.size(); i++) {
          CleanMitesSelectedGoods selectedGoods = quantityExtItems.get(i);

          for (int j = 0; j < listGoods.size(); j++) {
            CleanMitesGoods goods = listGoods.get(j);
            if (selectedGoods.getItemCode().equals(goods.getGoodsId())) {
              goods.setCount(selectedGoods.getQuantity());
            }
          }
        }
      }
      if(!CollectionUtil.isEmpty(areaGoods)) {
        for (int i = 0; i < quantityExtItems.size(); i++) {
          CleanMitesSelectedGoods selectedGoods = quantityExtItems.get(i);

          for (int j = 0; j < areaGoods.size(); j++) {
            CleanMitesGoods goods = areaGoods.get(j);
            if (selectedGoods.getItemCode().equals(goods.getGoodsId())) {
              goods.setCount(selectedGoods.getQuantity());
            }
          }
        }
      }
    }
  }

  /**
   * 加载商品适配器
   */
  private void setupGoodsList() {
    // An empty or missing list leaves the ListView without an adapter.
    if (!CollectionUtil.isEmpty(listGoods)) {
      GoodsItemAdapter adapter = new GoodsItemAdapter(CleanMitesActivity.this);

      adapter.setGoods(listGoods);
      lv_goodList_item.setAdapter(adapter);
      adapter.setListener(changeListener);
      // 重新设置ListView的高度
      ListViewUtils.setListViewHeight(lv_goodList_item);
    }
  }

  private void setupAreaList() {
    if (!CollectionUtil.isEmpty(areaGoods)) {
      RecyclerAreaAdapter adapter = new RecyclerAreaAdapter();

      adapter.setGoodsList(areaGoods);

      LinearLayoutManager manager = new LinearLayoutManager(this);
      rv_container.setLayoutManager(manager);
      rv_container.setItemAnimator(new DefaultItemAnimator());
      rv_container.setAdapter(adapter);
      adapter.setListener(changeListener);
    }
  }

  /**
   * 提交服务项目
   */
  public void submitGoods() {

    // The indicator is shown before the parameters are built; the success callback finishes the
    // activity.
    showLoading("正在提交，请稍后");

    final ArrayList<SubmitCleanMitesGoodsInfo> goodsInfo = getSelectedGoodsInfo();
    LogUtils.log("CleanMitesActivity",
        "submitGoodsInfo: 用户选择的服务项目:" + JSON.toJSONString(goodsInfo));

    HashMap<String, Object> params = new HashMap<>();
    params.put("cleanId", order.getBjsupplierworkId());
    params.put("uid", PrefsHelper.getUid(this));
    params.put("serviceInfoCode", order.getSerInfoCode());
    params.put("goodsItems", goodsInfo);
    params.put("servPmId", serverContent.getServPmId());


    // 计算服务总价格
    double total = 0.0;
    for (int i = 0; i < goodsInfo.size(); i++) {
      SubmitCleanMitesGoodsInfo info = goodsInfo.get(i);
      total += multiplyPrice(info.getCount(), info.getUnitPrice());
    }
    // For example, a selection worth 150 is raised to a total of 200, while 230 stays 230.
    if(total < 200)total = 200;
    // 服务报价 小于200 则为200
    params.put("orderPrice", total - Double.valueOf(serverContent.getDiscountPrice()));
    params.put("totalPrice", total);

    UploadService.getInstance()
        .postRequest(params, "innerCleanApi/zrs/generalClean/checkPrice", new StringCallback() {
          @Override public void onSuccessText(String response) {
            super.onSuccessText(response);
            ToastUtils.showToast(CleanMitesActivity.this, "价格确认成功");
            // Setting the result before finish lets the calling activity receive RESULT_OK.
            setResult(RESULT_OK);
            finish();
          }
        });
  }

  // 获取已选的商品的信息
  private ArrayList<SubmitCleanMitesGoodsInfo> getSelectedGoodsInfo() {
    // Builds the selection from the text in the row views rather than from the goods models, so it
    // reflects what is currently displayed.
    ArrayList<SubmitCleanMitesGoodsInfo> goodsInfo = new ArrayList<>();
    // 被选中的商品
    if (lv_goodList_item != null) {
      // getChildCount counts only the row views currently attached to the ListView.
      int itemCount = lv_goodList_item.getChildCount();

      for (int i = 0; i < itemCount; i++) {
        View childAt = lv_goodList_item.getChildAt(i);
        TextView item_tv_count = (TextView) childAt.findViewById(R.id.item_cleanmites_item_tv_count);
        String countValueText = item_tv_count.getText().toString();
        double value = Double.valueOf(countValueText);
        if (value > 0) {
          SubmitCleanMitesGoodsInfo info = new SubmitCleanMitesGoodsInfo();
          info.setCount(Integer.valueOf(countValueText));
          // The row at child index i is paired with listGoods at the same index.
          CleanMitesGoods cleanGoods = listGoods.get(i);
          info.setGoodsCode(cleanGoods.getGoodsId());
          info.setGoodsName(cleanGoods.getName());
          info.setUnitPrice(cleanGoods.getPrice());
          goodsInfo.add(info);
        }
      }
    }

    if (rv_container != null){
      int childCount = rv_container.getChildCount();
      for (int i = 0;i < childCount;i++){
        View item = rv_container.getChildAt(i);
        TextView tv_totalArea = (TextView) item.findViewById(R.id.item_cleanmites_area_tv_totalArea);
        String totalArea = tv_totalArea.getText().toString();
        if(!TextUtils.isEmpty(totalArea)){
          // Turns a label such as "面积：12.5㎡" into "12.5" before parsing it.
          String areaValue = totalArea.replaceAll("面积：","").replace("㎡","");
          LogUtils.log("CleanMitesActivity","getSelectedCleanInfo:  Item :"+ totalArea);
          // 如果有数值，则说明选择了产品
          try {
            double area = Double.valueOf(areaValue);
            if(area > 0) {
              // 遍历当初服务项目的信息
              for (int j = 0;j < areaGoods.size();j++){
                CleanMitesGoods goods = areaGoods.get(j);
                // Area rows are matched to goods through the goods id stored as the TextView's
                // tag, not by position.
                if (goods.getGoodsId().equals(tv_totalArea.getTag())){
                  SubmitCleanMitesGoodsInfo info = new SubmitCleanMitesGoodsInfo();
                  info.setGoodsName(goods.getName());
                  info.setCount(area);
                  info.setUnitPrice(goods.getPrice());
                  info.setGoodsCode(goods.getGoodsId());
                  goodsInfo.add(info);
                }
              }
            }
          } catch (NumberFormatException e) {
            // Text that does not parse as a number only skips that row; the rest of the selection
            // is still collected.
            e.printStackTrace();
          }
        }
      }
    }
    return goodsInfo;
  }
}
