/*
 * Four logging levels, each taking a tag and a message; LoggerManager forwards its calls here.
 */
package com.garretra.rxnetworklib.network.util;

/**
 * Describe:Log 打印日志
 **/
public interface ILogger {
    void logError(String tag,String message);
    void logDebug(String tag,String message);
    void logWarn(String tag,String  message);
    void logPretty(String tag,String  message);
}
