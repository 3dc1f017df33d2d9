/*
 * Two-level logging contract in which each call takes a tag and a message.
 */
package com.garretra.allsale.log;

/**
 * Application日志统一接口
 */

public interface ILogger {

    void error(String tag, String msg);

    void debug(String tag, String msg);
}
