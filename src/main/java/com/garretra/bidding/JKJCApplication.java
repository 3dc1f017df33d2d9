/*
 * Application entry point. It wraps the base context with the selected language, enables multidex,
 * and at creation starts the shared app services and then tracking.
 */
package com.garretra.bidding;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.garretra.bidding.ps_commom.CommonApplication;
import com.garretra.bidding.ps_commom.util.LocalLanguageUtils;
import com.selverio.biz_driver.TrackApplication;

public class JKJCApplication extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // The language is applied to the context before it is attached, so resources resolve in
        // that locale.
        super.attachBaseContext(LocalLanguageUtils.applyLanguage(base));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Shared services start before the tracker is initialized with the same application.
        CommonApplication.start(this);
        TrackApplication.getInstance().init(this);
    }
}
