/*
 * Covers the tenant QR code for a chosen room, the customer info screen reached from a waiting
 * order, editing a customer's needs, contact and tags, and saving remarks for an order and for a
 * house. Each test opens screens against the stub backend, then checks the shown texts, the
 * started intents, and the records changed in backend.db. Intents are consumed as they are
 * checked, so the order of getNextStartedActivity and getNextStartedActivityForResult calls
 * matters. askToAccept repeats the tap on the accept control and returns the next new
 * ServiceDialog.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.count;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.pager;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.row;
import static com.zaldevex.cleanhelper.inner.InnerOrderListTest.position;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CustomInfoActivity;
import com.zaldevex.cleanhelper.activities.CustomInfoEditActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.ProcessOrderActivity;
import com.zaldevex.cleanhelper.activities.QRCodeLinkActivity;
import com.zaldevex.cleanhelper.activities.RemarkOrderActivity;
import com.zaldevex.cleanhelper.activities.RemarkRoomActivity;
import com.zaldevex.cleanhelper.fragment.IngWorkListFragment;
import com.zaldevex.cleanhelper.orders.OrderBasePager;
import com.zaldevex.cleanhelper.widget.ServiceDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 10, 11 and 12: tenant QR code, customer info and its edit, remarks. */
public class InnerCustomerTest extends InnerTestBase {

