/*
 * Static logging front end that forwards each message, always under the fixed tag "LoggerManager",
 * to the one ILogger given to setLogger. Until setLogger runs, every log call is silently dropped.
 */
package com.garretra.rxnetworklib.network.util;

import java.util.Objects;

/**
 * Describe:日志log
 **/
public class LoggerManager {


    private static ILogger logger ;

    private static String tag = "LoggerManager";




    /**
     * An alias that logs at debug level.
     */
    public static void log(String message) {
        logDebug(message);
    }

    public static void logDebug(String message) {
        if (logger != null) {
            logger.logDebug(tag, message);
        }
    }

    public static void logError(String message) {
        if (logger != null) {
            logger.logError(tag, message);
        }
    }
    public static void logPretty(String message) {
        if (logger != null) {
            logger.logPretty( tag, message);
        }
    }
    /**
     * A null argument throws NullPointerException, so a set logger can be replaced but never
     * cleared.
     */
    public static void setLogger(ILogger newLogger){
        Objects.requireNonNull(newLogger, "newLogger == null");
        logger = newLogger;
    }

    public static void logWarn(String message) {
        if (logger != null) {
            logger.logWarn(tag, message);
        }
    }
}
