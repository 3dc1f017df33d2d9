/*
 * Caches one SharedManager per prefix-plus-file-name key and sends typed reads and writes to a
 * preferences file. getInstance looks up a weakly held instance and, under a class lock, builds
 * one when none is live. The constructor opens the file through the application context and wraps
 * it in two stores over the same SharedPreferences: one that encrypts strings and one for
 * booleans, ints and longs.
 */
package com.garretra.allsale.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.garretra.allsale.sharedpreferences.storage.IStorageBaseType;
import com.garretra.allsale.sharedpreferences.storage.IStorageString;
import com.garretra.allsale.sharedpreferences.storage.StorageBaseType;
import com.garretra.allsale.sharedpreferences.storage.StorageString;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SharedManager {
    /**
     * Values are weak references, so an instance that no caller still holds can be collected; the
     * next getInstance call then builds a fresh one for the same key.
     */
    private static Map<String, WeakReference<SharedManager>> managers = new ConcurrentHashMap<>();
    private SharedPreferences preferences;
    private IStorageString stringStorage;
    private IStorageBaseType baseTypeStorage;

    private SharedManager(Context context, SharedConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot with a null Context");
        }
        // The application context keeps the cached manager from holding on to an Activity; the
        // given context is used only when getApplicationContext returns null.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        StringBuilder fileName = new StringBuilder();
        fileName.append(config.getPrefix());
        fileName.append(config.getFileName());
        // With the defaults the name is "ShareDefaultFile"; with encrypted set, a version code of
        // 12 gives "ShareDefaultFile12", and a failed version lookup appends nothing.
        if (config.isEncrypted()) {
            fileName.append(getVersionSuffix(context));
        }
        preferences = context.getSharedPreferences(fileName.toString(), config.getMode());
        stringStorage = new StorageString(preferences);
        baseTypeStorage = new StorageBaseType(preferences);

    }

    public static SharedManager getInstance(Context context, SharedConfig config) {
        // The key leaves out mode, the encrypted flag and the version suffix, so two configs that
        // differ only in those share whichever manager was created first.
        String cacheKey = config.getPrefix() + config.getFileName();
        SharedManager sharedManager = getCached(cacheKey);
        if (sharedManager == null) {
            synchronized (SharedManager.class) {
                // Checked again inside the lock so that two threads that both missed the cache do
                // not build two managers for one key.
                sharedManager = getCached(cacheKey);
                if (sharedManager == null) {
                    sharedManager = new SharedManager(context, config);
                    managers.put(cacheKey, new WeakReference<>(sharedManager));
                }
            }
        }
        return sharedManager;
    }

    private static SharedManager getCached(String key) {
        WeakReference<SharedManager> sharedManagerRef = managers.get(key);
        // A cleared reference counts as absent, which makes getInstance rebuild.
        if (null == sharedManagerRef || null == sharedManagerRef.get()) {
            return null;
        }
        return sharedManagerRef.get();
    }

    private String getVersionSuffix(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return baseTypeStorage.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return baseTypeStorage.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return baseTypeStorage.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return stringStorage.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        baseTypeStorage.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        baseTypeStorage.putInt(key, value);
    }

    public void putLong(String key, long value) {
        baseTypeStorage.putLong(key, value);
    }

    public void putString(String key, String value) {
        stringStorage.putString(key, value);
    }
}
