/*
 * Touch listener that starts dismissing its picker on a finger-down event.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import android.view.MotionEvent;
import android.view.View;

// 按下时关闭选择器的触摸监听
class DismissTouchListener implements View.OnTouchListener {
    BasePickerView picker;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            picker.dismiss();

        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
