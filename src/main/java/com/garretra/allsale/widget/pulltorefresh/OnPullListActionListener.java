/*
 * Default methods let a screen implement only the callbacks it needs. PullToRefreshRecyclerView
 * calls every name of a job one after another, so a screen that overrides two names for the same
 * job does that work twice.
 */
package com.garretra.allsale.widget.pulltorefresh;

import com.garretra.allsale.view.ViewHolder;

import java.util.List;

/**
 * What a pulled list asks of its screen. The screens name the same four jobs in different ways,
 * so every name is here with an empty body and the list calls each of them: a screen overrides
 * the set it uses.
 * <ul>
 * <li>load a page: onRefresh / onLoadPage (page, pageStep, loadedPages, tag)</li>
 * <li>a page has been shown: onLoadFinished; the next page is asked for: onLoadMore</li>
 * <li>a row was tapped: onItemClick (position, item, id of the row view)</li>
 * <li>fill a row: convert / bindItem / onBindItem (position, holder, item, list, row layout)</li>
 * </ul>
 */
public interface OnPullListActionListener<T> {

    /**
     * page is the index to fetch and loadedPages the count of pages already shown;
     * PullToRefreshRecyclerView.loadPage passes null for tag.
     */
    default void onRefresh(int page, int pageStep, int loadedPages, String tag) {
    }

    default void onLoadPage(int page, int pageStep, int loadedPages, String tag) {
    }

    default void onLoadFinished() {
    }

    default void onLoadMore() {
    }

    default void onItemClick(int position, T item, int viewId) {
    }

    default void convert(int position, ViewHolder holder, T item, List<T> list, int layoutId) {
    }

    default void bindItem(int position, ViewHolder holder, T item, List<T> list, int layoutId) {
    }

    default void onBindItem(int position, ViewHolder holder, T item, List<T> list, int layoutId) {
    }
}
