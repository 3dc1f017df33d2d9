/*
 * Full-screen launch screen that asks once for privacy agreement and then, after a two-second
 * countdown, sends the user onward. A flag stored in Shared decides whether the dialog shows.
 * Agreeing clears the flag, so later launches go straight to the countdown. When the countdown
 * ends, a saved token and user name lead to restoring the network tokens and asking the
 * LoginPresenter for user info; its callback, onUserInfoLoaded, picks the destination. Without
 * both values the login screen opens instead. Every navigation finishes this activity on arrival,
 * and onDestroy cancels any pending timer.
 */
package com.garretra.allsale.biz_operate.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.ILoginCallback;
import com.garretra.allsale.biz_operate.presenter.LoginPresenter;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.util.AsAlertDialogUtil;
import com.garretra.bidding.ps_commom.widget.ConfirmDialog;
import com.garretra.rxnetworklib.network.RxSmart;

@Route(path = "/biz_operate/view/SplashActivity")
public class SplashActivity extends AsCommonActivity<LoginPresenter> implements ILoginCallback.IView {

    /**
     * Kept so a restart or onDestroy can cancel the previous countdown; null whenever no timer is
     * pending.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected SystemBarConfig createSystemBarConfig() {
        SystemBarConfig config = new SystemBarConfig();
        config.setFullScreen(true);
        return config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        removeTipsLayout();
        initViews();
        // 显示隐私弹窗
        showPrivacyDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from navigating or calling the presenter after the
        // activity is gone.
        super.onDestroy();
        // 注销倒计时
        cancelCountdown();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    private void initViews() {

    }

    private void showPrivacyDialog() {
        // 获取是否显示弹窗标志
        boolean showFlag = Shared.getDefaultManager(this).getBoolean("SHOW_TIP_DIALOG_FLAG", true);
        if(showFlag) {
            // 是：弹窗
            AsAlertDialogUtil.showConfirmDialogWithTexts("用户服务及隐私协议",
                    "\u8bf7\u60a8\u52a1\u5fc5\u5ba1\u614e\u9605\u8bfb\u3001\u5145\u5206\u7406\u89e3\u670d\u52a1\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56\u3002\u60a8\u53ef\u4ee5\u5728\u8bbe\u7f6e\u4e2d\u67e5\u770b\u3001\u53d8\u66f4\u3001\u5220\u9664\u4e2a\u4eba\u4fe1\u606f\u5e76\u7ba1\u7406\u4f60\u7684\u6388\u6743\u3002\u60a8\u53ef\u9605\u8bfb\u300a\u7528\u6237\u670d\u52a1\u53ca\u9690\u79c1\u534f\u8bae\u300b\uff0c\u4e86\u89e3\u8be6\u7ec6\u4fe1\u606f\u3002\u5982\u60a8\u540c\u610f\uff0c\u8bf7\u70b9\u51fb\u540c\u610f\u5f00\u59cb\u63a5\u53d7\u6211\u4eec\u7684\u670d\u52a1\u3002",
                    "暂不使用", "同意", getFragmentManager(), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    // 更新是否显示弹窗标志
                    Shared.getDefaultManager(SplashActivity.this).putBoolean("SHOW_TIP_DIALOG_FLAG", false);
                    // 启动倒计时
                    startSplashCountdown();
                }

                @Override
                public void onCancelClick() {
                    // Declining closes the splash without changing the flag, so the dialog appears
                    // again on the next launch.
                    finish();
                }
            });
        } else {
            // 否：直接启动倒计时
            startSplashCountdown();
        }
    }

    public void startSplashCountdown(){
        // Cancelling first means a second call restarts the wait instead of running two timers
        // that would each navigate.
        cancelCountdown();
        // 2000 ms in total with 1000 ms ticks; onTick does nothing, so only onFinish matters,
        // about two seconds after start.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                String token = Shared.getDefaultManager(SplashActivity.this).getString("TOKEN_VALUE", "");
                // logging out clears the saved user name: without it, the user logs in again
                String userName = Shared.getDefaultManager(SplashActivity.this).getString("LOGIN_USERNAME_VALUE", "");
                // Both values must be non-empty; for example, a stored token with an empty user
                // name still goes to the login route.
                if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userName)) {
                    // Token and refresh token are handed to RxSmart before the presenter request
                    // is issued.
                    RxSmart.setToken(Shared.getDefaultManager(SplashActivity.this).getString("TOKEN_VALUE", ""));
                    RxSmart.setRefreshToken(Shared.getDefaultManager(SplashActivity.this).getString("REFRESH_TOKEN_VALUE", ""));
                    // This branch does not finish the activity itself; routing and finishing
                    // happen later in onUserInfoLoaded.
                    getPresenter().loadUserInfo(userName);
                } else {
                    // onArrival finishes the splash only once the login route is reached, so it
                    // does not stay on the back stack.
                    ARouter.getInstance().build("/biz_operate/view/LoginActivity")
                            .navigation(SplashActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountdown() {
        // The null check makes repeated calls harmless, and clearing the field marks that no timer
        // is pending.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The registration, SMS, password-check and login-failure callbacks are left empty; only
     * onUserInfoLoaded acts on presenter results here.
     */
    @Override
    public void onRegisterSuccess() {

    }

    @Override
    public void onUserInfoLoaded(boolean needsRealName) {
        // Role id 80 always takes the driver route, even when needsRealName is true. Other roles
        // go to authentication if needsRealName is set and to the home route otherwise. For
        // example, needsRealName true with role 5 leads to AuthenticateIDInfoActivity.
        if(needsRealName && GlobalUserInfo.getInstance().getUserInfoBean().getRoleId() != 80) {
            ARouter.getInstance().build("/biz_operate/view/AuthenticateIDInfoActivity")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        } else if(GlobalUserInfo.getInstance().getUserInfoBean().getRoleId() == 80) {
            ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverMainActivity")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        } else {
            ARouter.getInstance().build("/homepage/home/view/MainActivity")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void onSmsCodeSent() {

    }

    @Override
    public void onFindPasswordCodeChecked() {

    }

    @Override
    public void onLoginFailed() {

    }
}
