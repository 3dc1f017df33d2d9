/*
 * Home screen that hosts four fragment pages in a pager under a tab bar, driven by MainPresenter.
 * onCreate sets the layout, prepares shared data and asks for storage permission, builds or
 * restores the fragments, wires the pager and tabs, then starts the update check and the user-info
 * load. Fragments are saved in the instance state under their class names and looked up again by
 * createFragment, so a recreated activity reuses the restored instances. The presenter calls back
 * into onUpdateInfo to show an update dialog and into onUserInfoFailed to move to the login
 * screen.
 */
package jcjk.bidding.biz_homepage.home.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.garretra.allsale.autoupdate.factory.DefaultCustomUpdateFactory;
import com.garretra.allsale.autoupdate.product.UpdateBuilder;
import com.garretra.allsale.autoupdate.product.custom.ICustomUpdate;
import com.garretra.allsale.grant.AbstractOnPermissionCallBack;
import com.garretra.allsale.grant.core.PermissionRequestFactory;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.AppUtil;
import com.garretra.allsale.util.FileUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.view.ViewPagerFixed;
import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.UpdateBean;
import com.selverio.biz_driver.BitmapUtil;
import com.selverio.biz_driver.TrackApplication;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.bidding.view.BiddingFragment;
import jcjk.bidding.biz_homepage.bidding.view.SupplyFragment;
import jcjk.bidding.biz_homepage.home.adapter.HomePageAdapter;
import jcjk.bidding.biz_homepage.home.callback.IMainCallback;
import jcjk.bidding.biz_homepage.home.presenter.MainPresenter;
import jcjk.bidding.biz_homepage.my.view.MyFragment;

@Route(path = "/homepage/home/view/MainActivity")
public class MainActivity extends AsCommonActivity<MainPresenter> implements IMainCallback.IView {
    private HomePageAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Holds the bundle passed to onCreate, which createFragment searches for restored fragments;
     * it is null on a fresh start.
     */
    private Bundle savedState;
    private ViewPagerFixed viewPager;
    private TabLayout tabLayout;
    private NewsFragment newsFragment;
    private SupplyFragment supplyFragment;
    private BiddingFragment biddingFragment;
    private MyFragment myFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * press.
     */
    private long lastBackPressTime = 0L;
    /**
     * Computed from the external storage root when the activity is constructed. The directory is
     * created only after storage permission is granted.
     */
    private String downloadDir =  Environment.getExternalStorageDirectory() + "/jkjc/download";
    private void initData() {
        TrackApplication.getInstance().initTrace();
        BitmapUtil.loadMarkerIcons();
        fragments = new ArrayList<>();
        // Requests both storage permissions; the download directory is created only in the grant
        // callback.
        PermissionRequestFactory.from(this).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).setCallback(new AbstractOnPermissionCallBack(this, true) {
            @Override
            public void onPermissionGranted(String... permissions) {
                FileUtil.makeDirs(downloadDir);
            }

            @Override
            protected void onSettingsDeclined() {
                super.onSettingsDeclined();
            }
        }).request();
    }

    private void initView() {
        removeTipsLayout();
        ViewHolder holder = new ViewHolder(getRootLayout());
        viewPager = holder.findView(R.id.b1);
        tabLayout = holder.findView(R.id.b0);
        // Keeps every other page alive. With four fragments the limit is 3, so no page is
        // destroyed while swiping between tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        pagerAdapter = new HomePageAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) is expected to be
        // non-null for each fragment index.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i));
        }
    }

    /**
     * Returns the fragment restored from savedState under its class name, or else a new instance
     * made through the no-argument constructor. If reflection throws, the stack trace is printed
     * and null is returned through the unchecked cast.
     */
    private <T extends Fragment> T createFragment(Class<T> clazz) {
        Fragment fragment = null;
        if (null != savedState) {
            fragment = getSupportFragmentManager().getFragment(savedState, clazz.getName());
        }
        if (null == fragment) {
            try {
                fragment = clazz.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return (T) fragment;
    }

    private void checkAppUpdate() {
        // Sends this package's installed version code. The presenter calls onUpdateInfo only when
        // the reply carries a version name.
        getPresenter().checkVersion(AppUtil.getVersionCode(this, getPackageName()));
    }

    /**
     * The order of adding sets the page and tab order, index 0 to 3.
     */
    private void initFragments() {
        newsFragment = createFragment(NewsFragment.class);
        biddingFragment = createFragment(BiddingFragment.class);
        supplyFragment = createFragment(SupplyFragment.class);
        myFragment = createFragment(MyFragment.class);
        fragments.add(newsFragment);
        fragments.add(biddingFragment);
        fragments.add(supplyFragment);
        fragments.add(myFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);
        // Stored before initFragments runs, because createFragment reads it.
        savedState = savedInstanceState;
        // Order matters. initData creates the list, initFragments fills it, and initView
        // builds the pager from it.
        initData();
        initFragments();
        initView();
        checkAppUpdate();
        getPresenter().loadUserInfo();
    }

    @Override
    public void onUpdateInfo(UpdateBean result) {
        UpdateBuilder<ICustomUpdate> builder = new DefaultCustomUpdateFactory(this).createUpdateBuilder();
        builder.setForced(result.getForceUpdate() == 1);
        builder.setMessage(result.getDesc());
        builder.setVersionName(result.getVersionName());
        builder.setNotificationEnabled(false);
        builder.setDownloadUrl(result.getUrl());
        builder.build().show();
    }

    @Override
    protected SystemBarConfig createSystemBarConfig() {
        SystemBarConfig config = new SystemBarConfig();
        config.setStatusBarDarkFont(true);
        return config;
    }
    @Override
    public void onBackPressed() {
        // Press back twice to exit. The first press, or any press more than 2000 ms after the last
        // hint, shows the hint and records the time; a press within 2000 ms closes normally. For
        // example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show the
        // hint twice.
        if(System.currentTimeMillis() - lastBackPressTime > 2000){
            ToastUtil.show(getString(R.string.i),getRootLayout());
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Sets SHOW_FINGER_PRINT_FLAG to true every time this activity is destroyed, and that
        // includes destruction for recreation.
        Shared.getDefaultManager(this).putBoolean("SHOW_FINGER_PRINT_FLAG", true);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the news fragment was never added, none of the four fragments is stored. putFragment
        // accepts only fragments that belong to this manager.
        if (!newsFragment.isAdded()){
            return;
        }
        // The keys are class names, matching the lookups in createFragment.
        getSupportFragmentManager().putFragment(outState, NewsFragment.class.getName(), newsFragment);
        getSupportFragmentManager().putFragment(outState, BiddingFragment.class.getName(), biddingFragment);
        getSupportFragmentManager().putFragment(outState, SupplyFragment.class.getName(), supplyFragment);
        getSupportFragmentManager().putFragment(outState, MyFragment.class.getName(), myFragment);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onUserInfoFailed() {
        // Opens the login route and finishes this activity only in onArrival, after navigation has
        // reached its target.
        ARouter.getInstance().build("/biz_operate/view/LoginActivity")
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }
}
