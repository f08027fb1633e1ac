/*
 * Opens the card sales screen as the seeded user and checks each month page of its pager. The
 * checks cover the sales counts, yuan totals, the city ranking and the encouragement text, then
 * each month's detail list. page() reaches the current month's fragment through the pager's
 * adapter. openDetail taps that page's detail row and builds the detail activity from the intent
 * it started, so a test must select a page and let it load first. monthStart gives the first
 * instant of a month in the local time zone, and the detail intent must carry it as systemTime.
 */
package com.zaldevex.cleanhelper.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.SalingDetailActivity;
import com.zaldevex.cleanhelper.activities.SalingRecordActivity;
import com.zaldevex.cleanhelper.funcAdapter.FragmentListAdapter;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Card sales of a month (totals, city ranking, card tabs) and the month's card list. */
public class PersonalCardSalesTest extends PersonalScreen {

    /**
     * Built by openSales; page and openDetail read from it.
     */
    SalingRecordActivity record;

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible month page of the sales screen. */
    View page() {
        ViewPager pager = (ViewPager) record.findViewById(R.id.salingRecord_vp);
        // The current index's fragment comes from the adapter and its root view is returned, so
        // every lookup through page() reads whichever month the pager is on.
        return ((FragmentListAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static String rowText(ListView list, int position, int id) {
        // A fresh row is built for the position with no recycled view, so the result doesn't
        // depend on which rows the list has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps "查看M月售卡明细": the month's detail screen, for the first day of that month. */
    SalingDetailActivity openDetail(int monthsAgo) {
        // Pending main-thread work runs first so the page's detail row is in place before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        page().findViewById(R.id.salingRecord_rv_info).performClick();
        Intent intent = shadowOf(record).getNextStartedActivity();
        // The started intent's systemTime must equal the start of the month monthsAgo back; the -1
        // default makes a missing extra fail.
        assertEquals(monthStart(monthsAgo), intent.getLongExtra("systemTime", -1));
        return Robolectric.buildActivity(SalingDetailActivity.class, intent).setup().get();
    }

    void openSales() {
        loginSeedUser();
        // cardType is static on the detail activity, so it is set before each screen opens to keep
        // an earlier test's value out.
        SalingDetailActivity.cardType = 1;
        record = Robolectric.buildActivity(SalingRecordActivity.class).setup().get();
    }

    /**
     * Clears day and time fields, then steps back; Calendar.add carries across years, so monthsAgo
     * 1 in January gives 1 December of the year before at 00:00:00.000.
     */
    static long monthStart(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, -monthsAgo);
        return c.getTimeInMillis();
    }

    @Test
    public void thisMonthsSalesRankingAndCardList() {
        openSales();
        // Waits for both the exclusive count and the two-row ranking, which arrive with the
        // month's data.
        waitFor(() -> "1".equals(text(page(), R.id.salingRecord_tv_specialValueCard_num))
                && ((ListView) page().findViewById(R.id.salingRecord_lv_list)).getAdapter().getCount() == 2);
        // two pages away and back: the month still shows its figures and ranking
        ViewPager pager = (ViewPager) record.findViewById(R.id.salingRecord_vp);
        // Passing false skips the scroll animation, so the page change takes effect without time
        // passing.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        waitFor(() -> "1".equals(text(page(), R.id.salingRecord_tv_specialValueCard_num))
                && ((ListView) page().findViewById(R.id.salingRecord_lv_list)).getAdapter().getCount() == 2);
        View page = page();
        // Calendar.MONTH counts from 0, hence the +1 for the month shown in the label.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals("查看" + month + "月售卡明细", text(page, R.id.salingRecord_tv_turnBackInfo));
        // amounts come in fen and show as yuan; the returned card counts in neither sum
        assertEquals("999.0", text(page, R.id.salingRecord_tv_specialValueCard_sumPrice));
        assertEquals("1", text(page, R.id.salingRecord_tv_commonValueCard_num));
        assertEquals("500.0", text(page, R.id.salingRecord_tv_commonValueCard_sumPrice));
        // city ranking of exclusive cards first; the user is in it, so no encouragement
        ListView rank = (ListView) page.findViewById(R.id.salingRecord_lv_list);
        assertEquals("李桂芳", rowText(rank, 0, R.id.salingList_tv_name));
        // Ranking rows show money with two decimals, while the page totals above show one.
        assertEquals("1张共计999.00元", rowText(rank, 1, R.id.salingList_tv_money));
        assertEquals(View.GONE, page.findViewById(R.id.salingRecord_tv_recommend).getVisibility());
        // The common-card tab swaps the ranking to a single row.
        page.findViewById(R.id.salingRecord_tv_CommmonValueCard).performClick();
        assertEquals(1, rank.getAdapter().getCount());
        assertEquals("1张共计500.00元", rowText(rank, 0, R.id.salingList_tv_money));

        SalingDetailActivity detail = openDetail(0);
        assertEquals(month + "月售卡明细", text(detail.getWindow().getDecorView(), R.id.common_title));
        ListView cards = (ListView) detail.findViewById(R.id.salingDetail_lv_salingDetail);
        // The detail list loads separately from the sales page, so it is waited on too; its second
        // card is the returned one, marked by the visible return label.
        waitFor(() -> cards.getAdapter().getCount() == 2);
        assertEquals("999.00元", rowText(cards, 0, R.id.item_salingDetail_tv_price));
        View returned = cards.getAdapter().getView(1, null, cards);
        assertEquals("599.00元", text(returned, R.id.item_salingDetail_tv_price));
        assertEquals(View.VISIBLE, returned.findViewById(R.id.item_salingDetail_tv_return).getVisibility());

        // Switching the detail tab reloads the list, and the last valuecard/list request carries
        // cardType 0.
        detail.findViewById(R.id.salingRecord_tv_CommmonValueCard).performClick();
        waitFor(() -> cards.getAdapter().getCount() == 1);
        assertEquals(0, lastCall("innerCleanApi/zrs/valuecard/list").params.getIntValue("cardType"));
        assertEquals("15055556666", rowText(cards, 0, R.id.item_salingDetail_tv_phone));
        assertEquals("500.00元", rowText(cards, 0, R.id.item_salingDetail_tv_price));
    }

    /** Months without exclusive cards, or without any card: the common list, the encouragement, the empty view. */
    @Test
    public void monthsWithoutExclusiveOrAnyCards() {
        openSales();
        ViewPager pager = (ViewPager) record.findViewById(R.id.salingRecord_vp);
        pager.setCurrentItem(1);
        // The wait on the common total covers both the animated page change and the page's load.
        waitFor(() -> "300.0".equals(text(page(), R.id.salingRecord_tv_commonValueCard_sumPrice)));
        assertEquals("0", text(page(), R.id.salingRecord_tv_specialValueCard_num));
        SalingDetailActivity detail = openDetail(1);
        ListView cards = (ListView) detail.findViewById(R.id.salingDetail_lv_salingDetail);
        waitFor(() -> cards.getAdapter().getCount() == 1);
        assertEquals("300.00元", rowText(cards, 0, R.id.item_salingDetail_tv_price));
        // no exclusive card that month: the common tab is the one shown, and highlighted
        assertEquals(0xFF444444, ((TextView) detail.findViewById(R.id.salingRecord_tv_CommmonValueCard)).getCurrentTextColor());
        assertEquals(0xFF999999, ((TextView) detail.findViewById(R.id.salingRecord_tv_specialValueCard)).getCurrentTextColor());

        pager.setCurrentItem(2);
        // Two months back no card was sold at all, so the page shows the encouragement text.
        waitFor(() -> "目前还没有人售出第一张卡；各位阿姨加油哦".equals(text(page(), R.id.salingRecord_tv_recommend)));
        detail = openDetail(2);
        View none = detail.findViewById(R.id.salingDetail_tv_none);
        // With no cards the empty view becomes visible and the list adapter holds nothing.
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) detail.findViewById(R.id.salingDetail_lv_salingDetail)).getAdapter().getCount());
    }
}
