/*
 * Lists the user's applications with their audit outcome, under four filter tabs. The chosen tab
 * sets filterState, and every refresh sends that value to the presenter, so a tab click only
 * updates the selection and the state and then refreshes. Results come in through
 * showApplyRecords, which replaces the list contents, and errors only stop the refresh. As in the
 * requirement list, the view is built lazily and the first refresh starts once the listener is
 * set. Each time the page becomes visible, it refreshes with the current filter.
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
 * Description : 申请记录
 */
public class BiddingRecordFragment extends AbstractLazyFragment<BiddingRequirePresenter> implements IBiddingRequireCallback.IView, View.OnClickListener {

    private View contentView;
    private MyPullToRefreshListView<BiddingRecordBean> listView;
    private List<BiddingRecordBean> recordList;
    /**
     * The filter sent on each load. -1 goes with the "all" tab, and the other tabs set 1, 2 or 3
     * in onClick.
     */
    private int filterState = -1;
    private TextView tabAll, tabFirst, tabSecond, tabThird;

    @Override
    protected void initViews() {
    }

    @Override
    protected View createLazyView() {
        loadingStub.setLayoutResource(R.layout.s);
        contentView = loadingStub.inflate();

        initList();
        findViews();
        initListener();
        return contentView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        if (isVisibleToUser) {
            listView.refresh();
        }
    }


    private void initList() {
        recordList = new ArrayList<>();
    }

    private void findViews() {
        ViewHolder vh = new ViewHolder(contentView, this);
        listView = vh.findView(R.id.V);
        tabAll = vh.getClickableView(R.id.d0);
        // Selected up front to match the initial filterState of -1.
        tabAll.setSelected(true);
        tabFirst = vh.getClickableView(R.id.l0);
        tabSecond = vh.getClickableView(R.id.k0);
        tabThird = vh.getClickableView(R.id.j0);
        PageTips tips = new PageTips();
        tips.setTipsImage(R.drawable.j);
        tips.setTipsText(getString(R.string.v));
        // Shown when showApplyRecords gets an empty or null result.
        listView.setEmptyTips(tips);
    }

    private void initListener() {
        listView.setOnPullListActionListener(new OnPullListActionListener<BiddingRecordBean>() {
            @Override
            public void onLoadFinished() {

            }

            @Override
            public void onRefresh(int page, int pageStep, int loadedPages, String tag) {
                // Page and pageStep are ignored. Each load uses only the current filterState.
                getPresenter().loadUserRecords(filterState);
            }

            @Override
            public void onItemClick(int position, BiddingRecordBean data, int viewId) {
                // Only the record's id is passed, as a string under "arg1".
                ARouter.getInstance().build("/homepage/home/view/JobDetailActivity").withString("arg1", data.getId()).navigation();
            }

            @Override
            public void convert(int position, ViewHolder holder, BiddingRecordBean data, List<BiddingRecordBean> listDatas, int layoutId) {
                // The title is built as in the requirement list: the goods name, plus the spec in
                // parentheses when one is set.
                if (TextUtils.isEmpty(data.getSpec())) {
                    holder.setText(R.id.r0, data.getGoodsName());
                } else {
                    holder.setText(R.id.r0, data.getGoodsName() + "(" + data.getSpec() + ")");
                }

                holder.setText(R.id.F0, String.format(getString(R.string.E), AppUtil.formatPrice(data.getPrice()) + data.getPriceUnit()));

                // Shows the quantity from getNum with its unit, where the requirement list shows
                // the quantity that can still be applied for.
                holder.setText(R.id.B0, String.format(getString(R.string.y), data.getNum() + data.getNumUnit()));

                holder.setText(R.id.H0, String.format(getString(R.string.G), data.getProjectName()));

                holder.setText(R.id.s0, data.getType() == 0 ? "设备租赁" : "材料采购");
                holder.findView(R.id.s0).setSelected(data.getType() == 0);

                holder.setText(R.id.L0, String.format("需求来源：%s", data.getTradeCompany()));

                TextView tvState = holder.findView(R.id.D0);
                // Audit states 0 and 1 show as under review, 2 and 4 as successful, and 3 as
                // failed, each with its own color resource. For any other value the switch sets
                // nothing.
                switch (data.getAuditState()) {
                    case 0:
                    case 1:
                        tvState.setText("审核中");
                        tvState.setTextColor(getContext().getResources().getColor(R.color.c));
                        break;
                    case 2:
                    case 4:
                        tvState.setText("申请成功");
                        tvState.setTextColor(getContext().getResources().getColor(R.color.b));
                        break;
                    case 3:
                        tvState.setText("申请失败");
                        tvState.setTextColor(getContext().getResources().getColor(R.color.d));
                        break;
                }
            }
        });
        listView.refresh();
    }

    @Override
    protected BiddingRequirePresenter createPresenter() {
        return new BiddingRequirePresenter();
    }

    @Override
    public void showRequireList(List<BiddingRequireBean> requireBeans) {

    }

    @Override
    public void showUserRecords(List<BiddingRecordBean> beans) {

    }

    @Override
    public void showApplyRecords(List<BiddingRecordBean> beans) {
        // A null or empty result empties the list as a first page, which shows the empty tips.
        if (beans == null || beans.isEmpty()) {
            listView.handlePageResult(0, beans, 0, R.layout.A);
        } else {
            // The result is copied into the fragment's own list and passed with its size as the
            // count, so each load replaces what was shown.
            recordList.clear();
            recordList.addAll(beans);
            listView.handlePageResult(0, recordList, recordList.size(), R.layout.A);
        }
    }

    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Exactly the clicked tab ends up selected. A click on any other view deselects all four
        // tabs and leaves filterState as it was.
        tabAll.setSelected(id == R.id.d0);
        tabFirst.setSelected(id == R.id.l0);
        tabSecond.setSelected(id == R.id.k0);
        tabThird.setSelected(id == R.id.j0);
        if (id == R.id.d0) {
            filterState = -1;
        } else if (id == R.id.l0) {
            filterState = 1;
        } else if (id == R.id.k0) {
            filterState = 2;
        } else if (id == R.id.j0) {
            filterState = 3;
        }
        // filterState is set before this step because the load that refresh starts reads it in
        // onRefresh. The progress message stays up while the filtered load runs.
        showProgress(getString(R.string.t));
        listView.refresh();
    }

    @Override
    public void onRequestError(String cmd, ApiException e) {
        super.onRequestError(cmd, e);
        // An error here only ends the pull-to-refresh; no error view is shown. The null check
        // covers errors that arrive before the list is built.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onDialogError(String cmd, ApiException e) {
        super.onDialogError(cmd, e);
        // Handled the same way as onRequestError.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onSettingsError(String cmd, ApiException e) {
        super.onSettingsError(cmd, e);
        // Handled the same way as onRequestError.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
}
