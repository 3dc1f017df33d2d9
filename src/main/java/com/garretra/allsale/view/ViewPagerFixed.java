/*
 * A ViewPager that neither intercepts nor consumes touch events, so touches go to its children and
 * drag paging does not happen; it only tracks the first pointer's id to log a move event that
 * lacks it.
 */
package com.garretra.allsale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {

    private int activePointerId = -1;

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        updateActivePointer(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    private void updateActivePointer(MotionEvent ev) {
        int action = ev.getAction();
        // Masking drops the pointer index bits, so multi-touch actions reduce to their base action
        // code.
        final int advancedAction = (action & MotionEvent.ACTION_MASK);
        switch (advancedAction) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // -1 means the pointer recorded on ACTION_DOWN is not in this event.
                if (pointerIndex == -1) {
                    Log.e("ViewPagerFixed", "ACTION_MOVE , pointerIndex == INVALID_POINTER");
                }
            }
            break;
        }
    }

}
