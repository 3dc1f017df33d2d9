/*
 * Base for the API-level status bar strategies; it holds the activity and config they read. Two
 * helpers try to switch the status bar icons to dark through reflection on vendor-specific
 * framework members. Each returns true only if its reflective calls complete, and callers use that
 * result to choose a status bar color. isTranslucent decides whether content draws under the bar,
 * and applyContentPadding keeps the content view clear of it.
 */
package com.garretra.allsale.widget.systemstatusbar.strategy;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class SystemBarBaseStrategy {
    private SystemBarConfig config;
    private Activity activity;

    public SystemBarBaseStrategy(Activity activity, SystemBarConfig config) {
        this.config = config;
        this.activity = activity;
    }

    /**
     * On a device without the named fields, getDeclaredField throws; every exception is swallowed
     * and false is returned.
     */
    protected boolean setMeizuDarkIcon(Window window, boolean darkIcon) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // Reading a static field, so the receiver is null.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    // OR sets only the dark-icon bit and AND-NOT clears only that bit, so other
                    // bits in meizuFlags stay unchanged.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited params must be written back for the window to apply them.
                window.setAttributes(lp);
                return true;
            } catch (Exception ignored) {

            }
        }
        return false;
    }

    protected boolean setMiuiDarkIcon(Window window, boolean darkIcon) {
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object argument is not used.
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask. Passing the flag as both sets it;
                // passing 0 with the flag as mask clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkIcon) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                // True means the reflective call finished; the icon change itself is not checked.
                return true;
            } catch (Exception ignored) {

            }
        }
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    public boolean isTranslucent() {
        // && binds tighter than ||. The result is true when config is non-null and either
        // transparency is requested or a content view is set. A null config gives false.
        return config != null && config.isTransparentStatusBar() || (config != null && config.getContentView() != null);
    }

    /**
     * Requires a non-null config; a null content view makes this a no-op. fitsSystemWindows pads
     * the view by the system bar insets, and clipToPadding false still lets children draw into
     * that padding.
     */
    protected void applyContentPadding() {
        if (getConfig().getContentView() != null) {
            getConfig().getContentView().setFitsSystemWindows(true);
            getConfig().getContentView().setClipToPadding(false);
        }
    }
}
