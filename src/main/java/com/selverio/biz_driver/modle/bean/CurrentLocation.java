/*
 * Static, process-wide last location; the coordinates and time start at zero, and the address
 * starts as null.
 */
package com.selverio.biz_driver.modle.bean;

public class CurrentLocation {
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    public static long locTime = 0;
    public static String address;
}
