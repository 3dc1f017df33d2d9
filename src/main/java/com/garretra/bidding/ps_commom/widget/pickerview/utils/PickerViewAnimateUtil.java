/*
 * Empty class that declares no fields or methods.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.utils;

public class PickerViewAnimateUtil {
}
