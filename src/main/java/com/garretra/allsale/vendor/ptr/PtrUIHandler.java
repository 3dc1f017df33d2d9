package com.garretra.allsale.vendor.ptr;

import com.garretra.allsale.vendor.ptr.indicator.PtrIndicator;

/**
 * A header or footer that follows the pull of a {@link PtrFrameLayout}.
 */
public interface PtrUIHandler {

    /**
     * The pull is back at rest.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * The refresh or load has finished.
     */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isUnderTouch);

    /**
     * The pulled distance changed; status is one of the PtrFrameLayout.PTR_STATUS_* values
     * (2 while the finger pulls).
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);

    /**
     * A pull starts.
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * The pull was released beyond the trigger distance: the refresh or load begins.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);
}
