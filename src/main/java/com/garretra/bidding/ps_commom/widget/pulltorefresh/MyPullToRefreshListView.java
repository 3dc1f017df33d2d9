/*
 * Paged pull-to-refresh list whose pages count from zero in steps of one, with the custom header
 * and footer and a full-size tips view for loading, empty and error states. Callers ask for pages
 * through refresh or loadMore and pass each result to handlePageResult. That method clears the
 * data for the first page, appends later pages, updates the page counters and chooses between
 * showing the list and the tips view. Each of the three network error callbacks shows the error
 * tips.
 */
package com.garretra.bidding.ps_commom.widget.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garretra.allsale.mvp.network.INetworkView;
import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.widget.pulltorefresh.PullToRefreshBaseView;
import com.garretra.allsale.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.garretra.allsale.widget.reloadview.PageTips;
import com.garretra.allsale.widget.reloadview.ReloadTipsView;
import com.garretra.rxnetworklib.network.bean.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:自定义下拉刷新，上拉加载更多的视图控件
 */
public class MyPullToRefreshListView<T> extends PullToRefreshRecyclerView<T> implements
        ReloadTipsView.LoadTipsListener, PullToRefreshBaseView.OnLastPageHintListener, INetworkView {
    /**
     * Fixed page size used to turn the total item count into a page count.
     */
    private static final int PAGE_SIZE = 20;
    private ReloadTipsView reloadTipsView;
    private PageTips emptyTips;
    private CommonPtrDefaultHeader headerView;

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Pages are numbered 0, 1, 2 and so on, so the next page to load equals loadedPages.
        firstPageIndex = 0;
        pageStep = 1;
        // This view itself shows the last-page toast.
        setOnLastPageHint(this);
        setBackgroundColor(getResources().getColor(R.color.ptr_list_background));
    }

    @Override
    public void initReloadTipsView() {
        reloadTipsView = new ReloadTipsView(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        reloadTipsView.setLayoutParams(param);
        reloadTipsView.setVisibility(View.GONE);
        // Its retry action comes back to onReload in this class.
        reloadTipsView.setOnReloadDataListener(this);
        // Index 0 puts it first among the children; its elevation draws it above the list when shown.
        this.addView(reloadTipsView, 0);
    }

    @Override
    public void initFooterView() {
        setLoadingFooterView(new CommonPtrDefaultFooter(getContext()));
    }

    @Override
    public void onLastPageHint() {
        ToastUtil.show(getContext().getResources().getString(R.string.last_page_hint));
    }

    @Override
    public void initHeaderView() {
        headerView = new CommonPtrDefaultHeader(getContext());
        // Passes each header height change on to the base class's update method.
        headerView.setHeaderHeightUpdateListener(new CommonPtrDefaultHeader.HeaderHeightUpdateListener() {
            @Override
            public void onHeightChanged() {
                onHeaderHeightUpdate();
            }
        });
        setLoadingHeaderView(headerView);
    }

    public PageTips getEmptyTips() {
        return emptyTips;
    }

    public void refresh() {
        // Reloads from the first page, whose result clears the held data; the second argument is
        // true here and false in loadMore.
        loadPage(firstPageIndex, true);
    }

    @Override
    public void onReload() {  //重新加载
        // Covers the list with the reloading state, then asks for the next unloaded page.
        reloadTipsView.setVisibility(VISIBLE);
        reloadTipsView.showReloading();
        loadMore();
    }

    public void loadMore() {
        // With 3 pages loaded, first index 0 and step 1, this asks for page 3.
        loadPage(firstPageIndex + loadedPages * pageStep, false);
    }

    public boolean handlePageResult(int page, List<T> resultList, int totalCount, int itemLayoutRes) {
        return handlePageData(page, resultList, totalCount, itemLayoutRes, PAGE_SIZE);
    }

    public void setEmptyTips(PageTips emptyTips) {
        this.emptyTips = emptyTips;
    }

    @Override
    public void showProgress(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void hideProgress() {

    }

    /**
     * 显示空布局加载提示，如果包含{@link PageTips}就显示其内容
     */
    public void showEmptyTips() {
        reloadTipsView.setVisibility(VISIBLE);
        // Custom tips set through setEmptyTips win over the default empty view.
        if (emptyTips != null) {
            reloadTipsView.showPageTips(emptyTips);
        } else {
            reloadTipsView.showEmpty();
        }
    }

    /**
     * 显示出错提示
     */
    public void showError() {
        // Ends any running refresh animation before covering the list with the error state.
        refreshComplete();
        reloadTipsView.setVisibility(VISIBLE);
        reloadTipsView.showError();
    }

    /**
     * 检测空状态
     */
    public boolean checkEmptyState() {
        // Returns true only when no data is held; with data it shows the error state and returns
        // false.
        reloadTipsView.setVisibility(VISIBLE);
        if (dataList == null || dataList.size() <= 0) {
            if (emptyTips != null) {
                reloadTipsView.showPageTips(emptyTips);
            } else {
                reloadTipsView.showEmpty();
            }
            return true;
        }
        reloadTipsView.showError();
        return false;
    }

    /**
     * 显示加载图标
     */

    public void showLoading() {
        // Ends any running refresh animation before showing the loading state.
        refreshComplete();
        reloadTipsView.setVisibility(VISIBLE);
        reloadTipsView.showLoading();

    }

    @Override
    public void onData(String data, Object tag) {

    }

    @Override
    public void onDialogError(String error, ApiException exception) {
        showError();
    }

    @Override
    public void onRequestError(String error, ApiException exception) {
        showError();
    }

    @Override
    public void onSettingsError(String error, ApiException exception) {
        showError();
    }


    /**
     * Returns true only when the result is empty and no data is held; any exception is printed and
     * gives false.
     */
    private boolean handlePageData(int page, List<T> resultList, int totalCount, int itemLayoutRes, int pageSize) {
        try {
            refreshComplete();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }

            // First-page results replace the held data; later pages append to it.
            if (page == firstPageIndex) {
                dataList.clear();//只要请求第一页，就把范型列表清空，避免脏数据
            }
            if (resultList == null || resultList.size() <= 0) {
                onEmptyResult();
                // The outcome depends on whatever data is already held, not only on this page.
                return checkEmptyState();
            } else {
                // Ceiling division: 45 items at 20 per page give 44 / 20 + 1 = 3 pages, and 40
                // give 2.
                totalPages = (totalCount - 1) / pageSize + 1;
                reloadTipsView.setVisibility(GONE);
                // Counted only for non-empty results, so an empty page does not move loadMore
                // forward.
                loadedPages++;
                dataList.addAll(resultList);

                // 合并获取的数据，更新列表
                updateDataList(dataList, itemLayoutRes);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
