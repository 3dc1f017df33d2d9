/*
 * Shows the user's bidding records in a pull-to-refresh list under two tabs. createLazyView
 * inflates the layout, builds the record buffer, finds the views and selects the left tab, then
 * binds the list listener and calls refresh. A refresh reaches onRefresh, which asks the presenter
 * to load records with the code for the selected tab. The presenter answers through
 * showUserRecords or showApplyRecords, and both hand the rows to listView as a single page. A tab
 * click calls the presenter directly with a progress dialog, and each error callback ends the
 * refresh and shows the list's error state.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.OnPullListActionListener;
import com.garretra.allsale.widget.reloadview.PageTips;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.BiddingRequireBean;
import com.garretra.bidding.ps_commom.widget.pulltorefresh.MyPullToRefreshListView;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.IBiddingRequireCallback;
import jcjk.bidding.biz_homepage.bidding.presenter.BiddingRequirePresenter;

/**
 * Record list split across two tabs. The selected tab decides which code is passed to
 * loadUserTenders.
 */
public class SupplyFragment extends AbstractLazyFragment<BiddingRequirePresenter>
        implements IBiddingRequireCallback.IView, View.OnClickListener {
    /**
     * Inflated root from loadingStub, set in createLazyView; setupViews reads it, so it must be
     * assigned first.
     */
    private View contentView;

    /**
     * The tabs' selected state is the only record of which tab is active; onRefresh reads
     * tabLeft.isSelected() to choose the load code.
     */
    private TextView tabLeft, tabRight;
    private MyPullToRefreshListView<BiddingRecordBean> listView;

    /**
     * Reused buffer: cleared and refilled on each non-empty result, then handed to listView.
     */
    private ArrayList<BiddingRecordBean> records;

    @Override
    protected void initViews() {

    }

    private void initList() {
        this.records = new ArrayList<>();
    }

    private void bindListListener() {

        this.listView.setOnPullListActionListener(new OnPullListActionListener<BiddingRecordBean>() {

            @Override
            public void onRefresh(int page, int pageStep, int loadedPages, String tag) {
                // the selected tab decides which record state is loaded
                if (tabLeft.isSelected()) {
                    // The left tab maps to code 2 and the right tab to code 4, the same pairing as
                    // in onClick, so the two places must change together.
                    getPresenter().loadUserTenders(2);
                } else {
                    getPresenter().loadUserTenders(4);
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClick(int position, BiddingRecordBean rowData, int viewId) {
                // Opens the detail screen by route path with the row's id under "arg1"; the path
                // must match the target activity's @Route.
                ARouter.getInstance().build("/homepage/home/view/SupplyDetailActivity").withString("arg1", rowData.getId()).navigation();
            }

            @Override
            public void bindItem(int position, ViewHolder holder, BiddingRecordBean rowData, List<BiddingRecordBean> dataList,
                                 int layoutId) {
                // The title is the goods name alone when the spec is null or empty; otherwise, for
                // example, name "Pipe" with spec "DN50" gives "Pipe(DN50)".
                if (TextUtils.isEmpty(rowData.getSpec())) {
                    holder.setText(R.id.r0, rowData.getGoodsName());
                } else {
                    holder.setText(R.id.r0, rowData.getGoodsName() + "(" + rowData.getSpec() + ")");
                }

                holder.setVisibility(R.id.D0, View.INVISIBLE);
                // c0 is shown only when signStatus is 0, and is GONE (takes no space) for any
                // other value.
                holder.setVisibility(R.id.c0, rowData.getSignStatus() == 0 ? View.VISIBLE: View.GONE);

                // The price is formatted by AppUtil and followed by "元/" and the unit before going
                // into format string R.string.E.
                holder.setText(R.id.F0, String.format(getString(R.string.E), AppUtil.formatPrice(rowData.getPrice()) + "元/" + rowData.getNumUnit()));
                holder.setText(R.id.B0, String.format(getString(R.string.y), rowData.getAuditNum() + rowData.getNumUnit()));
                holder.setText(R.id.H0, String.format(getString(R.string.G), rowData.getProjectName()));
                // Type 0 gets the first label and a selected s0; any other type gets the second
                // label and an unselected s0.
                holder.setText(R.id.s0, rowData.getType() == 0 ? "设备租赁" : "材料采购");
                holder.findView(R.id.s0).setSelected(rowData.getType() == 0);
                holder.setText(R.id.L0, String.format("需求来源：%s", rowData.getTradeCompany()));

                TextView auditView = holder.findView(R.id.D0);
                // States 0 and 1 share one label and colour; values with no case leave the text
                // and colour unchanged.
                switch (rowData.getAuditState()) {
                    case 0:
                    case 1:
                        auditView.setText("审核中");
                        auditView.setTextColor(getContext().getResources().getColor(R.color.c));
                        break;
                    case 2:
                        auditView.setText("申请成功");
                        auditView.setTextColor(getContext().getResources().getColor(R.color.b));
                        break;
                    case 3:
                        auditView.setText("申请失败");
                        auditView.setTextColor(getContext().getResources().getColor(R.color.d));
                        break;
                }

            }

        });
        // Refresh is called only after the listener is set, so the first load goes through
        // onRefresh.
        this.listView.refresh();
    }


    private void setupViews() {
        // Passing this as the click listener lets the views taken through getClickableView reach
        // onClick.
        ViewHolder holder = new ViewHolder(contentView, this);
        this.listView = holder.findView(R.id.V);

        tabLeft = holder.getClickableView(R.id.n0);
        tabRight = holder.getClickableView(R.id.m0);

        // Starting with the left tab selected makes the first refresh load code 2.
        tabLeft.setSelected(true);

        PageTips pageTips = new PageTips();
        pageTips.setIconRes(R.drawable.j);
        pageTips.setTipText(getString(R.string.w));
        pageTips.setEnabled(true);

        this.listView.setEmptyTips(pageTips);
    }


    private void showRecords(List<BiddingRecordBean> list) {

        // A null or empty result empties the list as a first page, which shows the empty tips.
        if (list != null && !list.isEmpty()) {
            this.records.clear();
            this.records.addAll(list);

            // Page index 0 with a total equal to the list size makes each result replace the whole
            // list as one page.
            this.listView.handlePageResult(0, records, records.size(), R.layout.A);

        } else {
            this.listView.handlePageResult(0, list, 0, R.layout.A);
        }
    }


    @Override
    public void showUserRecords(List<BiddingRecordBean> userRecords) {
        showRecords(userRecords);
    }

    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onRequestError(String tag, ApiException e) {
        // listView is null until createLazyView runs, so the check keeps an early error from
        // throwing.
        super.onRequestError(tag, e);
        if (listView != null) {
            listView.onRefreshComplete();
            listView.showError();
        }
    }

    @Override
    public void onSettingsError(String tag, ApiException e) {
        super.onSettingsError(tag, e);
        if (listView != null) {
            listView.onRefreshComplete();
            listView.showError();
        }
    }

    @Override
    public void showRequireList(List<BiddingRequireBean> result) {

    }

    @Override
    public void showApplyRecords(List<BiddingRecordBean> records) {
        showRecords(records);
    }

    @Override
    protected View createLazyView() {
        // The layout is inflated into the stub only now; setupViews must run before
        // bindListListener, because the listener reads listView and the tabs and its refresh
        // starts a load.
        loadingStub.setLayoutResource(R.layout.w);
        contentView = loadingStub.inflate();

        initList();
        setupViews();

        bindListListener();
        return contentView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        // Reloads on every change to isVisibleToUser, whatever isParentVisible is.
        if (isVisibleToUser) {
            listView.refresh();
        }
    }

    @Override
    protected BiddingRequirePresenter createPresenter() {
        return new BiddingRequirePresenter();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Selection is set before loading, so a later pull-to-refresh through onRefresh loads the
        // same tab.
        tabLeft.setSelected(viewId == R.id.n0);
        tabRight.setSelected(viewId == R.id.m0);
        if (viewId == R.id.n0) {
            // A tab switch shows a progress dialog and calls the presenter itself instead of going
            // through listView.refresh().
            showProgress(getString(R.string.t));
            getPresenter().loadUserTenders(2);
        } else if (viewId == R.id.m0) {
            showProgress(getString(R.string.t));
            getPresenter().loadUserTenders(4);
        }

    }

    @Override
    public void onDialogError(String tag, ApiException e) {
        super.onDialogError(tag, e);
        if (listView != null) {
            listView.onRefreshComplete();
            listView.showError();
        }
    }
}
