/*
 * Starts the app with the seed user logged in and checks the main shell. The tests cover tab
 * switching, the title popup that swaps the in-progress and finished lists, the permission
 * prompts, and leaving with two presses of back. They also cover location updates only while the
 * shell is in front, result routing, and rows or widgets that open other screens. startAtMain must
 * run first in each test; it sets main, which click, shown, title and openTitlePopup all read. All
 * tests but the permission test grant the four permissions before starting, so no permission
 * dialog gets in the way.
 */
package com.zaldevex.cleanhelper.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldevex.cleanhelper.MainActivity;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.activities.DebugActivity;
import com.zaldevex.cleanhelper.activities.InnerCleanWaitAcceptOrderActivity;
import com.zaldevex.cleanhelper.activities.WebActivity;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.fragment.DoneWorkListFragment;
import com.zaldevex.cleanhelper.fragment.ExamTrainFragment;
import com.zaldevex.cleanhelper.fragment.IngWorkListFragment;
import com.zaldevex.cleanhelper.fragment.PersonalInformationFragment;
import com.zaldevex.cleanhelper.fragment.ScheduleManageFragment;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The main shell (MainActivity), reached from the start with the seed user logged in. */
public class StartMainTest extends AppTest {

    /**
     * The Robolectric application; its shadow grants permissions and reports the latest popup
     * window.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }


    /**
     * The shell requests all four in one call; the permission test checks that count against this
     * array's length.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Activity main;

    private void startAtMain() {
        loginSeedUser();
        main = startApp();
        // startApp returns the screen the start leads to, so if the login is not taken up, another
        // screen lands here and the test fails.
        assertEquals(MainActivity.class, main.getClass());
    }

    /**
     * Idling the main looper after the click lets fragment transactions and posted work finish
     * before anything is asserted.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now in the framelayout container, which the tab clicks replace.
     */
    private Fragment shown() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tv_title_content)).getText().toString();
    }

    /**
     * The popup is read as the application's latest popup window, so this click must be what shows
     * it.
     */
    private PopupWindow openTitlePopup() {
        click(R.id.tv_title_content);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void tabsShowTheirScreens() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        assertTrue(shown() instanceof IngWorkListFragment);

        click(R.id.ll_schedule);
        assertTrue(shown() instanceof ScheduleManageFragment);
        click(R.id.ll_service_rules);
        assertTrue(shown() instanceof ExamTrainFragment);
        assertEquals("培训考试", ((TextView) main.findViewById(R.id.main_tv_title)).getText().toString());
        // The training tab shows main_tv_title; returning to the schedule tab hides it again, also
        // when coming from the personal tab.
        assertTrue(main.findViewById(R.id.main_tv_title).isShown());
        click(R.id.ll_schedule);
        assertFalse(main.findViewById(R.id.main_tv_title).isShown());
        click(R.id.ll_personal_information);
        assertTrue(shown() instanceof PersonalInformationFragment);
        click(R.id.ll_schedule);
        assertFalse(main.findViewById(R.id.main_tv_title).isShown());
        click(R.id.ll_not_worklist);
        assertTrue(shown() instanceof IngWorkListFragment);
        assertEquals("进行中", title());
        // the start-up update check finds nothing newer and stays silent
        assertFalse("已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void titlePopupSwitchesInProgressAndFinished() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();

        PopupWindow popup = openTitlePopup();
        popup.getContentView().findViewById(R.id.tv_completed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("已完成", title());
        assertTrue(shown() instanceof DoneWorkListFragment);

        openTitlePopup().getContentView().findViewById(R.id.tv_not_have).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("进行中", title());
        assertTrue(shown() instanceof IngWorkListFragment);
    }

    @Test
    public void missingPermissionsAreAskedForThenSettingsOffered() {
        startAtMain();
        // With nothing granted, the shell first shows an explanation dialog, whose message
        // mentions the camera.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertTrue(shadowOf(ask).getMessage().toString().contains("相机"));

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Request code 1001 covers all four permissions at once.
        assertEquals(1001, request.requestCode);
        assertEquals(PERMISSIONS.length, request.requestedPermissions.length);

        int[] denied = new int[PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every permission is denied, which brings up a second dialog offering the app's settings
        // page.
        main.onRequestPermissionsResult(1001, PERMISSIONS, denied);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(ask, settings);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toSettings = shadowOf(main).getNextStartedActivityForResult();
        // The settings page is started for a result under the same code 1001, so its return
        // triggers the check again.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSettings.intent.getAction());
        assertEquals(1001, toSettings.requestCode);

        // back from the settings with everything granted: checked again, nothing more to ask
        shadowOf(app()).grantPermissions(PERMISSIONS);
        shadowOf(main).receiveResult(toSettings.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the settings one, so the check after the return showed no new
        // dialog.
        assertEquals(settings, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backTwiceLeaves() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        // the start screen that led here is destroyed, and the app no longer holds it
        assertEquals(Collections.singletonList(main), ReflectionHelpers.getField(app(), "activities"));
        pressBack();
        // The first back only shows the toast and keeps main; the second back finishes it.
        assertEquals("再按一次可退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }

    private void pressBack() {
        // A down and an up event together make one full back press; the idle lets work posted by
        // the handler run.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationIsFollowedWhileMainIsInFront() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);

        // The shadow LocationManager hands the fix to registered listeners. The longitude is
        // compared exactly because the value arrives unchanged.
        shadowOf(lm).simulateLocation(fix(116.40, 39.90));
        waitFor(() -> ApplicationEx.getState().location != null
                && ApplicationEx.getState().location.getLongitude() == 116.40);

        // While paused the shell gets no updates, so the stored longitude stays 116.40 after the
        // second fix.
        screen.pause();
        shadowOf(lm).simulateLocation(fix(121.47, 31.23));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(116.40, ApplicationEx.getState().location.getLongitude(), 0);

        screen.resume();
        // After resume the same fix is sent again and now reaches the state.
        shadowOf(lm).simulateLocation(fix(121.47, 31.23));
        waitFor(() -> ApplicationEx.getState().location.getLongitude() == 121.47);
    }

    private static Location fix(double lon, double lat) {
        // The fix is stamped with the current time and carries only a longitude and a latitude.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lon);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** Results from a started screen go to the list on screen (by list state), not by request code. */
    @Test
    public void resultsRefreshTheListOnScreen() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        // The finished list is shown first, so the result must refresh that list and not the
        // in-progress one.
        openTitlePopup().getContentView().findViewById(R.id.tv_completed).performClick();
        settle();
        int before = backend.calls.size();

        shadowOf(main).callOnActivityResult(100, Activity.RESULT_OK, new Intent());
        // A new backend call is the sign that the list on screen reloaded.
        waitFor(() -> backend.calls.size() > before);
    }

    /** A row of the in-progress list opens that order's screen, for a result to the main shell. */
    @Test
    public void inProgressRowOpensItsOrderScreen() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        // The first shown ListView under the container is the one on screen; lists of hidden pages
        // are skipped.
        ListView list = firstShown(main.findViewById(R.id.framelayout), ListView.class);
        // Polls until a row exists beyond the header views, since the header is there before any
        // data.
        waitFor(() -> list.getChildCount() > list.getHeaderViewsCount());

        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // peek leaves the entry queued, so follow can still take it and open the order screen.
        ShadowActivity.IntentForResult opened = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);
        Activity order = follow();
        assertEquals(InnerCleanWaitAcceptOrderActivity.class, order.getClass());
        assertEquals(opened.intent.getStringExtra("orderCode"), order.getIntent().getStringExtra("orderCode"));
    }

    /** Five quick taps on the avatar in the personal tab open the debug page, which names the server in use. */
    @Test
    public void fiveAvatarTapsOpenDebugInfo() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        click(R.id.ll_personal_information);
        View avatar = main.findViewById(R.id.userIcon);
        // All five clicks run with no looper time passing between them, so they count as quick
        // taps.
        for (int i = 0; i < 5; i++) {
            avatar.performClick();
        }
        Activity debug = follow();
        assertEquals(DebugActivity.class, debug.getClass());
        // The debug page shows the base URL of the backend the test runs against.
        assertEquals(backend.baseUrl(), ((TextView) debug.findViewById(R.id.debug_tv_netWorkInfo)).getText().toString());
    }

    /** A banner of the training tab opens its page in the web screen, under the default title; back closes it. */
    @Test
    public void trainingBannerOpensWebPage() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        startAtMain();
        click(R.id.ll_service_rules);
        ViewPager banners = main.findViewById(R.id.exam_bvp);
        // The banner pages load asynchronously, so the test waits for the first one before
        // clicking it.
        waitFor(() -> banners.getChildCount() > 0);

        banners.getChildAt(0).performClick();
        Activity web = follow();
        assertEquals(WebActivity.class, web.getClass());
        assertEquals("服务指南", ((TextView) web.findViewById(R.id.common_title)).getText().toString());
        String url = web.getIntent().getStringExtra("weburl");
        assertTrue(url.startsWith("http"));
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.findViewById(R.id.common_back).performClick();
        assertTrue(web.isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first view of the
     * type that is shown, or null if there is none.
     */
    private static <T extends View> T firstShown(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstShown(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
