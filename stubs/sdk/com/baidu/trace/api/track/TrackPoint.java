package com.baidu.trace.api.track;

import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.Point;

/** Stand-in for the Baidu trace SDK's TrackPoint: one gathered point of an entity's track. */
public class TrackPoint extends Point {
    private final float radius;

    public TrackPoint(LatLng location, long locTime, float radius) {
        this.location = location;
        this.locTime = locTime;
        this.radius = radius;
    }

    /** Accuracy of the fix in metres (0 when unknown). */
    public double getRadius() {
        return radius;
    }
}
