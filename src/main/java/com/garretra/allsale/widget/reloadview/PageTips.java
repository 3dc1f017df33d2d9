/*
 * A plain holder that ReloadTipsView.showPageTips reads through the three getters. The aliases
 * only forward to setIcon, setMessage and setButtonVisible, so the last call for a value wins,
 * whatever name it used.
 */
package com.garretra.allsale.widget.reloadview;

/**
 * What a {@link ReloadTipsView} shows for a page: an icon, a text and whether the reload button
 * is offered. Screens set them under several names; each pair of names sets the same value.
 */
public class PageTips {

    /**
     * 0 means no icon, and ReloadTipsView then hides its image view.
     */
    private int icon;
    private String text;
    private boolean buttonVisible;

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public boolean isButtonVisible() {
        return buttonVisible;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconRes(int icon) {
        setIcon(icon);
    }

    public void setTipsImage(int icon) {
        setIcon(icon);
    }

    public void setMessage(String text) {
        this.text = text;
    }

    public void setTipText(String text) {
        setMessage(text);
    }

    public void setTipsText(String text) {
        setMessage(text);
    }

    public void setButtonVisible(boolean visible) {
        this.buttonVisible = visible;
    }

    public void setShowReload(boolean visible) {
        setButtonVisible(visible);
    }

    public void setTipsEnabled(boolean visible) {
        setButtonVisible(visible);
    }

    /**
     * Despite its name, this sets whether the reload button is shown, not any enabled state.
     */
    public void setEnabled(boolean visible) {
        setButtonVisible(visible);
    }
}
