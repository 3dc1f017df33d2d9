/*
 * Scroll-view form of the pull-to-refresh control; it only forwards its constructor arguments to
 * the base class.
 */
package com.garretra.bidding.ps_commom.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.garretra.allsale.widget.pulltorefresh.PullToRefreshScrollView;

/**
 * Description:自定义下拉刷新，上拉加载更多的视图控件
 */
public class MyPullToRefreshScrollView extends PullToRefreshScrollView {

    public MyPullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
