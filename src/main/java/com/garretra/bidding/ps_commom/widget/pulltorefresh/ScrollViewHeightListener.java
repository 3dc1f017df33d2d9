/*
 * Forwards header height changes to the scroll view's height-update method; scrollView must be set
 * first.
 */
package com.garretra.bidding.ps_commom.widget.pulltorefresh;

class ScrollViewHeightListener implements CommonPtrDefaultHeader.HeaderHeightUpdateListener {
    MyPullToRefreshScrollView scrollView;

    @Override
    public void onHeightChanged() {
        scrollView.onHeaderHeightUpdate();
    }
}
