/*
 * Checks whether an app update exists. After the version request succeeds, it saves RxSmart's
 * current access and refresh tokens into the default shared preferences. It then shows an update
 * dialog, but only when the view is attached and the reply carries a non-empty version name.
 */
package com.selverio.biz_driver.presenter;

import android.text.TextUtils;

import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.ps_commom.CommonApplication;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.UpdateBean;
import com.garretra.rxnetworklib.network.RxSmart;
import com.selverio.biz_driver.callback.IDriverMainCallback;
import com.selverio.biz_driver.modle.repository.DriverRepository;

public class DriverMainPresenter extends AsCommonPresenter<IDriverMainCallback.IView> implements IDriverMainCallback.IPresenter {

    @Override
    public void checkApkVersion(int versionCode) {
        DriverRepository.checkApkVersion(versionCode, this, new AsCallback<UpdateBean>(this, null) {
            @Override
            public void onPostResult(String msg) {
                // The tokens are stored on every successful reply, even when no update is offered
                // or the view has gone, because this step comes before the attachment check.
                Shared.getDefaultManager(CommonApplication.context).putString("TOKEN_VALUE", RxSmart.getToken());
                Shared.getDefaultManager(CommonApplication.context).putString("REFRESH_TOKEN_VALUE", RxSmart.getRefreshToken());
                if (isViewAttached() && parseData() != null && !TextUtils.isEmpty(parseData().getVersionName())) {
                    getView().showUpdateDialog(parseData());
                }
            }
        });
    }
}
