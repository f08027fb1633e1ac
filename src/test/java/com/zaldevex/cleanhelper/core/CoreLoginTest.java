/*
 * Drives a login request end to end: postRequest sends the account and MD5-hashed password to the
 * stub backend, and the reply reaches an activity's ResponseCallback. The first call uses the
 * right password. It checks both the delivered user and the recorded request: the path, the hashed
 * password, the OS version header, and a timestamp shifted by the clock gap. The second call uses
 * a wrong password and expects no data, only the backend's message shown as a toast. The
 * one-element array lets the anonymous callbacks hand their result back to the test.
 */
package com.zaldevex.cleanhelper.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.zaldevex.cleanhelper.api.UploadService;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.base.BaseActivity;
import com.zaldevex.cleanhelper.model.UserInfo;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.util.Md5Util;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The login request through UploadService.postRequest, ApiRequest (headers on the server's clock) and the backend into BaseActivity.ResponseCallback. */
public class CoreLoginTest extends AppTest {
    private static final String LOGIN = "innerCleanApi/zrs/passport/login";

    @Test
    public void loginDeliversTheUserAndAWrongPasswordTheBackendsMessage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final UserInfo[] got = new UserInfo[1];
        // With gapTime at one hour, the timeStamp header is expected to be local time minus
        // 3,600,000 ms, checked below to within 60 s; for example, a local clock at 10:00:00
        // should give a stamp near 09:00:00.
        ApplicationEx.getState().gapTime = 3_600_000L; // as the clock sync leaves it: the server an hour behind

        UploadService.getInstance().postRequest(login("13800138000", "123456"), LOGIN,
                activity.new ResponseCallback<UserInfo>() {
                    @Override
                    public void onData(UserInfo data) {
                        got[0] = data;
                    }
                });
        waitFor(() -> got[0] != null);
        assertEquals("60012345", got[0].getUid());
        assertEquals("王秀兰", got[0].getName());
        assertEquals("13800138000", got[0].getUserPhone());
        assertEquals("110000", got[0].getCityCode());
        // The last recorded call is the login just made, because nothing else posts between the
        // request and this check.
        Backend.Request sent = backend.calls.get(backend.calls.size() - 1);
        assertEquals(LOGIN, sent.path);
        // The password is hashed on the device, so the backend receives the MD5 of "123456" and
        // never the plain text.
        assertEquals(Md5Util.md5("123456", "UTF-8"), sent.params.getString("pwd"));
        assertEquals(Build.VERSION.RELEASE, sent.headers.get("osVersion"));
        long stamp = Long.parseLong(sent.headers.get("timeStamp"));
        assertTrue(Math.abs(System.currentTimeMillis() - 3_600_000L - stamp) < 60_000L);

        // Reset so that the null check after the failing login shows that onData was not called a
        // second time.
        got[0] = null;
        UploadService.getInstance().postRequest(login("13800138000", "654321"), LOGIN,
                activity.new ResponseCallback<UserInfo>() {
                    @Override
                    public void onData(UserInfo data) {
                        got[0] = data;
                    }
                });
        // The test waits on the toast rather than on got[0] because a rejected login delivers no
        // data, only the backend's wrong-password message.
        waitFor(() -> "密码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(got[0]);
    }

    /**
     * Builds the params the login request carries: the account as given and the password
     * MD5-hashed over its UTF-8 bytes.
     */
    private static HashMap<String, Object> login(String account, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("pwd", Md5Util.md5(password, "UTF-8"));
        return params;
    }
}
