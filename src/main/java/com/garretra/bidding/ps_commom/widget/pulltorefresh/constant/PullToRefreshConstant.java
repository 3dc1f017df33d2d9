/*
 * Declares an empty public class with no fields or methods.
 */
package com.garretra.bidding.ps_commom.widget.pulltorefresh.constant;

public class PullToRefreshConstant {

}
