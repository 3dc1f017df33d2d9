/*
 * Member-less class; it holds no fields, constants or methods of any kind.
 */
package com.garretra.bidding.ps_commom.constant.method;

public class LoginMethodConstant {
}
