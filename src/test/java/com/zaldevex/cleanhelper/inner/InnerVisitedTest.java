/*
 * Follows an inner order through the visited-order screen: countdown, project tags, room photos,
 * signature, pre-shift check, then completion, reporting not completed, or cancelling the sign-in.
 * Each test edits stored orders first, opens the screen once the product name has loaded, and
 * answers child screens through the shadow activity. Afterwards the tests read the stored order
 * and the uploaded image lists to confirm what the screen sent.
 */
package com.zaldevex.cleanhelper.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.CleanCheckActivity;
import com.zaldevex.cleanhelper.activities.CustSignActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanCompleteActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanServiceUnCompletedActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanUploadPicActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanVisitedOrderActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitVisitOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The order in service, from countdown and checks to completion or not. */
public class InnerVisitedTest extends InnerTestBase {

    /**
     * The order's classifynum is passed as orderType, and the wait on the product name holds until
     * the detail request has filled the screen.
     */
    private InnerCleanVisitedOrderActivity openOrder(String id) {
        InnerCleanVisitedOrderActivity a = open(InnerCleanVisitedOrderActivity.class,
                "orderCode", id, "orderType", order(id).getString("classifynum"));
        waitFor(() -> !text(a, R.id.InnerClean_tv_productName).isEmpty());
        return a;
    }

