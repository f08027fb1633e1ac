/*
 * Runs the real-name verification flow from the verification screen to the result screen against
 * the backend's seeded record, in three cases: the liveness SDK replaced by a shadow that
 * succeeds, the SDK left as it is, and a backend identity entry that makes the service's check
 * refuse. verify() drives the flow up to the built result screen. Each test then reads the shown
 * outcome, the latest toast, the status stored in the backend and the recorded requests.
 * closeResult() checks that finishing the result screen ends both screens and returns the outcome
 * code; status 1 goes with the success text and 5 with the failure text.
 */
package com.zaldevex.cleanhelper.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.VerfiedUserResultActivity;
import com.zaldevex.cleanhelper.activities.VerifiedUserActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Real-name check: apply, liveness, payload upload, check, result broadcast, status update, result screen. */
public class PersonalVerificationTest extends PersonalScreen {

    /**
     * The detection payload the shadow hands to the app; the upload check compares the stored file
     * byte for byte with this string's UTF-8 bytes.
     */
    static final String PAYLOAD = "bWVnbGl2ZS1wYXlsb2Fk";

    /**
     * A device on which the liveness check runs (the SDK stand-in reports that this one cannot):
     * pre-detection accepts the token, detection hands back the SDK's payload with code 1000.
     */
    @Implements(MegLiveManager.class)
    public static class LivenessDevice {
        /**
         * Set by preDetect and read by startDetect, so detection reports the token given to the
         * last preDetect on this instance; before any preDetect it is null.
         */
        private String token;

        @Implementation
        protected void preDetect(Context context, final String bizToken, final PreCallback callback) {
            token = bizToken;
            callback.onPreStart();
            // The finish callback is posted to the main looper rather than called inline, so it
            // runs only when the test idles the looper, as waitFor does.
            new Handler(Looper.getMainLooper()).post(() -> callback.onPreFinish(bizToken, 1000, "SUCCESS"));
        }

        @Implementation
        protected void startDetect(final DetectCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onDetectFinish(token, 1000, "SUCCESS", PAYLOAD));
        }
    }

    VerifiedUserActivity verify;
    VerfiedUserResultActivity result;

    /**
     * Opens the verification screen as the profile row does (the user's record from
     * user/findNameAndCard as "verifiedInfo"), taps "next", waits for the result screen and opens it.
     */
    void verify() {
        loginSeedUser();
        // The screen is opened with the seeded record serialized as the verifiedInfo extra, so the
        // name and id shown below come from the backend's data.
        JSONObject record = backend.db.getJSONObject("personalVerification").getJSONObject("60012345");
        Intent open = new Intent().putExtra("verifiedInfo", record.toJSONString());
        verify = Robolectric.buildActivity(VerifiedUserActivity.class, open).setup().get();
        assertEquals("王秀兰", ((TextView) verify.findViewById(R.id.verifiedUser_tv_name)).getText().toString());
        assertEquals("110101197503157720", ((TextView) verify.findViewById(R.id.verifiedUser_tv_idCard)).getText().toString());
        verify.findViewById(R.id.verifiedUser_next).performClick();
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity below then
        // takes it, so the result screen is built from the exact intent the app started.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        result = Robolectric.buildActivity(VerfiedUserResultActivity.class, shadowOf(verify).getNextStartedActivity())
                .setup().get();
    }

    /** Closes the result screen: the flow ends with the outcome as the verification screen's result. */
    void closeResult(int outcome) {
        result.findViewById(R.id.verfiedResult_tv_done).performClick();
        assertTrue(result.isFinishing());
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // The extra defaults to -1 when absent, so a result without it fails the comparison for
        // any outcome.
        assertEquals(outcome, shadowOf(verify).getResultIntent().getIntExtra("verfiedResult", -1));
    }

    String resultText() {
        return ((TextView) result.findViewById(R.id.verfiedResult_tv_result)).getText().toString();
    }

    int storedStatus() {
        return backend.db.getJSONObject("personalVerification").getJSONObject("60012345").getIntValue("authenticationStatus");
    }

    /**
     * instrumentedPackages makes Robolectric instrument the SDK's manager package; without it the
     * LivenessDevice shadow would not replace MegLiveManager's methods.
     */
    @Test
    @Config(shadows = LivenessDevice.class, instrumentedPackages = "com.megvii.meglive_sdk.manager")
    public void passedLivenessCheckVerifiesTheUser() {
        verify();
        assertEquals("认证成功", resultText());
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedStatus());

        Backend.Request check = lastCall("innerCleanApi/zrs/user/faceVerify");
        assertEquals("60012345", check.params.getString("uid"));
        assertEquals("realName", check.params.getString("bizType"));
        // The check request carries the uploaded files as a JSON array in heads; the first entry's
        // url is looked up in the backend's file store.
        String url = JSON.parseArray(check.params.getString("heads")).getJSONObject(0).getString("url");
        assertArrayEquals(PAYLOAD.getBytes(StandardCharsets.UTF_8), backend.storedFile(url));
        // The check's orderCode keys the backend's auth order record, whose result records whether
        // the service accepted the identity.
        JSONObject order = backend.db.getJSONObject("personalAuthOrders").getJSONObject(check.params.getString("orderCode"));
        assertEquals("success", order.getString("result"));

        closeResult(1);
    }

    /** The stand-in SDK cannot run the liveness check here: the failure is submitted and shown as such. */
    @Test
    public void livenessNotRunIsReportedAsFailure() {
        verify();
        assertEquals("认证失败", resultText());
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(5, storedStatus());
        // Without the shadow the liveness step does not run, yet the flow still submits an
        // outcome: the status update request itself carries 5.
        assertEquals(5, lastCall("innerCleanApi/zrs/user/updateTrueNameAuthentication").params.getIntValue("authenticationStatus"));
        closeResult(5);
    }

    /** The service's check refuses (id card not on record under that name): status 5, not 1. */
    @Test
    @Config(shadows = LivenessDevice.class, instrumentedPackages = "com.megvii.meglive_sdk.manager")
    public void refusedIdentityCheckIsReportedAsFailure() {
        // Registering the id number under a different name makes the backend's identity check
        // refuse even though liveness succeeds through the shadow.
        backend.db.getJSONObject("personalIdentities").put("110101197503157720", "王秀英");
        verify();
        assertEquals("认证失败", resultText());
        assertEquals(5, storedStatus());
        JSONObject order = backend.db.getJSONObject("personalAuthOrders")
                .getJSONObject(lastCall("innerCleanApi/zrs/user/faceVerify").params.getString("orderCode"));
        assertEquals("fail", order.getString("result"));
    }
}
