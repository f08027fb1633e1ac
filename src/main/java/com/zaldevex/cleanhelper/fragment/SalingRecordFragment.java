/*
 * Shows one month's stored-value card sales: the user's count and amount totals for two card kinds
 * and a city ranking list that can be switched between them. setArguments turns systemTime into a
 * start and end date, and the totals and ranking requests are sent once, the first time the view
 * exists while the page is visible to the user. The totals callback fills the count and amount
 * views; the ranking callback picks the cycle list, falling back to the plain list, highlights the
 * matching tab and updates the recommendation text. Tapping a tab swaps the list, and tapping the
 * info area opens SalingDetailActivity with the time and totals.
 */
package com.zaldevex.cleanhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.SalingDetailActivity;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.funcAdapter.SalingListAdapter;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.model.SalingRecord;
import com.zaldevex.cleanhelper.model.SalingRecordModel;
import com.zaldevex.cleanhelper.model.StoreValueCardInfo;
import com.zaldevex.cleanhelper.model.UserInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SalingRecordFragment extends BaseFragment {

    @BindView(R.id.salingRecord_tv_specialValueCard)
    TextView mSalingRecordTvSpecialValueCard;
    @BindView(R.id.salingRecord_tv_CommmonValueCard)
    TextView mSalingRecordTvCommmonValueCard;
    @BindView(R.id.salingRecord_lv_list)
    ListView mSalingRecordLvList;
    @BindView(R.id.salingRecord_tv_commonValueCard_num)
    TextView mSalingRecordTvCommonValueCardNum;
    @BindView(R.id.salingRecord_tv_specialValueCard_num)
    TextView mSalingRecordTvSpecialValueCardNum;
    @BindView(R.id.salingRecord_tv_commonValueCard_sumPrice)
    TextView mSalingRecordTvCommonValueCardSumPrice;
    @BindView(R.id.salingRecord_tv_specialValueCard_sumPrice)
    TextView mSalingRecordTvSpecialValueCardSumPrice;
    @BindView(R.id.salingRecord_rv_info)
    LinearLayout mSalingRecordRvInfo;
    @BindView(R.id.salingRecord_tv_recommend)
    TextView mSalingRecordTvRecommend;
    @BindView(R.id.salingRecord_tv_turnBackInfo)
    TextView mSalingRecordTvTurnBackInfo;
    private Unbinder binder;
    /**
     * Last ranking response, kept so the tab clicks can switch lists without another request.
     */
    private SalingRecordModel recordModel;
    private SalingListAdapter listAdapter;
    private UserInfo userInfo;
    private long systemTime;
    /**
     * pendingLoad, viewCreated and visibleToUser together gate loadAll in loadIfReady; pendingLoad
     * is cleared after the first load, so the requests run once per fragment instance.
     */
    private boolean pendingLoad = true;
    private boolean visibleToUser = false;
    private boolean viewCreated = false;
    private String startDate;
    private String endDate;
    /**
     * Last totals response, possibly null, serialized into the detail screen's intent.
     */
    private StoreValueCardInfo cardInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_salingrecord, container, false);
        binder = ButterKnife.bind(this, root);
        // userInfo must be read before loadIfReady, because the requests take the phone and city
        // code from it.
        userInfo = PrefsHelper.getUserInfo(context);
        viewCreated = true;
        setupViews();
        // The hint is read again here because setUserVisibleHint may have run before any view
        // existed, when it could not load.
        visibleToUser = getUserVisibleHint();
        loadIfReady();
        return root;
    }

    private void setupViews() {
        // The label shows the month of systemTime, so arguments must be set before the view is
        // created.
        int month = DateUtil.monthOf(systemTime);
        mSalingRecordTvTurnBackInfo.setText("查看" + month + "月售卡明细");
        listAdapter = new SalingListAdapter(context);
        mSalingRecordLvList.setAdapter(listAdapter);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        systemTime = args.getLong("systemTime");
        long startTime = systemTime;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(systemTime);
        // The range runs from systemTime to one month later minus a day: starting on day 1 of a
        // 31-day month it ends on day 31, and starting on day 15 it ends on day 14 of the next
        // month.
        instance.add(Calendar.MONTH, 1);
        instance.add(Calendar.DAY_OF_MONTH, -1);
        long endTime = instance.getTimeInMillis();
        startDate =  DateUtil.formatDate(startTime);
        endDate = DateUtil.formatDate(endTime);
    }

    private void loadAll() {
        loadCardCount();
        loadRank();
    }

    /**
     * 售卡总览信息
     */
    private void loadCardCount() {
        HashMap<String, Object> params = new HashMap<>();
        String phone = userInfo.getUserPhone();
        params.put("serviceType", "2c9085f24af1d728014b004be6b50d3b");
        params.put("phone", phone);
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/valuecard/count", new BaseResponseCallback<StoreValueCardInfo>() {
            @Override
            public void onData(StoreValueCardInfo data) {
                handleCardInfo(data);
            }

            public void handleCardInfo(StoreValueCardInfo cardInfo) {
                super.onData(cardInfo);
                // Skips the UI update when the fragment has lost its context or is being removed,
                // since the response can arrive late.
                if (getContext() == null || isDetached() || isRemoving()) return;
                showCardCount(cardInfo);
            }

        });
    }

    private void showCardCount(StoreValueCardInfo cardInfo) {
        this.cardInfo = cardInfo;
        // A null response still replaces the stored cardInfo but leaves the views unchanged.
        if (null != cardInfo) {
            // The common-card views take the sale totals and the special-card views the cycle
            // purchase totals.
            mSalingRecordTvCommonValueCardNum.setText(String.valueOf(cardInfo.getTotalSaleCount()));
            // Amounts are divided by 100.0, e.g. 12345 shows as 123.45 and 12300 as 123.0.
            mSalingRecordTvCommonValueCardSumPrice.setText(String.valueOf(cardInfo.getTotalSaleAmount() / 100.0));
            mSalingRecordTvSpecialValueCardNum.setText(String.valueOf(cardInfo.getTotalCyclePurchaseCount()));
            mSalingRecordTvSpecialValueCardSumPrice.setText(String.valueOf(cardInfo.getTotalCyclePurchaseAmount() / 100.0));
        }
    }

    /**
     * 加载
     */
    private void loadRank() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceType", "2c9085f24af1d728014b004be6b50d3b");
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        params.put("cityCode", userInfo.getCityCode());
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/valuecard/rank", new BaseResponseCallback<SalingRecordModel>() {
            @Override
            public void onData(SalingRecordModel data) {
                handleModel(data);
            }

            public void handleModel(SalingRecordModel model) {
                super.onData(model);
                // No activity means the fragment is gone, so the response is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (model == null) {
                    hideRecommend();
                    updateRecommend(null);
                } else {
                    recordModel = model;
                    // The model is still kept when the views are gone; updateRecommend then
                    // returns early at its own null check.
                    if (isDetached() || mSalingRecordTvRecommend == null) {
                        updateRecommend(null);
                    } else {
                        // The cycle list wins when both are non-empty; tab 1 goes with the cycle
                        // list and tab 2 with the plain list, as in onClick.
                        if (!CollectionUtil.isEmpty(model.getCycleList())) {
                            listAdapter.setRecords(model.getCycleList());
                            listAdapter.notifyDataSetChanged();
                            highlightTab(1);
                            updateRecommend(model.getCycleList());
                        } else if (!CollectionUtil.isEmpty(model.getList())) {
                            highlightTab(2);
                            updateRecommend(model.getList());
                            listAdapter.setRecords(model.getList());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            hideRecommend();
                            updateRecommend(null);
                        }
                    }
                }
            }
        });
    }

    private void hideRecommend() {
    }

    /**
     * Tab 1 darkens the special-card label, tab 2 the common-card label; any other index greys
     * both.
     */
    public void highlightTab(int tabIndex) {
        if (tabIndex == 1) {
            mSalingRecordTvSpecialValueCard.setTextColor(0xFF444444);
            mSalingRecordTvCommmonValueCard.setTextColor(0xFF999999);
        } else if (tabIndex == 2) {
            mSalingRecordTvSpecialValueCard.setTextColor(0xFF999999);
            mSalingRecordTvCommmonValueCard.setTextColor(0xFF444444);
        } else {
            mSalingRecordTvSpecialValueCard.setTextColor(0xFF999999);
            mSalingRecordTvCommmonValueCard.setTextColor(0xFF999999);
        }
    }

    private void updateRecommend(List<SalingRecord> recordList) {
        // the view may already be unbound when a request returns late
        if (mSalingRecordTvRecommend == null) {
            return;
        }
        // An empty or null list changes only the text, not the visibility.
        if(CollectionUtil.isEmpty(recordList)) {
            mSalingRecordTvRecommend.setText("目前还没有人售出第一张卡；各位阿姨加油哦");
            return;
        }
        String phone = PrefsHelper.getUserInfo(context).getUserPhone();
        boolean recommendSelf = false;
        // The text is hidden when the user's own phone appears among the ranked employees and
        // shown otherwise; a null stored phone never matches.
        for (SalingRecord record : recordList) {
            String employeePhone = record.getEmployeePhone();
            if (phone != null && phone.equals(employeePhone)) {
                recommendSelf = true;
                break;
            }
        }
        if (recommendSelf) {
            mSalingRecordTvRecommend.setVisibility(View.GONE);
        } else {
            mSalingRecordTvRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which updateRecommend checks for.
        binder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are tagged with their path, which the other month pages share, so they are
        // cancelled when the screen goes rather than when a page's view does.
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/valuecard/count");
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/valuecard/rank");
    }

    @Instrumented
    @OnClick({R.id.salingRecord_tv_specialValueCard, R.id.salingRecord_tv_CommmonValueCard, R.id.salingRecord_rv_info})
    public void onClick(View view) {
        // VdsAgent receives the click before the fragment handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.salingRecord_tv_specialValueCard:
                highlightTab(1);
                // Before the ranking arrives, a tab click changes only the colours.
                if (recordModel != null) {
                    listAdapter.setRecords(recordModel.getCycleList());
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.salingRecord_tv_CommmonValueCard:
                highlightTab(2);
                if (recordModel != null) {
                    listAdapter.setRecords(recordModel.getList());
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.salingRecord_rv_info:
                // cardInfo is sent as JSON text, together with systemTime for the month the detail
                // screen shows.
                Intent intent = new Intent(getActivity(), SalingDetailActivity.class);
                intent.putExtra("systemTime", systemTime);
                intent.putExtra("salingInfo", JSON.toJSONString(cardInfo));
                LogUtils.log("SalingRecordFragment", "onClick:  " + DateUtil.formatDateTime(systemTime));
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, so the load is tried here and again in
        // loadIfReady once all its conditions hold.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

    protected void loadIfReady() {
        // All three must hold: not yet loaded, view created and visible. pendingLoad is cleared
        // once loadAll has sent the requests, whatever their outcome, so a failed request is not
        // sent again from here.
        if (pendingLoad && viewCreated && visibleToUser) {
            loadAll();
            pendingLoad = false;
        }
    }
}
