/*
 * Tests the login screen reached by starting the app with no stored user: a successful login with
 * the seed account, a password the backend refuses, and the local checks that run before any
 * request. The login button works in two steps: the first valid press reveals the password row and
 * a later press sends the request. Each test therefore types the account, presses, then types the
 * password and presses again. Outcomes are read from the next screen followed, stored prefs, app
 * state, toasts and the backend's recorded calls.
 */
package com.zaldevex.cleanhelper.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.LoginActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.testing.AppTest;
import com.zaldevex.cleanhelper.util.Md5Util;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** Login (LoginActivity + its callback), reached from the start with no stored user. */
public class StartLoginTest extends AppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }


    private static final String LOGIN = "innerCleanApi/zrs/passport/login";

    /**
     * The screen startAtLogin rests on; type and pressLogin act on it, so startAtLogin must run
     * first in each test.
     */
    private Activity login;

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void pressLogin() {
        login.findViewById(R.id.btnLogin).performClick();
    }

    private Activity startAtLogin() {
        login = startApp();
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /**
     * Counts recorded requests to the login path; used to show the offline press never reached the
     * backend.
     */
    private long loginCalls() {
        return backend.calls.stream().filter(c -> c.path.equals(LOGIN)).count();
    }

    @Test
    public void seedUserLogsInAndReachesMain() {
        startAtLogin();
        type(R.id.etAccount, "13800138000");
        pressLogin();
        type(R.id.etPassword, "123456");
        pressLogin();

        // follow runs the looper until the login reply has started the main screen; the uid, login
        // time and state checks only hold after that.
        assertEquals(MainActivity.class, follow().getClass());
        assertEquals("60012345", PrefsHelper.getUid(app()));
        assertNotNull(PrefsHelper.getUserString(app(), "lastLoginTime"));
        assertTrue(ApplicationEx.getState().loggedIn);
        assertEquals("60012345", ApplicationEx.getState().employeeId);
        // The local user row is written asynchronously, so it is waited for rather than asserted
        // at once.
        waitFor(() -> new UserDao(app()).queryUserByUid("60012345") != null);
        Backend.Request call = backend.calls.stream().filter(c -> c.path.equals(LOGIN)).findFirst().get();
        assertEquals("13800138000", call.params.getString("account"));
        // The password is sent as the MD5 of its UTF-8 text, not as typed.
        assertEquals(Md5Util.md5("123456", "UTF-8"), call.params.getString("pwd"));
    }

    @Test
    public void refusedPasswordShowsBackendMessageAndClearsPassword() {
        startAtLogin();
        type(R.id.etAccount, "13800138000");
        pressLogin();
        type(R.id.etPassword, "654321");
        pressLogin();

        // String.valueOf turns a missing toast into "null", so the wait keeps looping instead of
        // throwing until the backend's message is shown.
        waitFor(() -> "密码错误，请重新输入".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("", ((EditText) login.findViewById(R.id.etPassword)).getText().toString());
        assertNull(PrefsHelper.getUid(app()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** Input checks: phone empty / malformed, the first valid press only reveals the password, password empty, offline; the eye icon. */
    @Test
    public void loginInputChecks() {
        startAtLogin();
        View passwordRow = login.findViewById(R.id.relatePwd);
        EditText password = login.findViewById(R.id.etPassword);

        pressLogin();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.etAccount, "1380013800");
        pressLogin();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, passwordRow.getVisibility());

        type(R.id.etAccount, "13800138000");
        pressLogin();
        assertEquals(View.VISIBLE, passwordRow.getVisibility());
        pressLogin();
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.iv_showPwd).performClick();
        // 2 is InputType.TYPE_CLASS_NUMBER, the shown password; 18 adds
        // TYPE_NUMBER_VARIATION_PASSWORD (16), the masked one, so each tap of the eye icon
        // switches between them.
        assertEquals(2, password.getInputType());
        login.findViewById(R.id.iv_showPwd).performClick();
        assertEquals(18, password.getInputType());

        type(R.id.etPassword, "123456");
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline, so this press should
        // stop at the network message.
        shadowOf(cm).setActiveNetworkInfo(null);
        pressLogin();
        assertEquals("网络有问题， 请稍后再试！", ShadowToast.getTextOfLatestToast());

        // settle gives any request time to start and finish before counting, so zero calls means
        // none was sent.
        settle();
        assertEquals(0, loginCalls());
    }
}
