/*
 * Drives the mites-removal goods quote for supplier work TW5001: bottles counted at 45 each and a
 * floor area priced at 10 per square metre, summed live into the service price. Confirming sends
 * the quote. The backend rejects it if the stored prices changed, and otherwise records totalPrice
 * raised to at least 200 and orderPrice as total minus the discountPrice of 20. Each test opens a
 * fresh screen, then adjusts counts, areas and the backend's goods before confirming.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CleanMitesActivity;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.widget.CalcAreaView;

import org.junit.Test;

/** The mites-removal goods quote (counts, areas, live price, checkPrice with its 200 minimum). */
public class OuterCleanMitesTest extends AppTest {

    /**
     * orderInfo's bjsupplierworkId TW5001 is the key under which the backend keeps this order's
     * acarusGoods and acarusQuotes, and serviceContent carries the discount of 20.
     */
    private CleanMitesActivity open() {
        loginSeedUser();
        final CleanMitesActivity a = OuterScreens.open(CleanMitesActivity.class, "serviceName", "除螨服务",
                "orderInfo", "{\"bjsupplierworkId\":\"TW5001\",\"serInfoCode\":\"S01\"}",
                "serviceContent", "{\"servPmId\":\"PM1\",\"discountPrice\":\"20\",\"goodsPrice\":0}");
        // Loading is done when the counted-goods list and the area list each show their one row.
        waitFor(() -> lv(a).getChildCount() == 1 && rv(a).getChildCount() == 1);
        return a;
    }

    private static ListView lv(Activity a) {
        return a.findViewById(R.id.cleanmites_lv_goodsList_item);
    }

    private static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.cleanmites_rv_goodsList_area);
    }

    /**
     * Fills the length and width of the first area row, then idles so the recalculated price is
     * shown before the caller reads it.
     */
    private static void area(Activity a, String length, String width) {
        CalcAreaView v = find(rv(a).getChildAt(0), CalcAreaView.class);
        ((EditText) v.findViewById(R.id.calcArea_edt_length)).setText(length);
        ((EditText) v.findViewById(R.id.calcArea_edt_width)).setText(width);
        idle();
    }

    private static void more(Activity a) {
        tap(lv(a).getChildAt(0).findViewById(R.id.item_cleanmites_item_iv_increase));
    }

    @Test
    public void quotesCountedAndAreaGoods() {
        final CleanMitesActivity a = open();
        assertEquals("除螨服务", text(a, R.id.common_title));
        assertEquals("除螨喷雾 (45.0元/瓶)", text(lv(a).getChildAt(0), R.id.item_cleanmites_item_tv_nameprice));
        more(a);
        more(a);
        assertEquals("2", text(lv(a).getChildAt(0), R.id.item_cleanmites_item_tv_count));
        // Two bottles: 2 × 45 = 90.
        assertEquals("90.0 元", text(a, R.id.cleanmites_tv_servicePrice));
        area(a, "3", "4");
        assertEquals("面积：12.0㎡", text(rv(a).getChildAt(0), R.id.item_cleanmites_area_tv_totalArea));
        // 3 × 4 = 12 ㎡ at 10 each adds 120, so 90 + 120 = 210.
        assertEquals("210.0 元", text(a, R.id.cleanmites_tv_servicePrice));

        click(a, R.id.cleanmites_tv_confirmGoods);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject quote = backend.db.getJSONObject("acarusQuotes").getJSONObject("TW5001");
        assertEquals(210.0, quote.getDoubleValue("totalPrice"), 0.001);
        // orderPrice is 210 less the discountPrice of 20; goodsItems holds one entry for the
        // bottles and one for the area.
        assertEquals(190.0, quote.getDoubleValue("orderPrice"), 0.001);
        assertEquals(2, quote.getJSONArray("goodsItems").size());
    }

    @Test
    public void priceRules() {
        final CleanMitesActivity a = open();
        more(a);
        area(a, "2", "2.5");
        // One bottle plus 2 × 2.5 = 5 ㎡: 45 + 50 = 95.
        assertEquals("95.0 元", text(a, R.id.cleanmites_tv_servicePrice));
        // 0.7 × 3 is 2.0999999999999996 as a double; the area is 2.1 all the same
        area(a, "0.7", "3");
        assertEquals("面积：2.1㎡", text(rv(a).getChildAt(0), R.id.item_cleanmites_area_tv_totalArea));
        // 2.1 ㎡ adds 21, so 45 + 21 = 66.
        assertEquals("66.0 元", text(a, R.id.cleanmites_tv_servicePrice));
        // clearing the area takes it out of the price again
        area(a, "2", "");
        // An empty width leaves only the bottle's 45.
        assertEquals("45.0 元", text(a, R.id.cleanmites_tv_servicePrice));

        // the price the server holds changed meanwhile: refused, screen stays
        backend.db.getJSONObject("acarusGoods").getJSONObject("TW5001").getJSONArray("mAreaGoodsVOs").getJSONObject(0).put("price", 50);
        // The area price on the server is now 50 while the screen still prices it at 45, so
        // confirming is refused and the activity does not finish.
        click(a, R.id.cleanmites_tv_confirmGoods);
        waitFor(() -> "商品价格已变化".equals(toast()));
        assertFalse(a.isFinishing());

        // under the 200 minimum the quote is raised to 200, less the discount
        backend.db.getJSONObject("acarusGoods").getJSONObject("TW5001").getJSONArray("mAreaGoodsVOs").getJSONObject(0).put("price", 45);
        // With the price restored and only 45 of goods, the total is raised to 200 and orderPrice
        // becomes 200 − 20 = 180.
        click(a, R.id.cleanmites_tv_confirmGoods);
        waitFor(a::isFinishing);
        JSONObject quote = backend.db.getJSONObject("acarusQuotes").getJSONObject("TW5001");
        assertEquals(200.0, quote.getDoubleValue("totalPrice"), 0.001);
        assertEquals(180.0, quote.getDoubleValue("orderPrice"), 0.001);
    }
}
