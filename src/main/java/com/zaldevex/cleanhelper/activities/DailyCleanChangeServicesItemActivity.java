/*
 * Lets the user change the services on a daily cleaning order and re-price it. onCreate unpacks
 * the order's service groups, earlier selections and price from the Intent. It splits off the
 * group with serviceType 0 as the base cleaning group, then fills selectedServiceItem (one base
 * item) and optionalServiceItems (the add-ons). It then loads the add-on catalogue into
 * optionalServiceModel and optionalItemJson, which replacing and adding add-ons depend on. Each
 * change to the base item or add-ons calls requestModifyItems, which posts all item codes and
 * refreshes payDetail and the price views. Confirm posts the same list and, on success, hands the
 * edited items back to the caller.
 */
package com.zaldevex.cleanhelper.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.zaldevex.cleanhelper.funcAdapter.DailyOptionalServiceItemAdapter;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.OptionalChildItemsModel;
import com.zaldevex.cleanhelper.model.OptionalItems;
import com.zaldevex.cleanhelper.model.OptionalItemsModel;
import com.zaldevex.cleanhelper.model.OptionalServiceItemModel;
import com.zaldevex.cleanhelper.model.PayDetailModel;
import com.zaldevex.cleanhelper.model.PeriodAllServiceItems;
import com.zaldevex.cleanhelper.model.PeriodParamsServiceItems;
import com.zaldevex.cleanhelper.model.PeriodSubServiceItems;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.DailyChoiceServiceDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DailyCleanChangeServicesItemActivity extends BaseActivity {

	
	@BindView(R.id.common_back)
	ImageView mCommonBack;
	@BindView(R.id.common_title)
	TextView mCommonTitle;
	@BindView(R.id.common_confirm)
	TextView mCommonConfirm;
	@BindView(R.id.dailyServiceItem_tv_basementName)
	TextView mDailyServiceItemTvBasementName;
	@BindView(R.id.dailyServiceItem_tv_serviceItem)
	TextView mDailyServiceItemTvServiceItem;
	@BindView(R.id.dailyServiceItem_changeService)
	TextView mDailyServiceItemChangeService;
	@BindView(R.id.dailyServiceItem_rlv_optionalServiceList)
	RecyclerView mDailyServiceItemRlvOptionalServiceList;
	@BindView(R.id.dailyServiceItem_tv_amount)
	TextView mDailyServiceItemTvAmount;
	@BindView(R.id.dailyServiceItem_tv_count)
	TextView mDailyServiceItemTvCount;
	@BindView(R.id.dailyServiceItem_confirm)
	TextView mDailyServiceItemConfirm;

	// 当前提交的订单
	private List<PeriodAllServiceItems> allServiceItems;
	/**
	 * Order code from the Intent, sent with both the modifyItems and the confirmServiceItems
	 * requests.
	 */
	private String orderCode;

	// 其他项
	private List<PeriodAllServiceItems> otherServiceItems;

	// 当前的定价项，基础保洁
	private PeriodAllServiceItems currentServiceGroup;

	// 当前的保洁项目，只可选择一个
	private PeriodSubServiceItems selectedServiceItem;

	/**
	 * Add-on items shown in the list and passed to the adapter; finishWithResult renames them in
	 * place and inserts the base item at index 0 before returning the list.
	 */
	List<PeriodSubServiceItems> optionalServiceItems;

	private DailyOptionalServiceItemAdapter optionalServiceAdapter;
	/**
	 * One dialog serves both base-item and add-on choices; each caller sets its own selection
	 * listener just before show, replacing the previous one.
	 */
	private DailyChoiceServiceDialog choiceDialog;

	/**
	 * Starts from the Intent's payDetail extra and is replaced by each modifyItems response; its
	 * allAmount is what the amount view shows.
	 */
	PayDetailModel payDetail;

	/**
	 * Add-on catalogue from addOptionalService; it stays null until that request returns, and
	 * resolveChoiceList opens no dialog until then.
	 */
	OptionalServiceItemModel optionalServiceModel;
	/**
	 * JSON of the catalogue, taken after every leaf item was linked to its parent OptionalItems,
	 * and handed to the add-on screen; while null, adding an add-on is refused.
	 */
	String optionalItemJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dailychangeservicesitem);
		ButterKnife.bind(this);

		setTitleText("保洁方案");
		// Extras read here are allItems (all service groups), orderCode, selectedServiceItems
		// (present when the page is opened again) and payDetail; productCode is read later in
		// requestOptionalServices.
		String allServiceItemStr = getIntent().getStringExtra("allItems");
		orderCode = getIntent().getStringExtra("orderCode");

		String selectedServiceItemStr = getIntent().getStringExtra("selectedServiceItems");
		payDetail = JsonUtil.parseObject(getIntent().getStringExtra("payDetail"), PayDetailModel.class);

		allServiceItems = JsonUtil.parseList(allServiceItemStr, PeriodAllServiceItems.class);

		List<PeriodSubServiceItems> selectedServiceItems = JsonUtil.parseList(selectedServiceItemStr, PeriodSubServiceItems.class);

		// The dialog must exist before initRecyclerView and the click handlers hand it items.
		initDialog();

		// 根据allServiceItems 初始化本页内容
		// 把基础的保洁提取出来
		extractDefaultGroup();

		// 如果存在，表示是第二次进来。
		if (!CollectionUtil.isEmpty(selectedServiceItems)) {
			// 之前选择项
			optionalServiceItems = selectedServiceItems;
			// Splits the saved selections. An item whose OptionalItems has a logicCode is an
			// add-on: it stays and gets back the plain name that finishWithResult stored in
			// tempItemName. Any other item is the base item: it is removed and becomes
			// selectedServiceItem, and if several qualify the last one wins.
			Iterator<PeriodSubServiceItems> it= optionalServiceItems.iterator();
			while (it.hasNext()) {
				PeriodSubServiceItems item =  it.next();

				// 如果包含有optionalItems信息，则已有的非基础保洁，需要retain 回来。
				OptionalItems optionalItems = item.getOptionalItems();
				if (null!=optionalItems && null != optionalItems.getLogicCode()) {
					// 同步optionItems
					item.setServiceItemName(item.getTempItemName());

				} else {
					// Removing through the iterator keeps the walk valid while the same list
					// shrinks.
					it.remove();

					// 同步selectedServiceItem
					optionalItems = new OptionalItems();

					optionalItems.setCategoryName("日常保洁");

					item.setOptionalItems(optionalItems);
					item.setChecked(true);
					selectedServiceItem = item;
				}
			}

			// 同步allServices
			List<PeriodSubServiceItems> groupItems = currentServiceGroup.getServiceItemList();
			// Resyncs the base group for the change dialog: the entry that equals() the restored
			// base item is replaced by that object with checked true and isExit 1, and every other
			// entry is cleared to isExit 0 and unchecked.
			for (int i = 0; i < groupItems.size(); i++) {
				PeriodSubServiceItems sample = groupItems.get(i);
				OptionalItems dailyCategory = new  OptionalItems();
				dailyCategory.setCategoryName("日常保洁");
				sample.setOptionalItems(dailyCategory);
				if (sample.equals(selectedServiceItem)) {
					selectedServiceItem.setChecked(true);
					selectedServiceItem.setIsExit(1);
					groupItems.set(i, selectedServiceItem);
				} else {
					sample.setIsExit(0);
					sample.setChecked(false);
				}
			}

		} else {
			// 首次进入
			// 把已选择项提取出来
			initSelectedItems();
			// 把可选项提取出来
			buildOptionalItems();
		}

		// Runs after both branches so that selectedServiceItem and optionalServiceItems are set;
		// the label text reads selectedServiceItem directly.
		initRecyclerView();

		// 刷新金额显示
		refreshPriceViews();

		// 请求去获取选择项
		requestOptionalServices();

	}

	private void initDialog() {
		choiceDialog = new DailyChoiceServiceDialog(this);
	}

	/**
	 * Shows the chosen base item as its name followed by its price, then attaches the add-on list
	 * and its row callbacks.
	 */
	private void initRecyclerView() {
		mDailyServiceItemTvServiceItem.setText("已选 " + selectedServiceItem.getServiceItemName() + " "
		        + selectedServiceItem.getServiceItemPrice() + " 元");
		optionalServiceAdapter = new DailyOptionalServiceItemAdapter();

		optionalServiceAdapter.setItems(optionalServiceItems);

		optionalServiceAdapter.setActionListener(new DailyOptionalServiceItemAdapter.ServiceItemActionListener() {

			// Opens the shared dialog with the candidates for that add-on's category. On confirm,
			// the row at that position is replaced by the picked item and the order is re-priced.
			// When resolveChoiceList returns null, nothing opens.
			@Override
			public void onServiceItemChanged(final int position, PeriodSubServiceItems subServiceItem) {
				// How Do I find the data which I want to change?

				// 把可替换项显示出来
				List<PeriodSubServiceItems> items = resolveChoiceList(subServiceItem);

				if (items != null) {
					choiceDialog.setServiceItems(items);
					choiceDialog.setSelectionListener(new DailyChoiceServiceDialog.SelectionListener() {
						@Override
						public void onSelectionConfirmed(PeriodSubServiceItems item) {
							optionalServiceItems.set(position, item);
							optionalServiceAdapter.notifyItemChanged(position);
							requestModifyItems();
						}
					});
					choiceDialog.show();
				}
			}

			// Edits that the adapter makes to the list itself only need a re-price.
			@Override
			public void onItemsChanged() {
				requestModifyItems();
			}
		});

		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mDailyServiceItemRlvOptionalServiceList.setLayoutManager(layoutManager);
		mDailyServiceItemRlvOptionalServiceList.setItemAnimator(new DefaultItemAnimator());
		mDailyServiceItemRlvOptionalServiceList.setAdapter(optionalServiceAdapter);
	}

	@Override
	@OnClick({R.id.common_back, R.id.dailyServiceItem_changeService, R.id.dailyServiceItem_confirm,
	        R.id.dailyServiceItem_addOptionalItem})
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
		case R.id.common_back:
			finish();
			break;
		case R.id.dailyServiceItem_changeService:
			// The listener is reset on each click because add-on replacement also uses this
			// dialog; picking a base item updates the label and re-prices.
			choiceDialog.setSelectionListener(new DailyChoiceServiceDialog.SelectionListener() {
				@Override
				public void onSelectionConfirmed(PeriodSubServiceItems item) {
					selectedServiceItem = item;
					mDailyServiceItemTvServiceItem.setText("已选 " + item.getServiceItemName() + " " + item.getServiceItemPrice() + " 元");
					requestModifyItems();
				}
			});

			// The dialog lists the whole base group, whose checked flags were set in onCreate or
			// initSelectedItems.
			List<PeriodSubServiceItems> list = currentServiceGroup.getServiceItemList();

			choiceDialog.setServiceItems(list);
			choiceDialog.show();
			break;
		case R.id.dailyServiceItem_confirm: // 确认完成
			confirmServiceItems();
			break;
		case R.id.dailyServiceItem_addOptionalItem: // 添加新的可选服务
			// Adding waits until requestOptionalServices has stored the catalogue JSON.
			if (optionalItemJson == null) {
				ToastUtils.showToast(activityContext, "数据错误，请稍后再试");
				return;
			}

			Intent intent = new Intent(activityContext, OptionalServiceItemActivity.class);
			// The add-on screen gets the current add-ons and the catalogue; its pick comes back in
			// onActivityResult under request code 100.
			intent.putExtra("existOptionItemList", JSON.toJSONString(optionalServiceItems));
			intent.putExtra("optionalItem", optionalItemJson);

			startActivityForResult(intent, 100);
			break;
		}
	}

	/**
	 * Builds the caller's result. Each add-on gets quantity 1, keeps its plain name in
	 * tempItemName, and has its category name prefixed to its name: category Window with name 2h
	 * becomes Window2h. onCreate undoes this renaming when the list comes back as
	 * selectedServiceItems.
	 */
	final void finishWithResult() {
		Intent result = new Intent();
	    result.putExtra("evaluatePrice", JSON.toJSONString(payDetail));
		for(PeriodSubServiceItems item : optionalServiceItems) {
			item.setItemQuantity(1L);
			item.setTempItemName(item.getServiceItemName());
			String realName = item.getOptionalItems().getCategoryName() + item.getServiceItemName();

			item.setServiceItemName(realName);
		}
		selectedServiceItem.setItemQuantity(1L);
		// The base item goes first; on a later visit, onCreate picks it out because its
		// OptionalItems has no logicCode.
		optionalServiceItems.add(0, selectedServiceItem);
		result.putExtra("modifyItems", JSON.toJSONString(optionalServiceItems));
		result.putExtra("hasChangedProject", true);
	    setResult(RESULT_OK, result);
	    finish();
	}

	/**
	 * 提取基础保洁项
	 */
	private void extractDefaultGroup() {
		// Takes the first group whose serviceType is 0 as the base cleaning group.
		int index = -1;

		for (int i = 0; i < allServiceItems.size(); i++) {
			PeriodAllServiceItems item = allServiceItems.get(i);

			if (item.getServiceType() == 0) {
				// 基础保洁
				currentServiceGroup = item;
				index = i;
				break;
			}
		}

		// 剩余项目
		otherServiceItems = allServiceItems;
		// otherServiceItems is the same list object as allServiceItems, so this removal drops the
		// base group from both; the groups left are the add-on groups.
		otherServiceItems.remove(index);
	}

	/**
	 * On a first visit, takes the base item whose isExit is 1 as the selection and checks it; if
	 * several match, the last wins. Every base item gets an OptionalItems whose category is 日常保洁.
	 */
	private void initSelectedItems() {
		List<PeriodSubServiceItems> subItems = currentServiceGroup.getServiceItemList();

		for (PeriodSubServiceItems item : subItems) {
			if (item.getIsExit() == 1) {
				// 选择项
				selectedServiceItem = item;
				selectedServiceItem.setChecked(true);

			}

			OptionalItems optionalItems = new OptionalItems();

			optionalItems.setCategoryName("日常保洁");

			item.setOptionalItems(optionalItems);
		}
	}

	/**
	 * 可选项目 
	 */
	private void buildOptionalItems() {
		// Flattens the items of every add-on group into one list.
		List<PeriodSubServiceItems> allItems = new ArrayList<>();
		for (PeriodAllServiceItems item : otherServiceItems) {
			allItems.addAll(item.getServiceItemList());
		}

		// 把默认选中的也加入到已选服务
		optionalServiceItems = new ArrayList<>();
		// Each item's own name becomes its categoryName and its serviceTime becomes its display
		// name, so an item named Windows with serviceTime 2h ends up as category Windows and name
		// 2h. Only items with isExit 1 join the selected add-ons.
		for (PeriodSubServiceItems item : allItems) {
			// 把父组名记为 categoryName，服务名改为服务时长
			OptionalItems optionalItems = new OptionalItems();
			optionalItems.setCategoryName(item.getServiceItemName());
			item.setOptionalItems(optionalItems);
			item.setServiceItemName(item.getServiceTime());

			if (item.getIsExit() == 1) {
				// 已选择项
				item.setChecked(true);
				optionalServiceItems.add(item);
			}
		}

	}

	/**
	 * 从缓存中找候选列表
	 */
	public List<PeriodSubServiceItems> resolveChoiceList(PeriodSubServiceItems item) {
		// With OptionalItems, the candidates come from the catalogue: the entry whose logicCode
		// equals the item's categoryParent, then its child whose item equals those OptionalItems.
		// Without OptionalItems, the add-on group that contains the item is returned.
		if (item != null && otherServiceItems != null) {
			OptionalItems optionalItems = item.getOptionalItems();
			if (optionalItems != null) {
				String logicCode = optionalItems.getCategoryParent();

				OptionalItemsModel model = null;
				// 第一次请求，就解析过一次数据了，直接用
				if (optionalServiceModel == null) {
					// Without the catalogue there is nothing to search, so the user gets an error
					// toast and the caller opens no dialog.
					ToastUtils.showToast(activityContext, "数据错误，请稍后再试");
					return null;
				}
				List<OptionalItemsModel> listModel = optionalServiceModel.getOptionalServiceItems();
				for (int i = 0; i < listModel.size(); i++) {
					OptionalItemsModel tmp = listModel.get(i);
					if (tmp.getItem().getLogicCode().equals(logicCode)) {
						model = tmp;
						break;
					}
				}

				List<OptionalChildItemsModel> childItemsModel = model.getChildrenItemlist();
				int index = -1;
				for (int i = 0; i < childItemsModel.size(); i++) {
					OptionalChildItemsModel tmp = childItemsModel.get(i);
					if (tmp.getItem().equals(optionalItems)) {
						index = i;
						break;
					}
				}

				OptionalChildItemsModel optionalChildItemsModel = childItemsModel.get(index);
				// Only the candidate with the same serviceItemCode is checked with isExit 1, so
				// the dialog opens on the current choice; the catalogue objects themselves are
				// changed.
				for (int i = 0; i < optionalChildItemsModel.getChildrenItemlist().size(); i++) {
					PeriodSubServiceItems itemTmp = optionalChildItemsModel.getChildrenItemlist().get(i);
					if (itemTmp.getServiceItemCode().equals(item.getServiceItemCode())) {
						itemTmp.setChecked(true);
						itemTmp.setIsExit(1);
					} else {
						itemTmp.setChecked(false);
						itemTmp.setIsExit(0);
					}
				}

				return optionalChildItemsModel.getChildrenItemlist();
			} else {
				for (PeriodAllServiceItems items : otherServiceItems) {
					List<PeriodSubServiceItems> list = items.getServiceItemList();
					if (list.contains(item)) {
						return list;
					}
				}
			}
		}
		return null;

	}

	/**
	 * Only request code 100 with RESULT_OK is handled; its optionalItem extra holds the chosen
	 * add-on as JSON.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (requestCode == 100 && resultCode == RESULT_OK) {
	    	PeriodSubServiceItems item = JsonUtil.parseObject(data.getStringExtra("optionalItem"), PeriodSubServiceItems.class);
	    	addOptionalItem(item);
	    }
    }

	/**
	 * 请求服务子项
	 */
	private void requestOptionalServices() {
		// Asks addOptionalService for the add-on catalogue of this product in the user's city.
		HashMap<String, Object> params = new HashMap<>();
		UserInfo userInfo = PrefsHelper.getUserInfo(this);
		params.put("cityCode", userInfo.getCityCode());
		params.put("serviceInfoId", getIntent().getStringExtra("productCode"));
		params.put("uid", userInfo.getUid());
		UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/addOptionalService",
				new BaseActivity.ResponseCallback<OptionalServiceItemModel>() {
					@Override
					public void onData(OptionalServiceItemModel model) {
						super.onData(model);
						LogUtils.log("DailyCleanChangeService", "onResult:  " + model);
						optionalServiceModel = model;

						Map<String, OptionalChildItemsModel> tmpMap = new HashMap<>();

						// 把OptionalItem设置成父对象
						List<OptionalItemsModel> optionalServiceItems = optionalServiceModel.getOptionalServiceItems();
						if (!CollectionUtil.isEmpty(optionalServiceItems)) {
							// First pass: each leaf item gets its child group's item as
							// OptionalItems. This must run before the JSON snapshot below, so that
							// the add-on screen and resolveChoiceList can find an item's category.
							for (OptionalItemsModel optionalItemsModel : optionalServiceItems) {
								List<OptionalChildItemsModel> itemlist = optionalItemsModel.getChildrenItemlist();
								if (!CollectionUtil.isEmpty(itemlist)) {
									for (OptionalChildItemsModel itemsModel : itemlist) {
										List<PeriodSubServiceItems> subItems = itemsModel.getChildrenItemlist();
										for (PeriodSubServiceItems item : subItems) {
											item.setOptionalItems(itemsModel.getItem());
										}
									}
								}
							}

							// The snapshot is a string, so later changes to the model objects do
							// not reach it.
							optionalItemJson = JSON.toJSONString(optionalServiceModel);

							// Second pass: indexes child groups by logicCode so the current
							// add-ons can be relinked by their categoryCode.
							for (OptionalItemsModel optionalItemsModel : optionalServiceItems) {
								List<OptionalChildItemsModel> itemlist = optionalItemsModel.getChildrenItemlist();
								if (!CollectionUtil.isEmpty(itemlist)) {
									for (OptionalChildItemsModel itemsModel : itemlist) {
										tmpMap.put(itemsModel.getItem().getLogicCode(), itemsModel);
									}
								}
							}

							// The outer field is named in full because the local list of the same
							// name hides it. Each current add-on gets the catalogue's
							// OptionalItems in place of the one it was given in buildOptionalItems
							// or kept from the saved list.
							if (!CollectionUtil.isEmpty(DailyCleanChangeServicesItemActivity.this.optionalServiceItems)) {
								for (PeriodSubServiceItems item : DailyCleanChangeServicesItemActivity.this.optionalServiceItems) {
									OptionalItems tmp = tmpMap.get(item.getCategoryCode()).getItem();
									item.setOptionalItems(tmp);
								}
							}

						}

					}
				});

	}

	/**
	 * 提交当前的基础项和可选项，重新计算金额
	 */
	public void requestModifyItems() {

		showLoading("加载中，请稍后");
		// Sends the base item first and then every add-on, each with quantity 1 and its item type,
		// so the server prices the whole order again.
		final List<PeriodParamsServiceItems> allModifyItems = new ArrayList<>();

		// 添加选择的基础项
		PeriodParamsServiceItems params = new PeriodParamsServiceItems();
		params.setServiceItemCode(selectedServiceItem.getServiceItemCode());
		params.setServiceItemNum(1L);
		params.setServiceItemType(selectedServiceItem.getServiceItemType());
		allModifyItems.add(params);

		if (!CollectionUtil.isEmpty(optionalServiceItems)) {
			for (PeriodSubServiceItems item : optionalServiceItems) {
				PeriodParamsServiceItems currentItem = new PeriodParamsServiceItems();
				currentItem.setServiceItemCode(item.getServiceItemCode());
				currentItem.setServiceItemNum(1L);
				currentItem.setServiceItemType(item.getServiceItemType());

				allModifyItems.add(currentItem);
			}
		}

		HashMap<String, Object> request = new HashMap<>();
		request.put("modifyItems", allModifyItems);
		final UserInfo userInfo = PrefsHelper.getUserInfo(this);
		request.put("uid", userInfo.getUid());
		request.put("uname", userInfo.getName());
		request.put("orderCode", orderCode);

		UploadService.getInstance().postRequest(request, "innerCleanApi/zrs/generalclean/servicerOrder/modifyItems",
		        new BaseActivity.ResponseCallback<PayDetailModel>() {

			        // The response's data becomes payDetail, and the amount and count views are
			        // redrawn from it.
			        @Override
			        public void deliverData(BaseResponse<PayDetailModel> response) {
				        payDetail = response.getData();
				        refreshPriceViews();
			        }

		        });
	}

	/**
	 * Shows payDetail's allAmount after a ￥ sign and the add-on count after X, so allAmount 150
	 * with two add-ons reads ￥150 and X2. The count view is hidden when the add-on list is null.
	 */
	final void refreshPriceViews() {
		long payAmount = payDetail.getAllAmount();
		mDailyServiceItemTvAmount.setText("￥" + payAmount);

		if (optionalServiceItems != null) {
			mDailyServiceItemTvCount.setText("已添加可选服务" + " X" + String.valueOf(optionalServiceItems.size()));
		} else {
			mDailyServiceItemTvCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Keeps one add-on per categoryCode: an existing add-on with the same code is removed and the
	 * new one is appended at the end. For example, [A(c1), B(c2)] plus C(c1) gives [B, C]. The
	 * list is then redrawn and re-priced.
	 */
	private void addOptionalItem(PeriodSubServiceItems optionalItem) {
		int position = -1;
		for (int i = 0; i < optionalServiceItems.size(); i++) {
			PeriodSubServiceItems item = optionalServiceItems.get(i);
			if (item.getCategoryCode().equals(optionalItem.getCategoryCode())) {
				position = i;
				break;
			}
		}
		if (position == -1) {
			optionalServiceItems.add(optionalItem);
		} else {
			optionalServiceItems.remove(position);
			optionalServiceItems.add(optionalItem);
		}

		optionalServiceAdapter.setItems(optionalServiceItems);
		optionalServiceAdapter.notifyDataSetChanged();
		requestModifyItems();

	}

	/**
	 * Posts the base item first, then every add-on, each with quantity 1, to confirmServiceItems.
	 * The add-ons go through a JSON round trip, so the posted objects are fresh copies and the
	 * shown list stays unchanged until finishWithResult runs on success. When parsing yields null,
	 * the base item is sent alone.
	 */
	private void confirmServiceItems() {
	    HashMap<String, Object> params = new HashMap<>();
	    List<PeriodSubServiceItems> submitItems = JsonUtil.parseList(
	    	JSON.toJSONString(optionalServiceItems), 
	    	PeriodSubServiceItems.class);
	    selectedServiceItem.setItemQuantity(1L);
	    if (submitItems == null) {
	    	submitItems = new ArrayList<PeriodSubServiceItems>();
	    }
	    submitItems.add(0, selectedServiceItem);

	    if(!CollectionUtil.isEmpty(submitItems)) {
	    	List<PeriodParamsServiceItems> paramItems = new ArrayList<>();

	    	for(PeriodSubServiceItems o: submitItems) {
	    		PeriodParamsServiceItems paramItem = new PeriodParamsServiceItems();
	    		paramItem.setServiceItemCode(o.getServiceItemCode());
	    		paramItem.setServiceItemNum(1L);
	    		paramItem.setServiceItemType(o.getServiceItemType());
	    		paramItems.add(paramItem);
	    	}
	    	params.put("modifyItems", paramItems);
	    }
	    
	    UserInfo userInfo = PrefsHelper.getUserInfo(activityContext);
	    params.put("orderCode", orderCode);
	    params.put("uid", userInfo.getUid());
	    params.put("uname", userInfo.getName());
	    params.put("cityCode", userInfo.getCityCode());
	    
	    UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/generalclean/servicerOrder/confirmServiceItems",
	    		new ResponseCallback<String>() {
	    	@Override
	    	public void onData(String data) {
		    // Only a confirmed change closes the page with RESULT_OK; a failure is toasted and
		    // the page stays.
		    finishWithResult();
		}
	    });
	}
}
