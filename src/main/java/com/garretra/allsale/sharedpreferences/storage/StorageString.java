/*
 * Stores strings encrypted through CryptographicString in the given SharedPreferences and decrypts
 * them on read.
 */
package com.garretra.allsale.sharedpreferences.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garretra.allsale.sharedpreferences.cryptographic.CryptographicString;
import com.garretra.allsale.sharedpreferences.cryptographic.ICryptographicString;

public class StorageString implements IStorageString {
    private SharedPreferences preferences;
    private ICryptographicString cryptographic;

    public StorageString(SharedPreferences preferences) {
        cryptographic = new CryptographicString();
        this.preferences = preferences;
    }

    @Override
    public void putString(String key, String value) {
        String encrypted = cryptographic.encryptString(value);
        // A null or empty value, or an encryption that returned null, is stored as "", which
        // getString then treats as missing.
        encrypted = TextUtils.isEmpty(encrypted) ? "" : encrypted;
        preferences.edit().putString(key, encrypted).commit();
    }

    @Override
    public String getString(String key, String defValue) {
        // Empty stored text returns defValue, so putString(k, "") followed by getString(k, "x")
        // gives "x"; non-empty text goes through decryptString.
        String stored = preferences.getString(key, "");
        return !TextUtils.isEmpty(stored) ? cryptographic.decryptString(stored) : defValue;
    }
}
