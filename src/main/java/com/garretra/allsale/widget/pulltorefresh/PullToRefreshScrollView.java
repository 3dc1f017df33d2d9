/*
 * Moves the first child declared in the layout into an internal ScrollView once inflation
 * finishes, so the frame's own child list holds only the views it made itself.
 */
package com.garretra.allsale.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A pull-to-refresh frame around a ScrollView; the view declared inside it in a layout goes into
 * the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBaseView {

    private final ScrollView scrollView;
    private final int ownChildren;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        initViews(scrollView);
        // Counts the children added by initViews, so the first inflated child sits at this index;
        // with only the content added the count is 1, and getChildAt(1) is the layout's view.
        ownChildren = getChildCount();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > ownChildren) {
            View child = getChildAt(ownChildren);
            // Removed first because a view that still has a parent cannot be added to another; any
            // further declared children stay in the frame.
            removeView(child);
            scrollView.addView(child);
        }
    }
}
