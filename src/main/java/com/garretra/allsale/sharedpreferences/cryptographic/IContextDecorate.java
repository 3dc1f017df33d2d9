/*
 * Contract for packing a key and a value into one string and reading each back.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

public interface IContextDecorate {
    String extractKey(String source);

    String extractValue(String source);

    String encodeJson(String key, String value);

}
