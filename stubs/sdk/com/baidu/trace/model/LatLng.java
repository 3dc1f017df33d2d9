package com.baidu.trace.model;

/** Stand-in for the Baidu trace SDK's LatLng: a latitude/longitude pair of a track point. */
public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
