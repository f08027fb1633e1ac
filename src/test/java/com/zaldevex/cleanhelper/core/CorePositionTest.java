/*
 * Checks that a device location fix turns into a position report stored by the stub backend under
 * the order in service. The test signs in, marks an order as current and enables uploading. It
 * then registers the application's listener and starts its location client, as the main screen
 * would, and injects a GPS fix through the shadow LocationManager. Finally it waits for the report
 * and checks the employee id, coordinates and node.
 */
package com.zaldevex.cleanhelper.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.model.orderInfo.BaseOrderInfo;
import com.zaldevex.cleanhelper.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ApplicationEx's timer task sends the device's position for the order in service. */
public class CorePositionTest extends AppTest {

    @Test
    public void timerTaskSendsThePositionOfTheOrderInService() {
        final ApplicationEx app = (ApplicationEx) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        loginSeedUser();
        // an order in service, as the order list marks it
        ApplicationEx.getState().currentOrder = new BaseOrderInfo("W2026001");
        ApplicationEx.getState().uploadEnabled = true;
        // the location client as MainActivity runs it, fed a device fix
        app.locationService.registerListener(app.locationListener);
        app.locationService.start();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.404);
        fix.setLatitude(39.915);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // The report is sent in the background, so the test polls the backend's "positions" map
        // until this order code appears.
        waitFor(() -> backend.db.getJSONObject("positions").containsKey("W2026001"));
        JSONArray reports = backend.db.getJSONObject("positions").getJSONArray("W2026001");
        JSONObject report = reports.getJSONObject(0);
        assertEquals("60012345", report.getString("employeeId"));
        assertEquals(116.404, report.getDoubleValue("lon"), 1e-9);
        assertEquals(39.915, report.getDoubleValue("lat"), 1e-9);
        // The node is expected as the string "3" even though the test never sets it, so it comes
        // from the app's side of the report.
        assertEquals("3", report.getString("node"));
    }
}
