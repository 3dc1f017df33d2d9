/*
 * Closes a picker overlay with an exit animation. The content container plays the animation, and
 * only when it ends is the picker view removed from the decor view and the dismiss listener told.
 * A dismissing flag guards the sequence, so calls made while the animation runs do nothing.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.view;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.garretra.bidding.ps_commom.widget.pickerview.listener.OnDismissListener;

public class BasePickerView {
    protected ViewGroup contentView;//放置选择器布局的容器
    private Animation animation;
    private boolean dismissing;
    private ViewGroup decorView;
    private ViewGroup pickerView;
    private OnDismissListener dismissListener;

    public void dismiss() {
        // Ignore repeat calls while the exit animation is still running, so the view is removed
        // and the listener told only once.
        if (dismissing) {
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to a later message on the UI thread rather than done inside
                // the animation callback itself.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(pickerView);
                        dismissing = false;
                        if (dismissListener != null) {
                            // Passes the picker itself, not the removed view, as the dismissed
                            // object.
                            dismissListener.onDismiss(BasePickerView.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
        // The flag is cleared only by the posted removal step, after the animation ends.
        dismissing = true;
    }
}
