/*
 * Loads in-progress outer-cleaning orders with orderStatus 0, ten per page, and shows them with
 * OuterIngOrderAdapter. Each loaded batch triggers a tag request keyed by order codes and the
 * stored uid. Returning from a detail page while this tab is visible calls the adapter's refresh,
 * which starts the sign helper's upload.
 */
package com.zaldevex.cleanhelper.orders.pager;

import com.zaldevex.cleanhelper.model.OrderModel;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.orders.adapter.OuterIngOrderAdapter;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外保洁订单列表分页[进行中]
 */

public class OuterIngOrderPager extends OrderBasePager {

    @Override
    public void requestData() {
        loadOrders();
        adapter = new OuterIngOrderAdapter(context);
        adapter.setOrderList(orderList);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadOrders() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderStatus", 0); // 订单状态：0-进行中，1-已完成
        params.put("pageSize", 10); // 每页记录数
        params.put("page", pageIndex); // 查询页码
        requestOrders(params, "innerCleanApi/zrs/generalclean/servicerOrder/list");
    }

    @Override
    protected void handleOrders(List<OrderModel> original) {
        // 按订单编号请求订单的tag标签
        List<String> orderCodes = new ArrayList<>();
        // Collects one code per order in list order, and the stored uid goes with them.
        for (OrderModel orderModel : original) {
            orderCodes.add(orderModel.getOrderCode());
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCodes", orderCodes);
        params.put("uid", PrefsHelper.getUid(context));
        loadTags(original, params, "innerCleanApi/zrs/generalclean/servicerOrder/tags");
    }

    @Override
    protected void onReturnFromDetail() {
        if(getUserVisibleHint()){
            adapter.refresh();
        }
    }
}
