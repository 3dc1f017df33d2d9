/*
 * Tracks a vertical drag that begins where the content cannot scroll any further and turns finger
 * travel into a pulled distance. It moves the header or footer and the other children by
 * translation only, so no new layout is needed. Touch events pass from onInterceptTouchEvent or
 * onTouchEvent into startDrag, then into moveTo on each move and into release on lift. status
 * walks from INIT through PREPARE and LOADING to COMPLETE, and reset brings it back to INIT.
 * pullingHeader picks which view and which PtrUIHandler get every callback.
 */
package com.garretra.allsale.vendor.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.garretra.allsale.vendor.ptr.indicator.PtrIndicator;

/**
 * A frame whose content can be pulled down to show a header (refresh) or pulled up at its end to
 * show a footer (load more). A release beyond the header's or footer's height starts
 * {@link #onRefreshBegin(boolean)}; {@link #refreshComplete()} puts everything back.
 * Every child other than the header and footer moves with the pull.
 */
public class PtrFrameLayout extends RelativeLayout {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger travel is divided by this, so 170 px of pull moves the header 100 px.
     */
    private static final float RESISTANCE = 1.7f;

    private View headerView;
    private PtrUIHandler headerHandler;
    private View footerView;
    private PtrUIHandler footerHandler;
    private View contentView;

    /**
     * Holds the pulled distance and the threshold, which is set from the header's or footer's
     * height when a drag starts.
     */
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private byte status = PTR_STATUS_INIT;
    /**
     * Chosen by startDrag and kept after the drag ends, so refreshComplete and reset address the
     * view of the last drag.
     */
    private boolean pullingHeader = true;
    private boolean dragging;
    /**
     * Finger Y that a drag is measured from; startDrag moves it by the touch slop.
     */
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setPtrContentView(View content) {
        contentView = content;
    }

    /**
     * The header serves both as the view and as its UI handler, which the type bound enforces. A
     * previous header is removed first.
     */
    protected <V extends View & PtrUIHandler> void setPtrHeaderView(V header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerHandler = header;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        addView(header, params);
        // Before the first layout the header's height is 0, so it is not yet hidden above the
        // frame; onLayout applies the positions again with its real height.
        applyPositions();
    }

    protected <V extends View & PtrUIHandler> void setPtrFooterView(V footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        footerHandler = footer;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(footer, params);
        applyPositions();
    }

    /**
     * Called when a release starts a refresh (header) or a load (footer).
     */
    protected void onRefreshBegin(boolean fromHeader) {
    }

    /**
     * Ends a refresh or load started by a pull and puts the header or footer away.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        PtrUIHandler handler = currentHandler();
        if (handler != null) {
            handler.onUIRefreshComplete(this, dragging);
        }
        // reset snaps the position back to 0 with no animation and returns the status to INIT,
        // ready for the next drag.
        reset();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Translations survive a layout, but the header's and footer's heights may change, so
        // positions are recomputed from them each time.
        applyPositions();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // The down goes on to the children, so taps and scrolling in the content keep
                // working.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only once a drag has started; after that, move events reach
                // onTouchEvent.
                return startDrag(ev.getY() - downY);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                // Claims the event stream only when there is a header or footer, so that later
                // moves come here when no child took the down.
                return headerView != null || footerView != null;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY() - downY)) {
                    float dy = ev.getY() - downY;
                    // The distance in the pull's direction, clamped at 0 and damped. With a
                    // header, 85 px down gives 50, and pushing back above the start gives 0, not a
                    // negative offset.
                    moveTo((int) (Math.max(0, pullingHeader ? dy : -dy) / RESISTANCE), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * A drag starts when the content cannot scroll further the way the finger goes.
     */
    private boolean startDrag(float dy) {
        if (dragging) {
            return true;
        }
        // No new drag while one is being prepared or loading, or while the finger is still within
        // the slop.
        if (status != PTR_STATUS_INIT || !isEnabled() || Math.abs(dy) < touchSlop) {
            return false;
        }
        // canScrollVertically(-1) false means the content is at its top, so a downward pull goes
        // to the header; (1) false means it is at its end, for the footer.
        if (dy > 0 && headerView != null && !canContentScroll(-1)) {
            pullingHeader = true;
        } else if (dy < 0 && footerView != null && !canContentScroll(1)) {
            pullingHeader = false;
        } else {
            return false;
        }
        dragging = true;
        // Moves the start by the slop so that the pull begins at 0 instead of jumping by the slop:
        // a slop of 8 and a dy of 10 leave 2 px of travel.
        downY += dy > 0 ? touchSlop : -touchSlop;
        View view = pullingHeader ? headerView : footerView;
        // The threshold is the view's height at this moment; a height of 0 means release never
        // starts a refresh.
        indicator.setOffsetToRefresh(view.getHeight());
        status = PTR_STATUS_PREPARE;
        currentHandler().onUIRefreshPrepare(this);
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the gesture in the middle of a pull.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private boolean canContentScroll(int direction) {
        // Without a content view nothing counts as scrollable, so any pull past the slop at either
        // end can start a drag.
        return contentView != null && contentView.canScrollVertically(direction);
    }

    private void moveTo(int pos, boolean underTouch) {
        indicator.setCurrentPos(pos);
        applyPositions();
        // Called without a null check: moveTo is reached only after startDrag has found the view,
        // and each handler is set together with its view.
        currentHandler().onUIPositionChange(this, underTouch, status, indicator);
    }

    private void release() {
        // A refresh starts only when the release is at or past the threshold. With a header height
        // of 120, a pos of 129 loads and a pos of 100 snaps back.
        if (status == PTR_STATUS_PREPARE && indicator.getOffsetToRefresh() > 0 && indicator.getCurrentPosY() >= indicator.getOffsetToRefresh()) {
            status = PTR_STATUS_LOADING;
            // Snaps to exactly the header's or footer's height, so it rests fully shown while
            // loading.
            moveTo(indicator.getOffsetToRefresh(), false);
            currentHandler().onUIRefreshBegin(this);
            onRefreshBegin(pullingHeader);
        } else {
            reset();
        }
    }

    private void reset() {
        indicator.setCurrentPos(0);
        applyPositions();
        PtrUIHandler handler = currentHandler();
        if (handler != null) {
            handler.onUIReset(this);
        }
        status = PTR_STATUS_INIT;
    }

    private PtrUIHandler currentHandler() {
        return pullingHeader ? headerHandler : footerHandler;
    }

    /**
     * Places the pulled header or footer and moves the other children by the pulled distance.
     */
    protected void applyPositions() {
        int pos = indicator.getCurrentPosY();
        // Positive to push the content down for the header, negative to push it up for the footer.
        int shift = pullingHeader ? pos : -pos;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                child.setVisibility(pullingHeader && pos > 0 ? VISIBLE : INVISIBLE);
                // At pos 0 the header sits its own height above its top-aligned place, hidden;
                // when pos equals its height it is fully shown.
                child.setTranslationY(pos - child.getHeight());
            } else if (child == footerView) {
                child.setVisibility(!pullingHeader && pos > 0 ? VISIBLE : INVISIBLE);
                // Mirrors the header: hidden below the frame at pos 0 and fully shown when pos
                // equals its height.
                child.setTranslationY(child.getHeight() - pos);
            } else {
                // Every other child moves, not only contentView.
                child.setTranslationY(shift);
            }
        }
    }
}
