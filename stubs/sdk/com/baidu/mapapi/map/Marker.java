package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Marker: an icon on the map (nothing is drawn, so moving or turning it changes nothing). */
public class Marker extends Overlay {
    Marker() {
    }

    public void setPosition(LatLng position) {
    }

    public void setRotate(float rotate) {
    }

    public void setExtraInfo(Bundle extraInfo) {
    }
}
