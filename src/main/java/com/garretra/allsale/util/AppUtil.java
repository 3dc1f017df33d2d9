/*
 * Finds the running Application by reflection on every call and reads version data from the
 * package manager. The version getters without arguments look up the app's own package. The
 * two-argument ones work for any installed package and map an unknown one to an empty name or a
 * zero code.
 */
package com.garretra.allsale.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App-wide context and version info. Nothing initialises it: the running Application is found
 * through the framework's ActivityThread.
 */
public class AppUtil {

    @SuppressLint("PrivateApi")
    public static Context getContext() {
        try {
            // Nothing is cached: each call repeats the reflective lookup, and the version getters
            // without arguments make it twice.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflective failure surfaces as one unchecked exception, with its cause kept.
            throw new IllegalStateException("No application is running", e);
        }
    }

    public static String getVersionName() {
        return getVersionName(getContext(), getContext().getPackageName());
    }

    public static int getVersionCode() {
        return getVersionCode(getContext(), getContext().getPackageName());
    }

    /**
     * An unknown package gives "".
     */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * An unknown package gives 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flags 0 ask only for the basic package fields, which include the version name and
            // code. A missing package gives null, which the callers map to their defaults.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
