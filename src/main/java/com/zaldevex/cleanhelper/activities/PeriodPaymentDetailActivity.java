/*
 * Shows a payment breakdown for a periodic cleaning order, built from three JSON strings passed as
 * intent extras: an order, a payment detail and a list of service items. onCreate parses them into
 * fields and calls showAmounts. showAmounts fills the money labels, toggles the paid-amount row
 * and, when an order exists, builds the goods list through showGoodsList and buildGoodsList. The
 * only user action is the close icon, which finishes the activity.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.funcAdapter.PeriodSelectGoodsAdapter;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.model.PayDetailModel;
import com.zaldevex.cleanhelper.model.PeriodSelectedGoods;
import com.zaldevex.cleanhelper.model.PeriodServiceItems;
import com.zaldevex.cleanhelper.model.orderInfo.PeriodCleanModel;
import com.zaldevex.cleanhelper.widget.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PeriodPaymentDetailActivity extends BaseActivity {

    @BindView(R.id.paymentDetail_lv_detail)
    ListView mPaymentDetailLvDetail;
    @BindView(R.id.paymentDetail_tv_totalMoney)
    TextView mPaymentDetailTvTotalMoney;
    @BindView(R.id.paymentDetail_tv_coupons)
    TextView mPaymentDetailTvCoupons;
    @BindView(R.id.paymentDetail_tv_payMoney)
    TextView mPaymentDetailTvPayMoney;
    @BindView(R.id.paymentDetail_tv_payType)
    TextView mPaymentDetailTvPayType;
    @BindView(R.id.paymentDetail_tv_payAmount)
    TextView mPaymentDetailTvPayAmount;
    @BindView(R.id.paymentDetail_ll_Amount)
    LinearLayout mPaymentDetail_ll_Amount;
    @BindView(R.id.paymentDetail_tv_otherMoney)
    TextView mPaymentDetailTvOtherMoney;

    /**
     * Filled once in onCreate from intent extras and only read afterwards. showAmounts and the
     * list builders depend on these being set before they run.
     */
    private List<PeriodServiceItems> serviceItems;
    private PayDetailModel payDetail;
    private PeriodCleanModel orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalpaymentdetail);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just inflated.
        ButterKnife.bind(this);

        orderDetail = JsonUtil.parseObject(getIntent().getStringExtra("orderDetail"), PeriodCleanModel.class);
        payDetail = JsonUtil.parseObject(getIntent().getStringExtra("payDetail"), PayDetailModel.class);
        serviceItems = JsonUtil.parseList(getIntent().getStringExtra("serviceItemList"), PeriodServiceItems.class);
        showAmounts();
    }

    /**
     * Labels are written only when payDetail is present; otherwise the screen keeps the layout's
     * own text. Amounts are long values printed after "¥ " with no formatting, so an allAmount of
     * 120 shows as "¥ 120".
     */
    private void showAmounts() {
        if (payDetail != null) {
            long totalMoney = payDetail.getAllAmount();
            mPaymentDetailTvTotalMoney.setText("¥ " + totalMoney);

            long couponAMount = payDetail.getCouponAmount();
            mPaymentDetailTvCoupons.setText("¥ " + couponAMount);

            long payMoney = payDetail.getActualAllAmount();
            mPaymentDetailTvPayMoney.setText("¥ " + payMoney);

            long payAmount = payDetail.getPaidAmount();
            mPaymentDetailTvPayAmount.setText("¥ " + payAmount);

            // The paid-amount row appears only for an order whose isPay is 2. A missing order
            // hides it.
            if (orderDetail != null && orderDetail.getIsPay() == 2) {
                mPaymentDetail_ll_Amount.setVisibility(View.VISIBLE);
            } else {
                mPaymentDetail_ll_Amount.setVisibility(View.GONE);
            }

            long modifyAmount = payDetail.getModifyAmount();
            mPaymentDetailTvOtherMoney.setText("¥ " + modifyAmount);

            // Both guards matter: buildGoodsList reads orderDetail.getIsPay() and the fallback row
            // reads payDetail.getAllAmount(). The list is therefore built only when both are
            // non-null.
            if (orderDetail != null) {
                showGoodsList();
            }
        }
    }

    @Override
    @OnClick(R.id.paymentDetail_iv_close)
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before the id is checked.
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.paymentDetail_iv_close) {
            finish();
        }
    }

    private void showGoodsList() {
        List<PeriodSelectedGoods> list = buildGoodsList(serviceItems);
        // When no service item survives, one fallback row is shown instead. It carries the order's
        // product name, the total as its unit price and a quantity of -1, which the adapter
        // receives as is.
        if (CollectionUtil.isEmpty(list)) {
            PeriodSelectedGoods item = new PeriodSelectedGoods();
            item.setItemName(orderDetail.getProductName());
            item.setUnitPrice(payDetail.getAllAmount());
            item.setQuantity(-1L);
            list.add(item);
        }
        if (!CollectionUtil.isEmpty(list)) {
            PeriodSelectGoodsAdapter periodSelectGoodsAdapter = new PeriodSelectGoodsAdapter(this);
            periodSelectGoodsAdapter.setList(list);
            mPaymentDetailLvDetail.setAdapter(periodSelectGoodsAdapter);
            // ListViewUtils.setListViewHeight is called after the adapter is set, so it sees the
            // new rows.
            ListViewUtils.setListViewHeight(mPaymentDetailLvDetail);
        }
    }

    /**
     * Maps each service item to a display row by copying its code, name, count and unit price. A
     * null or empty input gives an empty, mutable ArrayList, which showGoodsList may append its
     * fallback row to.
     */
    private List<PeriodSelectedGoods> buildGoodsList(List<PeriodServiceItems> selectedItems) {
        List<PeriodSelectedGoods> result = new ArrayList<>();
        if (!CollectionUtil.isEmpty(selectedItems)) {
            for (PeriodServiceItems item : selectedItems) {
                PeriodSelectedGoods p = new PeriodSelectedGoods();
                p.setFid(item.getServiceItemCode());
                p.setItemName(item.getServiceItemName());
                p.setQuantity(item.getServiceItemNum());
                p.setUnitPrice(item.getUnitPrice());
                // For an order with isPay 2, items with a count of zero are dropped. With items A
                // (count 2) and B (count 0), isPay 2 yields only A, and any other isPay yields
                // both.
                if (orderDetail.getIsPay() == 2 && item.getServiceItemNum() == 0L) {
                    continue;
                }
                result.add(p);
            }
        }
        return result;
    }
}
