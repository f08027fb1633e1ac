/*
 * Receives location callbacks, logs each one and keeps the latest in a field. It publishes the
 * location to the application state only for GPS, network or offline fixes; any other result type
 * sets that state to null, so stale positions are not kept. Diagnostic callbacks are only logged.
 */
package com.zaldevex.cleanhelper.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zaldevex.cleanhelper.base.ApplicationEx;
import com.zaldevex.cleanhelper.util.LogUtils;

public class MyLocationListener extends BDAbstractLocationListener{

    private BDLocation lastLocation;

    @Override
    public void onReceiveLocation(BDLocation location) {
        VdsAgent.onReceiveLocation(this, location);
        LogUtils.log("MyLocationListener", "onReceiveLocation:  " +location.getLocType() + " , " + location.getTime() + " , " + location.getLongitude() + "," + location.getLatitude());
        this.lastLocation = location;
        int locType = location.getLocType();

        // Only these three result types count as usable fixes.
        if(locType == BDLocation.TypeGpsLocation ||locType == BDLocation.TypeNetWorkLocation|| locType == BDLocation.TypeOffLineLocation){
            ApplicationEx.getState().location = location;
        }else{
            ApplicationEx.getState().location = null;
        }
    }

    @Override
    public void onLocDiagnosticMessage(int locType,
                                       int diagnosticType,
                                       String diagnosticMessage) {
        LogUtils.log("MyLocationListener", "BAIDU onLocDiagnosticMessage:  " + diagnosticMessage);
    }
}
