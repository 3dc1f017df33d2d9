/*
 * Adds a full-width view of the status bar's height to the top of the activity's decor view when
 * constructed, and keeps it hidden until setStatusBarTintEnabled shows it. A colour reaches that
 * view only while the tint is enabled, so setStatusBarTintColor must follow
 * setStatusBarTintEnabled(true) or the colour is dropped.
 */
package com.garretra.allsale.widget.systemstatusbar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area under a translucent status bar (KitKat, where the window cannot colour it
 * itself) with a view of the status bar's height on top of the decor view. setStatusBarTintEnabled
 * turns the status bar tint on, setNavigationBarTintEnabled the navigation bar tint (not drawn),
 * setStatusBarTintColor sets the colour.
 */
public class SystemBarTintManager {

    private final View statusBarView;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        // FrameLayout parameters because the decor view is a FrameLayout; gravity TOP pins the
        // view to the top edge, under the status bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        // the navigation bar keeps the window's colour
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            statusBarView.setBackgroundColor(color);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found; the height is then 0 and the
        // tint view takes no space.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
