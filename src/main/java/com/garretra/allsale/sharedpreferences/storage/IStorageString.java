/*
 * Contract for storing strings by key and reading them back.
 */
package com.garretra.allsale.sharedpreferences.storage;

public interface IStorageString {
    void putString(String key, String value);

    String getString(String key, String defValue);
}
