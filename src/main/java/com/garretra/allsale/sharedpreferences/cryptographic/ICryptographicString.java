/*
 * String-level encryption contract built on ICryptographic's shared constants.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

public interface ICryptographicString extends ICryptographic {
    String encryptString(String source);

    String decryptString(String encrypted);
}
