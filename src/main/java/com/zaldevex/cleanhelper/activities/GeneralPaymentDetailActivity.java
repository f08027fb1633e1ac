/*
 * Shows the amounts and goods of one order passed in as JSON. onCreate parses the order, reveals
 * the paid-amount row for paid orders, then calls showAmounts. showAmounts fills the price fields
 * and hands the order's goods to showGoodsList, which converts them with toSelectedGoods and feeds
 * them to a list adapter. The order field is set once in onCreate and read by the later steps.
 * showGoodsList is reached only through showAmounts, after order has been checked non-null.
 * Tapping the close icon finishes the screen.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.zaldevex.cleanhelper.funcAdapter.CleanMitesSelectGoodsAdapter;
import com.zaldevex.cleanhelper.util.CollectionUtil;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.model.CleanMitesSelectedGoods;
import com.zaldevex.cleanhelper.model.Goods;
import com.zaldevex.cleanhelper.model.TwoWeekOrder;
import com.zaldevex.cleanhelper.widget.ListViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 单笔支付详情
 */
public class GeneralPaymentDetailActivity extends BaseActivity{
    @BindView(R.id.paymentDetail_iv_close)
    ImageView mPaymentDetailIvClose;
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
    /**
     * onCreate only ever makes this visible, when getIsPay is non-zero; otherwise it keeps the
     * visibility set in the layout.
     */
    @BindView(R.id.paymentDetail_ll_Amount)
    LinearLayout mPaymentDetail_ll_Amount;

    /**
     * Null when parsing gives null, in which case showAmounts fills nothing.
     */
    private TwoWeekOrder order;
    /**
     * Set by showAmounts from the order and read by showGoodsList.
     */
    private List<Goods> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalpaymentdetail);
        ButterKnife.bind(this);

        // The order arrives as JSON under the "twoweekOrder" extra; parsing may give null, so the
        // order is checked before getIsPay is called.
        order = JsonUtil.parseObject(getIntent().getStringExtra("twoweekOrder"), TwoWeekOrder.class);

        //已支付订单 显示支付信息
        if(order != null && order.getIsPay() != 0){
            mPaymentDetail_ll_Amount.setVisibility(View.VISIBLE);
        }

        // Runs whether or not the order parsed, since showAmounts checks for null itself.
        showAmounts();
    }

    private void showAmounts() {
        if(order != null){
            //订单总价
            double orderTotal = order.getServerAmount();
            // Amounts go through double-to-string concatenation, so an amount of 120 shows as "¥
            // 120.0".
            mPaymentDetailTvTotalMoney.setText("¥ " + orderTotal);
            //优惠券
            double coupon = order.getDiscountPrice();
            mPaymentDetailTvCoupons.setText("¥ " + coupon);
            //实付
            double total = order.getOrderPrice();
            mPaymentDetailTvPayMoney.setText("¥ " + total);
            //支付方式
            String payStyle = order.getPayTypeName();
            // When the name is null or empty, the pay type view keeps its layout text.
            if(!TextUtils.isEmpty(payStyle)){
                mPaymentDetailTvPayType.setText("(" + payStyle + ")");
            }
            //支付金额
            double payPrice = 0;
            // getPayPrice is a string. An empty or non-numeric value leaves payPrice at 0, so
            // "abc" throws NumberFormatException, which is caught here, and the view shows "¥
            // 0.0".
            try {
                String amount = order.getPayPrice();
                if(!TextUtils.isEmpty(amount)){
                    payPrice = Double.parseDouble(amount);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mPaymentDetailTvPayAmount.setText("¥ " + payPrice);

            goodsList = order.getGoodsList();
            showGoodsList();
        }
    }

    /**
     * The binding class wires this method to the close icon. VdsAgent.onClick is called first for
     * every click, and only the close icon's id finishes the activity.
     */
    @Override
    @OnClick(R.id.paymentDetail_iv_close)
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if(v.getId() == R.id.paymentDetail_iv_close){
            finish();
        }
    }

    private void showGoodsList() {
        // This local list hides the field of the same name; the field supplies the input.
        List<CleanMitesSelectedGoods> goodsList = toSelectedGoods(this.goodsList);
        //若商品为空 显示服务包名称、价格
        if(CollectionUtil.isEmpty(goodsList)){
            CleanMitesSelectedGoods goods = new CleanMitesSelectedGoods();
            goods.setItemName(order.getSerPmName());
            goods.setUnitPrice(order.getServerAmount());
            goods.setQuantity(0.0);
            goodsList.add(goods);
        }
        if(!CollectionUtil.isEmpty(goodsList)){
            CleanMitesSelectGoodsAdapter mAdapter = new CleanMitesSelectGoodsAdapter(this);
            mAdapter.setList(goodsList);
            mPaymentDetailLvDetail.setAdapter(mAdapter);
            // Called after setAdapter, so the rows it works from are already supplied.
            ListViewUtils.setListViewHeight(mPaymentDetailLvDetail);
        }
    }

    /**
     * Copies id, name, quantity and unit price from each Goods in input order. When
     * CollectionUtil.isEmpty reports the input empty, the result is a new empty list, never null.
     */
    private List<CleanMitesSelectedGoods> toSelectedGoods(List<Goods> list) {
        List<CleanMitesSelectedGoods> mList = new ArrayList<>();
        if (CollectionUtil.isEmpty(list)) {
            return mList;
        }
        CleanMitesSelectedGoods selectGoods;
        for (Goods mGoods : list) {
            selectGoods = new CleanMitesSelectedGoods();

            selectGoods.setFid(mGoods.getGoodsId());
            selectGoods.setItemName(mGoods.getGoodsName());
            selectGoods.setQuantity(mGoods.getGoodsNum());
            selectGoods.setUnitPrice(mGoods.getUnitPrice());

            mList.add(selectGoods);
        }
        return mList;
    }
}
