/*
 * Base fragment for one paged order list. It inflates a pull-to-refresh list with a progress bar
 * and defers the first request until the view exists and the page is visible: setUserVisibleHint
 * calls showLoading, which calls loadDataIfReady, which calls the subclass's requestData.
 * Subclasses build parameters and call requestOrders, whose callback runs handleOrders then
 * showOrders and adjusts paging. onRefresh and onLoadMore set the shared pageIndex and loadMode
 * before calling loadOrders, and the callback reads those same fields to merge results, roll back
 * the page and stop the matching list animation. Both gestures are throttled through a per-class
 * timestamp kept in prefs.
 */
package com.zaldevex.cleanhelper.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.BaseResponse;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.model.TagInfoModel;
import com.zaldevex.cleanhelper.net.callback.BaseResponseCallback;
import com.zaldevex.cleanhelper.orders.adapter.OrderBaseAdapter;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.DateUtil;
import com.zaldevex.cleanhelper.util.LogUtils;
import com.zaldevex.cleanhelper.util.PrefsHelper;
import com.zaldevex.cleanhelper.util.RoomInfoParser;
import com.zaldevex.cleanhelper.util.ToastUtils;
import com.zaldevex.cleanhelper.widget.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 未完成和已完成界面基类
 */

@Instrumented
public abstract class OrderBasePager extends Fragment implements XListView.XListViewListener {
    public View rootView;
    public XListView listView;

    private ProgressBar progressBar;


    /**
     * 当前页面类型，未服务或者已服务
     */
    private int pageType;

    /**
     * 订单集合
     */
    protected List<OrderModel> orderList;

    /**
     * Not created here: onCreateView resets it to null, so a subclass has to supply one for rows
     * to appear; showOrders skips non-empty updates while it is null.
     */
    protected OrderBaseAdapter adapter;
    /**
     * 上拉加载，一页多少条默认10条，下拉刷新传１,通知接口加载那页数据
     */
    protected int pageIndex = 1;

    /**
     * Set in onAttach and used for prefs, toasts and broadcasts; deliverError in requestOrders
     * casts it to BaseActivity, so the hosting activity must be one.
     */
    public Context context;

    /***
     * loadMode: 刷新模式 1加载数据 2刷新数据 , 通知fragment根据这个模式加载数据
     ****/
    protected int loadMode = 1;

    /*** 控制是否弹出‘没有更多数据’提示 **/
    protected boolean showNoMoreTip = true;
    /**
     * 标记是否首次加载
     **/
    boolean firstLoad = true;
    /**
     * 判断当前页面是否可见
     */
    boolean visibleToUser = false;
    /**
     * 当前页面是否被加载完成
     */
    private boolean viewCreated = false;

