/*
 * Connects JavaScript bridge calls to the hosting AsWebViewActivity. registerCloseHandler
 * registers a named handler on a BridgeWebView, and each call from the page under that name
 * reaches onBridgeCall, which acts on the name.
 */
package com.garretra.allsale.common.web;

import com.garretra.allsale.common.web.jsbridge.BridgeHandler;
import com.garretra.allsale.common.web.jsbridge.BridgeWebView;
import com.garretra.allsale.common.web.jsbridge.CallBackFunction;
import com.garretra.allsale.common.web.view.AsWebViewActivity;

/**
 * 功能：Webview
 */
public class JSController {

    /**
     * The handler captures the activity, the flag and the name, so every page call is forwarded
     * with the handler's own name.
     */
    private static void registerBridgeHandler(final BridgeWebView bridgeWebView, final AsWebViewActivity activity,
                                              final boolean syncController, final String name) {
        bridgeWebView.registerHandler(name, new BridgeHandler() {
            @Override
            public void handle(String data, CallBackFunction function) {
                onBridgeCall(activity, syncController, name, data, function);
            }
        });
    }

    /**
     * 注册关闭Web页面的方法
     */
    public static void registerCloseHandler(BridgeWebView bridgeWebView, AsWebViewActivity activity) {
        registerBridgeHandler(bridgeWebView, activity, false, "CloseWeb");
    }


    /**
     * Web调Native
     */
    public static void onBridgeCall(AsWebViewActivity activity, boolean syncController, String name, String data, CallBackFunction function) {
        // Only the close name acts. The data, the flag and the response function are unused, and
        // the function is never called.
        if ("CloseWeb".equals(name)) {
            activity.finish();
        }
    }
}
