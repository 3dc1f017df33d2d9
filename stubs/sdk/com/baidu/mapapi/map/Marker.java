package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Marker: an icon on the map that keeps where it stands and how it is turned (nothing is drawn). */
public class Marker extends Overlay {
    private LatLng position;
    private float rotate;

    Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getRotate() {
        return rotate;
    }

    /**
     * The bundle is dropped, unlike the real Marker, which keeps it for getExtraInfo.
     */
    public void setExtraInfo(Bundle extraInfo) {
    }
}
