package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: an icon for a marker (nothing is drawn). */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
