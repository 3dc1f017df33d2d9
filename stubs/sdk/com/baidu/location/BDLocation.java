package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: one fix of the device, with its address when one was found. */
public class BDLocation {
    /** Fix from satellites. */
    public static final int TypeGpsLocation = 61;
    /** Fix from the network. */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final long time;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, int locType, long time, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.time = time;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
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
