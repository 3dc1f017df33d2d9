package com.baidu.trace.api.entity;

import com.baidu.trace.model.TraceLocation;

/** Stand-in for the Baidu trace SDK's OnEntityListener: receives the real-time location. */
public abstract class OnEntityListener {
    public void onReceiveLocation(TraceLocation location) {
    }
}
