/*
 * Startup bootstrap called with the Application. It stores the application as a static context,
 * initializes ARouter with logging on, and points the RxSmart client at the configured base URL.
 */
package com.garretra.bidding.ps_commom;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.bidding.ps_commom.config.AppConfig;
import com.garretra.bidding.ps_commom.config.UrlConstants;
import com.garretra.rxnetworklib.network.RxSmart;

public class CommonApplication {

    /**
     * Stays null until start runs. It holds the Application, so it outlives any activity.
     */
    public static Context context;

    public static void start(Application application) {
        context = application;
        ARouter.init(application);
        ARouter.openLog();
        RxSmart.updateBaseUrl(UrlConstants.getBaseUrl());
        // Network logging follows AppConfig.enabled.
        RxSmart.setLogEnabled(AppConfig.enabled);
    }
}
