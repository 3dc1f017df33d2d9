/*
 * Holds the new access token and refresh token; this class only exposes getters for them.
 */
package com.garretra.rxnetworklib.network.bean;

/**
 * 刷新 token 接口的返回。
 */
public class RefreshTokenBean {

    private String token;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
