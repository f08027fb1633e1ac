/*
 * Supplies the in-progress order tabs to OrderListFragment: an inner pager and an outer pager,
 * reported with order status 0. It also cancels two count requests by path when its view is
 * destroyed.
 */
package com.zaldevex.cleanhelper.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zaldevex.cleanhelper.http.ApiRequest;
import com.zaldevex.cleanhelper.orders.OrderListFragment;
import com.zaldevex.cleanhelper.orders.pager.InnerIngOrderPager;
import com.zaldevex.cleanhelper.orders.pager.OuterIngOrderPager;

import java.util.ArrayList;

public class IngWorkListFragment extends OrderListFragment implements View.OnClickListener{



    @Override
    protected ArrayList<Fragment> createPagers() {
        ArrayList<Fragment> list = new ArrayList<>();
        // Reuses the pagers held in the inherited fields and creates each one only once, so
        // repeated calls return the same instances, inner first.
        if (innerCleanPager == null) {
            innerCleanPager = new InnerIngOrderPager();
        }
        if (outerCleanPager == null) {
            outerCleanPager = new OuterIngOrderPager();
        }
        list.add(innerCleanPager);
        list.add(outerCleanPager);
        return list;

    }

    @Override
    public void onDestroyView() {
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/ordernum/internalNum");
        ApiRequest.getInstance().cancel("innerCleanApi/zrs/generalclean/servicerOrder/count");
        super.onDestroyView();
    }

    @Override
    protected int getOrderStatus() {
        // Status value 0 is what the base class receives for this list.
        return 0;
    }
}
