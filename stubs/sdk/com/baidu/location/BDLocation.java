package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: one fix of the device, with its address when one was found. */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long time;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, float radius, long time, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.time = time;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy of the fix in metres (0 when unknown). */
    public float getRadius() {
        return radius;
    }

    /** Milliseconds since the epoch. */
    public long getTimeMillis() {
        return time;
    }

    /** The address, or null when none was asked for or found. */
    public String getAddrStr() {
        return addrStr;
    }
}
