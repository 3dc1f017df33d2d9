/*
 * Formats durations, dates and the current time, and parses the server's date-time text into
 * seconds. A new SimpleDateFormat is made for every call, so no formatter instance is shared
 * between calls.
 */
package com.garretra.allsale.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times exchanged with the server are "yyyy-MM-dd HH:mm:ss" in the device's time zone; the track
 * code works in Unix seconds.
 */
public class TimeFormatUtil {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String TIME_PATTERN = "HH:mm";

    /**
     * A duration in seconds as hours and minutes, e.g. 3900 gives "1小时5分钟", 300 gives "5分钟".
     */
    public static String formatTime(long seconds) {
        long hours = seconds / 3600;
        // Seconds left over below a full minute are dropped: 59 gives "0分钟" and 3659 gives
        // "1小时0分钟".
        long minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * Server time text to Unix seconds (the unit the track queries take); empty or unparseable
     * text gives 0.
     */
    public static long parseToMillis(String time) {
        return parseTime(time);
    }

    /**
     * Server time text to Unix seconds; empty or unparseable text gives 0.
     */
    public static long parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            // Divides by 1000 to get seconds. Text after a full match of the pattern is ignored,
            // and text too short for it throws ParseException, which gives 0.
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    public static String getCurrentTime(String pattern) {
        // The pattern comes from the caller, e.g. TIME_PATTERN. An invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
