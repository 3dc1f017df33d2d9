package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for the Baidu map SDK's PolylineOptions. */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    /**
     * Width and color are ignored in this stub; the Baidu SDK draws with them.
     */
    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        this.points = points;
        return this;
    }

    @Override
    Overlay create() {
        if (points == null) {
            throw new IllegalStateException("when you add polyline, you must set the points");
        }
        return new Polyline(points);
    }
}
