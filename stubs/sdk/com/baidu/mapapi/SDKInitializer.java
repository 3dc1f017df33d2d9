package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (the map SDK is not served): the stand-in map
 * needs no engine, so there is nothing to start.
 */
public class SDKInitializer {
    /**
     * The real call sets up the map engine, and it must run before any MapView is made.
     */
    public static void initialize(Context context) {
    }
}
