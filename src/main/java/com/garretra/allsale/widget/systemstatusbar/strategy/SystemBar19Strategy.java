/*
 * Applies a translucent status bar with a tinted backing view on the activity window.
 * applyKitKatTint returns false without changing anything unless the config asks for translucency.
 * Otherwise it pads the content, sets the translucent-status window flag, tries the vendor
 * dark-icon hooks from the base class, and paints the bar through SystemBarTintManager.
 */
package com.garretra.allsale.widget.systemstatusbar.strategy;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;
import com.garretra.allsale.widget.systemstatusbar.SystemBarTintManager;

public class SystemBar19Strategy extends SystemBarBaseStrategy {

    public SystemBar19Strategy(Activity activity, SystemBarConfig config) {
        super(activity, config);
    }

    @RequiresApi
    public boolean applyKitKatTint() {
        if (!isTranslucent()) return false;
        applyContentPadding();
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (isTranslucent()) {
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(attributes);
        int statusBarColor = getConfig().getStatusBarColor();
        // The configured color is kept only when a vendor dark-icon hook succeeds; otherwise the
        // config's default color is used. The Meizu call runs only when the MIUI call returns
        // false, because && short-circuits.
        if (!setMiuiDarkIcon(window, getConfig().isDarkFont()) && !setMeizuDarkIcon(window, getConfig().isDarkFont())) {
            statusBarColor = getConfig().getDefaultStatusBarColor();
        }
        // Navigation bar tint is disabled, so only the status bar gets a colored view.
        SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setStatusBarTintColor(statusBarColor);
        return true;
    }
}
