/*
 * Holds two pixel distances that the frame sets and header or footer handlers read in
 * onUIPositionChange to scale or switch their look; the setters check nothing, so any value,
 * negative included, comes back as given.
 */
package com.garretra.allsale.vendor.ptr.indicator;

/**
 * Where the pulled header or footer stands: its distance from rest and the distance that
 * triggers a refresh.
 */
public class PtrIndicator {

    private int currentPos;
    private int offsetToRefresh;

    public void setCurrentPos(int pos) {
        currentPos = pos;
    }

    public void setOffsetToRefresh(int offset) {
        offsetToRefresh = offset;
    }

    /**
     * Current pulled distance in pixels.
     */
    public int getCurrentPosY() {
        return currentPos;
    }

    /**
     * Current pulled distance in pixels, for scaling.
     */
    public float getCurrentPosYAsFloat() {
        // Widens the same int to float, so a pull of 150 px returns 150.0f; no fraction is ever
        // kept.
        return currentPos;
    }

    /**
     * Pulled distance at which a release starts the refresh.
     */
    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }
}
