/*
 * Sends error, debug and warn messages to android.util.Log at the matching level under the given
 * tag, and pretty messages to the orhanobut Logger's debug output for that tag.
 */
package com.garretra.rxnetworklib.network.util;

import android.util.Log;

import com.orhanobut.logger.Logger;

public  class DebugLogger implements ILogger {


    @Override
    public void logError(String tag, String message) {

        Log.e(  tag, message);
    }

    @Override
    public void logDebug(String tag, String message) {

        Log.d(tag, message );
    }

    @Override
    public void logWarn(String tag, String  message) {

        Log.w(  tag, message);
    }

    @Override
    public void logPretty(String tag, String  message) {
        Logger.t(tag).d(message);
    }
}
