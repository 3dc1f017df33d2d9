/*
 * Holds process-wide request settings in static fields (base URL, logging flag, access and refresh
 * tokens) and lazily creates the ApiService from them. updateBaseUrl only marks a change. The next
 * getApiService call rebuilds the service against the new base URL, so a service obtained earlier
 * keeps the old one.
 */
package com.garretra.rxnetworklib.network;

import android.text.TextUtils;

import com.garretra.rxnetworklib.network.request.IRequestMethod;
import com.garretra.rxnetworklib.network.util.DebugLogger;
import com.garretra.rxnetworklib.network.util.LoggerManager;

// 网络请求配置，更新BaseUrl
public class RxSmart {

    private static String baseUrl = "";
    private static boolean logEnabled = true;
    private static String token = "";
    private static String refreshToken = "";
    private static ApiService apiService;
    /**
     * volatile so that the unsynchronized first check in getApiService sees a change made by
     * updateBaseUrl on another thread.
     */
    private static volatile boolean baseUrlChanged;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    protected static ApiService getApiService() { // BaseUrl 变化时重新创建
        if (apiService == null || baseUrlChanged) {
            synchronized (ApiService.class) {
                if (apiService == null || baseUrlChanged) {
                    // The flag is cleared inside the lock before rebuilding, so when several
                    // threads see the same change, only the first to enter rebuilds.
                    baseUrlChanged = false;
                    apiService = RetrofitGenerator.createRetrofit(baseUrl).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static String getToken() {
        return token;
    }

    public static boolean updateBaseUrl(String url) {
        // A null or empty url is ignored. The result is the pending-change flag, which stays true
        // from an earlier change until getApiService rebuilds, even when this call changes
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            if (!url.equals(RxSmart.baseUrl)) {
                RxSmart.baseUrl = url;
                baseUrlChanged = true;
            }
        }
        return baseUrlChanged;
    }

    public static IRequestMethod getRequestMethod() {
        return NetWorkRequest.create();
    }

    public static void setLogEnabled(boolean enableLog) {
        RxSmart.logEnabled = enableLog;
        // Turning logging off leaves the current logger in place, and the client's log level is
        // read only when a service is next built.
        if (enableLog) {
            LoggerManager.setLogger(new DebugLogger());
        }
    }

    public static void setRefreshToken(String refreshToken) {
        RxSmart.refreshToken = refreshToken;
    }

    /**
     * The request helpers read the token at call time, so a new token applies to the next request
     * without rebuilding the service.
     */
    public static void setToken(String token) {
        RxSmart.token = token;
    }
}
