/*
 * Empty interface implemented by BridgeWebView; it declares no methods.
 */
package com.garretra.allsale.common.web.jsbridge;

public interface WebViewJavascriptBridge {
}
