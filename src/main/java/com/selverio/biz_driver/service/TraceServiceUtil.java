/*
 * Ties one screen's lifecycle to app-wide singletons. onStart and onStop run a location service
 * that is built on first use, and its listener writes each fix into the static CurrentLocation
 * fields and the preferences. Once bindMapView has run, the listener also moves the shared map.
 * setTracking and resumeTrace call the trace client, whose callbacks record each success in a
 * preference flag and start gathering after the trace starts. onDestroy is the last call and
 * releases the location service and the map.
 */
package com.selverio.biz_driver.service;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.OnTraceListener;
import com.baidu.trace.model.StatusCodes;
import com.selverio.biz_driver.CommonUtil;
import com.selverio.biz_driver.MapUtil;
import com.selverio.biz_driver.TrackApplication;
import com.selverio.biz_driver.modle.bean.CurrentLocation;

/**
 * Drives the track service for a screen: starts the trace and its gathering when the driver signs
 * in and stops both when he signs out or hands over, keeping "is_trace_started" and
 * "is_gather_started" in the track preferences so that a later start of the app resumes them.
 * While its screen is started it follows the device's location: it keeps the latest fix in
 * {@link CurrentLocation} and in the preference "last_location" ("time;latitude;longitude") and
 * shows it on the bound map.
 */
public class TraceServiceUtil {
    private final Activity activity;
    private final TrackApplication trackApp = TrackApplication.getInstance();
    private final MapUtil mapUtil = MapUtil.getInstance();
    private LocationServiceUtil locationService;
    private boolean mapBound;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix is dropped when it is null or when CommonUtil.areNearZero holds for its
            // coordinates, so the previous position and saved string stay as they were.
            if (location == null || CommonUtil.areNearZero(location.getLatitude(), location.getLongitude())) {
                return;
            }
            CurrentLocation.latitude = location.getLatitude();
            CurrentLocation.longitude = location.getLongitude();
            // getTimeMillis is in milliseconds and the integer division keeps whole seconds,
            // truncating: 12,345,678 ms gives 12345.
            CurrentLocation.locTime = location.getTimeMillis() / 1000;
            // A fix without an address keeps the previous address, so address can belong to an
            // older fix than the coordinates.
            if (location.getAddrStr() != null) {
                CurrentLocation.address = location.getAddrStr();
            }
            // The saved string holds seconds, latitude and longitude joined by semicolons, e.g.
            // "12345;30.0;120.0", and apply writes it in the background.
            trackApp.preferences.edit().putString("last_location",
                    CurrentLocation.locTime + ";" + CurrentLocation.latitude + ";" + CurrentLocation.longitude).apply();
            // Only bindMapView sets mapBound, so a fix that arrives before it or after onDestroy
            // updates the data but not the map.
            if (mapBound) {
                mapUtil.focusOn(new LatLng(CurrentLocation.latitude, CurrentLocation.longitude), true);
            }
        }
    };

    private final OnTraceListener traceListener = new OnTraceListener() {
        @Override
        public void onStartTraceCallback(int status, String message) {
            // Gathering is requested only from this success branch, so it never starts when the
            // trace fails to start; a failed call leaves both flags as they were.
            if (status == StatusCodes.SUCCESS) {
                putFlag("is_trace_started", true);
                trackApp.traceClient.startGather(this);
            }
        }

        @Override
        public void onStopTraceCallback(int status, String message) {
            if (status == StatusCodes.SUCCESS) {
                putFlag("is_trace_started", false);
            }
        }

        @Override
        public void onStartGatherCallback(int status, String message) {
            if (status == StatusCodes.SUCCESS) {
                putFlag("is_gather_started", true);
            }
        }

        @Override
        public void onStopGatherCallback(int status, String message) {
            if (status == StatusCodes.SUCCESS) {
                putFlag("is_gather_started", false);
            }
        }
    };

    public TraceServiceUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts (true) the trace of the logged-in driver and its gathering, or stops (false) both.
     */
    public void setTracking(boolean tracking) {
        if (tracking) {
            trackApp.initTrace();
            trackApp.traceClient.startTrace(trackApp.trace, traceListener);
        } else {
            // Gathering is stopped before the trace, the reverse of the order in which
            // onStartTraceCallback starts them.
            trackApp.traceClient.stopGather(traceListener);
            trackApp.traceClient.stopTrace(trackApp.trace, traceListener);
        }
    }

    /**
     * Starts again what the preferences say was running when the app last stopped.
     */
    public void resumeTrace() {
        SharedPreferences preferences = trackApp.preferences;
        // Either flag alone restarts both: with gather true and trace false, setTracking(true)
        // starts the trace and, once it succeeds, gathering.
        if (preferences.getBoolean("is_trace_started", false) || preferences.getBoolean("is_gather_started", false)) {
            setTracking(true);
        }
    }

    /**
     * Shows the last known position on the map until the device reports a new one.
     */
    public void bindMapView(MapView mapView) {
        mapUtil.bindMapView(mapView);
        // mapBound is set before the saved position is restored, and from then on each new fix
        // moves the map.
        mapBound = true;
        mapUtil.restoreLastLocation(trackApp);
    }

    /**
     * Nothing this class starts returns a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
        // The location service is built once and kept across stop and start; only onDestroy
        // discards it, after which onStart builds a new one.
        if (locationService == null) {
            locationService = new LocationServiceUtil(locationListener);
        }
        locationService.start();
    }

    public void onResume() {
        mapUtil.resumeMap();
    }

    public void onPause() {
        mapUtil.pauseMap();
    }

    public void onStop() {
        if (locationService != null) {
            locationService.stop();
        }
    }

    public void onDestroy() {
        if (locationService != null) {
            locationService.release();
            locationService = null;
        }
        // mapBound is cleared as the map is released, so any later fix no longer tries to move it.
        if (mapBound) {
            mapBound = false;
            mapUtil.release();
        }
    }

    /**
     * apply commits in the background; this helper writes the two flags that resumeTrace reads.
     */
    private void putFlag(String key, boolean value) {
        trackApp.preferences.edit().putBoolean(key, value).apply();
    }
}
