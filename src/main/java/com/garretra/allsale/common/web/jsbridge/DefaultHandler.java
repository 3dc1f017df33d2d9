/*
 * Fallback handler that answers any unnamed bridge message with a fixed text reply when a reply
 * function is given.
 */
package com.garretra.allsale.common.web.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handle(String data, CallBackFunction function) {
        if (function != null) {
            function.onResult("DefaultHandler response data");
        }
    }

}
