/*
 * Base activity that styles the system bars once a layout is set, listens for a broadcast that
 * closes it, and sends returning users to a fingerprint screen. A static flag shared by every
 * subclass limits that check to one per return to the app. onStop resets the flag and saves the
 * time when the app leaves the foreground. In onResume, the saved time and two preference flags
 * decide whether AuthenticateTouchActivity opens.
 */
package com.garretra.bidding.ps_commom.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.mvp.extend.AbstractRtViewActivity;
import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;
import com.garretra.allsale.widget.systemstatusbar.SystemBarTool;
import com.garretra.bidding.ps_commom.util.LocalLanguageUtils;

import java.util.List;

public abstract class AsCommonActivity<T extends AsCommonPresenter> extends AbstractRtViewActivity<T> implements IAsView {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocalLanguageUtils.wrapContext is installed before super sees
        // it, so every resource lookup of the activity goes through it.
        super.attachBaseContext(LocalLanguageUtils.wrapContext(newBase));
    }


    /**
     * 是否启用状态栏设计
     * true的话，设计成沉浸式状态栏，APP统一的风格
     */
    public boolean isSystemBarEnabled() {
        // Subclasses return false to skip applySystemBar; the finish receiver is registered either
        // way.
        return true;
    }

    protected void setupWindow() {
        if (isSystemBarEnabled()) {
            applySystemBar();
        }
        // Runs from setContentView after the layout is set, so each subclass gets both steps
        // without calling them itself.
        registerFinishReceiver();
    }

    protected SystemBarConfig createSystemBarConfig() {
        SystemBarConfig config = new SystemBarConfig();
        config.setStatusBarColor(this.getResources().getColor(R.color.status_bar_color));
        config.setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
        config.setTranslucent(true);
        return config;
    }

    /***
     * 注册广播接收器，收到 FinishAllActivity 广播时关闭当前界面
     */
    public void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FinishAllActivity");
        // A broadcast with action "FinishAllActivity" from this app closes every activity that has
        // registered this receiver.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        // From Android 13 on, an app's own receiver must say it takes no broadcasts from other apps
        // (required when targeting 34); before that, only senders holding the app's signature
        // permission (declared in the manifest) reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, intentFilter, getPackageName() + ".permission.FINISH_ALL", null);
        }
    }

    public void applySystemBar() {
        SystemBarTool.apply(this, createSystemBarConfig());
    }

    /**
     * Stays null until setContentView runs, which is why onDestroy checks it before unregistering.
     */
    private BroadcastReceiver finishReceiver;

    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // A process counts only if its name equals the package exactly and it has foreground
            // importance; visible or service importance returns false.
            if (info.processName.equals(packageName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    /**
     * Static, so one value spans all activities in the process; it is false at process start, so
     * the first resumed activity runs the check.
     */
    public static boolean fingerprintChecked = false;

    @Override
    protected void onResume() {
        //首次刷新启动app
        if (fingerprintChecked == false) {
            fingerprintChecked = true;
            long fingerPrintTime = Shared.getDefaultManager(this).getLong("FINGER_PRINT_TIME_VALUE", 0L);
            // Whole minutes by integer division: 6 min 30 s gives 6 and passes the > 5 test, while
            // 5 min 59 s gives 5 and does not. A missing time reads as 0, which gives a huge diff
            // that passes.
            long diff = (System.currentTimeMillis() - fingerPrintTime) / (60 * 1000);
            boolean showFlag = Shared.getDefaultManager(this).getBoolean("SHOW_FINGER_PRINT_FLAG", false);
            //刷新页面超过5分钟或者 下次要刷新指纹
            //如果锁屏到进来上一个界面立刻显示指纹页面，锁屏到最小化在回来也立刻显示指纹页面
            if ((diff > 5 || showFlag) && (Shared.getDefaultManager(this).getBoolean("FINGER_PRINT_FLAG", false))) {
                // Set before the screen opens; this file never sets it back to false, so once
                // stored it passes the check on every later return.
                Shared.getDefaultManager(this).putBoolean("SHOW_FINGER_PRINT_FLAG", true);
                ARouter.getInstance().build("/biz_operate/view/AuthenticateTouchActivity").navigation();
            }
        }
        // The check runs before super.onResume, so navigation is requested before the subclass's
        // own resume code runs.
        super.onResume();

    }

    @Override
    protected void onStop() {
        if (!isAppInForeground()) {
            //退出程序 最小化
            //下次启动需要校验指纹
            fingerprintChecked = false;
            // Saved only when no foreground process of this app remains; when one of its own
            // activities is already in front, the flag and time stay as they are.
            Shared.getDefaultManager(this).putLong("FINGER_PRINT_TIME_VALUE", System.currentTimeMillis());
        }
        super.onStop();

    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setupWindow();
    }

}
