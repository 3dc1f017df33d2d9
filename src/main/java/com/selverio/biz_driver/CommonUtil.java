/*
 * Static helpers for map geometry, time text and process lookup. calcSlope, calcIntercept and
 * calcOffset treat latitude as y and longitude as x, and MapUtil combines them with calcBearing to
 * step and rotate a moving marker.
 */
package com.selverio.biz_driver;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {


    /**
     * Treats latitude as y and longitude as x on a flat plane. Going north gives 0, east -90, west
     * 90, northeast -45, northwest 45, southwest 135 and southeast -135. Equal points give 180.
     */
    public static double calcBearing(LatLng startPoi, LatLng endPoi) {

        double bearing = 0;

        double slope = calcSlope(startPoi, endPoi);

        if (slope == Double.MAX_VALUE) {
            if (endPoi.latitude > startPoi.latitude) {
                return 0;
            } else {
                return 180;
            }
        }

        float deltAngle = 0;

        // Adds 180 when the end lies west of the start.
        if (endPoi.longitude < startPoi.longitude) {
            deltAngle = 180;
        }

        double radian = Math.atan(slope);

        // Example: an end 2 south and 1 west of the start gives slope -2 / -1 = 2 and atan about
        // 63.43 degrees, so 63.43 + 180 - 90 = 153.43.
        bearing = 180 * (radian / Math.PI) + deltAngle - 90;

        return bearing;
    }

    public static String formatTime(long time) {

        // Formats in the device's default time zone; if formatting throws, the raw millisecond
        // number is returned as text.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");

        String ret = "";

        try {
            Timestamp ts = new Timestamp(time);

            ret = format.format(ts);
        } catch (Exception e) {
            e.printStackTrace();

            ret = String.valueOf(time);
        }

        return ret;
    }

    /**
     * 获取正在运行的进程名称
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // Returns the entry whose pid matches this process, or an empty string when none does.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }

        return "";
    }

    public static double calcIntercept(double slope, LatLng point) {

        // Solves lat = slope * lon + b for b: slope 2 through latitude 5, longitude 1 gives 3.
        return point.latitude - slope * point.longitude;
    }

    public static double calcSlope(LatLng startPoi, LatLng endPoi) {

        // Equal longitudes return Double.MAX_VALUE as a vertical-line marker, which calcBearing,
        // calcOffset and MapUtil.animateMarker test for.
        if (endPoi.longitude == startPoi.longitude) {
            return Double.MAX_VALUE;
        }

        return (endPoi.latitude - startPoi.latitude) / (endPoi.longitude - startPoi.longitude);
    }

    public static double calcOffset(double slope) {

        double offset = 0;

        if (slope == Double.MAX_VALUE) {

            offset = 0.0001;

            return offset;
        }

        // sine equals sin(atan(slope)), so the step is the latitude share of a 0.0001 move along
        // the line: slope 1 gives about 0.0000707 and slope 0 gives 0.
        double sine = slope / (Math.sqrt(1 + slope * slope));

        offset = Math.abs((0.0001 * sine));

        return offset;
    }

    public static boolean isNearZero(double value) {

        // The bound is strict: 0.009 counts as zero but 0.01 does not.
        if (Math.abs(value - 0) < 0.01) {
            return true;
        }

        return false;
    }

    public static boolean areNearZero(double latitude, double longitude) {

        if (isNearZero(latitude) && isNearZero(longitude)) {
            return true;
        }

        return false;
    }

    public static long parseTimestamp(String allTimes) {
        SimpleDateFormat sdf; // 格式化时间
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA); // 格式化时间
        Date date = null;
        try {
            date = sdf.parse(allTimes);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        // The text is parsed in the default time zone, and dividing by 1000 drops the
        // milliseconds; text that cannot be parsed returns 0.
        return date.getTime() / 1000;
    }
    public static String joinStrings(List<String> list) {
        if (list==null||list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String data : list) {
            // An empty builder marks the first element, which is appended without a leading comma.
            if (TextUtils.isEmpty(sb.toString())) {
                sb.append(data);
                continue;
            }
            sb.append(",");
            sb.append(data);
        }
        return sb.toString();
    }

    static {
        new DecimalFormat("######0.00");
    }

}
