/*
 * Serves the My screen: changePassword and logout each start a MyRepository request and, on
 * success, call the matching view method, onPasswordChanged or onLogout. Both check isViewAttached
 * first, so a result that arrives after the view detaches is dropped.
 */
package jcjk.bidding.biz_homepage.my.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;

import jcjk.bidding.biz_homepage.my.callback.IMyCallback;
import jcjk.bidding.biz_homepage.my.model.repository.MyRepository;

/**
 *      页面 presenter 提供 网络访问
 */

public class MyPresenter extends AsCommonPresenter<IMyCallback.IView> implements
        IMyCallback.IPresenter {

    public void changePassword(String userPhone, String oldPsw, String newPsw){
        // Forwards the phone number and both passwords unchanged; any checking of them happens
        // before this call.
        MyRepository.modifyPassword(userPhone, oldPsw, newPsw, this,
                new AsCallback(this,"") {
                    @Override
                    public void onPostResult(String tag) {
                        if (isViewAttached()) {
                            getView().onPasswordChanged();
                        }
                    }
                });
    }

    public void logout(){
        MyRepository.logout(this,new AsCallback(this,"") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().onLogout();
                }
            }
        });
    }

}
