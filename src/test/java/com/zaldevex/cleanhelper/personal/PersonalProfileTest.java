/*
 * Opens the personal tab as the seeded user through PersonalTab's openProfile, then checks the
 * profile texts and the backend calls behind them, one row per test. Dialogs are read back as the
 * latest alert dialog and driven through their positive button. The main looper is then idled so
 * the click's posted work, such as starting a screen, has run before getNextStartedActivity is
 * called. Backend state lives in backend.db, which a test can change between taps to steer the
 * next response.
 */
package com.zaldevex.cleanhelper.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.DebugActivity;
import com.zaldevex.cleanhelper.activities.LoginActivity;
import com.zaldevex.cleanhelper.activities.VerifiedUserActivity;
import com.zaldevex.cleanhelper.data.UserDao;
import com.zaldevex.cleanhelper.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The personal tab: profile, hotline calls, update check, logout, hidden debug page. */
public class PersonalProfileTest extends PersonalTab {

    @Test
    public void profileShowsUserIncomeVerificationAndVersion() {
        openProfile();
        assertEquals("王秀兰", text(R.id.user_name_providername));
        assertEquals("北京洁净家政服务有限公司", text(R.id.user_company));
        assertEquals("v3.8.6(59)", text(R.id.personal_tv_versionName));
        // Income and verification data are both fetched for 60012345, under the parameter names
        // uid and userId.
        assertEquals("60012345", lastCall("innerCleanApi/zrs/income/sum").params.getString("uid"));
        assertEquals("60012345", lastCall("innerCleanApi/zrs/user/findNameAndCard").params.getString("userId"));
    }

    @Test
    public void verificationRowOpensTheCheckAndShowsItsOutcome() {
        openProfile();
        main.findViewById(R.id.rl_authenticateUser).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VerifiedUserActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("110101197503157720",
                JSON.parseObject(opened.intent.getStringExtra("verifiedInfo")).getString("idCard"));
        // The result key is verfiedResult as spelled; 5 gives 认证失败 and 1 gives 已认证.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("verfiedResult", 5));
        assertEquals("认证失败", text(R.id.personal_tv_authenticateStatus));
        main.findViewById(R.id.rl_authenticateUser).performClick();
        opened = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("verfiedResult", 1));
        assertEquals("已认证", text(R.id.personal_tv_authenticateStatus));
        // Once verified, tapping the row only shows a toast and starts nothing.
        main.findViewById(R.id.rl_authenticateUser).performClick();
        assertEquals("已成功进行认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void hotlineCallsAskForThePermissionThenDial() {
        openProfile();
        // The row first shows a permission rationale dialog, whose positive button requests
        // CALL_PHONE.
        main.findViewById(R.id.rl_connection_supplier).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("申请权限", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(main).getNextStartedActivity(); // the system's permission screen

        // The grant is set on the application and the result callback is invoked directly; only
        // then does the activity dial the supplier number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01062345678", call.getDataString());

        // With the permission already granted, the second hotline dials at once with no dialog.
        main.findViewById(R.id.rl_connection_ziru).performClick();
        assertEquals("tel:4001001111", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateRowChecksForANewVersion() {
        openProfile();
        main.findViewById(R.id.personal_rl_update).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With the seeded latest version the check reports the app as up to date.
        assertNotNull(lastCall("innerCleanApi/zrs/commons/latestVersion"));

        JSONObject latest = backend.db.getJSONObject("latestVersion");
        // The app shows v3.8.6(59); raising versionCode to 60 makes the next check offer the
        // update, titled with versionName and showing notes as its message.
        latest.put("versionCode", 60);
        latest.put("versionName", "3.8.7");
        latest.put("notes", "新增日程提醒");
        latest.put("downloadUrl", "download/app-3.8.7.apk");
        main.findViewById(R.id.personal_rl_update).performClick();
        waitFor(() -> "发现新版本 3.8.7".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增日程提醒", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The relative downloadUrl is joined to the backend base URL and opened with ACTION_VIEW.
        assertEquals(backend.baseUrl() + "download/app-3.8.7.apk", view.getDataString());
    }

    @Test
    public void logoutClearsTheUserAndShowsLogin() {
        openProfile();
        main.findViewById(R.id.personal_rl_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认退出登录", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The stored uid may be cleared to null or to an empty string; both count as logged out.
        assertTrue(PrefsHelper.getUid(main) == null || PrefsHelper.getUid(main).isEmpty());
        UserDao users = new UserDao(main);
        // The local user row is polled until it is gone rather than checked once.
        waitFor(() -> users.queryUserByUid("60012345") == null);
    }

    @Test
    public void fiveQuickTapsOnTheAvatarOpenTheDebugPage() {
        openProfile();
        // Taps are made back to back with no clock advance; four start nothing and the fifth opens
        // the debug page.
        for (int i = 0; i < 4; i++) {
            main.findViewById(R.id.userIcon).performClick();
        }
        assertNull(shadowOf(main).peekNextStartedActivity());
        main.findViewById(R.id.userIcon).performClick();
        Intent debug = shadowOf(main).getNextStartedActivity();
        assertNotNull(debug);
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
    }
}
