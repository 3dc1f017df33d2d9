/*
 * Deletes the app's cache, external cache and files directories plus any given paths, and reports
 * the size of the cache directories as a readable string. clearAll and getTotalCacheSize both take
 * their Context from AppUtil.getContext(). Deletion goes through deleteRecursive, and sizing goes
 * through getDirSize and then formatSize.
 */
package com.garretra.allsale.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanUtil {

    /**
     * 清除本应用的缓存目录、外部缓存目录、文件目录以及指定的路径
     */


    public static void clearAll(String... filePath) {
        clearCacheDir(AppUtil.getContext());
        clearExternalCache(AppUtil.getContext());
        clearFilesDir(AppUtil.getContext());
        // A null array is skipped only after the three app directories have been processed; each
        // path is deleted even if an earlier deletion failed.
        if (filePath == null) return;

        for (String path : filePath) {
            deleteByPath(path);
        }
    }

    private static void deleteByPath(String path) {
        deleteRecursive(new File(path));
    }


    private static void clearExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    private static void clearFilesDir(Context context) {
        deleteRecursive(context.getFilesDir());
    }


    private static void clearCacheDir(Context context) {
        deleteRecursive(context.getCacheDir());
    }


    /**
     * Works depth-first: children are deleted before their directory, the first failure stops the
     * walk and returns false, and the directory itself is removed as well, so clearing the cache
     * deletes the cache folder, not just its contents; a null directory returns false.
     */
    private static boolean deleteRecursive(File dir) {
        if (dir == null) return false;

        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteRecursive(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }


    private static long getDirSize(File dir) {
        long size = 0;
        try {
            // A null dir throws NullPointerException here, which the catch turns into a size of 0;
            // when listFiles returns null, nothing is added.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        size += getDirSize(files[i]);
                    } else {
                        size += files[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * Formats a byte count with a size unit.
     */

    private static String formatSize(double size) {
        // Each step divides by 1024 and uses the first unit whose value is under 1: 500 gives
        // "500.0Byte", 1536 gives "1.50KB" and 5,242,880 gives "5.00MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // At 1024 GB and above the value is shown in TB, with the BigDecimal built from the double
        // itself rather than from its string form.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


    /**
     * Returns the formatted total size of the internal and external cache directories.
     */


    public static String getTotalCacheSize() {
        // internal cache directory
        long cacheSize = getDirSize(AppUtil.getContext().getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // external cache directory, only when external storage is mounted
            cacheSize += getDirSize(AppUtil.getContext().getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }


}
