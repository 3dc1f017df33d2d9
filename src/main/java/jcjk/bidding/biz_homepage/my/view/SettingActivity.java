/*
 * Builds the settings screen: personal info, service agreement and privacy policy pages, cache
 * size and cleanup, language name, app version, a fingerprint switch and logout. onCreate inflates
 * the layout, initView fills in the current values and registers the tappable rows, and
 * setupFingerprintSwitch then attaches a permission-gated listener to the switch. onClick
 * dispatches taps by view id, and cache cleanup and logout each ask for confirmation through a
 * dialog first. Cache cleanup runs on an RxJava io thread. Its Disposable and the presenter's
 * fingerprint work are both released in onDestroy.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.grant.AbstractOnPermissionCallBack;
import com.garretra.allsale.grant.core.PermissionRequestFactory;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.AppUtil;
import com.garretra.allsale.util.DataCleanUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.util.AsAlertDialogUtil;
import com.garretra.bidding.ps_commom.util.LocalLanguageUtils;
import com.garretra.bidding.ps_commom.widget.ConfirmDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import jcjk.bidding.biz_homepage.my.presenter.SettingPresenter;

@Route(path = "/allsale/merchant/biz_homepage/my/view/SettingActivity")
public class SettingActivity extends AsCommonActivity implements View.OnClickListener {

    /**
     * This field is assigned in createPresenter. initView calls settingPresenter.init, so it must
     * already be set when initView runs.
     */
    private SettingPresenter settingPresenter;
    /**
     * Its starting state is read from the FINGER_PRINT_FLAG preference and defaults to off.
     */
    private Switch fingerprintSwitch;
    private TextView languageText;
    /**
     * Shows the total cache size and is set to "0KB" after a successful cleanup.
     */
    private TextView cacheSizeText;

    private void initView() {
        showTitle(getString(R.string.L));

        ViewHolder viewHolder = new ViewHolder(getRootLayout(), this);
        fingerprintSwitch = viewHolder.findView(R.id.a0);
        languageText = viewHolder.findView(R.id.w0);
        cacheSizeText = viewHolder.findView(R.id.g0);

        // 设置点击事件监听器
        viewHolder.getClickableView(R.id.h);// 退出登录
        // The returned views are not stored. Each id registered here has a matching branch in
        // onClick below.
        viewHolder.getClickableView(R.id.u0);// 个人信息
        viewHolder.getClickableView(R.id.M);
        viewHolder.getClickableView(R.id.M0);// 设置服务协议
        viewHolder.getClickableView(R.id.G0);// 设置隐私政策
        viewHolder.getClickableView(R.id.I);// 设置清理缓存

        // 设置缓存大小文本
        cacheSizeText.setText(DataCleanUtil.getTotalCacheSize());
        // 设置语言
        languageText.setText(LocalLanguageUtils.getLanguageName(this));

        // 设置指纹开关状态
        fingerprintSwitch.setChecked(Shared.getDefaultManager(this).getBoolean("FINGER_PRINT_FLAG", false));

        // 初始化指纹验证功能
        settingPresenter.init(this, fingerprintSwitch);

        // 获取并设置版本号
        viewHolder.setText(R.id.U0, AppUtil.getVersionName(this, getPackageName()));
    }

    /**
     * Called after initView, so fingerprintSwitch has already been found. By the time this
     * listener runs, the tap has already toggled the switch, so the presenter hears about the
     * change only once the fingerprint permission is granted.
     */
    private void setupFingerprintSwitch() {
        fingerprintSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionRequestFactory.from(SettingActivity.this)
                        .addPermission("android.permission.USE_FINGERPRINT")
                        .setCallback(new AbstractOnPermissionCallBack(SettingActivity.this, true) {
                            @Override
                            public void onPermissionGranted(String... permissions) {
                                settingPresenter.onFingerprintSwitchChanged();
                            }

                            @Override
                            protected void onSettingsDeclined() {
                                // Undoes the toggle made by the tap, so the switch again shows the
                                // state it had before the declined request.
                                fingerprintSwitch.setChecked(!fingerprintSwitch.isChecked());
                                super.onSettingsDeclined();
                            }
                        })
                        .request();
            }
        });
    }


    /**
     * The base class receives the presenter only as a BasePresenter, so a typed reference is also
     * kept for the fingerprint calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        settingPresenter = new SettingPresenter();
        return settingPresenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Targets the route declared on PersonInfoActivity.
        if (id == R.id.u0) {
            ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/PersonalInfoActivity").navigation();
        } else if (id == R.id.M) {

        } else if (id == R.id.M0) {
            // 服务协议
            String languageCode = Shared.getDefaultManager(SettingActivity.this).getString("LANGUAGE_CODE", "");
            // The stored language code is appended as a query parameter. A stored code of en, for
            // example, ends the URL with language=en.
            AdWebUrlModel adWebUrlModel = new AdWebUrlModel(getString(R.string.K),
                    "https://api.merchant-app.example/h5/#/service?language=" + languageCode);
            // The title and URL travel together as one serializable extra under arg1 to the in-app
            // web view.
            ARouter.getInstance()
                    .build("/biz_common/com/web/view/CQWebViewActivity")
                    .withSerializable("arg1", adWebUrlModel)
                    .navigation();
        } else if (id == R.id.I) {
            // 清理缓存
            showClearCacheDialog();
        } else if (id == R.id.h) {
            //退出登录
            showLogoutDialog();
        } else if (id == R.id.G0) {
            // Works like the service agreement branch but uses the privacy page URL and its title.
            String languageCode = Shared.getDefaultManager(SettingActivity.this).getString("LANGUAGE_CODE", "");
            AdWebUrlModel adWebUrlModel = new AdWebUrlModel(getString(R.string.F),
                    "https://api.merchant-app.example/h5/#/Privacy?language=" + languageCode);
            ARouter.getInstance()
                    .build("/biz_common/com/web/view/CQWebViewActivity")
                    .withSerializable("arg1", adWebUrlModel)
                    .navigation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k);

        initView();

        // 设置指纹开关点击事件监听器
        setupFingerprintSwitch();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps the result and error callbacks from reaching the views of this finishing
        // activity. Nulling the field keeps a later check from disposing the subscription again.
        if (clearCacheDisposable != null && !clearCacheDisposable.isDisposed()) {
            clearCacheDisposable.dispose();
            clearCacheDisposable = null;
        }

        // Lets the presenter stop any fingerprint work started in init before the activity is torn
        // down.
        settingPresenter.cancelFingerprint();

        super.onDestroy();
    }

    /**
     * Holds the subscription from the latest clearCache run so that onDestroy can dispose it.
     */
    private Disposable clearCacheDisposable;

    public void showClearCacheDialog() {
        // Cleanup starts only from the dialog's confirm button, and cancel leaves everything
        // unchanged.
        AsAlertDialogUtil.showConfirmDialog(getString(R.string.l), getFragmentManager(), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                clearCache();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }


    @SuppressLint("CheckResult")
    public void clearCache() {
        // Paired with hideProgress in the result and error callbacks below.
        showLoading();
        // DataCleanUtil.clearAll runs on an io thread and the result is observed on the main
        // thread, where the views may be updated.
        clearCacheDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        DataCleanUtil.clearAll();
                        // The localized success message is the single item emitted and becomes the
                        // toast text.
                        emitter.onNext(getString(R.string.k));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        ToastUtil.show(result, getRootLayout());
                        // Shows zero directly instead of measuring the cache again.
                        cacheSizeText.setText("0KB");
                        hideProgress();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the loading indicator is hidden with no toast, and the
                        // displayed cache size stays as it was.
                        hideProgress();
                    }
                });
    }
    public void showLogoutDialog() {
        AsAlertDialogUtil.showConfirmDialog(getString(R.string.m), getFragmentManager(), new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // The token is overwritten before navigation starts, so it is already cleared by
                // the time the login screen opens.
                Shared.getDefaultManager(SettingActivity.this).putString("TOKEN_VALUE", "");

                // FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TASK starts login in a
                // fresh task and removes the activities behind it. This screen is finished once
                // ARouter reports arrival.
                ARouter.getInstance().build("/biz_operate/view/LoginActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation(SettingActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });
            }

            @Override
            public void onCancelClick() {

            }
        });
    }
}
