/*
 * Colors the status bar and picks its icon shade using the platform light-status-bar flag, with
 * the vendor hooks also called.
 */
package com.garretra.allsale.widget.systemstatusbar.strategy;

import android.app.Activity;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;

public class SystemBar23Strategy extends SystemBarBaseStrategy {

    public SystemBar23Strategy(Activity activity, SystemBarConfig config) {
        super(activity, config);
    }

    @RequiresApi
    public boolean applyMarshmallowTint() {
        int vis = View.SYSTEM_UI_FLAG_VISIBLE;
        if (isTranslucent()) {
            vis |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            applyContentPadding();
        } else {
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // Both vendor hooks run only for their side effect; their results are ignored and the
        // configured color is used as is.
        setMiuiDarkIcon(getActivity().getWindow(), getConfig().isDarkFont());
        setMeizuDarkIcon(getActivity().getWindow(), getConfig().isDarkFont());
        // A dark font maps to SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons. It has to
        // be ORed in before setSystemUiVisibility below.
        if (getConfig().isDarkFont()) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(vis);
        getActivity().getWindow().setStatusBarColor(getConfig().getStatusBarColor());
        // Always returns false, unlike the Lollipop variant.
        return false;
    }
}
