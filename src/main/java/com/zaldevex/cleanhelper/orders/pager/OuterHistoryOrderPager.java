/*
 * Loads completed outer-cleaning orders ten per page from the same list endpoint as the
 * in-progress pager, but with orderStatus 1. It shows them with OuterCleanOrderAdapter and
 * requests no tags.
 */
package com.zaldevex.cleanhelper.orders.pager;

import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.orders.adapter.OuterCleanOrderAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 保洁员保洁订单列表分页[已完成]
 */

public class OuterHistoryOrderPager extends OrderBasePager {

    /**
     * No-op, so completed orders skip the tag request.
     */
    @Override
    protected void handleOrders(List<OrderModel> original) {

    }

    @Override
    public void requestData() {
        loadOrders();
        adapter = new OuterCleanOrderAdapter(context);
        adapter.setOrderList(orderList);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderStatus", 1); // 订单状态：0-进行中，1-已完成
        params.put("pageSize", 10); // 每页记录数
        params.put("page", pageIndex); // 查询页码
        requestOrders(params, "innerCleanApi/zrs/generalclean/servicerOrder/list");
    }

}
