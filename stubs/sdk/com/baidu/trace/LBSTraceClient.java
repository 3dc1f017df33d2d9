package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.baidu.trace.model.StatusCodes;
import com.baidu.trace.model.TraceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu trace (Yingyan) SDK's LBSTraceClient, which is not served. It is a small
 * working track service in the process: while a trace is started and gathering, every location the
 * device reports through the location SDK's {@link LocationClient} is stored as a point of the
 * trace's entity, with the time it was gathered (seconds). Queries answer from those points on the main thread:
 * history by time range (at most 24 hours) and page, with the distance covered; the latest point;
 * the device's current location.
 */
public class LBSTraceClient {
    private static final long MAX_RANGE_SECONDS = 24 * 3600L;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Points live only in this object's memory, keyed by entity name alone, and the trace's
     * service id is never used, so a new client starts empty, unlike the real service, which keeps
     * each service's tracks on its server.
     */
    private final Map<String, List<TrackPoint>> points = new HashMap<>();
    private final LocationClient gatherClient;
    private Trace trace;

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
        gatherClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setScanSpan(1000); // every fix, not only the first
        gatherClient.setLocOption(option);
        gatherClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                gather(location);
            }
        });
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
        gatherClient.stop();
        this.trace = null;
        reply(listener, 1, StatusCodes.SUCCESS, "成功");
    }

    public void startGather(OnTraceListener listener) {
        if (trace == null) {
            reply(listener, 2, StatusCodes.NOT_STARTED, "trace is not started");
            return;
        }
        gatherClient.start(); // gathers the last known fix at once
        if (!gatherClient.isStarted()) {
            reply(listener, 2, StatusCodes.FAILED, "no location permission");
            return;
        }
        reply(listener, 2, StatusCodes.SUCCESS, "成功");
    }

    public void stopGather(OnTraceListener listener) {
        if (!gatherClient.isStarted()) {
            reply(listener, 3, StatusCodes.NOT_STARTED, "gather is not started");
            return;
        }
        gatherClient.stop();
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
        final TraceLocation[] location = {new TraceLocation(0, 0, CoordType.wgs84)};
        LocationClient once = new LocationClient(context); // no scan span: the last known fix only
        once.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation fix) {
                location[0] = new TraceLocation(fix.getLatitude(), fix.getLongitude(), CoordType.wgs84);
            }
        });
        once.start();
        once.stop();
        handler.post(() -> listener.onReceiveLocation(location[0]));
    }

    private void gather(BDLocation location) {
        if (trace == null) {
            return;
        }
        synchronized (points) {
            List<TrackPoint> list = points.get(trace.getEntityName());
            if (list == null) {
                list = new ArrayList<>();
                points.put(trace.getEntityName(), list);
            }
            list.add(new TrackPoint(new LatLng(location.getLatitude(), location.getLongitude()),
                    location.getTimeMillis() / 1000, location.getRadius()));
        }
    }

    private List<TrackPoint> pointsOf(String entity) {
        synchronized (points) {
            List<TrackPoint> list = points.get(entity);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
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
