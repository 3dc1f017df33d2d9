/*
 * Static logging front that forwards every call to one ILogger; the untagged variants use the
 * fixed tag LoggerManager.
 */
package com.garretra.allsale.log;

public class LoggerManager {

    private static String TAG = "LoggerManager";
    /**
     * Every method checks this for null first, so while it is unset log calls do nothing.
     */
    private static ILogger logger;

    public static void debug(String msg) {
        if (logger != null) {
            logger.debug(TAG, msg);
        }
    }

    public static void debugTagged(String tag, String msg) {
        if (logger != null) {
            logger.debug(tag, msg);
        }
    }

    public static void error(String msg) {
        if (logger != null) {
            logger.error(TAG, msg);
        }
    }

    public static void errorTagged(String tag, String msg) {
        if (logger != null) {
            logger.error(tag, msg);
        }
    }
}
