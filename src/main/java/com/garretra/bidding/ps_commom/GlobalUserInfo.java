/*
 * Process-wide holder for the current login result and user profile, reached through a singleton
 * created on first use. Both fields start null and stay null until their setters are called.
 */
package com.garretra.bidding.ps_commom;

import com.garretra.bidding.ps_commom.bean.LoginBean;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;

public class GlobalUserInfo {

    private LoginBean loginBean;
    private UserInfoBean userInfoBean;

    private static GlobalUserInfo instance;

    /**
     * Created on the first call and returned as the same instance afterward.
     */
    public static GlobalUserInfo getInstance() {
        if (instance == null) {
            instance = new GlobalUserInfo();
        }
        return instance;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    /**
     * Passing null clears the stored login result.
     */
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    /**
     * Passing null clears the stored profile.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
