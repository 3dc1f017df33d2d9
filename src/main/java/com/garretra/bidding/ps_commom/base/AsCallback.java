/*
 * Network callback base that catches code 401 errors to drop the saved token and reopen login, and
 * leaves every other error code to NetworkCallback.
 */
package com.garretra.bidding.ps_commom.base;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.mvp.network.INetworkPresenter;
import com.garretra.allsale.mvp.network.NetworkCallback;
import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.ps_commom.CommonApplication;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.bean.ApiException;

/**
 * Only onError is overridden; subclasses supply the rest of NetworkCallback's handling.
 */
public abstract class AsCallback<T> extends NetworkCallback<T> {
    public AsCallback(INetworkPresenter presenter) {
        super(presenter);
    }


    /**
     * The dialogMessage is passed straight to NetworkCallback, which decides how it is used.
     */
    public AsCallback(INetworkPresenter presenter, String dialogMessage) {
        super(presenter, dialogMessage);
    }

    @Override
    public void onError(String api, ApiException throwable) {

        // A 401 means the stored login is no longer accepted. The token and TOKEN_VALUE are
        // cleared first. Then login opens with NEW_TASK|CLEAR_TASK, so no earlier screen stays
        // behind it.
        if (throwable.getCode() == 401) {
            // The toast uses the application context, so it works even when no activity reference
            // is at hand.
            Toast.makeText(CommonApplication.context, CommonApplication.context.getString(R.string.login_expired), Toast.LENGTH_SHORT).show();
            //token失效,跳转到登录,清除token
            RxSmart.setToken("");
            Shared.getDefaultManager(CommonApplication.context).putString("TOKEN_VALUE", "");
            // The route string must match the path registered on the login activity, or navigation
            // finds no target.
            ARouter.getInstance().build("/biz_operate/view/LoginActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        } else {
            // Any code other than 401, including other 4xx and 5xx values, goes to the parent's
            // handling unchanged.
            super.onError(api, throwable);
        }

    }
}
