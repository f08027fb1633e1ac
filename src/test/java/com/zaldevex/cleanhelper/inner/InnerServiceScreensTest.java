/*
 * Exercises four screens of an inner order one at a time, each opened directly with the extras it
 * reads: room photos, the customer signature, the not-completed report and the completed order
 * view. Camera and child-screen steps are played by writing files where the screen asked for them
 * and handing results back through Robolectric's shadow activity. Choice dialogs are driven by
 * finding the ListView inside the latest dialog and clicking one of its rows. Edits to the backend
 * through order() and backend.db decide what the server answers between taps.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CleanCheckActivity;
import com.zaldevex.cleanhelper.activities.CustSignActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanServiceUnCompletedActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanUploadPicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Room photos, signature, the not-completed screen and the completed order. */
public class InnerServiceScreensTest extends InnerTestBase {

    /**
     * Depth-first search of the view tree; returns the first ListView met, or null when there is
     * none, which lets callers use it as a readiness check.
     */
    static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Picks row i of the list in the latest dialog. */
    static void pick(int i) {
        // Fails with a NullPointerException when no dialog has shown or it holds no list, so
        // callers wait for the list first when its rows come from the server.
        Dialog d = latestDialog();
        ListView l = listIn(d.getWindow().getDecorView());
        // A freshly bound row view is passed with position and id both set to i, so a listener
        // reading either gets i.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    }

    @Test
    public void roomPhotosAreTakenPerSlotAndHandedBack() {
        // Granted up front so tapping a slot goes straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With summary type 2 the first description row is hidden, as the next assertion checks.
        InnerCleanUploadPicActivity a = open(InnerCleanUploadPicActivity.class, "innerSummaryType", 2);
        assertEquals(View.GONE, a.findViewById(R.id.uploadPic_ll_imgDesc1).getVisibility());
        // Slot 3 is tapped twice, yet the save below yields two images, so a second shot replaces
        // the first in its slot rather than adding one.
        for (int slot : new int[]{R.id.uploadPic_iv_pos1, R.id.uploadPic_iv_pos3, R.id.uploadPic_iv_pos3}) {
            click(a, slot);
            ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes a JPEG at the output path the screen chose, as a camera app would, before the
            // result comes back.
            writePhoto(out.getPath(), false);
            SystemClock.sleep(2);
            shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        }
        click(a, R.id.uploadPic_tv_save);
        // The result carries the taken photos as a JSON array string under imageInfos.
        JSONArray images = JSON.parseArray(shadowOf(a).getResultIntent().getStringExtra("imageInfos"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2, images.size());
        for (Object i : images) {
            assertTrue(new File(((JSONObject) i).getString("imageFilePath")).isFile());
        }
        // Item types are sorted before comparing, so the order in which the screen lists the
        // photos does not matter.
        assertEquals("[1,3]", JSON.toJSONString(images.stream().map(i -> ((JSONObject) i).getIntValue("itemType")).sorted().toArray()));
    }

    @Test
    public void signatureWithARoomIsSavedForTheCaller() {
        // With classifyNum 301 and no tenant list the contact row is hidden, and saving without
        // drawing returns no signPath.
        CustSignActivity plain = open(CustSignActivity.class, "classifyNum", "301");
        assertEquals(View.GONE, plain.findViewById(R.id.order_rl_contactWay).getVisibility());
        click(plain, R.id.btn_click);
        assertNull(shadowOf(plain).getResultIntent().getStringExtra("signPath"));

        // a tenant without a room sorts last and is left out; the others keep their room order
        CustSignActivity mixed = open(CustSignActivity.class, "classifyNum", "205", "fcustomList",
                "[{\"roomPosition\":\"12卧\",\"userName\":\"钱坤\"},{\"roomPosition\":\"\",\"userName\":\"孙悦\"},{\"roomPosition\":\"01卧\",\"userName\":\"赵敏\"}]");
        // Row 1 holds 12卧 because 01卧 sorts ahead of it.
        click(mixed, R.id.custsign_selectRoom);
        pick(1);
        assertEquals("12卧", text(mixed, R.id.custsign_selectRoom));

        // The same flow with WB1003's stored tenant list also puts 12卧 at row 1, and here the
        // contact row is shown.
        CustSignActivity a = open(CustSignActivity.class, "classifyNum", "205", "fcustomList", order("WB1003").getString("fcustomList"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_rl_contactWay).getVisibility());
        click(a, R.id.custsign_selectRoom);
        pick(1);
        assertEquals("12卧", text(a, R.id.custsign_selectRoom));

        View pad = a.findViewById(R.id.custsign_paint);
        // A down, move and up sequence draws one stroke on the pad, so saving writes a non-empty
        // signature file.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 140, 90, 0));
        click(a, R.id.btn_click);
        // The result holds the file path under signPath and the picked tenant as JSON under
        // signRoom; the screen finishes after saving.
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(new File(result.getStringExtra("signPath")).length() > 0);
        assertEquals("钱坤", JSON.parseObject(result.getStringExtra("signRoom")).getString("userName"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void notCompletedNeedsStatusReasonAndPhotos() {
        // Round-trips WB1005 through its JSON text to get a separate object, so the screen's input
        // is apart from the stored order checked at the end.
        JSONObject detail = JSON.parseObject(order("WB1005").toJSONString());
        InnerCleanServiceUnCompletedActivity a = open(InnerCleanServiceUnCompletedActivity.class,
                "innerCleanModel", detail.toJSONString(), "userTags", "[\"有宠物\"]");
        assertEquals("深度保洁", text(a, R.id.innerClean_upComplete_tv_productName));
        // One user tag passed in gives one tag view.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.innerClean_upComplete_fl_tags)).getChildCount());

        // Each submit is refused in turn for the next missing piece: visit status, reason, then
        // photos.
        click(a, R.id.innerClean_upComplete_submit);
        assertEquals("请选择上门情况", toast());
        // the choices arrive from the server; until then a tap opens nothing
        waitFor(() -> {
            click(a, R.id.innerClean_upComplete_ll_visitStatus);
            return latestDialog() != null && latestDialog().isShowing() && listIn(latestDialog().getWindow().getDecorView()) != null;
        });
        // Row 1 of the visit choices is shown as 未入户; row 0 of the reason list is picked next.
        pick(1);
        assertEquals("未入户", text(a, R.id.innerClean_upComplete_tv_visitStatus));
        click(a, R.id.innerClean_upComplete_submit);
        assertEquals("请选择未完成原因", toast());
        click(a, R.id.innerClean_upComplete_ll_reason);
        pick(0);
        click(a, R.id.innerClean_upComplete_submit);
        assertEquals("还没有上传图片", toast());

        // The photo step opens the check screen with type 3, and a plain RESULT_OK with no data is
        // enough to mark photos as uploaded.
        click(a, R.id.innerClean_upComplete_ll_uploadImg);
        ShadowActivity.IntentForResult photos = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CleanCheckActivity.class.getName(), photos.intent.getComponent().getClassName());
        assertEquals(3, photos.intent.getIntExtra("type", 0));
        shadowOf(a).receiveResult(photos.intent, Activity.RESULT_OK, null);
        assertEquals("已上传", text(a, R.id.innerClean_upComplete_uploadImg));
        // the server holds no pictures of this order yet: its answer is shown
        click(a, R.id.innerClean_upComplete_submit);
        // With the local photo step done, the submit reaches the server, whose refusal is shown
        // because backend.db holds no attachments for WB1005.
        waitToast("请先上传服务未完成图片");

        JSONObject attach = new JSONObject();
        attach.put("timePoint", 3);
        // One attachment with timePoint 3 filed under WB1005 lets the next submit pass.
        backend.db.put("monitorAttach", JSON.parseObject("{\"WB1005\":[" + attach + "]}"));
        click(a, R.id.innerClean_upComplete_submit);
        // A passing submit opens the completed screen with the classify number and writes the
        // choices into the stored order: fstate 11, isIndoor 0 and nofinishReason 1.
        Intent done = started(a, InnerCleanCompleteActivity.class);
        assertEquals("301", done.getStringExtra("fclassifyNum"));
        assertEquals("11", order("WB1005").getString("fstate"));
        assertEquals("0", order("WB1005").getString("isIndoor"));
        assertEquals("1", order("WB1005").getString("nofinishReason"));
    }

    @Test
    public void completedOrderShowsItsResult() {
        // WB1006 under classify 205 shows its evaluated status, a process line ending in 110
        // minutes and the bedroom section.
        InnerCleanCompleteActivity a = open(InnerCleanCompleteActivity.class, "orderCode", "WB1006", "fclassifyNum", "205");
        waitFor(() -> text(a, R.id.InnerClean_tv_productName).equals("月度保洁"));
        assertEquals("已评价", text(a, R.id.commonTitle_tv_status));
        assertTrue(text(a, R.id.orderInfo_base_tv_process).endsWith("110分钟"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.innerClean_bedRoomClean).getVisibility());

        // WB1007 under 301 shows the not-completed status and process text and hides the bedroom
        // section.
        InnerCleanCompleteActivity b = open(InnerCleanCompleteActivity.class, "orderCode", "WB1007", "fclassifyNum", "301");
        waitFor(() -> text(b, R.id.commonTitle_tv_status).equals("未完成"));
        assertEquals("服务未完成", text(b, R.id.orderInfo_base_tv_process));
        assertEquals(View.GONE, b.findViewById(R.id.innerClean_bedRoomClean).getVisibility());

        // WB1005 has no finished result yet, so the screen answers only with the server's toast.
        open(InnerCleanCompleteActivity.class, "orderCode", "WB1005", "fclassifyNum", "301");
        waitToast("订单尚未完成");
    }
}
