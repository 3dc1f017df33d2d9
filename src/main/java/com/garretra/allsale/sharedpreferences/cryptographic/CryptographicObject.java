/*
 * Adds ICryptographicObject to Cryptographic without any members of its own.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

public class CryptographicObject extends Cryptographic implements ICryptographicObject {
}
