/*
 * Colors the status bar directly through the window. Translucent mode also lets content draw
 * beneath the bar, and the vendor dark-icon hooks decide whether the configured or the default
 * color is used.
 */
package com.garretra.allsale.widget.systemstatusbar.strategy;

import android.app.Activity;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;

public class SystemBar21Strategy extends SystemBarBaseStrategy {

    public SystemBar21Strategy(Activity activity, SystemBarConfig config) {
        super(activity, config);
    }

    @RequiresApi
    public boolean applyLollipopTint() {
        // The flags start at SYSTEM_UI_FLAG_VISIBLE (no flags). LAYOUT_STABLE is always added.
        // LAYOUT_FULLSCREEN is added only when translucent, which puts content under the bar, so
        // content padding is applied in that branch.
        int vis = View.SYSTEM_UI_FLAG_VISIBLE;
        if (isTranslucent()) {
            vis |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            applyContentPadding();
        } else {
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(vis);
        int statusBarColor = getConfig().getStatusBarColor();
        // If neither vendor hook succeeds, the config's default color replaces the configured one.
        if (!setMiuiDarkIcon(getActivity().getWindow(), getConfig().isDarkFont()) && !setMeizuDarkIcon(getActivity().getWindow(), getConfig().isDarkFont())) {
            statusBarColor = getConfig().getDefaultStatusBarColor();
        }
        getActivity().getWindow().setStatusBarColor(statusBarColor);
        // Always reports true, whichever branch ran.
        return true;
    }
}
