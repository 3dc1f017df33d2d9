/*
 * Empty utility class with no fields or methods.
 */
package com.garretra.allsale.util;

public class DataConversionUtil {
}
