/*
 * Writes and reads ints, longs and booleans directly in the given SharedPreferences, without
 * encryption.
 */
package com.garretra.allsale.sharedpreferences.storage;

import android.content.SharedPreferences;

public class StorageBaseType implements IStorageBaseType {
    private SharedPreferences preferences;

    public StorageBaseType(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public int getInt(String key, int defValue) {
        // SharedPreferences throws ClassCastException when the key holds another type, for example
        // an encrypted string written by StorageString into the same file.
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        // commit writes synchronously on the calling thread, each put opens its own editor, and
        // the boolean result is not used.
        preferences.edit().putLong(key, value).commit();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }
}
