/*
 * Builds intents that open a file, such as an APK to install. The URI form depends on the Android
 * version: a content URI from the AndroidX FileProvider on Android 7.0 and later, and a file URI
 * on earlier versions.
 */
package com.garretra.allsale.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

public class FileProvider {

    /**
     * 创建安装intent
     */
    public static Intent createInstallIntent(Context context, String apkFile) {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        setIntentData(context, localIntent, "application/vnd.android.package-archive", new File(apkFile), false);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return localIntent;
    }

    /**
     * 获取文件 Uri
     */
    public static Uri getFileUri(Context context, File file) {
        // 7.0 及以上改用 FileProvider
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                getProviderUri(context, file) : Uri.fromFile(file);
    }

    /**
     * 获取 Provider Uri
     */
    public static Uri getProviderUri(Context context, File file) {
        // The authority is the package name plus ".provider" and must match a declared provider
        // whose paths cover the file; otherwise getUriForFile throws IllegalArgumentException.
        return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * 设置 Intent 的 type 和 data
     */
    public static void setIntentData(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(context, file), type);
            // The receiving app can read a content URI only with this grant; write access is added
            // only when writeAble is true.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

}
