package com.garretra.rxnetworklib.network.util;

import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * The error, debug and warn levels go to android.util.Log under the caller's tag.
 */
public  class DebugLogger implements ILogger {


    @Override
    public void logError(String tag, String err_msg) {

        Log.e(  tag, err_msg);
    }

    @Override
    public void logDebug(String tag, String err_msg) {

        Log.d(tag, err_msg );
    }

    @Override
    public void logWarn(String tag, String  err_msg) {

        Log.w(  tag, err_msg);
    }

    @Override
    public void logPretty(String tag, String  err_msg) {
        // Unlike the other levels, this goes through the Logger library rather than
        // android.util.Log.
        Logger.t(tag).d(err_msg);
    }
}
