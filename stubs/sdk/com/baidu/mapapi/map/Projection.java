package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: screen pixels of a point for the map's status, on a
 * plain equirectangular grid of 256 * 2^zoom pixels round the world centred on the target.
 */
public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360.0;
        LatLng target = status.target == null ? point : status.target;
        int x = (int) Math.round(width / 2.0 + (point.longitude - target.longitude) * pixelsPerDegree);
        // Latitude maps linearly here, whereas the real map's Mercator projection stretches it
        // away from the equator.
        int y = (int) Math.round(height / 2.0 - (point.latitude - target.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }
}