    /**
     * Reads the text of a TextView inside a row view; the cast fails for any other view type.
     */
    private static String field(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tenantQrCodeForTheChosenRoom() {
        // The order code and fclassifyNum extras pick the order whose rooms the dialog lists.
        InnerCleanCompleteActivity a = open(InnerCleanCompleteActivity.class, "orderCode", "WB1006", "fclassifyNum", "205");
        waitFor(() -> text(a, R.id.InnerClean_tv_productName).equals("月度保洁"));
        click(a, R.id.innerClean_bedRoomClean);
        waitFor(() -> latestDialog() instanceof ServiceDialog && latestDialog().isShowing());
        ListView rooms = ((ServiceDialog) latestDialog()).getListView();
        // The order has 2 rooms; getView(0, null, rooms) builds the first row view directly from
        // the adapter to read its label.
        assertEquals(2, rooms.getAdapter().getCount());
        assertEquals("01卧", field(rooms.getAdapter().getView(0, null, rooms), R.id.item_custSign_selectRoom));
        // Clicking item 0 with a null view picks the first room, which starts QRCodeLinkActivity.
        rooms.performItemClick(null, 0, 0);

        Intent qr = started(a, QRCodeLinkActivity.class);
        // roomInfo joins the room label and the tenant name with "_".
        assertEquals("01卧_赵敏", qr.getStringExtra("roomInfo"));
        // The backend stores the generated code; its url must match the extra and its uid must be
        // C101.
        JSONObject code = backend.db.getJSONArray("qrCodes").getJSONObject(0);
        assertEquals(code.getString("url"), qr.getStringExtra("url"));
        assertEquals("C101", code.getString("uid"));

        QRCodeLinkActivity shown = Robolectric.buildActivity(QRCodeLinkActivity.class, qr).setup().get();
        assertEquals("01卧_赵敏的\n预约二维码", text(shown, R.id.zxing_tv_desc));
        // The QR image is drawn asynchronously, so the wait expects a BitmapDrawable in zxing_iv.
        waitFor(() -> ((ImageView) shown.findViewById(R.id.zxing_iv)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void customerInfoListsTenantsAndAccepts() {
        // The booked time is kept and then set to 0, so the first accept below has no time and
        // goes to the picker; it is restored before the later accept.
        long booked = order("WB1001").getLongValue("fconstruction");
        order("WB1001").put("fconstruction", 0);
        // from the waiting order's row: 客户信息 opens the time screen, whose 联系客户 opens this one
        MainActivity main = open(MainActivity.class);
        // The InnerOrderListTest helpers give page 0 of IngWorkListFragment, its row count, and
        // the position of WB1001.
        OrderBasePager inner = pager(main, IngWorkListFragment.class, 0);
        waitFor(() -> count(inner) == 5);
        row(inner, position(inner, "WB1001")).findViewById(R.id.item_tv_custInfo).performClick();
        // A one-element array lets the lambda store the intent it finds while polling for a start
        // for result.
        ShadowActivity.IntentForResult[] time = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (time[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        ProcessOrderActivity process = Robolectric.buildActivity(ProcessOrderActivity.class, time[0].intent).setup().get();
        click(process, R.id.rl_connect);
        CustomInfoActivity a = Robolectric.buildActivity(CustomInfoActivity.class, started(process, CustomInfoActivity.class)).setup().get();
        // The CustomInfoActivity start also shows among the for-result starts, so it is consumed
        // here to keep it out of later reads.
        shadowOf(process).getNextStartedActivityForResult(); // (that start, also listed among the for-result ones)
        ListView list = (ListView) a.findViewById(R.id.customInfo_lv_info);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("客户信息", text(a, R.id.common_title));
        // The contact-person call control is hidden here, while the steward line shows a name.
        assertEquals(View.GONE, a.findViewById(R.id.customInfo_callphone_lianxiren).getVisibility());
        assertEquals("管家刘洋", text(a, R.id.customInfo_callphone_guanjia_tv_name));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("赵敏", field(first, R.id.item_customInfo_tv_custName));
        // The base info joins sex, age and move-in date with "·"; the second tenant has no age
        // part.
        assertEquals("女·28岁·2025-03-01入住", field(first, R.id.item_customInfo_tv_baseInfo));
        // Tag views are added asynchronously, so the row is rebuilt on each poll until its tag
        // layout has one child.
        waitFor(() -> ((ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.item_customInfo_fl_tags)).getChildCount() == 1);
        assertEquals("男·2025-06-15入住", field(list.getAdapter().getView(1, null, list), R.id.item_customInfo_tv_baseInfo));

        click(a, R.id.customInfo_callphone_guanjia);
        // The steward call starts an intent whose data is a tel: URI with the number.
        assertEquals("tel:13800002222", started(a, null).getDataString());

        // A click on row 1 opens the edit screen for a result, carrying that tenant (cuid C102) as
        // JSON under customInfo.
        list.getAdapter().getView(1, null, list).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CustomInfoEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("C102", JSON.parseObject(edit.intent.getStringExtra("customInfo")).getString("cuid"));

        // accepting from here checks the order with its supplier work id; no time yet: the time picker
        click(a, R.id.customInfo_acceptOrder);
        // An array holder again: the lambda stores each for-result start it polls for.
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        // (skips the call intent, which is also listed among the started-for-result ones)
        waitFor(() -> (picker[0] = shadowOf(a).getNextStartedActivityForResult()) != null && picker[0].intent.getComponent() != null);
        assertEquals(ProcessOrderActivity.class.getName(), picker[0].intent.getComponent().getClassName());
        // The time picker receives the order's supplier work id SP1001.
        assertEquals("SP1001", picker[0].intent.getStringExtra("supplierWorkId"));

        // with a booked time the check asks: 更改时间 opens the time screen, 一键接单 accepts the order
        order("WB1001").put("fconstruction", booked);
        // With the booked time back, accepting shows a ServiceDialog instead of the picker.
        ServiceDialog ask = askToAccept(a, null);
        // Cancel closes the dialog and opens the time screen for a result, with SP1001 again.
        ask.getContentView().findViewById(R.id.dialog_tv_cancel).performClick();
        assertFalse(ask.isShowing());
        ShadowActivity.IntentForResult change = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ProcessOrderActivity.class.getName(), change.intent.getComponent().getClassName());
        assertEquals("SP1001", change.intent.getStringExtra("supplierWorkId"));
        // Passing the earlier dialog makes the wait require a newly shown one.
        ServiceDialog again = askToAccept(a, ask);
        again.getContentView().findViewById(R.id.dialog_tv_confirm).performClick();
        waitToast("接单成功");
        assertFalse(again.isShowing());
        // Confirming accepts the order: serviceState becomes 101 and the accept control is hidden.
        assertEquals(101, order("WB1001").getIntValue("serviceState"));
        assertEquals(View.GONE, a.findViewById(R.id.customInfo_acceptOrder).getVisibility());
    }

    /**
     * Taps accept, then waits until the latest dialog is a showing ServiceDialog that is not
     * before; null accepts any.
     */
    private static ServiceDialog askToAccept(CustomInfoActivity a, ServiceDialog before) {
        click(a, R.id.customInfo_acceptOrder);
        waitFor(() -> latestDialog() instanceof ServiceDialog && latestDialog() != before && latestDialog().isShowing());
        return (ServiceDialog) latestDialog();
    }

    @Test
    public void editCustomerSavesNeedContactAndTags() {
        // The clone gives the edit screen its own copy of the first clean need; houseSourceCode is
        // added for the save.
        JSONObject c = (JSONObject) backend.db.getJSONObject("customerInfo").getJSONObject("HS1001").getJSONArray("cleanNeeds").getJSONObject(0).clone();
        c.put("houseSourceCode", "HS1001");
        CustomInfoEditActivity a = open(CustomInfoEditActivity.class, "customInfo", c.toJSONString());
        assertEquals("地板要擦干净", text(a, R.id.customInfoEdit_edt_note));
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.customInfoEdit_fl_tags);
        // Tag views are added asynchronously; after taps on tags 0 and 1, customer C101 is
        // expected to end with only T2.
        waitFor(() -> tags.getChildCount() == 3);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();

        EditText contact = (EditText) a.findViewById(R.id.customInfoEdit_edt_masterCall);
        // Each bad contact gets its own toast: 11 digits starting with 2 fails format, 10 digits
        // fails length, and 11 characters with a letter fails format.
        contact.setText("23912345678");
        click(a, R.id.customInfoEdit_tv_save);
        assertEquals("常用联系人输入格式不正确", toast());
        contact.setText("1391234567");
        click(a, R.id.customInfoEdit_tv_save);
        assertEquals("常用联系人输入长度不正确", toast());
        contact.setText("139123a5678");
        click(a, R.id.customInfoEdit_tv_save);
        assertEquals("常用联系人输入格式不正确", toast());

        EditText need = (EditText) a.findViewById(R.id.customInfoEdit_edt_note);
        // An 81-character string, one over the 80 limit, triggers the toast on setText alone,
        // before any save.
        need.setText(new String(new char[81]).replace('\0', '擦'));
        assertEquals("输入已经超过80个字符", toast());
        contact.setText("13912345678");
        need.setText("卫生间重点打扫");
        click(a, R.id.customInfoEdit_tv_save);
        // A valid save finishes with RESULT_OK and hasChanged true, and the backend holds the new
        // need and contact.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("hasChanged", false));
        JSONObject saved = backend.db.getJSONObject("customerInfo").getJSONObject("HS1001").getJSONArray("cleanNeeds").getJSONObject(0);
        assertEquals("卫生间重点打扫", saved.getString("cleanNeed"));
        assertEquals("13912345678", saved.getString("frequentContact"));
        assertEquals(JSON.parseArray("[\"T2\"]"), backend.db.getJSONObject("customerTags").getJSONArray("C101"));
    }

    @Test
    public void remarksAreSavedForTheOrderAndTheHouse() {
        // The old remark passed in is shown for editing; saving stores the new text as the order's
        // workRemark.
        RemarkOrderActivity o = open(RemarkOrderActivity.class, "orderCode", "WB1003", "remark", "旧备注", "fexpand", "HS1001");
        assertEquals("旧备注", text(o, R.id.remarkRoom_edt_remark));
        ((EditText) o.findViewById(R.id.remarkRoom_edt_remark)).setText("带工具箱");
        click(o, R.id.btn_click);
        waitFor(o::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(o).getResultCode());
        assertEquals("带工具箱", order("WB1003").getString("workRemark"));

        // The house remark is saved by house HS1001, so both WB1001 and WB1006 get the same
        // sourceRemark.
        RemarkRoomActivity r = open(RemarkRoomActivity.class, "orderCode", "WB1003", "fexpand", "HS1001");
        ((EditText) r.findViewById(R.id.remarkOrder_edt_remark)).setText("门禁密码1234");
        click(r, R.id.btn_click);
        waitFor(r::isFinishing);
        assertEquals("门禁密码1234", order("WB1001").getString("sourceRemark"));
        assertEquals("门禁密码1234", order("WB1006").getString("sourceRemark"));

        // a refused save keeps the screen open with the server's answer
        RemarkOrderActivity gone = open(RemarkOrderActivity.class, "orderCode", "WB9999");
        // An unknown order code is refused; the server's message shows as a toast, and the screen
        // stays open.
        click(gone, R.id.btn_click);
        waitToast("工单不存在");
        assertFalse(gone.isFinishing());
    }
}
