package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay: something added to a {@link BaiduMap}. */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
