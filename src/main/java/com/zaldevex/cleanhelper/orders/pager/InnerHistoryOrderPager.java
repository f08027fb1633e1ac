/*
 * Loads completed inner-cleaning orders ten per page and shows them with CompletedOrderAdapter,
 * without any tag request.
 */
package com.zaldevex.cleanhelper.orders.pager;

import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.orders.adapter.CompletedOrderAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 保洁员保洁订单列表分页[已完成]
 */

public class InnerHistoryOrderPager extends OrderBasePager {

    /**
     * Left empty, so completed orders get no tag request.
     */
    @Override
    protected void handleOrders(List<OrderModel> original) {

    }

    @Override
    public void requestData() {
        // Turns off the no-more-data tip before the first load.
        showNoMoreTip = false;
        loadOrders();
        adapter = new CompletedOrderAdapter(context);
        adapter.setOrderList(orderList);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("listType", 2); // 订单状态：1-进行中，2-已完成
        params.put("pageSize", 10); // 每页记录数
        params.put("page", pageIndex); // 查询页码
        requestOrders(params, "innerCleanApi/zrs/internalClean/list");
    }
}
