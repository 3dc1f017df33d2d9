/*
 * Extends ICryptographic with no members, inheriting only its constants.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

public interface ICryptographicObject extends ICryptographic {
}
