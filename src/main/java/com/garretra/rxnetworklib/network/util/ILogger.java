package com.garretra.rxnetworklib.network.util;

/**
 * Describe:Log 打印日志
 **/
public interface ILogger {
    /**
     * LoggerManager calls every method with the same fixed tag.
     */
    void logError(String tag,String err_msg);
    void logDebug(String tag,String err_msg);
    void logWarn(String tag,String  err_msg);
    void logPretty(String tag,String  err_msg);
}
