/*
 * Lists the driver's supply records in a pull-to-refresh list and opens a record's detail screen
 * when it is tapped. As a lazy fragment it builds its view only in createLazyView. That method
 * inflates the layout, finds the list, sets its empty tips and listener, then calls refresh. Page
 * loads go to the presenter, whose answer arrives in showBiddingRecords and is handed to the list
 * as one full page. The three error callbacks stop the refresh and show the error state.
 */
package com.selverio.biz_driver.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.OnPullListActionListener;
import com.garretra.allsale.widget.reloadview.PageTips;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.widget.pulltorefresh.MyPullToRefreshListView;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.util.AppUtil;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverSupplyCallback;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.presenter.DriverSupplyPresenter;

import java.util.ArrayList;
import java.util.List;

public class DriverSupplyFragment extends AbstractLazyFragment<DriverSupplyPresenter> implements IDriverSupplyCallback.IView, View.OnClickListener {

    private View rootView;
    private MyPullToRefreshListView<BiddingRecordBean> listView;
    /**
     * Holds the last non-empty result handed to the list view and is refilled in place on each
     * load.
     */
    private ArrayList<BiddingRecordBean> records;

    private void initRecords() {
        records = new ArrayList<>();
    }

    private void setupListView() {
        listView.setOnPullListActionListener(new OnPullListActionListener<BiddingRecordBean>() {
            @Override
            public void onBindItem(int position, ViewHolder holder, BiddingRecordBean biddingRecord, List<BiddingRecordBean> list, int layoutId) {
                // When a spec is present it is appended in parentheses after the goods name.
                if (TextUtils.isEmpty(biddingRecord.getSpec())) {
                    holder.setText(R.id.a0, biddingRecord.getGoodsName());
                } else {
                    holder.setText(R.id.a0, biddingRecord.getGoodsName() + "(" + biddingRecord.getSpec() + ")");
                }
                holder.setVisibility(R.id.k0, View.INVISIBLE);
                // This view is visible only for sign status 0.
                holder.setVisibility(R.id.N, biddingRecord.getSignStatus() == 0 ? View.VISIBLE : View.GONE);
                // The formatted price is followed by a per-unit suffix and then placed into a
                // format string resource.
                holder.setText(R.id.m0, String.format(getString(R.string.r), AppUtil.formatPrice(biddingRecord.getPrice()) + "元/" + biddingRecord.getNumUnit()));
                holder.setText(R.id.i0, String.format(getString(R.string.p), biddingRecord.getAuditNum() + biddingRecord.getNumUnit()));
                holder.setText(R.id.o0, String.format(getString(R.string.s), biddingRecord.getProjectName()));
                holder.setText(R.id.b0, biddingRecord.getType() == 0 ? "设备租赁" : "材料采购");
                // The selected state marks type 0, matching the label chosen just above.
                holder.findView(R.id.b0).setSelected(biddingRecord.getType() == 0);
                holder.setText(R.id.r0, String.format("需求来源：%s", biddingRecord.getTradeCompany()));
                TextView tagTv = holder.findView(R.id.k0);
                // States 0 and 1 share one label, while states 2 and 3 each have their own label
                // and color.
                switch (biddingRecord.getAuditState()) {
                    case 0:
                    case 1:
                        tagTv.setText("审核中");
                        tagTv.setTextColor(getContext().getResources().getColor(R.color.c));
                        break;
                    case 2:
                        tagTv.setText("申请成功");
                        tagTv.setTextColor(getContext().getResources().getColor(R.color.b));
                        break;
                    case 3:
                        tagTv.setText("申请失败");
                        tagTv.setTextColor(getContext().getResources().getColor(R.color.g));
                        break;
                }
            }

            @Override
            public void onItemClick(int position, BiddingRecordBean biddingRecord, int viewId) {
                // Only the record id is passed, and the detail screen loads everything else from
                // it.
                ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverSupplyDetailActivity")
                        .withString("arg1", biddingRecord.getId())
                        .navigation();
            }

            @Override
            public void onLoadFinished() {

            }

            @Override
            public void onLoadPage(int page, int pageStep, int loadedPages, String tag) {
                // The page arguments are ignored, so every load asks for the whole tender list.
                getPresenter().loadUserTenders();
            }
        });
        // refresh is called only after the listener above is in place.
        listView.refresh();
    }

    private void setupEmptyTips() {
        // listView is assigned here, so this method must run before setupListView.
        listView = new ViewHolder(rootView, this).findView(R.id.G);
        PageTips pageTips = new PageTips();
        pageTips.setIconRes(R.drawable.p);
        pageTips.setMessage(getString(R.string.o));
        pageTips.setShowReload(true);
        listView.setEmptyTips(pageTips);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showBiddingRecords(List<BiddingRecordBean> biddingRecords) {
        showRecords(biddingRecords);
    }

    @Override
    public void showLogisticsList(List<LogisticsInfoBean> logisticsList) {

    }

    @Override
    public void showBiddingRecord(BiddingRecordBean bean) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View createLazyView() {
        // The layout comes from the lazy stub, so none of these views exist before this call.
        loadingStub.setLayoutResource(R.layout.o);
        rootView = loadingStub.inflate();
        initRecords();
        setupEmptyTips();
        setupListView();
        return rootView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
    }

    @Override
    protected DriverSupplyPresenter createPresenter() {
        return new DriverSupplyPresenter();
    }

    private void showRecords(List<BiddingRecordBean> records) {
        // Null or empty empties the list as a first page, which shows the empty tips.
        if (records == null || records.isEmpty()) {
            listView.handlePageResult(0, records, 0, R.layout.r);
            return;
        }
        // A non-empty result replaces the whole list and is reported as page 0, with its size as
        // the count.
        this.records.clear();
        this.records.addAll(records);
        listView.handlePageResult(0, this.records, this.records.size(), R.layout.r);
    }

    @Override
    public void onRequestError(String error, ApiException apiException) {
        super.onRequestError(error, apiException);
        // listView is null until createLazyView runs, so an error before that reaches only the
        // base handler.
        if (listView != null) {
            listView.finishRefresh();
            listView.showError();
        }
    }

    @Override
    public void onSettingsError(String error, ApiException apiException) {
        super.onSettingsError(error, apiException);
        // Same handling as onRequestError, including the null check.
        if (listView != null) {
            listView.finishRefresh();
            listView.showError();
        }
    }

    @Override
    public void onDialogError(String error, ApiException apiException) {
        super.onDialogError(error, apiException);
        // Same handling as onRequestError, including the null check.
        if (listView != null) {
            listView.finishRefresh();
            listView.showError();
        }
    }
}
