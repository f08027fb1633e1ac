/*
 * Loads in-progress inner-cleaning orders ten per page and shows them with InnerCleanOrderAdapter.
 * Each loaded batch triggers a tag request keyed by work bill ids. The adapter's refresh button
 * sends a refresh broadcast and reloads from the first page. Returning from a detail page
 * refreshes the adapter only while this pager is visible.
 */
package com.zaldevex.cleanhelper.orders.pager;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.orders.adapter.InnerCleanOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 保洁员保洁订单列表分页[进行中]
 */

public class InnerIngOrderPager extends OrderBasePager {

    @Override
    public void requestData() {
        showNoMoreTip = false;
        loadOrders();

        adapter = new InnerCleanOrderAdapter(context);
        ((InnerCleanOrderAdapter) adapter).setRefreshListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                loadMode = 2;
                // Resetting pageIndex to 1 makes loadOrders request the first page again.
                pageIndex = 1;
                sendRefreshBroadcast();
                loadOrders();
            }
        });
        adapter.setOrderList(orderList);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("listType", 1); // 订单状态：1-进行中，2-已完成
        params.put("pageSize", 10); // 每页记录数
        params.put("page", pageIndex); // 查询页码
        requestOrders(params, "innerCleanApi/zrs/internalClean/list");
    }

    @Override
    protected void handleOrders(List<OrderModel> original) {
        // 按工单id请求订单的tag标签
        List<String> workbillIds = new ArrayList<>();
        // Collects one id per order in list order, keeping duplicates. The original list goes to
        // loadTags together with the ids.
        for (OrderModel orderModel : original) {
            workbillIds.add(orderModel.getWorkbillId());
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("workbillIds", workbillIds);
        loadTags(original, params, "innerCleanApi/zrs/internalClean/getTagByIds");
    }

    @Override
    protected void onReturnFromDetail() {
        // getUserVisibleHint keeps a hidden tab from refreshing.
        if(getUserVisibleHint()){
            adapter.refresh();
        }
    }
}