    /**
     * The concrete subclass's simple name; it picks pageType and keys the refresh throttle in
     * prefs, and onLoadMore builds the same key from the class name, so refresh and load-more
     * share one timestamp.
     */
    private String pageName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.pager_twoweek_now, null);
        pageName = this.getClass().getSimpleName();
        pageType = RoomInfoParser.pagerTypeOf(pageName);
        // Must be true before loadDataIfReady below, which covers a page that became visible
        // before its view was built.
        viewCreated = true;
        // A recreated view starts with an empty list and no adapter, and initViews then binds that
        // null adapter.
        orderList = new ArrayList<>();
        adapter = null;
        initViews();
        loadDataIfReady();
        return rootView;
    }

    /**
     * 如果页面可见，数据未加载，则加载数据
     */
    private void loadDataIfReady() {
        // The view is needed to reach the list, visibility avoids loading hidden pages, and
        // firstLoad stops later visibility changes from refetching; onDestroyView sets firstLoad
        // back to true.
        if (viewCreated && visibleToUser && firstLoad) {
            pageIndex = 1;
            requestData();
            firstLoad = false;
        }
    }

    public void initViews() {
        listView = (XListView) rootView.findViewById(R.id.lv_pagerlist);
        //设置Xlistview监听
        listView.setXListViewListener(this);
        //设置上拉加载
        listView.setPullLoadEnable(true);
        //绑定Adapter
        listView.setAdapter(adapter);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting these flags makes a recreated view load again from page one the next time it
        // becomes visible.
        orderList.clear();
        loadMode = 1;
        viewCreated = false;
        visibleToUser = false;
        firstLoad=true;
    }


    /**加载数据
     * 根据上下拉模式更新数据
     */
    public void showOrders(List<OrderModel> orderList) {
        // An empty or missing response clears the displayed list whatever the mode.
        if (CollectionUtil.isEmpty(orderList)) {
            this.orderList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        if (adapter == null) {
            return;
        }
        // Mode 1 appends, so 10 shown rows plus a 5-row page give 15; mode 2 and any other mode
        // replace the list, so a 3-row refresh shows 3, and the field then refers to the caller's
        // list object.
        if (loadMode == 1) {
            this.orderList.addAll(orderList);
            adapter.setOrderList(this.orderList);
            adapter.notifyDataSetChanged();
        } else if (loadMode == 2) {
            this.orderList = orderList;
            adapter.setOrderList(this.orderList);
            adapter.notifyDataSetChanged();
        } else {
            this.orderList = orderList;
            adapter.setOrderList(this.orderList);
            adapter.notifyDataSetChanged();
        }

    }

    public abstract void requestData();

    /**
     * Hook that onRefresh and onLoadMore call after setting pageIndex and loadMode; it does
     * nothing unless a subclass overrides it.
     */
    public void loadOrders() {
    }

    /***
     * 从服务器请求数据,子类传入不同参数和URL，来加载
     */
    protected void requestOrders(HashMap<String, Object> params, String url) {
        // Adds uid to the caller's map, so the passed map is changed.
        params.put("uid", PrefsHelper.getUid(context));
        UploadService.getInstance().postRequest(params, url, new BaseResponseCallback<List<OrderModel>>() {
            @Override
            public void deliverData(BaseResponse<List<OrderModel>> response) {
                super.deliverData(response);
                List<OrderModel> orderList = response.getData();
                if (!CollectionUtil.isEmpty(orderList)) {
                    // handleOrders runs first so a subclass can adjust the items before showOrders
                    // merges them.
                    handleOrders(orderList);
                    showOrders(orderList);
                    // A page shorter than 10 rows is taken as the last one: 7 rows turn
                    // pull-to-load off, while exactly 10 keep it on.
                    if (orderList.size() < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    //服务器返回列表为空,上拉加载更多
                    if (pageIndex > 1) {
                        // Undoes the increment from onLoadMore, so an empty page 3 sets pageIndex
                        // back to 2 and the next load-more asks for page 3 again; page 1 is never
                        // decremented.
                        pageIndex--;
                    }
                    // With rows shown and not refreshing, the data has ended and pull-to-load goes
                    // off; on a refresh or an empty list the local list is cleared and
                    // pull-to-load stays on.
                    if (loadMode != 2 && OrderBasePager.this.orderList.size() != 0)
                        listView.setPullLoadEnable(false);
                    else {
                        OrderBasePager.this.orderList.clear();
                        listView.setPullLoadEnable(true);
                    }
                    if (showNoMoreTip) {
                        ToastUtils.showToast(context, "没有更多数据");
                    }
                }
            }

            @Override
            public void deliverError(String errorMsg) {
                super.deliverError(errorMsg);
                ((BaseActivity) context).showToast(errorMsg);
                // Same page rollback as for an empty response, so a failed load-more is retried on
                // the same page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                listView.setVisibility(View.VISIBLE);
                //停止或者刷新loadmore
                if (loadMode == 2) {
                    // Mode 2 ends the pull-down header and stamps the refresh time, mode 1 ends
                    // the load-more footer, and other values stop neither.
                    listView.stopRefresh();
                    String date = DateUtil.formatDateTime(System.currentTimeMillis());
                    listView.setRefreshTime(date);
                } else if (loadMode == 1) {
                    listView.stopLoadMore();
                }

            }
        });
    }

    protected abstract void handleOrders(List<OrderModel> orderList);

    /**
     * 重写listview的上刷新事件
     */
    @Override
    public void onRefresh() {
        showNoMoreTip = true;
        // A gap of 1000 ms or less since the last accepted gesture is rejected: a stored 5000 and
        // a current 5700 give 700, so the spinner just stops with a toast.
        long lastRefreshTime = PrefsHelper.getRefreshTime(this.context, pageName);
        long currentTime = System.currentTimeMillis();
        //判断上一次刷新时间跟当前刷新时间之间的差值，不能频繁刷新，每次刷新间隔需在1秒以上
        if (currentTime - lastRefreshTime > 1000) {
            loadMode = 2;
            pageIndex = 1;
            sendRefreshBroadcast();
            //调用请求接口
            loadOrders();
            //保存刷新时间
            PrefsHelper.saveRefreshTime(this.context, this.getClass().getSimpleName(), currentTime);
        } else {
            ToastUtils.showToast(this.context, "慢点。。。服务器好累");
            listView.stopRefresh();
        }
    }

    protected void sendRefreshBroadcast() {
        String action = null;
        // pageType 1 sends refresh_undo and 3 sends refresh_history; any other type leaves the
        // Intent with a null action.
        if (pageType == 1) {
            action = "refresh_undo";
        } else if (pageType == 3) {
            action = "refresh_history";
        }
        Intent intent = new Intent(action);
        boolean isSuccess = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        LogUtils.log("TAG", "广播发送" + ((isSuccess) ? "成功" : "失败"));
    }

    /***
     * 重写listView上滑刷新事件
     */
    @Override
    public void onLoadMore() {
        showNoMoreTip = true;
        long lastRefreshTime = PrefsHelper.getRefreshTime(this.context, this.getClass().getSimpleName());
        long currentTime = System.currentTimeMillis();
        //判断上一次刷新时间跟当前刷新时间之间的差值，不能频繁刷新，每次刷新间隔需在1秒以上
        if (currentTime - lastRefreshTime > 1000) {
            // The page advances before the request, and the callback rolls it back on an empty
            // result or an error.
            pageIndex += 1;
            loadMode = 1;
            //调用请求接口
            loadOrders();
            //保存刷新时间
            PrefsHelper.saveRefreshTime(this.context, this.getClass().getSimpleName(), currentTime);
        } else {
            ToastUtils.showToast(this.context, "慢点。。。服务器好累");
            listView.stopLoadMore();
        }
    }


    /**
     * 设置当前页面是否可见,显示用户
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            showLoading();
        } else {
            visibleToUser = false;
        }

        // Page start and end are reported only once the view exists, paired with the analytics
        // session's resume and pause.
        if (viewCreated) {
            if (isVisibleToUser) {
                MobclickAgent.onResume(context);
                MobclickAgent.onPageStart(getClass().getSimpleName());
            } else {
                MobclickAgent.onPageEnd(getClass().getSimpleName());
                MobclickAgent.onPause(context);
            }
        }
    }

    /**显示加载中进度条
     * 第一次加载刷新显示loading动画
     */
    protected void showLoading() {
        // Only the first load with a built view hides the list and shows the spinner; onFinish of
        // the request restores both.
        if (firstLoad && viewCreated) {
            listView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadDataIfReady();
            ApplicationEx.getState().clearOrder();
        }
    }


    /**
     * 控制{@link OrderBasePager}是否自动刷新
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("OrderBasePager", "onActivityResult:  OrderBasePager:  " + this.getClass().getSimpleName() + "is visibleHint :" + getUserVisibleHint());
        // Request code 10001 with RESULT_OK goes to onReturnFromDetail and skips the refresh; any
        // other result refreshes a visible page, still subject to the throttle.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            onReturnFromDetail();
            return;
        }
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    protected void onReturnFromDetail() {

    }

    /**
     * Fragment被分离后被系统close
     * 重新建立mChildFragmentManager
     **/
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child manager field by reflection so a fresh
            // one is created on the next attach; a missing or unsettable field makes detach fail
            // with a RuntimeException.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void loadTags(final List<OrderModel> orderList, HashMap<String, Object> params, String url) {
        UploadService.getInstance().postRequest(params, url, new BaseResponseCallback<List<TagInfoModel>>() {

            @Override
            public void deliverData(BaseResponse<List<TagInfoModel>> response) {
                super.deliverData(response);
                List<TagInfoModel> tags = response.getData();
                if (!CollectionUtil.isEmpty(tags)) {
                    // With equal counts, tags are paired by position, which relies on the response
                    // following orderList's order.
                    if (orderList.size() == tags.size()) {
                        for (int index = 0; index < orderList.size(); index++) {
                            orderList.get(index).setTags(tags.get(index).getUserTags());
                        }
                    } else {
                        // Otherwise each tag is checked against each order by order code or bill
                        // number; tags without a code are skipped, and a later match overwrites an
                        // earlier one.
                        for (int outOrder = 0; outOrder < orderList.size(); outOrder++) {
                            for (int innerTag = 0; innerTag < tags.size(); innerTag++) {
                                String orderCode = tags.get(innerTag).getOrderCode();
                                if (TextUtils.isEmpty(orderCode)) {
                                    continue;
                                }
                                OrderModel orderModel = orderList.get(outOrder);
                                if (orderCode.equals(orderModel.getOrderCode()) || orderCode.equals(orderModel.getFggBillnum())) {
                                    orderModel.setTags(tags.get(innerTag).getUserTags());
                                }
                            }
                        }
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
    }
}
