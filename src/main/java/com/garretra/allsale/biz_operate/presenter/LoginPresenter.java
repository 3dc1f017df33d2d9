/*
 * Sends the account requests of the login and password screens through OperateRepository and
 * reports each success to the view through a matching callback. Login is chained. On success the
 * LoginBean goes to GlobalUserInfo, its token goes to RxSmart, and loadUserInfo then fetches the
 * profile. The view hears about a finished login only through onUserInfoLoaded.
 */
package com.garretra.allsale.biz_operate.presenter;

import android.text.TextUtils;

import com.garretra.allsale.biz_operate.callback.ILoginCallback;
import com.garretra.allsale.biz_operate.model.repository.OperateRepository;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.LoginBean;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.garretra.rxnetworklib.network.RxSmart;

public class LoginPresenter extends AsCommonPresenter<ILoginCallback.IView> implements ILoginCallback.IPresenter {

    /**
     * type is passed unchanged to requestSmsCode. This class gives it no meaning.
     */
    public void sendSmsCode(String phone, int type) {
        OperateRepository.requestSmsCode(phone, type, new AsCallback(this, "") {

            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().onSmsCodeSent();
                }
            }
        });
    }

    /**
     * There is no separate login-success call to the view. Success shows up only when loadUserInfo
     * later calls onUserInfoLoaded.
     */
    public void login(String username, String password) {
        OperateRepository.login(username, password, new AsCallback<LoginBean>(this, "") {
            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    LoginBean bean = getData();
                    // The bean and the token are stored before loadUserInfo starts the follow-up
                    // request, so both are in place when that request is made.
                    GlobalUserInfo.getInstance().setLoginBean(bean);
                    RxSmart.setToken(bean.getToken());

                    loadUserInfo(username);
                }
            }
        });
    }

    public void register(String phone, String code, String password) {
        OperateRepository.register(phone, code, password, new AsCallback(this, "") {
            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().onRegisterSuccess();
                }
            }
        });
    }

    public void checkFindPasswordCode(String mobilePhone, String code) {
        // This checks the SMS code through findBackPassword and reports success through
        // onFindPasswordCodeChecked.
        OperateRepository.findBackPassword(mobilePhone, code, new AsCallback(this, "") {

            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().onFindPasswordCodeChecked();
                }
            }
        });
    }

    /**
     * login calls this with the same username it just used. GlobalUserInfo receives the bean even
     * when it is null.
     */
    public void loadUserInfo(String username) {
        OperateRepository.fetchUserInfo(username, new AsCallback<UserInfoBean>(this, "") {
            @Override
            public void onPostResult(String info) {
                UserInfoBean bean = getData();
                GlobalUserInfo.getInstance().setUserInfoBean(bean);
                // A null bean or an empty name passes true to onUserInfoLoaded. A user with a name
                // passes false.
                if (bean == null || TextUtils.isEmpty(bean.getName())) {
                    getView().onUserInfoLoaded(true);
                } else {
                    getView().onUserInfoLoaded(false);
                }
            }
        });
    }

    /**
     * The arguments arrive as phone, password, smsCode and reach the repository call in the same
     * order.
     */
    public void resetPassword(String phone, String password, String smsCode) {
        OperateRepository.resetPassword(phone, password, smsCode, new AsCallback(this, "") {
            @Override
            public void onPostResult(String info) {
                if (isViewAttached()) {
                    getView().onResetSuccess();
                }
            }
        });
    }
}
