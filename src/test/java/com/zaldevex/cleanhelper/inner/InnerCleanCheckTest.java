/*
 * Covers the clean check screen with its photo rules, and the return of an outer order with a
 * reason. Photo slots are reached through slot, which lays out the RecyclerView and returns the
 * item view at an adapter position. shoot taps a slot, takes the camera intent the activity
 * started for a result, writes a fresh or old photo to that intent's output path, and delivers
 * RESULT_OK. The tests then submit and check the toasts, whether the activity finished, and what
 * the stub backend stored.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CLeanCheckBigImgActivity;
import com.zaldevex.cleanhelper.activities.CleanCheckActivity;
import com.zaldevex.cleanhelper.activities.OrderRetrunSuccessActivity;
import com.zaldevex.cleanhelper.activities.OrderReturnActivity;
import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.api.UrlConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Jobs 13 and 14: the clean check with its photo rules, and returning an outer order. */
public class InnerCleanCheckTest extends InnerTestBase {

    /**
     * The tall 1080x5000 pass gives each item of these short lists a laid-out holder, so
     * findViewHolderForAdapterPosition does not return null.
     */
    private static View slot(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a photo slot and answers as the camera does, with a photo taken now or an old one. */
    private static String shoot(CleanCheckActivity a, RecyclerView list, int position, boolean fresh) {
        // The tap is expected to start the camera for a result; getNextStartedActivityForResult
        // consumes that one request.
        slot(list, position).findViewById(R.id.item_cleancheck_iv_content).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the EXTRA_OUTPUT path the activity chose; fresh picks a photo
        // taken now or an old one.
        writePhoto(out.getPath(), fresh);
        // Null data is passed because the picture lives in the output file; the returned path lets
        // the test delete or rewrite it later.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return out.getPath();
    }

    @Test
    public void resultPhotosNeedTheirCountThenAreSaved() {
        // Camera permission is granted to the application before any slot is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // type 2 gives the result check screen; the stored entry below records timePoint 2.
        CleanCheckActivity a = open(CleanCheckActivity.class, "orderCode", "WB1005", "type", 2);
        assertEquals("服务成果反馈", text(a, R.id.cleanCheck_tv_title));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.cleanCheck_rlv_container);
        // 客厅: header, 2 samples, 2 slots; 厨房: header, 1 slot
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("客厅", ((android.widget.TextView) slot(list, 0).findViewById(R.id.item_cleancheck_header_tv_title)).getText().toString());

        ImageView shown = slot(list, 1).findViewById(R.id.item_cleancheck_iv_content);
        waitFor(() -> shown.getDrawable() instanceof GlideDrawable);
        shown.performClick();
        Intent sample = started(a, CLeanCheckBigImgActivity.class);
        // Tapping a sample opens the big image view with UrlConfig.imageBaseUrl followed by the
        // sample's path.
        assertEquals(UrlConfig.imageBaseUrl + "sample/room1.jpg", sample.getStringExtra("imageUrl"));

        // Submitting with no photo at all is refused with a toast.
        click(a, R.id.cleanCheck_tv_submit);
        assertEquals("还没有拍摄图片", toast());
        // An old photo in slot 3 is rejected; the next shoot puts a fresh one there.
        shoot(a, list, 3, false);
        assertEquals("照片不合法，请重试", toast());
        shoot(a, list, 3, true);
        click(a, R.id.cleanCheck_tv_submit);
        // One fresh photo for a room that has two slots gives the count error, so submitting goes
        // no further.
        assertEquals("必传项目客厅图片数量不对", toast());
        String last = shoot(a, list, 4, true);
        // a photo that fails to upload keeps the screen open to try again, and nothing is saved
        new File(last).delete();
        // With the second file deleted, one upload of two fails; the toast reports 1 succeeded and
        // 1 failed.
        click(a, R.id.cleanCheck_tv_submit);
        waitFor(() -> "成功上传1张，失败1张".equals(toast()));
        assertFalse(a.isFinishing());
        // Nothing is saved under monitorAttach while any upload fails.
        assertNull(backend.db.get("monitorAttach"));
        // The photo is written back to the same path, so resubmitting uploads both and finishes
        // the screen.
        writePhoto(last, true);
        click(a, R.id.cleanCheck_tv_submit);
        waitFor(a::isFinishing);

        // The saved entry lies under WB1005; its first project holds both image URLs, and the
        // first is expected to be a non-empty stored file.
        JSONObject saved = backend.db.getJSONObject("monitorAttach").getJSONArray("WB1005").getJSONObject(0);
        assertEquals(2, saved.getIntValue("timePoint"));
        JSONArray urls = saved.getJSONArray("monitorProjects").getJSONObject(0).getJSONArray("imgUrls");
        assertEquals(2, urls.size());
        assertTrue(backend.storedFile(urls.getString(0)).length > 0);
    }