    /**
     * Checks that the click opened the expected screen for a result and returns it, so the test
     * can answer with receiveResult.
     */
    private ShadowActivity.IntentForResult forResult(Activity a, int id, Class<?> screen) {
        click(a, id);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    /**
     * Writes a real JPEG under the external cache directory so later uploads read a file that
     * exists.
     */
    private String photo(String name) {
        String path = RuntimeEnvironment.getApplication().getExternalCacheDir() + "/" + name;
        writePhoto(path, false);
        return path;
    }

    /**
     * Flattens every order's uploaded image list in the backend into one array.
     */
    private JSONArray images() {
        JSONArray all = new JSONArray();
        for (Object list : backend.db.getJSONObject("orderImages").values()) {
            all.addAll((JSONArray) list);
        }
        return all;
    }

    @Test
    public void depthOrderWithPhotosAndSignatureCompletes() {
        // Sign-in time 600,000 ms, ten minutes, before now.
        order("WB1005").put("calldate", System.currentTimeMillis() - 600_000L);
        InnerCleanVisitedOrderActivity a = openOrder("WB1005");
        assertEquals("上门中", text(a, R.id.commonTitle_tv_status));
        // 180 minutes expected, signed in 10 minutes ago; then it counts down each second
        assertTrue(text(a, R.id.innerClean_tv_leftTime).matches("170:00|169:5\\d"));
        // Waiting for 169:5x shows the timer ticks down.
        waitFor(() -> text(a, R.id.innerClean_tv_leftTime).matches("169:5\\d"));
        ViewGroup projects = (ViewGroup) a.findViewById(R.id.innerClean_depthProject_fl_tags);
        assertEquals(2, projects.getChildCount());
        // Tapping the first project tag marks it done; it comes back as DP01 in doneProjects.
        projects.getChildAt(0).performClick();

        ShadowActivity.IntentForResult pics = forResult(a, R.id.innerClean_roomPic, InnerCleanUploadPicActivity.class);
        JSONArray taken = JSON.parseArray("[{\"itemType\":1},{\"itemType\":2}]");
        taken.getJSONObject(0).put("imageFilePath", photo("r1.jpg"));
        taken.getJSONObject(1).put("imageFilePath", photo("r2.jpg"));
        // Two photos out of six slots give 2/6.
        shadowOf(a).receiveResult(pics.intent, Activity.RESULT_OK, new Intent().putExtra("imageInfos", taken.toJSONString()));
        assertEquals("2/6", text(a, R.id.innerClean_roomPic_tv_status));

        ShadowActivity.IntentForResult sign = forResult(a, R.id.innerClean_custSign, CustSignActivity.class);
        // Any existing file serves as signPath; signRoom here is the JSON literal null.
        shadowOf(a).receiveResult(sign.intent, Activity.RESULT_OK,
                new Intent().putExtra("signPath", photo("sign.jpg")).putExtra("signRoom", "null"));
        assertEquals("已签", text(a, R.id.innerClean_custSign_tv_status));

        // Completion asks for confirmation first, so confirmAlert presses its positive button.
        click(a, R.id.innerClean_depth_complete);
        confirmAlert();
        Intent done = started(a, InnerCleanCompleteActivity.class);
        assertEquals("WB1005", done.getStringExtra("orderCode"));
        assertTrue(a.isFinishing());
        JSONObject o = order("WB1005");
        assertEquals(103, o.getIntValue("serviceState"));
        assertEquals("10", o.getString("fstate"));
        assertEquals(JSON.parseArray("[\"DP01\"]"), o.getJSONArray("doneProjects"));
        // the room photos and the signature are uploaded beside it
        waitFor(() -> images().size() == 3);
        assertEquals(2, images().stream().filter(i -> ((JSONObject) i).getString("path").endsWith("CleanWork/attachUpload")).count());
        assertEquals(1, images().stream().filter(i -> ((JSONObject) i).getString("path").endsWith("commons/signImage")).count());
        assertEquals(3, backend.db.getJSONObject("orderImages").getJSONArray("WB1005").size());
    }

    @Test
    public void monthlyOrderChecksFirstThenFeedsBackTheSignedRoom() {
        order("WB1005").put("serviceState", 103);
        JSONObject o = order("WB1003");
        o.put("serviceState", 102);
        o.put("calldate", System.currentTimeMillis());
        InnerCleanVisitedOrderActivity a = openOrder("WB1003");
        // no pre-shift check yet: it comes first
        confirmAlert();
        ShadowActivity.IntentForResult check = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CleanCheckActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(105, check.requestCode);
        // For this order the room photo row is hidden and the bedroom section shown.
        assertEquals(View.GONE, a.findViewById(R.id.innerClean_roomPic).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.innerClean_bedRoomClean).getVisibility());

        forResult(a, R.id.innerClean_serviceFeedback, CleanCheckActivity.class);
        ShadowActivity.IntentForResult sign = forResult(a, R.id.innerClean_custSign, CustSignActivity.class);
        // The signature screen gets classify number 205, the value under which it offers room
        // selection in InnerServiceScreensTest.
        assertEquals("205", sign.intent.getStringExtra("classifyNum"));
        shadowOf(a).receiveResult(sign.intent, Activity.RESULT_OK, new Intent().putExtra("signPath", photo("s.jpg"))
                .putExtra("signRoom", "{\"roomPosition\":\"12卧\",\"userName\":\"钱坤\",\"userPhoneNum\":\"13933334444\"}"));

        click(a, R.id.innerClean_serviceComplete);
        confirmAlert();
        // The screen finishes only after the completion request answers, so it is awaited.
        waitFor(a::isFinishing);
        // The tenant sent back in signRoom is stored as accepter and accepterRoomNo.
        assertEquals(103, o.getIntValue("serviceState"));
        assertEquals("钱坤", o.getString("accepter"));
        assertEquals("12卧", o.getString("accepterRoomNo"));
    }

    @Test
    public void cancelSignInOrReportNotCompleted() {
        InnerCleanVisitedOrderActivity a = openOrder("WB1005");
        // Reporting not completed hands the whole order as JSON to the not-completed screen.
        click(a, R.id.innerClean_depth_uncomplete);
        Intent uc = started(a, InnerCleanServiceUnCompletedActivity.class);
        assertEquals("WB1005", JSON.parseObject(uc.getStringExtra("innerCleanModel")).getString("workbillId"));

        // Cancelling the sign-in is confirmed, returns to the wait-visit screen with order type
        // 301, and puts the stored order back to serviceState 101 with calldate 0.
        click(a, R.id.commonTitle_confirm);
        confirmAlert();
        Intent back = started(a, InnerCleanWaitVisitOrderActivity.class);
        assertEquals("301", back.getStringExtra("orderType"));
        assertEquals(101, order("WB1005").getIntValue("serviceState"));
        assertEquals(0, order("WB1005").getLongValue("calldate"));
    }
}
