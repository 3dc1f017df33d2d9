/*
 * Hosts two pages, a requirement list and the user's application records, in a pager whose tabs
 * switch pages and move a tab indicator. createLazyView builds everything when the lazy base asks
 * for the view. It inflates the layout into the base's loading stub, creates both child fragments,
 * finds the views and then attaches the adapter. The fragments list feeds both the offscreen limit
 * and the adapter, so it must exist before findViews runs. The presenter callbacks do no work
 * here, because each child fragment loads and shows its own data.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.view.ViewPagerFixed;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.BiddingRequireBean;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.IBiddingRequireCallback;
import jcjk.bidding.biz_homepage.bidding.presenter.BiddingRequirePresenter;

/**
 * Description : 招投标需求信息列表
 */
public class BiddingFragment extends AbstractLazyFragment<BiddingRequirePresenter> implements IBiddingRequireCallback.IView, View.OnClickListener {
    private View contentView;
    private ViewPagerFixed viewPager;
    private View listTab;
    private View recordTab;
    private List<Fragment> fragments;

    private BiddingListFragment listFragment;
    private BiddingRecordFragment recordFragment;

    @Override
    protected void initViews() {

    }

    @Override
    protected View createLazyView() {
        loadingStub.setLayoutResource(R.layout.q);
        contentView = loadingStub.inflate();

        // Must come before findViews, which sizes the offscreen limit from the fragments list.
        initFragments();
        findViews();
        initViewPager();
        initListeners();
        return contentView;
    }

    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
    }


    private void initFragments() {
        fragments = new ArrayList<>();

        listFragment = new BiddingListFragment();
        recordFragment = new BiddingRecordFragment();

        fragments.add(listFragment);
        fragments.add(recordFragment);
    }

    private void initViewPager() {
        // The adapter uses the child fragment manager, so the pages belong to this fragment.
        // getItem hands back the instances built in initFragments rather than new ones.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    private void findViews() {
        ViewHolder vh = new ViewHolder(contentView, this);
        viewPager = vh.findView(R.id.a1);
        // With two pages the limit is 1, so the page beside the current one stays loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // These views are only registered as clickable, with this fragment as the listener; the
        // returned views are not kept.
        vh.getClickableView(R.id.F);
        vh.getClickableView(R.id.G);

        listTab = vh.findView(R.id.c);
        recordTab = vh.findView(R.id.d);
    }

    private void initListeners() {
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

    }

    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the clicked tab's indicator stays visible, and INVISIBLE keeps its space so the tab
        // row doesn't shift. A click on any other view hides both indicators and leaves the page
        // as it is.
        listTab.setVisibility(viewId == R.id.F ? View.VISIBLE : View.INVISIBLE);
        recordTab.setVisibility(viewId == R.id.G ? View.VISIBLE : View.INVISIBLE);
        if (viewId == R.id.F) {
            viewPager.setCurrentItem(0);
        } else if (viewId == R.id.G) {
            viewPager.setCurrentItem(1);
        }
    }
}
