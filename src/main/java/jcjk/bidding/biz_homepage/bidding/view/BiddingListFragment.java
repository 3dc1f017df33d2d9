/*
 * Shows the requirements the user can apply for as a pull-to-refresh list, and opens a
 * requirement's detail page on a tap. createLazyView builds the layout lazily, sets the row binder
 * and pull listener, and then starts a first refresh. Each later time the fragment becomes visible
 * to the user, it refreshes again. A refresh asks the presenter for the whole list, and the result
 * arrives through showRequireList, which replaces the list contents. A request error ends the
 * refresh and shows the error view.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.text.TextUtils;
import android.view.View;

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
 * Description : 招投标需求列表
 */
public class BiddingListFragment extends AbstractLazyFragment<BiddingRequirePresenter> implements IBiddingRequireCallback.IView, View.OnClickListener {

    private View contentView;
    private MyPullToRefreshListView<BiddingRequireBean> listView;
    private List<BiddingRequireBean> requireList;

    @Override
    protected void initViews() {

    }

    @Override
    protected View createLazyView() {
        loadingStub.setLayoutResource(R.layout.r);
        contentView = loadingStub.inflate();

        // The backing list is created first, so it exists before any result can arrive.
        initList();
        findViews();
        initListener();
        return contentView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        // Reloads each time the page becomes visible to the user, not only on first creation.
        if (isVisibleToUser) {
            listView.refresh();
        }
    }

    /**
     * 初始化界面
     */
    private void findViews() {
        ViewHolder vh = new ViewHolder(contentView, this);
        listView = vh.findView(R.id.V);
        PageTips tips = new PageTips();
        tips.setTipsImage(R.drawable.j);
        tips.setTipsText(getString(R.string.v));
        // These tips appear when showRequireList hands the list an empty or null result.
        tips.setTipsEnabled(true);
        listView.setEmptyTips(tips);
    }

    private void initList() {
        requireList = new ArrayList<>();
    }


    private void initListener() {
        listView.setOnPullListActionListener(new OnPullListActionListener<BiddingRequireBean>() {
            @Override
            public void onLoadFinished() {

            }

            // Page and pageStep are ignored. Every load fetches the whole list of requirements that
            // can be applied for.
            @Override
            public void onRefresh(int page, int pageStep, int loadedPages, String tag) {
                getPresenter().loadCanApplyRequires();
            }

            @Override
            public void onItemClick(int position, BiddingRequireBean data, int viewId) {
                // The whole bean is passed as a Parcelable under "arg1", so the detail page
                // receives the full requirement.
                ARouter.getInstance().build("/homepage/home/view/RequireDetailActivity").withParcelable("arg1", data).navigation();
            }

            @Override
            public void convert(int position, ViewHolder holder, BiddingRequireBean data, List<BiddingRequireBean> listDatas, int layoutId) {
                // The title is the goods name, with the spec in parentheses only when one is set.
                // For example, name "Pump" with spec "2kW" reads "Pump(2kW)", and with no spec it
                // reads just "Pump".
                if (TextUtils.isEmpty(data.getSpec())) {
                    holder.setText(R.id.r0, data.getGoodsName());
                } else {
                    holder.setText(R.id.r0, data.getGoodsName() + "(" + data.getSpec() + ")");
                }

                // The formatted price is followed directly by its unit, and that text is then
                // placed into the resource format string.
                holder.setText(R.id.F0, String.format(getString(R.string.E), AppUtil.formatPrice(data.getPrice()) + data.getPriceUnit()));

                holder.setText(R.id.B0, String.format(getString(R.string.y), data.getCanApplyNum() + data.getNumUnit()));

                holder.setText(R.id.H0, String.format(getString(R.string.G), data.getProjectName()));

                // Type 0 gets the equipment-leasing label and the view's selected state. Any other
                // type is labelled material purchase and left unselected.
                holder.setText(R.id.s0, data.getType() == 0 ? "设备租赁" : "材料采购");
                holder.findView(R.id.s0).setSelected(data.getType() == 0);

                // The shared row layout has a state field that only the records list fills. Here
                // it is hidden but keeps its space.
                holder.setVisibility(R.id.D0, View.INVISIBLE);

                holder.setText(R.id.L0, String.format("需求来源：%s", data.getTradeCompany()));
            }
        });

        // Starts the first load once the row binder and listener are in place.
        listView.refresh();
    }


    @Override
    protected BiddingRequirePresenter createPresenter() {
        return new BiddingRequirePresenter();
    }

    @Override
    public void showRequireList(List<BiddingRequireBean> requireBeans) {
        // A null or empty result empties the list as a first page, which shows the empty tips.
        if (requireBeans == null || requireBeans.isEmpty()) {
            listView.handlePageResult(0, requireBeans, 0, R.layout.A);
        } else {
            // The result is copied into the fragment's own list and passed with its size as the
            // count, so each load replaces what was shown.
            requireList.clear();
            requireList.addAll(requireBeans);
            listView.handlePageResult(0, requireList, requireList.size(), R.layout.A);
        }
    }

    @Override
    public void showUserRecords(List<BiddingRecordBean> beans) {

    }

    @Override
    public void showApplyRecords(List<BiddingRecordBean> beans) {

    }

    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onRequestError(String cmd, ApiException e) {
        super.onRequestError(cmd, e);
        // An error can arrive before createLazyView has built the list, so the view work is
        // skipped in that case.
        if (listView == null) return;
        listView.onRefreshComplete();
        // This stops the pull animation, then shows the error with its reload button.
        listView.showError();
    }

    @Override
    public void onDialogError(String cmd, ApiException e) {
        super.onDialogError(cmd, e);
        if (listView == null) return;
        // Handled the same way as onRequestError.
        listView.onRefreshComplete();
        listView.showError();
    }

    @Override
    public void onSettingsError(String cmd, ApiException e) {
        super.onSettingsError(cmd, e);
        if (listView == null) return;
        // Handled the same way as onRequestError.
        listView.onRefreshComplete();
        listView.showError();
    }

}
