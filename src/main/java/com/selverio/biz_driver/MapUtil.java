/*
 * Drives one Baidu map view through a single shared instance. bindMapView attaches the MapView and
 * its BaiduMap, the marker, camera and track methods then draw on that map, and release tears
 * everything down. A moving position marker lives in currentMarker, with lastPosition as the start
 * of its next animated move, and drawTrack keeps its newest line in routeOverlay. Marker icons
 * come from BitmapUtil, so they must be loaded before drawing.
 */
package com.selverio.biz_driver;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TraceLocation;
import com.garretra.allsale.util.TimeFormatUtil;
import com.selverio.biz_driver.modle.bean.CurrentLocation;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * 地图工具类
 */
public class MapUtil {
    /**
     * Created eagerly, and the private constructor leaves getInstance as the only way to reach it,
     * so all callers share one map state.
     */
    private static MapUtil instance = new MapUtil();
    // 设置地图缩放到合适的比例级别
    private MapStatus mapStatus = null;
    /**
     * The single position marker; it is null before the first updateMarker and again after
     * release.
     */
    private Marker currentMarker = null;
    public MapView mapView = null;
    public BaiduMap baiduMap = null;
    /**
     * The start point for animateMarker. It is first set on the second updateMarker call, each
     * later call moves it to the new position, and release clears it.
     */
    public LatLng lastPosition = null;
    /**
     * Holds only the newest line; each drawTrack with two or more points overwrites it without
     * removing the previous line.
     */
    public Overlay routeOverlay = null;

    private MapUtil() {
    }

    /**
     * 格式化距离单位
     */
    public static String formatDistance(double distance) {
        String strLength = "";
        // Truncates to two decimals instead of rounding: 1234.567 becomes (int) 123.4567 = 123,
        // giving "1.23KM", and 500 gives "500.0M" because the float keeps its .0.
        if (distance < 1000) {
            float tempDis = ((int) (distance * 100));
            float tempReturn = tempDis * 1.0f / 100;
            strLength = String.valueOf(tempReturn) + "M";
        } else {
            float tempDis = ((int) (distance / 1000 * 100));
            float tempReturn = tempDis * 1.0f / 100;
            strLength = String.valueOf(tempReturn) + "KM";
        }
        return strLength;
    }

    public static MapUtil getInstance() {
        return instance;
    }

    // 将鹰眼的坐标转为为百度的坐标
    public static LatLng fromTraceLatLng(com.baidu.trace.model.LatLng originLoc) {
        return new LatLng(originLoc.latitude, originLoc.longitude);
    }

    /**
     * 将鹰眼的位置转换位百度所使用的位置对象
     */
    public static LatLng fromTraceLocation(TraceLocation loc) {
        // Returns null for a null location or for one within 0.000001 of (0,0) on both axes; WGS84
        // points go through the GPS converter, and any other type is returned as built.
        if (loc == null)
            return null;

        double latitude = loc.getLatitude();
        double longitude = loc.getLongitude();

        // 无效坐标点
        if (Math.abs(latitude - 0.0) < 0.000001 && Math.abs(longitude - 0.0) < 0.000001)
            return null;

        LatLng desLatLng = null;

        LatLng souLatLng = new LatLng(latitude, longitude);

        // 轨迹坐标点对象为鹰眼坐标类型（GPS经纬度），需要转为百度经纬度坐标类型
        if (CoordType.wgs84 == loc.getCoordType()) {

            CoordinateConverter converter = new CoordinateConverter();

            converter.from(CoordinateConverter.CoordType.GPS).coord(souLatLng);

            desLatLng = converter.convert();
        } else {
            desLatLng = souLatLng;
        }

        return desLatLng;
    }

    public static String formatTime(long seconds) {
        return TimeFormatUtil.formatTime(seconds);
    }

    /**
     * 更新标记
     */
    public void updateMarker(final LatLng position) {
        // Needs bindMapView and BitmapUtil.loadMarkerIcons first. The first call creates the
        // marker, the second records lastPosition, and later calls animate from lastPosition and
        // then make the new position the next start.
        if (currentMarker == null) {
            currentMarker = addMarker(position, BitmapUtil.defaultMarker, null);
        } else {
            if (lastPosition != null) {
                // 开启平滑移动
                animateMarker(position);
            } else {
                // With no earlier position there is no start for an animation, so the marker jumps
                // straight to the new position.
                currentMarker.setPosition(position);
            }
            lastPosition = position;
        }
    }

    /**
     * 添加标记
     */
    public Marker addMarker(LatLng point, BitmapDescriptor icon, Bundle extras) {

        // Every marker here is draggable at z-index 9; baiduMap is used without a null check, so
        // bindMapView must run first.
        MarkerOptions markerOptions =
                new MarkerOptions().position(point).icon(icon).zIndex(9).draggable(true);

        Marker marker = (Marker) baiduMap.addOverlay(markerOptions);

        if (extras != null) {
            marker.setExtraInfo(extras);
        }

        return marker;
    }

