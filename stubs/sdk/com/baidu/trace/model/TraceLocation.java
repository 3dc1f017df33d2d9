package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's TraceLocation: the device's position as the trace client reads it. */
public class TraceLocation {
    private final double latitude;
    private final double longitude;
    private final CoordType coordType;
    private final long time;

    public TraceLocation(double latitude, double longitude, CoordType coordType, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    /** Seconds. */
    public long getTime() {
        return time;
    }
}
