/*
 * Wraps one location client set up for high-accuracy fixes in bd09ll coordinates every 45 seconds,
 * with address, description, POI, altitude and direction data all turned off. Callers register
 * listeners and then call start and stop. Those two methods hold a lock and check isStarted, so
 * repeated calls are no-ops.
 */
package com.zaldevex.cleanhelper.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zaldevex.cleanhelper.util.LogUtils;

public class LocationService {

    private LocationClient locationClient = null;

    private LocationClientOption clientOption;

    private final Object lock = new Object();


    /**
     * locationClient is an instance field that starts as null, so every new instance builds its
     * own client and option.
     */
    public LocationService(Context context) {
        synchronized (lock) {
            if (null == locationClient) {
                locationClient = new LocationClient(context);
                clientOption = createDefaultOption();
                locationClient.setLocOption(clientOption);
            }
        }
    }

    /**
     * @param listener
     *
     * @return true if the listener was registered, false if it was null
     */

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is ignored and reported as false instead of being passed to the client.
        boolean isSuccess = false;
        if (listener != null) {
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            locationClient.unRegisterLocationListener(listener);
        }
    }

    /**
     * @return the client option, created once and then reused
     */
    public LocationClientOption createDefaultOption() {
        if (clientOption == null) {
            clientOption = new LocationClientOption();
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            clientOption.setCoorType("bd09ll");
            // request a location every 45 seconds
            clientOption.setScanSpan(45000);
            clientOption.setIsNeedAddress(false);
            clientOption.setIsNeedLocationDescribe(false);
            clientOption.setNeedDeviceDirect(false);
            clientOption.setLocationNotify(false);
            // The value true is passed to setIgnoreKillProcess.
            clientOption.setIgnoreKillProcess(true);
            clientOption.setIsNeedLocationDescribe(false);
            clientOption.setIsNeedLocationPoiList(false);
            clientOption.SetIgnoreCacheException(true);
            clientOption.setIsNeedAltitude(false);
        }
        return clientOption;
    }

    public void start() {
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                LogUtils.log("LocationService", "start:  location start");
                locationClient.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                LogUtils.log("LocationService", "stop:  location stop");
                locationClient.stop();
            }
        }
    }
}
