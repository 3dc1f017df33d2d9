/*
 * Hosts the driver's home screen, a pager with the tabs DriverSupplyFragment and DriverMyFragment.
 * onCreate calls initData, initFragments, initView and checkAppUpdate in that order. initData
 * creates the fragment list, initFragments fills it, and only then can initView give it to
 * DriverHomePageAdapter and build one custom tab per fragment. initData also runs the BitmapUtil
 * and TrackApplication setup and requests storage permissions. The presenter's version check
 * answers through showUpdateDialog, and leaving the screen takes two back presses within two
 * seconds.
 */
package com.selverio.biz_driver.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.TrackApplication;
import com.selverio.biz_driver.adpter.DriverHomePageAdapter;
import com.selverio.biz_driver.callback.IDriverMainCallback;
import com.selverio.biz_driver.presenter.DriverMainPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/biz_driver/com/bidding/view/DriverMainActivity")
public class DriverMainActivity extends AsCommonActivity<DriverMainPresenter> implements IDriverMainCallback.IView {

    private DriverHomePageAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPagerFixed viewPager;
    private List<Fragment> fragments;
    private DriverSupplyFragment supplyFragment;
    private DriverMyFragment myFragment;
    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows it, because the current time minus 0 exceeds 2000.
     */
    private long lastBackPressTime = 0;

    /**
     * Path under the external storage root; the folder is created only in the permission callback,
     * after access is granted.
     */
    private String downloadDir = Environment.getExternalStorageDirectory() + "/jkjc/download";

    private void initData() {
        // Created empty here and filled by initFragments; initView must not run before both.
        fragments = new ArrayList<>();
        BitmapUtil.loadMarkerIcons();
        TrackApplication.getInstance().initTrace();
        TrackApplication.getInstance().restoreTraceService(this);
        PermissionRequestFactory.from(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .setCallback(new AbstractOnPermissionCallBack(this, true) {
                    @Override
                    public void onPermissionGranted(String... permissions) {
                        // The folder is made only after the grant, since writing to external
                        // storage needs that permission.
                        FileUtil.makeDirs(downloadDir);
                    }

                    @Override
                    protected void onSettingsDeclined() {
                        super.onSettingsDeclined();
                    }
                })
                .request();

    }

    private void initView() {
        removeTipsLayout();
        ViewHolder holder = new ViewHolder(getRootLayout());
        viewPager = holder.findView(R.id.F0);
        tabLayout = holder.findView(R.id.M);

        pagerAdapter = new DriverHomePageAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages. The loop then gives each of
        // the fragments.size() tabs its custom view, which relies on the adapter reporting one
        // page per fragment.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < fragments.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i));
        }

    }

    private void checkAppUpdate() {
        // checkApkVersion receives the installed app's version code.
        int versionCode = AppUtil.getVersionCode(this, getPackageName());
        getPresenter().checkApkVersion(versionCode);
    }

    private void initFragments() {
        supplyFragment = new DriverSupplyFragment();
        myFragment = new DriverMyFragment();
        fragments.add(supplyFragment);
        fragments.add(myFragment);
    }

    /**
     * Called by the presenter with the server's update data. A forceUpdate of exactly 1 makes the
     * update forced, and 0 or any other value leaves it optional. Notifications are switched off
     * and the dialog is shown at once.
     */
    @Override
    public void showUpdateDialog(UpdateBean updateBean) {
        UpdateBuilder<ICustomUpdate> builder = new DefaultCustomUpdateFactory(this).createUpdateBuilder();
        builder.setForced(updateBean.getForceUpdate() == 1);//是否强制更新
        builder.setMessage(updateBean.getDesc());//自定义内容
        builder.setVersionName(updateBean.getVersionName());
        builder.setNotificationEnabled(false);
        builder.setDownloadUrl(updateBean.getUrl());
        builder.build().show();
    }

    @Override
    protected SystemBarConfig createSystemBarConfig() {
        SystemBarConfig barConfig = new SystemBarConfig();
        barConfig.setImmersive(true);
        return barConfig;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms after one at 9,000 ms is 1,000 ms apart and exits. A press
        // at 13,000 ms is 3,000 ms apart, so the hint shows again and the timestamp moves to
        // 13,000.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showInView(getString(R.string.e), getRootLayout());
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        initData();
        initFragments();
        initView();
        checkAppUpdate();
    }

    @Override
    protected void onDestroy() {
        //恢复指纹显示标记 true：显示
        Shared.getDefaultManager(this).putBoolean("SHOW_FINGER_PRINT_FLAG", true);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each fragment is stored under its class name, so a restore can find it with the same
        // key.
        getSupportFragmentManager().putFragment(outState, DriverSupplyFragment.class.getName(), supplyFragment);
        getSupportFragmentManager().putFragment(outState, DriverMyFragment.class.getName(), myFragment);
    }

    @Override
    protected DriverMainPresenter createPresenter() {
        return new DriverMainPresenter();
    }


}
