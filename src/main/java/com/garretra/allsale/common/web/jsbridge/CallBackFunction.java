/*
 * Receives one string result, such as the data of a bridge reply.
 */
package com.garretra.allsale.common.web.jsbridge;

public interface CallBackFunction {
    void onResult(String data);
}
