/*
 * Reports whether a usable network is present. Below Android 10 the active network info must be
 * both connected and available; from Android 10 on, the active network's capabilities must include
 * internet access. A missing service, info or capabilities, or any exception, gives false.
 */
package com.selverio.biz_driver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetUtil {

    /**
     * 检查当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                NetworkInfo info = mgr.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected() && info.isAvailable();
                } else {
                    return false;
                }
            } else {
                Network activeNetwork = mgr.getActiveNetwork();
                NetworkCapabilities capabilities = mgr.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    // This capability means the network is meant to reach the internet, not that
                    // reaching it has been validated.
                    return  capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception is logged under a fixed tag and treated as having no network.
            Log.e("BaiduTraceSDK_V3", "current network is not available");
            return false;
        }
    }
}
