/*
 * Extends PtrFrameLayout so screens work with one frame type. initViews registers the content,
 * adds it at full size, then runs the tips, header and footer hooks in that order, which
 * subclasses override to add their views. Completion calls pass straight through to
 * refreshComplete, and the last-page hint goes to at most one listener.
 */
package com.garretra.allsale.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.vendor.ptr.PtrFrameLayout;
import com.garretra.allsale.vendor.ptr.PtrUIHandler;

/**
 * A pull-to-refresh frame around one scrolling content view. Subclasses hand their content to
 * {@link #initViews(View)}, which then calls the hooks that add the tips, header and footer views.
 */
public abstract class PullToRefreshBaseView extends PtrFrameLayout {

    private OnLastPageHintListener lastPageHintListener;

    public PullToRefreshBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initViews(View content) {
        setPtrContentView(content);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The hooks run after the content is added, so any view they add comes later in child
        // order and draws above it.
        initReloadTipsView();
        initHeaderView();
        initFooterView();
    }

    protected void initReloadTipsView() {
    }

    protected void initHeaderView() {
    }

    protected void initFooterView() {
    }

    public <V extends View & PtrUIHandler> void setLoadingHeaderView(V header) {
        setPtrHeaderView(header);
    }

    public <V extends View & PtrUIHandler> void setLoadingFooterView(V footer) {
        setPtrFooterView(footer);
    }

    /**
     * Keeps the views below the header in step with its pulled height.
     */
    public void onHeaderHeightUpdate() {
        applyPositions();
    }

    public void setOnLastPageHint(OnLastPageHintListener listener) {
        lastPageHintListener = listener;
    }

    protected void showLastPageHint() {
        // With no listener set, reaching the last page gives no feedback beyond the frame ending
        // its pull.
        if (lastPageHintListener != null) {
            lastPageHintListener.onLastPageHint();
        }
    }

    /**
     * onRefreshComplete and finishRefresh both just call refreshComplete, so either name ends the
     * current refresh or load the same way.
     */
    public void onRefreshComplete() {
        refreshComplete();
    }

    public void finishRefresh() {
        refreshComplete();
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public interface OnLastPageHintListener {
        void onLastPageHint();
    }
}
