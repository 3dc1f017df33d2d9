package jcjk.bidding.biz_homepage.home.presenter;

import android.text.TextUtils;

import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.ps_commom.CommonApplication;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.UpdateBean;
import com.garretra.rxnetworklib.network.RxSmart;

import jcjk.bidding.biz_homepage.home.callback.IMainCallback;
import jcjk.bidding.biz_homepage.home.model.respoitory.MainRepository;

/**
 * Presenter for the home screen. It asks the server whether a newer build exists.
 */
public class MainPresenter extends AsCommonPresenter<IMainCallback.IView> implements IMainCallback.IPresenter {
    @Override
    public void checkVersion(int version) {
        MainRepository.checkVersion(version, this, new AsCallback<UpdateBean>(this, null) {

            @Override
            public void onPostResult(String tag) {
                Shared.getDefaultManager(CommonApplication.context).putString("TOKEN_VALUE", RxSmart.getDeviceId());
                Shared.getDefaultManager(CommonApplication.context).putString("REFRESH_TOKEN_VALUE", RxSmart.getToken());
                // The view may have been detached while the request ran, so it is touched only
                // when still attached and data came back.
                if(MainPresenter.this.isViewAttached()&&null != getData() ){
                    // An empty version name means there is no update to offer, so no dialog is
                    // shown.
                    if(!TextUtils.isEmpty(getData().getVersionName())){
                        MainPresenter.this.getView().onUpdateInfo(getData());
                    }
                }
            }
        });
    }
}
