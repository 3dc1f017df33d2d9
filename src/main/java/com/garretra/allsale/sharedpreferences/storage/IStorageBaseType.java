/*
 * Contract for reading and writing int, long and boolean values by key, where each read returns
 * the given default when nothing is stored.
 */
package com.garretra.allsale.sharedpreferences.storage;

public interface IStorageBaseType {
    public abstract int getInt(String key, int defValue);

    public abstract long getLong(String key, long defValue);

    public abstract boolean getBoolean(String key, boolean defValue);

    public abstract void putLong(String key, long value);

    public abstract void putBoolean(String key, boolean value);

    public abstract void putInt(String key, int value);
}
