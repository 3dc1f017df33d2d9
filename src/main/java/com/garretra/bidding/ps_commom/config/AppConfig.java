/*
 * Holds one global mutable flag that UrlConstants.getBaseUrl reads to pick a branch.
 */
package com.garretra.bidding.ps_commom.config;

public class AppConfig {
    /**
     * 服务器地址切换开关
     */
    public static boolean enabled = true;
}
