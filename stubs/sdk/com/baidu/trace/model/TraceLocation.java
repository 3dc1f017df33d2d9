package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's TraceLocation: the device's position as the trace client reads it. */
public class TraceLocation {
    private final double latitude;
    private final double longitude;
    private final CoordType coordType;

    public TraceLocation(double latitude, double longitude, CoordType coordType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.coordType = coordType;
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
}
