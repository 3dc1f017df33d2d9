/*
 * Tracks running requests for one owner. addRequest and removeRequest simply forward to
 * addDisposable and removeDisposable.
 */
package com.garretra.rxnetworklib.network.callback;

/**
 * 请求管理：持有进行中的请求，页面销毁时统一取消。
 */
public interface IRequestManager<T> {

    void addDisposable(T disposable);

    void removeDisposable(T disposable);

    default void addRequest(T request) {
        addDisposable(request);
    }

    default void removeRequest(T request) {
        removeDisposable(request);
    }
}