    /**
     * 动画移动到
     */
    public void animateTo(LatLng target, float zoom) {
        // Storing the status matters: focusOn treats a non-null mapStatus as a sign that the
        // camera was placed once, and then skips recentring for targets already on screen.
        mapStatus = new MapStatus.Builder().target(target).zoom(zoom).build();

        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);

        baiduMap.animateMapStatus(update);
    }

    /**
     * 缩放到合适的大小
     */
    public void zoomToFit(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return;
        }

        // The camera animates to bounds that cover every point; a null or empty list has already
        // returned above and leaves the camera unchanged.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if (points != null && !points.isEmpty()) {
            for (int i = 0; i < points.size(); i++) {
                builder.include(points.get(i));
            }
        }
        LatLngBounds llb = builder.build();
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(llb);
        baiduMap.animateMapStatus(update);
    }

    /**
     * Resets all state so that a later bindMapView and updateMarker start fresh: the marker and
     * line are removed, the map is cleared and dropped, mapStatus is forgotten and the MapView is
     * destroyed.
     */
    public void release() {
        lastPosition = null;

        if (currentMarker != null) {
            currentMarker.remove();
            currentMarker = null;
        }

        if (routeOverlay != null) {
            routeOverlay.remove();
            routeOverlay = null;
        }

        if (baiduMap != null) {
            baiduMap.clear();
            baiduMap = null;
        }

        mapStatus = null;

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    /**
     * Counts consecutive drawTrack calls with isNear true: three such calls put markerOne,
     * markerTwo and then markerOther at the start point, and any call with isNear false resets the
     * count to 0.
     */
    private int markerIndex = 0;

    /**
     * 将轨迹绘制在地图上
     */
    public void drawTrack(Context context, List<LatLng> points, SortType sortType, boolean isNear,boolean addEndMarker) {
        if (points == null || points.isEmpty()) {
            return;
        }
        LatLng latLngStart, latLngEnd;
        // A single point gets only a start marker, with the camera centred on it at zoom 18; no
        // line is drawn and routeOverlay keeps its old value.
        if (points.size() == 1) {

            MarkerOptions markerOptions =
                    new MarkerOptions().position(points.get(0)).icon(BitmapUtil.startMarker).zIndex(9).draggable(true);
            baiduMap.addOverlay(markerOptions);
            // 设置此轨迹点居中并适当缩放显示
            animateTo(points.get(0), 18);
            return;
        }

        /**
         * 升序
         */
        if (sortType == SortType.asc) {
            // Ascending order makes the first element the start and the last the end; any other
            // order swaps them.
            latLngStart = points.get(0);
            latLngEnd = points.get(points.size() - 1);
        } else {
            latLngStart = points.get(points.size() - 1);
            latLngEnd = points.get(0);
        }
        if (isNear){
            markerIndex++;
            MarkerOptions markerOptions =
                    new MarkerOptions().position(latLngStart)
                            .icon(markerIndex==1? BitmapUtil.markerOne :markerIndex == 2?BitmapUtil.markerTwo:BitmapUtil.markerOther).zIndex(9).draggable(true);
            baiduMap.addOverlay(markerOptions);
        }else {
            markerIndex = 0;
            MarkerOptions markerOptions =
                    new MarkerOptions().position(latLngStart).icon(BitmapUtil.startMarker).zIndex(9).draggable(true);
            baiduMap.addOverlay(markerOptions);
        }


        // addEndMarker adds an end marker and draws the line blue. Otherwise the line is grey with
        // no end marker. Both are 5dp wide.
        if (addEndMarker){
            MarkerOptions markerOptions =
                    new MarkerOptions().position(latLngEnd).icon(BitmapUtil.endMarker).zIndex(9).draggable(true);
            baiduMap.addOverlay(markerOptions);
        }
        PolylineOptions ooPolyline =
                addEndMarker? new PolylineOptions().width(ScreenUtils.dip2px(context, 5)).color(Color.parseColor("#036EB8")).points(points)
                :new PolylineOptions().width(ScreenUtils.dip2px(context, 5)).color(Color.parseColor("#888888")).points(points);
        routeOverlay = baiduMap.addOverlay(ooPolyline);
    }

    /**
     * Must run before any marker, track or camera method, since they all use baiduMap; the view's
     * built-in zoom buttons are hidden.
     */
    public void bindMapView(final MapView mapView) {
        this.mapView = mapView;

        baiduMap = this.mapView.getMap();

        this.mapView.showZoomControls(false);
    }


    /**
     * Walks latitude from lastPosition toward point along lat = slope * lon + intercept, setting
     * the marker at each step. The steps run synchronously with no delay between them. A move along
     * one latitude has no steps: the marker is set at point at once.
     */
    public void animateMarker(final LatLng point) {

        // The marker is snapped back to the old point and turned to face the new one before the
        // stepping begins.
        currentMarker.setPosition(lastPosition);
        currentMarker.setRotate((float) CommonUtil.calcBearing(lastPosition, point));

        double slope = CommonUtil.calcSlope(lastPosition, point);

        boolean isYAdd;

        // isYAdd true means the target lies further south, so the loop lowers latitude; false
        // means it raises it.
        if (lastPosition.latitude > point.latitude) {
            isYAdd = true;
        } else {
            isYAdd = false;
        }

        double intercept = CommonUtil.calcIntercept(slope, lastPosition);

        // Example: moving north along slope 1, calcOffset gives about 0.0000707, which is negated
        // here to -0.0000707, so each pass adds that much latitude.
        double xMoveDistance = isYAdd ? CommonUtil.calcOffset(slope) : -1 * CommonUtil.calcOffset(slope);

        // 纬度相同时步长为0，循环无法结束
        if (xMoveDistance == 0) {
            currentMarker.setPosition(point);
            return;
        }

        double newX = lastPosition.latitude;
        LatLng newPosition = null;

        /**
         * y只做步进运行
         */
        for (double newY = lastPosition.latitude; ; newY -= xMoveDistance) {

            // The first pass sets the start latitude itself, and the loop ends at the first step
            // beyond the target, so the marker finishes within one step of point and often short
            // of it.
            if ((newY > point.latitude) == isYAdd) {

                // A vertical move keeps the start longitude; otherwise the longitude is solved
                // from the line as (lat - intercept) / slope.
                if (slope != Double.MAX_VALUE) {
                    newX = (newY - intercept) / slope;
                    newPosition = new LatLng(newY, newX);
                } else {
                    newPosition = new LatLng(newY, lastPosition.longitude);
                }
                currentMarker.setPosition(newPosition);
            } else {
                break;
            }
        }
    }

    /**
     * 暂停地图绘制
     */
    public void pauseMap() {
        // Null-checked, so calls made before bindMapView or after release do nothing.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 恢复地图绘制
     */
    public void resumeMap() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Prefers CurrentLocation when it is not near (0,0), and otherwise falls back to the stored
     * "last_location"; neither path creates a marker.
     */
    public void restoreLastLocation(TrackApplication application) {
        if (!CommonUtil.areNearZero(CurrentLocation.latitude, CurrentLocation.longitude)) {
            LatLng latLng = new LatLng(CurrentLocation.latitude, CurrentLocation.longitude);
            focusOn(latLng, false);
            return;
        }

        // 恢复上次坐标
        String lastLocation = application.preferences.getString("last_location", null);

        if (!TextUtils.isEmpty(lastLocation)) {
            // The stored text needs at least three ';'-separated fields, with numbers in the
            // second and third read as latitude and then longitude: "t;30.5;114.3" gives 30.5 and
            // 114.3.
            String[] lonLat = lastLocation.split(";");
            double latitude = Double.parseDouble(lonLat[1]);
            double longitude = Double.parseDouble(lonLat[2]);

            if (!CommonUtil.areNearZero(latitude, longitude)) {
                LatLng latLng = new LatLng(latitude, longitude);
                focusOn(latLng, false);
            }
        }
    }

    /**
     * Like animateTo, but it jumps at once; it also records mapStatus.
     */
    public void moveTo(LatLng target, float zoom) {
        mapStatus = new MapStatus.Builder().target(target).zoom(zoom).build();

        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);

        baiduMap.setMapStatus(update);
    }

    /**
     * Recentres at zoom 15 when the target sits near a screen edge or the camera was never placed;
     * without a projection it jumps instead, and only when the camera was never placed.
     */
    public void focusOn(LatLng target, boolean createMarker) {
        if (baiduMap == null || target == null) {
            return;
        }
        if (baiduMap.getProjection() != null) {
            // 根据经纬度坐标转换为在地图上view的像素坐标
            Point screenPoint = baiduMap.getProjection().toScreenLocation(target);
            // Example: with a 1080 by 1920 screen, recentring happens for y below 200 or above
            // 1420, or for x below 200 or above 880. A screen height still at 0 makes every y
            // above -500 count as near the edge.
            if (screenPoint.y < 200 || screenPoint.y > (TrackApplication.screenHeight - 500)) {
                animateTo(target, 15);
            } else if (screenPoint.x < 200 || screenPoint.x > (TrackApplication.screenWidth - 200)) {
                animateTo(target, 15);
            } else {
                if (mapStatus == null) {
                    animateTo(target, 15);
                }
            }
        } else {
            if (mapStatus == null) {
                moveTo(target, 15);
            }
        }
        // The marker then follows the target according to updateMarker's create, jump or animate
        // rules.
        if (createMarker) {
            updateMarker(target);
        }
    }

}
