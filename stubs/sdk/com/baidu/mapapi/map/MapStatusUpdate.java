package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/** Stand-in for the Baidu map SDK's MapStatusUpdate: a new status, or bounds to show whole. */
public final class MapStatusUpdate {
    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** Bounds become a status centred on them, zoomed so that their larger side fits (about 256 px a side). */
    MapStatus resolve(MapStatus current) {
        if (status != null) {
            return status;
        }
        if (bounds == null) {
            return current;
        }
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
                bounds.northeast.longitude - bounds.southwest.longitude);
        // The view's size is not used, whereas the real update fits the bounds to the MapView's
        // own width and height.
        float zoom = span <= 0 ? 18 : (float) Math.max(3, Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))));
        return new MapStatus(bounds.getCenter(), zoom);
    }
}
