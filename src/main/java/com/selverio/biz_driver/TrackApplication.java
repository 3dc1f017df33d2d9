/*
 * Holds the process-wide state for trace collection behind a lazily created instance. init stores
 * the context and returns early in the "com.baidu.track:remote" process; otherwise it initialises
 * the map SDK, builds the tracking notification, creates the trace client and opens the
 * "track_conf" preferences. initTrace must follow, because it reads that notification and defines
 * the entity name and location request. The stored "is_trace_started" and "is_gather_started"
 * flags decide whether tracing resumes and which location query runs.
 */
package com.selverio.biz_driver;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.BaseRequest;
import com.baidu.trace.model.ProcessOption;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.selverio.biz_driver.service.TraceServiceUtil;
import com.selverio.biz_driver.view.DriverMainActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class TrackApplication {
    /**
     * 服务id
     */
    public long serviceId = 0L;

    /**
     * 被跟踪的设备名称
     */
    public String entityName = "myTrace";



    public boolean traceEnabled = false;

    /**
     * 是否开启日志服务
     */
    public boolean loggingEnabled = false;

    /**
     * incrementAndGet makes request tags start at 1 and stay unique even across threads.
     */
    private AtomicInteger requestCounter = new AtomicInteger();
    /**
     * Screen size in pixels, read by MapUtil.focusOn; it stays 0 until assigned.
     */
    public static int screenWidth;
    public static int screenHeight;
    private LocRequest locationRequest = null;
    private Notification notification = null;

    public  Context context = null;
    /**
     * Null until init runs; restoreTraceService and queryLocation read it without a null check.
     */
    public SharedPreferences preferences = null;
    public LBSTraceClient traceClient = null;
    public Trace trace = null;

    public boolean initialized;

    private static TrackApplication instance;

    /**
     * The class is not an Android Application, so the instance is created here and the real
     * Application is handed in through init.
     */
    public static TrackApplication getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new TrackApplication();

        return instance;
    }

    /**
     * Reads context, so it only runs from init after context has been set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void buildNotification() {
        Notification.Builder builder = new Notification.Builder(context);
        Intent notificationIntent = new Intent(context, DriverMainActivity.class);
        // Tapping the notification opens DriverMainActivity; FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.a);
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 适配8.0 跟踪通道
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O&&manager!=null) {
            // Creating a channel with an existing id does not duplicate it, so each init can call
            // this again.
            NotificationChannel channel = new NotificationChannel("trace", "trace_channel", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder.setChannelId("trace");
        }
        builder.setContentIntent(intent)
                .setLargeIcon(icon)
                .setContentTitle("行程助手")
                .setSmallIcon(R.mipmap.a)
                .setContentText("正在采集轨迹数据...")
                .setWhen(System.currentTimeMillis());

        notification = builder.build();
        // Assigning rather than adding flags leaves sound as the only default behaviour.
        notification.defaults = Notification.DEFAULT_SOUND;
    }

    /**
     * Only the presence of either key is checked, so a stored false still resumes tracing.
     */
    public void restoreTraceService(Activity activity) {
        // 继续上次的跟踪
        if(preferences.contains("is_trace_started")
                || preferences.contains("is_gather_started")) {
            TraceServiceUtil traceServiceUtil = new TraceServiceUtil(activity);
            traceServiceUtil.resumeTrace();
        }
    }

    public void queryLocation(final OnEntityListener entityListener,
                              final OnTrackListener trackListener) {
        // Before init, or in the remote process where init stops early, there is no client and
        // nothing is queried.
        if(traceClient == null) {
            return;
        }

        // The latest-point query, denoised with a radius threshold of 100, runs only when the
        // network is up and both flags are stored as true; otherwise a real-time query runs with
        // the LocRequest from initTrace.
        if(NetUtil.isNetworkAvailable(context) && preferences.contains("is_trace_started")
                && preferences.contains("is_gather_started")
                && preferences.getBoolean("is_trace_started", false)
                && preferences.getBoolean("is_gather_started", false)) {
            LatestPointRequest latestPointRequest = new LatestPointRequest(nextRequestTag(), serviceId, entityName);
            ProcessOption processOption = new ProcessOption();
            processOption.setNeedDenoise(true);
            processOption.setRadiusThreshold(100);
            latestPointRequest.setProcessOption(processOption);
            traceClient.queryLatestPoint(latestPointRequest, trackListener);
        } else {
            traceClient.queryRealTimeLoc(locationRequest, entityListener);
        }
    }

    public int nextRequestTag() {
        return requestCounter.incrementAndGet();
    }

    /**
     * Builds the entity name from the current user's id, so user 42 becomes "entity42"; it uses
     * whatever serviceId is set at call time.
     */
    public void initTrace() {
        entityName = "entity" + GlobalUserInfo.getInstance().getUserInfoBean().getId();
        trace = new Trace(serviceId, entityName);
        trace.setNotification(notification);
        locationRequest = new LocRequest(serviceId);
    }


    public void configureRequest(BaseRequest request) {
        request.setTag(nextRequestTag());
        request.setServiceId(serviceId);

    }

    public void init(Application context) {
        this.context = context;
        String processName = CommonUtil.getProcessName(context);

        // In this process only context is stored, so the client, notification and preferences stay
        // null.
        if ("com.baidu.track:remote".equals(processName)) {
            return;
        }
        SDKInitializer.initialize(this.context);
        buildNotification();
        traceClient = new LBSTraceClient(this.context);
        preferences = this.context.getSharedPreferences("track_conf",
                android.content.Context.MODE_PRIVATE);
    }
}
