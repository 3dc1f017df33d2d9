/*
 * Returns the server base URL, picking one of two branches by reading the shared AppConfig.enabled
 * flag on every call.
 */
package com.garretra.bidding.ps_commom.config;

public class UrlConstants {

    /**
     * 获取服务器地址
     *
     * @return host
     */
    public static String getBaseUrl() {
        String baseUrl;
        if (AppConfig.enabled) {
            baseUrl = "https://www.bidding.example/bidding/";
        } else {
            baseUrl = "https://www.bidding.example/bidding/";
        }
        return baseUrl;
    }

}
