/*
 * Handles one named JavaScript bridge call, given its data and a reply function.
 */
package com.garretra.allsale.common.web.jsbridge;

public interface BridgeHandler {
     void handle(String data, CallBackFunction function);
}
