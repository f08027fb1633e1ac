/*
 * Lists stored-value card records for one calendar month, ten per page, with pull-up loading of
 * further pages. setArguments takes the card type and a time inside the month; onCreateView sets
 * up the list and requests page one, and each load-more raises pageNum and requests the next page.
 * The response callback shows the empty view, stops paging, or replaces or appends to cards and
 * refreshes the adapter. onFinish undoes the page increase when no data arrived.
 */
package com.zaldevex.cleanhelper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.SalingDetailAdapter;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.model.StoreValueCard;
import com.zaldevex.cleanhelper.model.StoreValueCardModel;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.widget.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SalingDetailListFragment extends BaseFragment {
    @BindView(R.id.salingDetail_lv_list)
    XListView mSalingDetailLvList;
    @BindView(R.id.salingDetail_tv_none)
    TextView mSalingDetailTvNone;

    /**
     * 1 selects the response's cycle list and any other value its plain list; it is also sent as
     * cardType.
     */
    private int type;
    private List<StoreValueCard> cards;
    private SalingDetailAdapter adapter;
    /**
     * 1-based page sent to the server; page 1 replaces the list and later pages append to it.
     */
    private int pageNum = 1;
    /**
     * Any instant within the month to show; only its year and month decide the date range.
     */
    private long currentTime;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Arguments are read here rather than in onCreateView, so they must be set before the view
        // is created for the first request to use them.
        type = args.getInt("type");
        currentTime = args.getLong("currentTime");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_salingdetail, container,false);
        ButterKnife.bind(this,root);
        adapter = new SalingDetailAdapter(context);
        cards = new ArrayList<>();
        mSalingDetailLvList.setAdapter(adapter);
        // Pull-to-refresh is off, so the empty onRefresh is not reached from the list; paging is
        // switched on and off by each response.
        mSalingDetailLvList.setPullRefreshEnable(false);
        mSalingDetailLvList.setPullLoadEnable(true);
        mSalingDetailLvList.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {

            }
            @Override
            public void onLoadMore() {
                // The page number moves forward before the request is sent and is rolled back
                // if the request fails.
                pageNum++;
                loadCards();
            }
        });
        loadCards();
        return root;
    }

    /**
     * 加载详情页
     */
    private void loadCards(){
        ((BaseActivity)context).showLoading("加载中，请稍后");
        HashMap<String, Object> params = new HashMap<>();
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(currentTime));
        // Moves to day 1 of the same month while keeping the time of day; the next lines move to
        // its last day, e.g. day 30 for a 30-day month, and only the yyyy-MM-dd part of each is
        // sent.
        instance.set(Calendar.DAY_OF_MONTH,instance.getActualMinimum(Calendar.DAY_OF_MONTH));
        long start = instance.getTimeInMillis();
        instance.set(Calendar.DAY_OF_MONTH,instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        long end = instance.getTimeInMillis();
        UserInfo userInfo = PrefsHelper.getUserInfo(context);
        params.put("phone",userInfo.getUserPhone());
        params.put("startTime", DateUtil.formatWithPattern(start,"yyyy-MM-dd"));
        params.put("endTime",DateUtil.formatWithPattern(end,"yyyy-MM-dd"));
        params.put("serviceType","2c9085f24af1d728014b004be6b50d3b");
        // A page size of 10 matches the list.size() == 10 check in handleResult that decides
        // whether another page may exist.
        params.put("pageSize","10");
        params.put("pageNum",pageNum);
        params.put("cardType", type);
        UploadService.getInstance().postRequest(params, "innerCleanApi/zrs/valuecard/list", new BaseResponseCallback<StoreValueCardModel>(){
            // Set only when onData runs; each request gets its own callback, so the flag never
            // carries over between pages.
            private boolean received;

            @Override
            public void onData(StoreValueCardModel data) {
                received = true;
                handleResult(data);
            }
            public void handleResult(StoreValueCardModel model){
                super.onData(model);
                List<StoreValueCard> list = null;
                if (model != null) {
                    if (type == 1) {
                        list = model.getCycleList();
                    }else {
                        list = model.getList();
                    }
                }
                // An empty first page shows the none view and stops paging.
                if (CollectionUtil.isEmpty(list) && pageNum == 1){
                    mSalingDetailTvNone.setVisibility(View.VISIBLE);
                    mSalingDetailLvList.setVisibility(View.GONE);
                    mSalingDetailLvList.setPullLoadEnable(false);
                }else if (CollectionUtil.isEmpty(list)){
                    mSalingDetailLvList.setPullLoadEnable(false);
                    mSalingDetailLvList.setVisibility(View.VISIBLE);
                    mSalingDetailTvNone.setVisibility(View.GONE);
                }else {
                    if (pageNum == 1) {
                        // Page 1 adopts the response list itself as cards, so later pages append
                        // to that list.
                        cards = list;
                    } else {
                        cards.addAll(list);
                    }
                    // A full page of 10 may be followed by more; a shorter page, e.g. 7 rows, is
                    // taken as the last one.
                    if (list.size() == 10) {
                        mSalingDetailLvList.setPullLoadEnable(true);
                    } else {
                        mSalingDetailLvList.setPullLoadEnable(false);
                    }
                    adapter.setCards(cards);
                    adapter.notifyDataSetChanged();
                    mSalingDetailTvNone.setVisibility(View.GONE);
                    mSalingDetailLvList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // A failed load-more, e.g. page 3 with no data, returns pageNum to 2 so the next
                // pull asks for page 3 again; page 1 is never rolled back.
                if (!received && pageNum > 1) {
                    pageNum--;
                }
                // Closes the load-more footer and the loading dialog opened in loadCards.
                mSalingDetailLvList.stopLoadMore();
                ((BaseActivity)context).dismissLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
