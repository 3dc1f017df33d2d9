/*
 * Declares an empty public class with no fields or methods.
 */
package com.garretra.merchant.util;

public class UtilArith {
}
