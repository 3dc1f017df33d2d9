package com.baidu.mapapi.map;

import android.graphics.Point;

/** Stand-in for the Baidu map SDK's MapViewLayoutParams: where a child view sits on a MapView (the stand-in map places nothing). */
public final class MapViewLayoutParams {
    public enum ELayoutMode { absoluteMode }

    private MapViewLayoutParams() {
    }

    /**
     * Each setter drops its value, unlike the real builder, which keeps it for the params it
     * builds.
     */
    public static final class Builder {
        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder point(Point point) {
            return this;
        }

        public Builder align(int alignX, int alignY) {
            return this;
        }
    }
}