    @Test
    public void preShiftCheckIsRequiredAndReturnsOk() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Without a type extra the pre-shift check opens, with 3 items.
        CleanCheckActivity a = open(CleanCheckActivity.class, "orderCode", "WB1003");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.cleanCheck_rlv_container);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        shoot(a, list, 2, true);
        // the items changed on the server meanwhile: its answer makes the screen fetch them again
        backend.db.getJSONObject("monitorItems").getJSONArray("1").getJSONObject(0).put("monitorProjectCode", "M12");
        // The server's item code changed after the photo was taken, so this submit is expected to
        // refetch the items.
        click(a, R.id.cleanCheck_tv_submit);
        // Two getMonitorItems calls in total: the first load plus the refetch caused by the
        // submit.
        waitFor(() -> backend.calls.stream().filter(c -> c.path.endsWith("getMonitorItems")).count() == 2);
        // Over 500 ms of wall time pass before the next submit tap.
        long asked = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - asked > 500);
        click(a, R.id.cleanCheck_tv_submit);
        // After the refetch the earlier photo is gone, so the submit asks for a photo again.
        assertEquals("还没有拍摄图片", toast());
        shoot(a, list, 2, true);
        click(a, R.id.cleanCheck_tv_submit);
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The order's monitorStatus is expected to be 1 once the check is accepted, and the screen
        // returns RESULT_OK.
        assertEquals(1, order("WB1003").getIntValue("monitorStatus"));
    }

    @Test
    public void returnAnOuterOrderWithAReason() {
        // A serviceCharge of 120L is shown with two decimals as 120.00.
        OrderReturnActivity a = open(OrderReturnActivity.class, "orderCode", "GO1001", "serviceCharge", 120L);
        assertEquals("服务费用 ￥120.00", text(a, R.id.tv_money));
        RecyclerView reasons = (RecyclerView) a.findViewById(R.id.rv_reasons);
        waitFor(() -> reasons.getAdapter().getItemCount() == 3);

        click(a, R.id.tv_submit);
        // The first submit fails without a chosen reason, the second without a written one.
        assertEquals("请选择退回原因", toast());
        // Reason row 2 is picked by clicking its item_rl_outer view.
        slot(reasons, 2).findViewById(R.id.item_rl_outer).performClick();
        click(a, R.id.tv_submit);
        assertEquals("请输入具体原因", toast());
        ((android.widget.EditText) a.findViewById(R.id.et_content)).setText("客户已搬走");
        click(a, R.id.tv_submit);

        Intent done = started(a, OrderRetrunSuccessActivity.class);
        assertTrue(a.isFinishing());
        // A returned order leaves outerOrders, and its remark joins the chosen reason and the
        // typed text with ";".
        assertFalse(backend.db.getJSONObject("outerOrders").containsKey("GO1001"));
        assertEquals("其他原因;客户已搬走", backend.db.getJSONArray("outerReturned").getJSONObject(0).getString("remark"));

        // The success screen is built from the intent the return screen started; its back button
        // starts MainActivity and finishes.
        OrderRetrunSuccessActivity success = org.robolectric.Robolectric.buildActivity(OrderRetrunSuccessActivity.class, done).setup().get();
        click(success, R.id.tv_back);
        started(success, MainActivity.class);
        assertTrue(success.isFinishing());
    }
}
