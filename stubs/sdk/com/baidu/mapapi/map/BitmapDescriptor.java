package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable resource of an icon. */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
