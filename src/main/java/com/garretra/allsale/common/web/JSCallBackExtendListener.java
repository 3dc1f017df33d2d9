/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.garretra.allsale.common.web;

public interface JSCallBackExtendListener {
}
