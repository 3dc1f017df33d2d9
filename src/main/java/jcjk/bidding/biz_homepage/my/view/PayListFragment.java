/*
 * Shows one pull-to-refresh list of pay items for a single settlement type, built lazily when the
 * fragment first needs its view. newInstance stores the type, which onActivityCreated copies into
 * payType. createLazyView inflates the layout, sets empty tips on the list, attaches the action
 * listener and refreshes; a refresh asks the presenter for the full list of payType. The presenter
 * answers through showPayList or one of the error callbacks, and tapping a row opens
 * PayDetailActivity for that item.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.OnPullListActionListener;
import com.garretra.allsale.widget.reloadview.PageTips;
import com.garretra.bidding.ps_commom.widget.pulltorefresh.MyPullToRefreshListView;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.my.callback.IPayListCallback;
import jcjk.bidding.biz_homepage.my.model.bean.PayItemBean;
import jcjk.bidding.biz_homepage.my.presenter.PayListPresenter;

/**
 * 功能描述：待结算/已结算列表
 */
public class PayListFragment extends AbstractLazyFragment<PayListPresenter> implements IPayListCallback.IView, View.OnClickListener {

    /**
     * 账单列表
     */
    private MyPullToRefreshListView<PayItemBean> listView;
    /**
     * 界面组件
     */
    private View rootView;
    private ViewHolder holder;


    private List<PayItemBean> items;

    /**
     * 账单类型：待结算/已结算
     */
    private int payType;

    /**
     * The type travels as arg1 in the arguments; MyWalletActivity creates one list with 0 and one
     * with 2.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new PayListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg1", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initItems() {
        items = new ArrayList<>();
    }

    private void initListView() {
        // 初始化结算列表
        holder = new ViewHolder(rootView, this);
        // The list id R.id.V is looked up in this fragment's inflated root, not in the activity.
        listView = holder.findView(R.id.V);
        PageTips tip = new PageTips();
        tip.setIcon(R.drawable.j);
        tip.setMessage(getString(R.string.A));
        // The empty tips show the icon, the message and a visible button.
        tip.setButtonVisible(true);
        listView.setEmptyTips(tip);
    }

    private void setupListListener() {
        listView.setOnPullListActionListener(new OnPullListActionListener<PayItemBean>() {
            @Override
            public void onRefresh(int page, int pageStep, int loadedPages, String tag) {
                // Every refresh reloads the whole list for payType. page, pageStep, loadedPages
                // and tag are ignored, and onLoadMore does nothing, so there is no paging.
                getPresenter().loadPayList(payType);
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onItemClick(int position, PayItemBean item, int viewId) {
                // Opens the detail with the item as arg1 and the list's state as arg2.
                ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/PayDetailActivity").withParcelable("arg1", item)
                        .withInt("arg2", payType).navigation();
            }

            @Override
            public void convert(int position, ViewHolder holder, PayItemBean item, List<PayItemBean> data, int layoutId) {
                holder.setText(R.id.A0, item.getProjectName());
                // Each row shows the project name and the total formatted by AppUtil.formatMoney
                // after a fixed label.
                holder.setText(R.id.z0, String.format("收款金额：¥%s", AppUtil.formatMoney(item.getTotalMoney())));
            }
        });
        // Refresh is called only after the listener is attached; its onRefresh is what asks the
        // presenter for the list.
        listView.refresh();
    }

    /**
     * Dialog, request and settings errors all end the same way: the pull state is reset and the error
     * tips are shown. The null check covers callbacks that arrive before createLazyView has found
     * the list.
     */
    @Override
    public void onDialogError(String tag, ApiException e) {
        super.onDialogError(tag, e);
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
        listView.showError();
    }

    @Override
    public void onRequestError(String tag, ApiException e) {
        super.onRequestError(tag, e);
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
        listView.showError();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected View createLazyView() {
        // 请求布局
        loadingStub.setLayoutResource(R.layout.v);
        rootView = loadingStub.inflate();

        // Order matters: items must exist before results arrive, and the list must be found before
        // the listener is set on it.
        initItems();
        initListView();
        setupListListener();
        return rootView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        // After creation this reloads every time the list becomes visible, whatever isParentVisible
        // is.
        if (isVisibleToUser) {
            listView.refresh();
        }
    }

    @Override
    protected PayListPresenter createPresenter() {
        return new PayListPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // payType comes from the arguments newInstance set; a fragment created without them has no
        // bundle to read.
        payType = getArguments().getInt("arg1");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showPayList(List<PayItemBean> list) {
        // A null or empty result shows the empty tips and returns, leaving items as they were.
        if (list == null || list.isEmpty()) {
            listView.showEmptyTips();
            return;
        }
        // The stored list is replaced, not appended to, since every refresh returns the whole
        // list.
        items.clear();
        items.addAll(list);
        // Everything arrives at once, so it is passed as page 0 with the total equal to the count;
        // five items give a total of 5. R.layout.E is the row layout.
        listView.handlePageResult(0, items, items.size(), R.layout.E);
    }

    @Override
    public void onSettingsError(String tag, ApiException e) {
        super.onSettingsError(tag, e);
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
        listView.showError();
    }
}
