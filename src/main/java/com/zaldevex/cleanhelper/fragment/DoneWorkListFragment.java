/*
 * Completed-orders screen built on OrderListFragment: it supplies two history pagers, an inner one
 * and an outer one, and reports order status 1. When its view is destroyed it cancels two count
 * requests by their API paths through ApiRequest.
 */
package com.zaldevex.cleanhelper.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.orders.OrderListFragment;
import com.zaldevex.cleanhelper.orders.pager.InnerHistoryOrderPager;
import com.zaldevex.cleanhelper.orders.pager.OuterHistoryOrderPager;

import java.util.ArrayList;

/**
 * 已完成任务
 */

public class DoneWorkListFragment extends OrderListFragment implements View.OnClickListener {
    @Override
    protected ArrayList<android.support.v4.app.Fragment> createPagers() {
        ArrayList<android.support.v4.app.Fragment> fragmentArrayList = new ArrayList();
        // Existing pager instances are reused, so repeated calls return the same two fragments,
        // inner first.
        if (innerCleanPager == null)
            innerCleanPager = new InnerHistoryOrderPager();
        if (outerCleanPager == null)
            outerCleanPager = new OuterHistoryOrderPager();
        fragmentArrayList.add(innerCleanPager);
        fragmentArrayList.add(outerCleanPager);
        return fragmentArrayList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is gone, ApiRequest is asked to cancel these two count calls.
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/ordernum/internalNum");
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/generalclean/servicerOrder/count");
    }

    @Override
    protected int getOrderStatus() {
        // The status value this screen reports to OrderListFragment.
        return 1;
    }

}
