/*
 * Lets a servicer change which service items, and how many of each, a periodic cleaning order
 * contains, then returns the result to the screen that opened it. onCreate parses the item groups
 * and the current selection from Intent extras. matchBedRoomGroup then pulls an optional bedroom
 * group out of the group list, and initServiceItems splits the remaining main group into a choice
 * list and an area-input list. The confirm button runs submitItems, which validates the choice,
 * posts it and on success stores the price detail and closes through finishWithResult. The bedroom
 * fare row, its tag and its checkbox are state shared by showBedRoomDispatchFare and submitItems.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.ChoiceServiceItemAdapter;
import com.zaldevex.cleanhelper.funcAdapter.PeriodRecyclerAreaAdapter;
import com.zaldevex.cleanhelper.model.BedRoomCleanModel;
import com.zaldevex.cleanhelper.model.PayDetailModel;
import com.zaldevex.cleanhelper.model.PeriodAllServiceItems;
import com.zaldevex.cleanhelper.model.PeriodParamsServiceItems;
import com.zaldevex.cleanhelper.model.PeriodServiceItems;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.WrapperListView;
import com.zaldevex.cleanhelper.widget.WrapperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PeriodChangeServiceItemsActivity extends BaseActivity {
    @BindView(R.id.changeServiceItems_tv_confirm)
    TextView mChangeServiceItemsTvConfirm;
    @BindView(R.id.periodChoiceServiceItem_tv_itemName)
    TextView mPeriodChoiceServiceItemTvItemName;
    @BindView(R.id.periodChangeServiceItems_lv_allItems)
    WrapperListView mPeriodChangeServiceItemsLvAllItems;
    @BindView(R.id.periodChangeServiceItems_wrv_allItems)
    WrapperRecyclerView mPeriodChangeServiceItemsWrvAllItems;
    @BindView(R.id.ll_scrollview)
    ScrollView mLlScrollview;
    @BindView(R.id.common_back)
    ImageView mCommonBack;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_confirm)
    TextView mCommonConfirm;
    @BindView(R.id.periodChangeServiceItems_tv_bedRoomDispatchFare)
    TextView mPeriodChangeServiceItemsTvBedRoomDispatchFare;
    @BindView(R.id.periodChangeServiceItems_ll_bedRoomDispatchFare)
    LinearLayout mPeriodChangeServiceItemsLlBedRoomDispatchFare;
    @BindView(R.id.periodChangeServiceItems_cb_bedRoomDispatchFare)
    CheckBox mPeriodChangeServiceItemsCbBedRoomDispatchFare;

    /**
     * Parsed from the "selectItems" extra; initServiceItems copies its quantities into the
     * matching entries of allServiceItems.
     */
    private List<PeriodServiceItems> selectedServiceItems;

    // 服务项列表
    private List<PeriodAllServiceItems> allServiceItems;

    // 当前被选中的服务项
    private List<PeriodSubServiceItems> selectedItems;

    /**
     * Read from the launching Intent and sent unchanged as the order identifier of the modify
     * request.
     */
    private String orderCode;

    /**
     * Assigned only in the success callback of the modify request; finishWithResult returns data
     * only when this is non-null.
     */
    PayDetailModel payDetail;

    /**
     * Created only when allServiceItems is non-empty, and dereferenced unconditionally by
     * submitItems.
     */
    private ChoiceServiceItemAdapter choiceAdapter;

    // 面积服务集合
    private List<PeriodSubServiceItems> classifiedItems;

    // 套餐中匹配的卧室保洁分组项
    PeriodAllServiceItems matchedGroup;

    // 套餐中是否含有卧室保洁
    private boolean hasMatchedGroup;

    // 保洁卧室model,用于快速获取数据
    private BedRoomCleanModel bedRoomModel;

    // 保洁卧室服务项缓存集合，用于快速获取服务项
    private HashMap<String, PeriodSubServiceItems> itemMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeserviceitems_new);
        ButterKnife.bind(this);
        setTitleText("选择服务项");
        String json = getIntent().getStringExtra("allItems");
        String json2 = getIntent().getStringExtra("selectItems");
        orderCode = getIntent().getStringExtra("orderCode");
        // matchBedRoomGroup must run before initServiceItems: it removes the bedroom group from
        // allServiceItems so that index 0 is the main group, and it builds itemMap, which decides
        // whether the selection callback is installed.
        allServiceItems = JsonUtil.parseList(json, PeriodAllServiceItems.class);
        selectedServiceItems = JsonUtil.parseList(json2, PeriodServiceItems.class);
        // 初始化保洁卧室组服务项
        matchBedRoomGroup();
        initServiceItems();
    }

    /**
     * Acts only when there are exactly two groups and the parsed bedroom model names the same
     * product code as the "productCode" extra. The first group whose item codes the model contains
     * is removed from the list and kept as matchedGroup. Its items are then indexed in itemMap,
     * and the fare row is restored from the previous selection.
     */
    private void matchBedRoomGroup() {
        if (!CollectionUtil.isEmpty(allServiceItems) && allServiceItems.size() == 2) {
            String productCode = getIntent().getStringExtra("productCode");
            String bedRoomStr = getIntent().getStringExtra("bedRoomCleanModel");
            bedRoomModel = JsonUtil.parseObject(bedRoomStr, BedRoomCleanModel.class);
            if (bedRoomModel != null && bedRoomModel.getBedRoomProductCode().equals(productCode)) {
                Iterator<PeriodAllServiceItems> iterator = allServiceItems.iterator();
                while (iterator.hasNext()) {
                    PeriodAllServiceItems next = iterator.next();
                    List<PeriodSubServiceItems> serviceItemList = next.getServiceItemList();
                    if (CollectionUtil.isEmpty(serviceItemList)) {
                        continue;
                    }
                    List<String> itemCodeList = new ArrayList<>();
                    for (PeriodSubServiceItems serviceItem : serviceItemList) {
                        itemCodeList.add(serviceItem.getServiceItemCode());
                    }
                    if (bedRoomModel.contains(itemCodeList)) {
                        // Removing through the iterator leaves exactly one group in
                        // allServiceItems, which the rest of the screen reads as the main group;
                        // the loop stops at the first match.
                        iterator.remove();
                        matchedGroup = next;
                        hasMatchedGroup = true;
                        break;
                    }
                }
                if (matchedGroup != null) {
                    List<PeriodSubServiceItems> serviceItemList = matchedGroup.getServiceItemList();
                    if (!CollectionUtil.isEmpty(serviceItemList)) {
                        itemMap = new HashMap<>(serviceItemList.size());
                        for (PeriodSubServiceItems item : serviceItemList) {
                            itemMap.put(item.getServiceItemCode(), item);
                        }
                    }
                    if (!CollectionUtil.isEmpty(selectedServiceItems)) {
                        // With a single selected item, that item is taken as the main choice and
                        // its bedroom counterpart is offered, unchecked.
                        if (selectedServiceItems.size() == 1) {
                            showBedRoomDispatchFare(selectedServiceItems.get(0).getServiceItemCode());
                        } else {
                            // Each main-group item that is selected calls showBedRoomDispatchFare,
                            // and every call unchecks the box. The bedroom loop must therefore
                            // come second: for example, with selected [A from main, B from
                            // bedroom], show(A) displays B's row unchecked, and the next loop
                            // finds B and checks the box.
                            List<PeriodSubServiceItems> mainGroupItems = allServiceItems.get(0).getServiceItemList();
                            List<PeriodSubServiceItems> bedRoomGroupItems = matchedGroup.getServiceItemList();
                            for (PeriodSubServiceItems items : mainGroupItems) {
                                for (PeriodServiceItems selectedServiceItem : selectedServiceItems) {
                                    if (selectedServiceItem.getServiceItemCode().equals(items.getServiceItemCode())) {
                                        showBedRoomDispatchFare(selectedServiceItem.getServiceItemCode());
                                        break;
                                    }
                                }
                            }
                            for (PeriodSubServiceItems items : bedRoomGroupItems) {
                                for (PeriodServiceItems selectedServiceItem : selectedServiceItems) {
                                    if (selectedServiceItem.getServiceItemCode().equals(items.getServiceItemCode())) {
                                        // 表示当前服务下需要动态派单应收，并且已被选择
                                        mPeriodChangeServiceItemsCbBedRoomDispatchFare.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless there are groups; an order with no items selected starts with every
     * quantity at 0.
     */
    private void initServiceItems() {
        if (!CollectionUtil.isEmpty(allServiceItems)) {
            // 将选择的服务项数量赋值给全部服务项
            if (selectedServiceItems != null) for (PeriodServiceItems serviceItems : selectedServiceItems) {
                for (int j = 0; j < allServiceItems.size(); j++) {
                    List<PeriodSubServiceItems> subItems = allServiceItems.get(j).getServiceItemList();
                    if (!CollectionUtil.isEmpty(subItems)) {
                        for (PeriodSubServiceItems subServiceItems : subItems) {
                            if (subServiceItems.getServiceItemCode().equals(serviceItems.getServiceItemCode())) {
                                subServiceItems.setItemQuantity(serviceItems.getServiceItemNum());
                            }
                        }
                    }
                }
            }
            // Classifying first strips the area items out of the main group, so the list adapter
            // below receives only the non-area items.
            classifyServiceItems();
            choiceAdapter = new ChoiceServiceItemAdapter(this);
            PeriodAllServiceItems serviceItems = allServiceItems.get(0);
            choiceAdapter.setAllServiceItems(serviceItems);
            mPeriodChangeServiceItemsLvAllItems.setAdapter(choiceAdapter);
            // The callback is installed only when the bedroom lookup is fully available; without
            // it, picking a main item never changes the fare row.
            if (bedRoomModel != null && hasMatchedGroup && itemMap != null && itemMap.size() > 0) {
                choiceAdapter.setCallback(new ChoiceServiceItemAdapter.ServiceItemCallback() {
                    @Override
                    public void onItemSelected(String itemCode) {
                        showBedRoomDispatchFare(itemCode);
                    }
                });
            }
            mPeriodChoiceServiceItemTvItemName.setText(serviceItems.getGroupName());
        }
    }

    /**
     * Maps a main item code to its bedroom counterpart: it finds the model key whose value is
     * itemCode, takes the reference value under that key, and looks that code up in itemMap. On a
     * hit it shows the row and stores the bedroom code as the tag that submitItems reads. A null
     * code or no hit hides the row and clears the tag.
     */
    private void showBedRoomDispatchFare(String itemCode) {
        if (itemCode != null) {
            String key = bedRoomModel.getObjectKeyByValue(itemCode);
            String bedRoomItemCode = bedRoomModel.getReferenceValue(key);
            PeriodSubServiceItems changeItem = itemMap.get(bedRoomItemCode);
            if (changeItem != null) {
                mPeriodChangeServiceItemsLlBedRoomDispatchFare.setVisibility(View.VISIBLE);
                String bedRoomName = changeItem.getServiceItemName();
                String bedRoomUnit = changeItem.getPriceStandard();
                long price = changeItem.getServiceItemPrice();
                // The label is name, price and unit: name N, price 30 and unit U give "N(30元/U)",
                // and a null unit gives "N(30元)".
                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(bedRoomName);
                strBuilder.append('(').append(price).append("元");
                if (bedRoomUnit == null) {
                    strBuilder.append(')');
                } else {
                    strBuilder.append('/').append(bedRoomUnit).append(')');
                }
                String tip = strBuilder.toString();
                mPeriodChangeServiceItemsTvBedRoomDispatchFare.setText(tip);
                mPeriodChangeServiceItemsTvBedRoomDispatchFare.setTag(bedRoomItemCode);
                // Unchecking on every change means the user must confirm the bedroom add-on again
                // after each new main-item choice.
                mPeriodChangeServiceItemsCbBedRoomDispatchFare.setChecked(false);
            } else {
                mPeriodChangeServiceItemsLlBedRoomDispatchFare.setVisibility(View.GONE);
                mPeriodChangeServiceItemsTvBedRoomDispatchFare.setTag(null);
                mPeriodChangeServiceItemsCbBedRoomDispatchFare.setChecked(false);
            }
        } else {
            mPeriodChangeServiceItemsLlBedRoomDispatchFare.setVisibility(View.GONE);
            mPeriodChangeServiceItemsTvBedRoomDispatchFare.setTag(null);
            mPeriodChangeServiceItemsCbBedRoomDispatchFare.setChecked(false);
        }
    }

    /**
     * Splits the main group by select model. Items with model 3 go to classifiedItems, which are
     * shown in the recycler with area input; the rest replace the group's own list for the choice
     * adapter. The group object itself is changed, so later reads of its list no longer see the
     * area items.
     */
    private void classifyServiceItems() {
        PeriodAllServiceItems serviceItems = allServiceItems.get(0);
        List<PeriodSubServiceItems> subServiceItems = serviceItems.getServiceItemList();
        List<PeriodSubServiceItems> itemsTmp = new ArrayList<>(subServiceItems.size());
        classifiedItems = new ArrayList<>(subServiceItems.size());
        for (PeriodSubServiceItems item : subServiceItems) {
            if (item.getSelectModel() == 3) { // 面积服务项
                classifiedItems.add(item);
            } else {
                itemsTmp.add(item);
            }
        }
        serviceItems.setServiceItemList(itemsTmp);
        LogUtils.log("PeriodChangeServiceItem", "classifyServiceItems:  " + classifiedItems);
        PeriodRecyclerAreaAdapter areaAdapter = new PeriodRecyclerAreaAdapter();
        areaAdapter.setItems(classifiedItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mPeriodChangeServiceItemsWrvAllItems.setLayoutManager(layoutManager);
        mPeriodChangeServiceItemsWrvAllItems.setItemAnimator(new DefaultItemAnimator());
        mPeriodChangeServiceItemsWrvAllItems.setAdapter(areaAdapter);
        // The listener updates the same objects held in classifiedItems, so submitItems sees the
        // entered values; the quantity is truncated to a whole number, so 45.8 becomes 45 and
        // anything below 1 becomes 0.
        areaAdapter.setOnAreaValueListener(new PeriodRecyclerAreaAdapter.AreaValueListener() {
            @Override
            public void onAreaValueChanged(String itemCode, double itemQuantity) {
                for (PeriodSubServiceItems item : classifiedItems) {
                    if (item.getServiceItemCode().equals(itemCode)) {
                        item.setItemQuantity((long) itemQuantity);
                    }
                }
            }
        });
    }

    /**
     * Builds the final selection from the choice adapter's picks plus every area item with a
     * positive quantity, applies the group rules, and may append the bedroom item with quantity 1.
     * It then posts code, quantity and type for each item.
     */
    public void submitItems() {
        selectedItems = choiceAdapter.getSelectedItems();
        // The adapter may return null; a fresh list is made only when there are area items to add.
        if (!CollectionUtil.isEmpty(classifiedItems) && selectedItems == null) {
            selectedItems = new ArrayList<>(classifiedItems.size());
        }
        for (PeriodSubServiceItems item : classifiedItems) {
            if (item.getItemQuantity() > 0) {
                selectedItems.add(item);
            }
        }

        // An empty selection, counting area items, stops here with a message and no request.
        if (CollectionUtil.isEmpty(selectedItems)) {
            ToastUtils.showToast(this, "保洁必须包含一个服务项");
            return;
        }
        //如果有套餐规则的话，加套餐规则规则判断
        if (!CollectionUtil.isEmpty(allServiceItems)) {
            PeriodAllServiceItems periodAllServiceItems = allServiceItems.get(0);
            // When the group's radio rule is 0, more than one picked item, area items included, is
            // rejected.
            if (periodAllServiceItems.getGroupRuleCheckRadio() == 0 && selectedItems.size() > 1) {
                ToastUtils.showToast(this, "不支持选择多个服务类型，请重新选择");
                return;
            }

            if (CollectionUtil.isEmpty(selectedItems)) {
                if (periodAllServiceItems.isGroupRuleSelect()) {
                    ToastUtils.showToast(activityContext, "至少选择一项");
                    return;
                }
            }
        }
        // 卧室组动态派单, 选中的T单
        if (mPeriodChangeServiceItemsLlBedRoomDispatchFare.getVisibility() == View.VISIBLE && mPeriodChangeServiceItemsCbBedRoomDispatchFare.isChecked()) {
            String itemCode = (String) mPeriodChangeServiceItemsTvBedRoomDispatchFare.getTag();
            PeriodSubServiceItems changeItem = itemMap.get(itemCode);
            changeItem.setItemQuantity(1L);
            if (selectedItems != null) {
                selectedItems.add(changeItem);
            }
        }
        showLoading("加载中，请稍后");
        List<PeriodParamsServiceItems> modifyItems = new ArrayList<>();
        if (selectedItems.size() != 0) {
            for (PeriodSubServiceItems subServiceItem : selectedItems) {
                PeriodParamsServiceItems params = new PeriodParamsServiceItems();
                params.setServiceItemCode(subServiceItem.getServiceItemCode());
                params.setServiceItemNum(subServiceItem.getItemQuantity());
                params.setServiceItemType(subServiceItem.getServiceItemType());
                modifyItems.add(params);
            }
        }
        // The request carries the item list, the stored user's id and name, and the order code.
        HashMap<String, Object> param = new HashMap<>();
        param.put("modifyItems", modifyItems);
        UserInfo userInfo = PrefsHelper.getUserInfo(this);
        param.put("uid", userInfo.getUid());
        param.put("uname", userInfo.getName());
        param.put("orderCode", orderCode);
        // On success the response is stored before onBackPressed, so finishWithResult sees a
        // non-null payDetail and returns RESULT_OK.
        UploadService.getInstance().postRequest(param, "innerCleanApi/zrs/generalclean/servicerOrder/modifyItems", new ResponseCallback<PayDetailModel>() {
            @Override
            public void onData(PayDetailModel response) {
                payDetail = response;
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.changeServiceItems_tv_confirm, R.id.common_back})
    public void onViewClicked(View view) {
        // Back leaves through finishWithResult without submitting; confirm runs the full submit
        // path.
        switch (view.getId()) {
            case R.id.common_back:
                finishWithResult();
                break;
            case R.id.changeServiceItems_tv_confirm:
                submitItems();
                break;
            default:
                break;
        }
    }

    /**
     * 关闭页面并返回结果
     */
    private void finishWithResult() {
        // The launching Intent is reused as the result data. The result is set only after a
        // successful submission; otherwise the activity finishes without setting one.
        Intent data = getIntent();
        if (selectedItems != null && payDetail != null) {
            data.putExtra("modifyItems", JSON.toJSONString(selectedItems));
            data.putExtra("evaluatePrice", JSON.toJSONString(payDetail));
            data.putExtra("hasChangedProject", true);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * The system back action takes the same path as the title back button, so both return the
     * result in the same way.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }
}
