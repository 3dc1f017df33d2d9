/*
 * Static helpers for checking network state and formatting prices and money amounts as text.
 */
package com.garretra.rxnetworklib.util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 网络状态与金额格式。
 */
public class AppUtil {

    /**
     * 当前进程的 Application：本库不持有 Context，从 ActivityThread 取得。
     */
    private static Application currentApplication() {
        // Uses reflection on a hidden platform class; any failure returns null instead of
        // throwing.
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 有可用网络时为 true；取不到应用或网络服务时按有网处理，由请求本身报错。
     */
    public static boolean isNetworkConnected() {
        Application app = currentApplication();
        if (app == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false when there is no active network, or when the active one is not connected.
        return info != null && info.isConnected();
    }

    /**
     * 单价：最多两位小数，去掉末尾的 0（12.50 → "12.5"）；null 为 "0"。
     */
    public static String formatPrice(BigDecimal price) {
        if (price == null) {
            return "0";
        }
        // Rounds half up to two places first, so 12.345 becomes "12.35" and 10.00 becomes "10".
        // toPlainString avoids the exponent form, such as 1E+1, that stripTrailingZeros can
        // produce.
        return price.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(Float price) {
        // Goes through Float.toString, so the decimal digits the float prints are used rather than
        // its exact binary value: 0.1f gives "0.1".
        return price == null ? "0" : formatPrice(new BigDecimal(price.toString()));
    }

    /**
     * 金额：千分位、两位小数（1234.5 → "1,234.50"）。
     */
    public static String formatMoney(double money) {
        // Locale.US symbols keep comma grouping and a dot for decimals whatever the default
        // locale, which LocalLanguageUtils may change.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }
}
