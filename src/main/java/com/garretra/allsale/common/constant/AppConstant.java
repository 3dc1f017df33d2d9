/*
 * Empty constants holder; it declares no fields or methods.
 */
package com.garretra.allsale.common.constant;

public class AppConstant {
}
