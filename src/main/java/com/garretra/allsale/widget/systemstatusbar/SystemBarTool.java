/*
 * Picks one strategy by SDK level: 23 and up, then 21 to 22, otherwise 19. On 21 and up it then
 * sets the navigation bar colour itself when one is configured.
 */
package com.garretra.allsale.widget.systemstatusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.garretra.allsale.widget.systemstatusbar.strategy.SystemBar19Strategy;
import com.garretra.allsale.widget.systemstatusbar.strategy.SystemBar21Strategy;
import com.garretra.allsale.widget.systemstatusbar.strategy.SystemBar23Strategy;

/**
 * Applies a SystemBarConfig to an activity's window with the strategy for the device's SDK level.
 */
public class SystemBarTool {

    public static void apply(Activity activity, SystemBarConfig config) {
        if (config == null) {
            return;
        }
        // Full screen returns early, so no tint strategy runs and no navigation bar colour is
        // applied.
        if (config.isFullScreen()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new SystemBar23Strategy(activity, config).applyMarshmallowTint();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new SystemBar21Strategy(activity, config).applyLollipopTint();
        } else {
            new SystemBar19Strategy(activity, config).applyKitKatTint();
        }
        // Window.setNavigationBarColor exists from API 21; a colour of 0 leaves the theme's colour
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config.getNavigationBarColor() != 0) {
            activity.getWindow().setNavigationBarColor(config.getNavigationBarColor());
        }
    }
}
