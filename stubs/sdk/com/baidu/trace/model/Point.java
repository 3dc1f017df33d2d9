package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's Point: a located point with its time (seconds). */
public class Point {
    protected LatLng location;
    protected long locTime;

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }
}
