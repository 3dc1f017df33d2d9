/*
 * Calls NetworkCallback forwards to its presenter during one request: loading, data, error,
 * completion.
 */
package com.garretra.allsale.mvp.network;

import com.garretra.rxnetworklib.network.bean.ApiException;

public interface INetworkPresenter {

    void onComplete();

    void showLoading(String message);

    void onData(String tag, Object data);

    void onError(String tag, ApiException e);
}
