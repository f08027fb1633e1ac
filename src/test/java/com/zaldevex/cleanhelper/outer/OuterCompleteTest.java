/*
 * Drives the completed-order screen for GO1004, which shows 150 due and still unpaid. Cash
 * collection goes through a money dialog. Impossible amounts are refused on the phone with no pay
 * request, while an amount above the due sum reaches the server and is turned down there. Counting
 * pay calls in backend.calls tells these two cases apart. A cash payment accepted for the full
 * amount turns the screen and the stored order into a paid order.
 */
package com.zaldevex.cleanhelper.outer;

import static com.zaldevex.cleanhelper.outer.OuterScreens.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.OuterCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.PeriodPaymentDetailActivity;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.widget.BuyCardDialog;

import org.junit.Test;

/** The completed order, its cash collection, pay QR and card offer. */
public class OuterCompleteTest extends AppTest {

    private OuterCleanCompleteActivity openGo1004() {
        loginSeedUser();
        final OuterCleanCompleteActivity a = open(OuterCleanCompleteActivity.class, "orderCode", "GO1004");
        // "¥ 150" appearing means the order detail has been loaded and shown.
        waitFor(() -> "¥ 150".equals(text(a, R.id.outerClean_tv_price)));
        return a;
    }

    /**
     * Types the amount into the open money dialog and confirms it.
     */
    private void payCash(String amount) {
        ((EditText) dialog().findViewById(R.id.dialog_moneyFeedBack_edt)).setText(amount);
        confirm();
    }

    /**
     * Counts the requests the fake backend received on servicerOrder/pay, to show whether an
     * amount ever left the phone.
     */
    private long payCalls() {
        return backend.calls.stream().filter(c -> c.path.endsWith("servicerOrder/pay")).count();
    }

    @Test
    public void collectsCashThenShowsPaidOrder() {
        final OuterCleanCompleteActivity a = openGo1004();
        assertEquals("未支付 未评价", text(a, R.id.commonTitle_tv_status));
        assertEquals("服务金额（未支付）", text(a, R.id.outerClean_serviceMoney));
        assertEquals("应付金额", text(a, R.id.outerClean_tv_price_name));
        assertEquals("U88004", text(a, R.id.commonTitle_tv_orderCode));
        assertEquals("剩余可购卡1张", text(a, R.id.outerClean_tv_remainBuyCard));
        assertTrue(text(a, R.id.orderInfo_base_tv_process).endsWith("125分钟"));
        idle();
        // After idling, the time and address views have been laid out with a width above zero.
        assertTrue(a.findViewById(R.id.orderInfo_base_tv_time).getWidth() > 0);
        assertTrue(a.findViewById(R.id.orderInfo_base_tv_local).getWidth() > 0);

        click(a, R.id.outerClean_cashPayment);
        assertEquals("150", text(dialog().getWindow().getDecorView(), R.id.dialog_moneyFeedBack_tv_dueFrom));
        payCash("150");
        waitFor(() -> "已支付 未评价".equals(text(a, R.id.commonTitle_tv_status)));
        waitFor(() -> "实付金额".equals(text(a, R.id.outerClean_tv_price_name)));
        waitFor(() -> "¥ 150".equals(text(a, R.id.outerClean_tv_price)));
        assertEquals("服务金额（已支付）", text(a, R.id.outerClean_serviceMoney));
        JSONObject o = order(backend.db, "GO1004");
        // The stored order records isPay 2, a paid amount of 150 and orderStatus 35.
        assertEquals(2, o.getIntValue("isPay"));
        assertEquals(150, o.getLongValue("paidAmount"));
        assertEquals(35, o.getIntValue("orderStatus"));
    }

    @Test
    public void cashAmountIsChecked() {
        final OuterCleanCompleteActivity a = openGo1004();
        String[][] refused = {{"0", "金额不能小于0"}, {"-5", "金额不能小于0"}, {"abc", "金额输入错误"}, {"100000", "金额不能大于99999)"}};
        // Each refused amount reopens the dialog, since a refused entry is followed by a fresh
        // click.
        for (String[] r : refused) {
            click(a, R.id.outerClean_cashPayment);
            payCash(r[0]);
            waitFor(() -> r[1].equals(toast()));
        }
        // None of the four refusals made a pay request.
        assertEquals(0, payCalls());
        click(a, R.id.outerClean_cashPayment);
        // 200 passes the phone's checks but exceeds the 150 due: one pay request is made, the
        // server's refusal is shown, and paidAmount stays 0.
        payCash("200");
        waitFor(() -> "收款金额超过应收金额".equals(toast()));
        assertEquals(1, payCalls());
        assertEquals(0, order(backend.db, "GO1004").getLongValue("paidAmount"));
    }

    @Test
    public void offersPayQrCardAndBreakdown() {
        final OuterCleanCompleteActivity a = openGo1004();
        click(a, R.id.outerClean_payCode);
        assertTrue(dialog().isShowing());
        click(a, R.id.outerClean_tv_remainBuyCard);
        // The card dialog is a fragment, so pending transactions are run before the fragment list
        // is searched.
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BuyCardDialog));
        click(a, R.id.outerClean_payDetail);
        assertEquals(PeriodPaymentDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
