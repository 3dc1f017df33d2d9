/*
 * Keeps paging counters and a RecyclerView with a vertical LinearLayoutManager inside the pull
 * frame. onRefreshBegin turns a header pull into a first-page load, and a footer pull into either
 * the next page or the last-page hint. loadPage calls the listener; updateDataList or
 * onEmptyResult then reports back through onLoadFinished. The adapter is rebuilt only when the
 * list object or the row layout changes.
 */
package com.garretra.allsale.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garretra.allsale.view.ViewHolder;

import java.util.List;

/**
 * A paged list: pulling down loads the first page again, pulling up at the end loads the next
 * page until the last one, after which the last-page hint is shown. The listener loads the pages;
 * the subclass hands each result to {@link #updateDataList(List, int)}.
 */
public class PullToRefreshRecyclerView<T> extends PullToRefreshBaseView {

    protected List<T> dataList;
    protected int firstPageIndex;
    protected int pageStep = 1;
    /**
     * Compared with loadedPages on a footer pull; while both are 0, loadedPages >= totalPages
     * holds and every footer pull shows the last-page hint.
     */
    protected int totalPages;
    protected int loadedPages;

    private final RecyclerView recyclerView;
    private CommonBaseAdapter<T> adapter;
    private int itemLayout;
    private OnPullListActionListener<T> listener;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initViews(recyclerView);
    }

    public void setOnPullListActionListener(OnPullListActionListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Asks the listener for a page. Asking for the first page starts the count of loaded pages
     * over.
     */
    public void loadPage(int page, boolean refresh) {
        if (page == firstPageIndex) {
            // Only the counter resets here; the rows stay until a new list is handed over.
            loadedPages = 0;
        }
        if (listener == null) {
            return;
        }
        // Both names get the same arguments, so a screen overriding both loads twice.
        listener.onRefresh(page, pageStep, loadedPages, null);
        listener.onLoadPage(page, pageStep, loadedPages, null);
    }

    @Override
    protected void onRefreshBegin(boolean fromHeader) {
        if (fromHeader) {
            loadPage(firstPageIndex, true);
        } else if (loadedPages >= totalPages) {
            refreshComplete();
            showLastPageHint();
        } else {
            if (listener != null) {
                listener.onLoadMore();
            }
            // Next page index: firstPageIndex 1, pageStep 1 and 2 pages loaded give page 3;
            // firstPageIndex 0, pageStep 20 and 2 loaded give 40, for offset-style paging.
            loadPage(firstPageIndex + loadedPages * pageStep, false);
        }
    }

    /**
     * Shows the list (rows of the given layout).
     */
    public void updateDataList(List<T> list, int itemLayoutRes) {
        // Compares by identity: a new list object or another layout id builds a fresh adapter,
        // while the same list changed in place only notifies.
        if (adapter == null || adapter.dataList != list || itemLayout != itemLayoutRes) {
            itemLayout = itemLayoutRes;
            adapter = new ListAdapter(list, itemLayoutRes);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        onPageShown();
    }

    /**
     * A page came back empty: the list shows what dataList still holds.
     */
    public void onEmptyResult() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onPageShown();
    }

    private void onPageShown() {
        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    private class ListAdapter extends CommonBaseAdapter<T> {
        private final int layoutId;

        ListAdapter(List<T> list, int layoutId) {
            super(getContext(), list, layoutId);
            this.layoutId = layoutId;
        }

        @Override
        protected void convert(ViewHolder holder, T item, List<T> list, int position) {
            // Without a listener, rows stay as they were inflated.
            if (listener == null) {
                return;
            }
            listener.convert(position, holder, item, list, layoutId);
            listener.bindItem(position, holder, item, list, layoutId);
            listener.onBindItem(position, holder, item, list, layoutId);
        }

        @Override
        protected void onItemClick(View view, int position) {
            if (listener == null) {
                return;
            }
            // dataList here is the adapter's inherited field, not the view's own field of the same
            // name.
            T item = dataList.get(position);
            listener.onItemClick(position, item, view.getId());
        }
    }
}
