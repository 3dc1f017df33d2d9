/*
 * Constants shared by implementations: the UTF-8 charset, the Triple DES key algorithm and the ECB
 * cipher transformation.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

public interface ICryptographic {
    String DATA_CHARSET = "UTF-8";
    String KEY_GENERATE = "desede";
    String CIPHER_TRANSFORMATION = "desede/ECB/PKCS7Padding";

}
