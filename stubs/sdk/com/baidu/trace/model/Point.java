package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's Point: a located point with its time (seconds). */
public class Point {
    protected LatLng location;
    protected long locTime;
    protected CoordType coordType = CoordType.wgs84;

    public LatLng getLocation() {
        return location;
    }

    public long getLocTime() {
        return locTime;
    }

    public CoordType getCoordType() {
        return coordType;
    }
}
