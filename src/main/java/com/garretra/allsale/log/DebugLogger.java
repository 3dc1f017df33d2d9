/*
 * Logger that writes errors and debug messages to Android logcat through Log.e and Log.d.
 */
package com.garretra.allsale.log;

import android.util.Log;

public class DebugLogger implements ILogger {

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
