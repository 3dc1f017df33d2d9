/*
 * Declares no members, so it supplies no values to other code.
 */
package com.garretra.bidding.ps_commom.constant;

public class SPConstant {
}
