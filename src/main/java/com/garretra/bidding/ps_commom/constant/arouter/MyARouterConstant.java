/*
 * Empty class with no declared fields, constructors or methods for callers.
 */
package com.garretra.bidding.ps_commom.constant.arouter;

public class MyARouterConstant {
}
