/*
 * Checks the two payment breakdown screens, which are fed entirely through string extras holding
 * JSON. PeriodPaymentDetailActivity takes orderDetail, payDetail and serviceItemList, and
 * GeneralPaymentDetailActivity takes a single twoweekOrder object. Each test opens its screen
 * twice, once paid and once unpaid, and compares the row texts, the money texts and whether the
 * amount block is visible.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.GeneralPaymentDetailActivity;
import com.zaldevex.cleanhelper.activities.PeriodPaymentDetailActivity;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;

/** The payment breakdowns, drawn from what the calling screen hands over. */
public class OuterPaymentDetailTest extends AppTest {

    private static String row(ListView lv, int i, int id) {
        // A new row view is requested from the adapter at position i, so the check does not depend
        // on which ListView children have been laid out.
        View v = lv.getAdapter().getView(i, null, lv);
        return text(v, id);
    }

    @Test
    public void periodBreakdownOfPaidAndUnpaidOrders() {
        String pay = "{\"allAmount\":120,\"couponAmount\":10,\"actualAllAmount\":110,\"paidAmount\":110,\"modifyAmount\":0}";
        String items = "[{\"serviceItemName\":\"厨房深度清洁\",\"serviceItemNum\":1,\"unitPrice\":120},{\"serviceItemName\":\"擦玻璃\",\"serviceItemNum\":0,\"unitPrice\":15}]";
        PeriodPaymentDetailActivity a = open(PeriodPaymentDetailActivity.class, "orderDetail", "{\"isPay\":2,\"productName\":\"周期保洁\"}",
                "payDetail", pay, "serviceItemList", items);
        ListView lv = a.findViewById(R.id.paymentDetail_lv_detail);
        // Only one row appears, because the item with serviceItemNum 0 is left out.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("厨房深度清洁", row(lv, 0, R.id.item_visit2_cleanmites_tv_name));
        // Period rows print price and count with no space after ¥, so 120 and 1 give ¥120 * 1,
        // while the totals below put a space after ¥.
        assertEquals("¥120 * 1", row(lv, 0, R.id.item_visit2_cleanmites_tv_priceQuantity));
        assertEquals("¥ 120", text(a, R.id.paymentDetail_tv_totalMoney));
        assertEquals("¥ 10", text(a, R.id.paymentDetail_tv_coupons));
        assertEquals("¥ 110", text(a, R.id.paymentDetail_tv_payAmount));
        // isPay 2 shows the amount block; the isPay 0 case below hides it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.paymentDetail_ll_Amount).getVisibility());

        // With serviceItemList set to the string null, the only row falls back to the product name
        // and the allAmount price.
        a = open(PeriodPaymentDetailActivity.class, "orderDetail", "{\"isPay\":0,\"productName\":\"卧室保洁\"}",
                "payDetail", "{\"allAmount\":60,\"actualAllAmount\":65,\"modifyAmount\":5}", "serviceItemList", "null");
        lv = a.findViewById(R.id.paymentDetail_lv_detail);
        assertEquals("卧室保洁", row(lv, 0, R.id.item_visit2_cleanmites_tv_name));
        assertEquals("¥60", row(lv, 0, R.id.item_visit2_cleanmites_tv_priceQuantity));
        // The other-money text is modifyAmount, 5, which equals actualAllAmount 65 minus allAmount
        // 60.
        assertEquals("¥ 5", text(a, R.id.paymentDetail_tv_otherMoney));
        assertEquals(View.GONE, a.findViewById(R.id.paymentDetail_ll_Amount).getVisibility());
    }

    @Test
    public void twoWeekBreakdownListsGoodsOrThePackage() {
        // The quotes are escaped twice because the goods array is a JSON string inside the
        // twoweekOrder JSON, which itself sits in a Java literal.
        String goods = "[{\\\"goodsId\\\":\\\"G1\\\",\\\"goodsName\\\":\\\"除螨喷雾\\\",\\\"goodsNum\\\":2,\\\"unitPrice\\\":45}]";
        GeneralPaymentDetailActivity a = open(GeneralPaymentDetailActivity.class, "twoweekOrder",
                "{\"isPay\":1,\"serverAmount\":290,\"discountPrice\":20,\"orderPrice\":270,\"payPrice\":\"270\",\"payTypeName\":\"微信\",\"goods\":\"" + goods + "\"}");
        ListView lv = a.findViewById(R.id.paymentDetail_lv_detail);
        assertEquals("除螨喷雾", row(lv, 0, R.id.item_visit2_cleanmites_tv_name));
        // The general screen prints numbers as doubles, so 45 and 2 become 45.0 and 2.0, joined by
        // x.
        assertEquals("¥45.0 x 2.0", row(lv, 0, R.id.item_visit2_cleanmites_tv_priceQuantity));
        assertEquals("¥ 270.0", text(a, R.id.paymentDetail_tv_payAmount));
        // payTypeName is shown inside parentheses.
        assertEquals("(微信)", text(a, R.id.paymentDetail_tv_payType));
        assertEquals(View.VISIBLE, a.findViewById(R.id.paymentDetail_ll_Amount).getVisibility());

        // Without goods, the only row uses serPmName and serverAmount.
        a = open(GeneralPaymentDetailActivity.class, "twoweekOrder", "{\"isPay\":0,\"serverAmount\":200,\"serPmName\":\"两周保洁\"}");
        lv = a.findViewById(R.id.paymentDetail_lv_detail);
        assertEquals("两周保洁", row(lv, 0, R.id.item_visit2_cleanmites_tv_name));
        assertEquals("¥200.0", row(lv, 0, R.id.item_visit2_cleanmites_tv_priceQuantity));
        assertEquals("¥ 200.0", text(a, R.id.paymentDetail_tv_totalMoney));
    }
}
