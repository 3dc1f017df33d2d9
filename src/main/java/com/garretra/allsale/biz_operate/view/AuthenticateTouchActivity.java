/*
 * Verifies the user by fingerprint and offers a way out to the login page. A tap on the
 * fingerprint button asks for USE_FINGERPRINT, and once it is granted, startFingerprintVerify
 * checks hardware and enrolment, shows a dialog and starts identification. Success writes false
 * under SHOW_FINGER_PRINT_FLAG and closes the page. A failure, like a tap on the logout area,
 * blanks TOKEN_VALUE and opens the login page in a cleared task. Pressing back also sends a
 * FinishAllActivity broadcast.
 */
package com.garretra.allsale.biz_operate.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.grant.AbstractOnPermissionCallBack;
import com.garretra.allsale.grant.core.PermissionRequestFactory;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.util.AsAlertDialogUtil;
import com.garretra.bidding.ps_commom.widget.ConfirmDialog;
import com.garretra.bidding.ps_commom.widget.fingerprintidentify.FingerprintIdentify;
import com.garretra.bidding.ps_commom.widget.fingerprintidentify.base.BaseFingerprint;

@Route(path = "/biz_operate/view/AuthenticateTouchActivity")
public class AuthenticateTouchActivity extends AsCommonActivity implements View.OnClickListener {

    /**
     * Built in onCreate. startFingerprintVerify relies on it already being initialised.
     */
    private FingerprintIdentify fingerprintIdentify;
    /**
     * Kept in a field because the identify callbacks must dismiss the dialog that
     * showFingerprintDialog opens.
     */
    private ConfirmDialog confirmDialog;
    private Button fingerprintButton;
    private RelativeLayout logoutLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authencate_touch);
        initView();
        initFingerprint();
    }

    private void initView() {
        initToolbar();
        // Both click targets report to this activity's onClick.
        fingerprintButton = findViewById(R.id.c);
        fingerprintButton.setOnClickListener(this);
        logoutLayout = findViewById(R.id.C);
        logoutLayout.setOnClickListener(this);
    }

    private void initFingerprint() {
        fingerprintIdentify = new FingerprintIdentify(this);
        // The flag is set before initFingerprint, so it is in place when initialisation runs.
        fingerprintIdentify.setBelowApi23Supported(true);
        fingerprintIdentify.initFingerprint(); // 开启指纹解锁功能
    }

    private void showFingerprintDialog() {
        confirmDialog = AsAlertDialogUtil.showConfirmDialogWithIcon(getString(R.string.o), R.drawable.a, getString(R.string.b),
                true, getFragmentManager(), new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirm only dismisses the dialog. It does not call cancelIdentify.
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        // empty
                    }
                });
    }

    private void startFingerprintVerify() {
        // use fingerprint
        if (fingerprintIdentify.isHardwareSupported() && fingerprintIdentify.isFingerprintEnabled()) {
            // 显示自定义指纹识别dialog
            showFingerprintDialog();

            // 开始指纹识别
            fingerprintIdentify.identify(5, new BaseFingerprint.IdentifyListener() {
                @Override
                public void onStartFailedByDeviceLocked() {
                }

                @Override
                public void onAuthenticated() {  //Identified successful
                    // The isFinishing check skips the dismiss when the page is already closing.
                    // finish runs either way.
                    Shared.getDefaultManager(AuthenticateTouchActivity.this).putBoolean("SHOW_FINGER_PRINT_FLAG", false);
                    if (!isFinishing())
                        confirmDialog.dismiss();
                    finish();
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    if (!isFinishing())
                        confirmDialog.dismiss();
                    // Identification is cancelled before the token is blanked and the user is sent
                    // to login in a cleared task, the same exit as the logout area.
                    fingerprintIdentify.cancelIdentify();
                    ToastUtil.showToast(getString(R.string.f));
                    // 回到登录页面
                    Shared.getDefaultManager(AuthenticateTouchActivity.this).putString("TOKEN_VALUE", "");
                    ARouter.getInstance()
                            .build("/biz_operate/view/LoginActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation(AuthenticateTouchActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                }

                @Override
                public void onRemainingAttempts(int remainingAttempts) {
                    // Only a fixed message is shown. The remaining count is not displayed.
                    ToastUtil.showToast(getString(R.string.n));
                }
            });
        } else {
            ToastUtil.showToastInView(getString(R.string.d), getRootLayout());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This page has no presenter, so null is returned.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The broadcast goes out before the default back handling runs for this page.
        sendBroadcast(new Intent("FinishAllActivity"));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.c) {// 点击按钮进行指纹识别
            PermissionRequestFactory.from(this)
                    .addPermission(Manifest.permission.USE_FINGERPRINT)
                    .setCallback(new AbstractOnPermissionCallBack(this, true) {
                        @Override
                        public void onPermissionGranted(String... permissions) {
                            // Identification starts only from here, that is, after the permission
                            // is granted.
                            startFingerprintVerify();
                        }

                        @Override
                        protected void onSettingsDeclined() {
                            super.onSettingsDeclined();
                        }
                    }).request();
        } else if (id == R.id.C) {// 退出页面点击的地方
            // Blanks the token, then opens login in a fresh task. This page finishes once
            // navigation arrives.
            Shared.getDefaultManager(AuthenticateTouchActivity.this).putString("TOKEN_VALUE", "");
            ARouter.getInstance().build("/biz_operate/view/LoginActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(AuthenticateTouchActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        }
    }
}
