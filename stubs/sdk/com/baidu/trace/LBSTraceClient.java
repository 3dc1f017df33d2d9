package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.StatusCodes;
import com.baidu.trace.model.TraceLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu trace (Yingyan) SDK's LBSTraceClient, which is not served. It is a small
 * working track service in the process: while a trace is started and gathering, every location the
 * device reports through Android's LocationManager is stored as a point of the trace's entity,
 * with the time it was gathered (seconds). Queries answer from those points on the main thread:
 * history by time range (at most 24 hours) and page, with the distance covered; the latest point;
 * the device's current location.
 */
public class LBSTraceClient {
    private static final long MAX_RANGE_SECONDS = 24 * 3600L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<TrackPoint>> points = new HashMap<>();
    private Trace trace;
    private boolean gathering;
    private final LocationListener gatherListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            gather(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        if (trace == null || trace.getEntityName() == null || trace.getEntityName().isEmpty()) {
            reply(listener, 0, StatusCodes.PARAM_ERROR, "entity name is empty");
            return;
        }
        this.trace = trace;
        reply(listener, 0, StatusCodes.SUCCESS, "成功");
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        if (this.trace == null) {
            reply(listener, 1, StatusCodes.NOT_STARTED, "trace is not started");
            return;
        }
        stopLocationUpdates();
        this.trace = null;
        reply(listener, 1, StatusCodes.SUCCESS, "成功");
    }

    public void startGather(OnTraceListener listener) {
        if (trace == null) {
            reply(listener, 2, StatusCodes.NOT_STARTED, "trace is not started");
            return;
        }
        LocationManager manager = locationManager();
        try {
            if (!gathering) {
                for (String provider : manager.getProviders(true)) {
                    if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                        continue; // it repeats the other providers' fixes
                    }
                    manager.requestLocationUpdates(provider, 0, 0, gatherListener, Looper.getMainLooper());
                }
                gathering = true;
            }
        } catch (SecurityException e) {
            reply(listener, 2, StatusCodes.FAILED, "no location permission");
            return;
        }
        Location last = lastKnownLocation(manager);
        if (last != null) {
            gather(last);
        }
        reply(listener, 2, StatusCodes.SUCCESS, "成功");
    }

    public void stopGather(OnTraceListener listener) {
        if (!gathering) {
            reply(listener, 3, StatusCodes.NOT_STARTED, "gather is not started");
            return;
        }
        stopLocationUpdates();
        reply(listener, 3, StatusCodes.SUCCESS, "成功");
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        final HistoryTrackResponse response;
        String entity = request.getEntityName();
        if (entity == null || entity.isEmpty()) {
            response = new HistoryTrackResponse(request.getTag(), StatusCodes.PARAM_ERROR, "entity_name参数错误", entity, 0, 0, null);
        } else if (request.getEndTime() < request.getStartTime()
                || request.getEndTime() - request.getStartTime() > MAX_RANGE_SECONDS) {
            response = new HistoryTrackResponse(request.getTag(), StatusCodes.PARAM_ERROR, "时间范围不能超过24小时", entity, 0, 0, null);
        } else {
            List<TrackPoint> inRange = new ArrayList<>();
            for (TrackPoint point : pointsOf(entity)) {
                if (point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                    inRange.add(point);
                }
            }
            int from = Math.max(0, (request.getPageIndex() - 1) * request.getPageSize());
            int to = Math.min(inRange.size(), from + request.getPageSize());
            double distance = 0;
            List<TrackPoint> page = new ArrayList<>();
            for (int i = from; i < to; i++) {
                page.add(inRange.get(i));
                if (i > 0) {
                    distance += distance(inRange.get(i - 1).getLocation(), inRange.get(i).getLocation());
                }
            }
            if (request.getSortType() == SortType.desc) {
                Collections.reverse(page);
            }
            response = new HistoryTrackResponse(request.getTag(), StatusCodes.SUCCESS, "成功", entity, inRange.size(), distance, page);
        }
        handler.post(() -> listener.onHistoryTrackCallback(response));
    }

    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
        ProcessOption option = request.getProcessOption();
        TrackPoint latest = null;
        for (TrackPoint point : pointsOf(request.getEntityName())) {
            if (option != null && option.isNeedDenoise() && option.getRadiusThreshold() > 0
                    && point.getRadius() > option.getRadiusThreshold()) {
                continue;
            }
            latest = point;
        }
        final LatestPointResponse response = latest == null
                ? new LatestPointResponse(request.getTag(), StatusCodes.FAILED, "没有轨迹点", request.getEntityName(), null)
                : new LatestPointResponse(request.getTag(), StatusCodes.SUCCESS, "成功", request.getEntityName(), latest);
        handler.post(() -> listener.onLatestPointCallback(response));
    }

    public void queryRealTimeLoc(LocRequest request, OnEntityListener listener) {
        Location last;
        try {
            last = lastKnownLocation(locationManager());
        } catch (SecurityException e) {
            last = null;
        }
        final TraceLocation location = last == null ? new TraceLocation(0, 0, CoordType.wgs84, 0)
                : new TraceLocation(last.getLatitude(), last.getLongitude(), CoordType.wgs84, System.currentTimeMillis() / 1000);
        handler.post(() -> listener.onReceiveLocation(location));
    }

    private void gather(Location location) {
        if (trace == null) {
            return;
        }
        synchronized (points) {
            List<TrackPoint> list = points.get(trace.getEntityName());
            if (list == null) {
                list = new ArrayList<>();
                points.put(trace.getEntityName(), list);
            }
            list.add(new TrackPoint(new LatLng(location.getLatitude(), location.getLongitude()), CoordType.wgs84,
                    System.currentTimeMillis() / 1000, location.hasAccuracy() ? location.getAccuracy() : 0));
        }
    }

    private List<TrackPoint> pointsOf(String entity) {
        synchronized (points) {
            List<TrackPoint> list = points.get(entity);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private void stopLocationUpdates() {
        if (gathering) {
            locationManager().removeUpdates(gatherListener);
            gathering = false;
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static Location lastKnownLocation(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue; // it repeats the other providers' fixes
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double r = 6378137.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private void reply(OnTraceListener listener, int kind, int status, String message) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            switch (kind) {
                case 0:
                    listener.onStartTraceCallback(status, message);
                    break;
                case 1:
                    listener.onStopTraceCallback(status, message);
                    break;
                case 2:
                    listener.onStartGatherCallback(status, message);
                    break;
                default:
                    listener.onStopGatherCallback(status, message);
                    break;
            }
        });
    }
}
