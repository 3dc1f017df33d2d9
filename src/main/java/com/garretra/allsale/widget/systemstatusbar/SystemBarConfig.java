/*
 * A mutable set of status and navigation bar choices that SystemBarTool and its strategies read;
 * setImmersive and setLightMode only forward to setTranslucent and setStatusBarDarkFont. Nothing
 * is checked or applied here: values take effect only when SystemBarTool.apply runs, and
 * fullScreen there overrides every other choice.
 */
package com.garretra.allsale.widget.systemstatusbar;

import android.graphics.Color;
import android.view.ViewGroup;

/**
 * What a screen wants from the system bars; SystemBarTool applies it. Colours are ARGB values,
 * 0 leaves the bar as the theme has it.
 */
public class SystemBarConfig {

    /** Behind dark status icons where they cannot be turned dark, so white icons stay readable. */
    private static final int DARK_FALLBACK_COLOR = Color.parseColor("#FF666666");

    private int statusBarColor;
    /**
     * Since Color.TRANSPARENT is 0, a transparent navigation bar cannot be asked for through this
     * field; SystemBarTool skips 0.
     */
    private int navigationBarColor;
    private boolean transparentStatusBar;
    private boolean darkFont;
    private boolean fullScreen;
    /**
     * Holds the view itself, so a config kept beyond its screen also keeps that screen's views
     * alive.
     */
    private ViewGroup contentView;

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /**
     * The colour used where dark status icons could not be set: the configured colour, or a dark
     * grey when dark icons were asked for.
     */
    public int getDefaultStatusBarColor() {
        // With darkFont on, the configured colour is dropped: white plus darkFont yields
        // 0xFF666666. With darkFont off, the configured value is returned, 0 included.
        return darkFont ? DARK_FALLBACK_COLOR : statusBarColor;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    public void setNavigationBarColor(int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    /** Content is laid out under a transparent status bar. */
    public void setTranslucent(boolean translucent) {
        this.transparentStatusBar = translucent;
    }

    public void setImmersive(boolean immersive) {
        setTranslucent(immersive);
    }

    public boolean isTransparentStatusBar() {
        return transparentStatusBar;
    }

    /** Dark status bar icons and text, for a light status bar colour. */
    public void setStatusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
    }

    public void setLightMode(boolean lightMode) {
        setStatusBarDarkFont(lightMode);
    }

    public boolean isDarkFont() {
        return darkFont;
    }

    /** Hides the status bar altogether (splash). */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** A view that gets the status bar height as padding when content goes under the bar. */
    public ViewGroup getContentView() {
        return contentView;
    }

    public void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
    }
}
