/*
 * Holds login response values as four Strings with plain getters and setters; nothing here parses
 * the times or checks the token.
 */
package com.garretra.bidding.ps_commom.bean;

public class LoginBean {

    private String expireTime;
    /**
     * The token is stored as given; this class does not pass it to RxSmart or Shared.
     */
    private String token;
    private String updateTime;
    private String userPhone;


    public String getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
