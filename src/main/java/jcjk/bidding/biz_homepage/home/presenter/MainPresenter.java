/*
 * Connects the home screen's view to MainRepository. Each request passes the presenter itself as
 * the request manager, and results arrive in AsCallback subclasses. Both callbacks write to the
 * default shared preferences, and they check that the view is still attached before calling it.
 */
package jcjk.bidding.biz_homepage.home.presenter;

import android.text.TextUtils;

import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.ps_commom.CommonApplication;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.UpdateBean;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.bean.ApiException;

import jcjk.bidding.biz_homepage.home.callback.IMainCallback;
import jcjk.bidding.biz_homepage.home.model.respoitory.MainRepository;

/**
 * Presenter for the home screen. It asks the server whether a newer build exists and refreshes the
 * logged-in user's info.
 */
public class MainPresenter extends AsCommonPresenter<IMainCallback.IView> implements IMainCallback.IPresenter {
    @Override
    public void checkVersion(int version) {
        MainRepository.checkVersion(version, this, new AsCallback<UpdateBean>(this, null) {

            @Override
            public void onPostResult(String tag) {
                // Saves the network library's current access and refresh tokens whenever a result
                // is posted. This happens before the view check, so the tokens persist even when
                // no screen is attached.
                Shared.getDefaultManager(CommonApplication.context).putString("TOKEN_VALUE", RxSmart.getToken());
                Shared.getDefaultManager(CommonApplication.context).putString("REFRESH_TOKEN_VALUE", RxSmart.getRefreshToken());
                if(MainPresenter.this.isViewAttached()&&null != getData() ){
                    // A reply with an empty version name is treated as no update, so the view is
                    // never asked to show a dialog for it.
                    if(!TextUtils.isEmpty(getData().getVersionName())){
                        MainPresenter.this.getView().onUpdateInfo(getData());
                    }
                }
            }
        });
    }

    /**
     * Refreshes the logged-in user's info. The result is stored only when it carries a non-empty
     * name; a failed request hands the view on to the login screen.
     */
    @Override
    public void loadUserInfo() {
        MainRepository.fetchUserInfo(this, new AsCallback<UserInfoBean>(this) {
            @Override
            public void onError(String tag, ApiException e) {
                // Calls the base error handling first. Then, if the view is still there, it is
                // told to fail over; MainActivity answers by routing to the login screen.
                super.onError(tag, e);
                if (MainPresenter.this.isViewAttached()) {
                    MainPresenter.this.getView().onUserInfoFailed();
                }
            }

            @Override
            public void onPostResult(String tag) {
                // Writes the role id under ROLE_VALUE and makes the bean the global user info. A
                // null or nameless result leaves both the preference and the global info as they
                // were.
                if (null != getData()) {
                    if (!TextUtils.isEmpty(getData().getName())) {
                        Shared.getDefaultManager(CommonApplication.context).putInt("ROLE_VALUE", getData().getRoleId());
                        GlobalUserInfo.getInstance().setUserInfoBean(getData());
                    }
                }
            }
        });
    }
}
