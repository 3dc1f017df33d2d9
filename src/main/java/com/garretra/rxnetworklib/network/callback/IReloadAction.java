/*
 * A request that can be sent again, with a key that tells reload actions apart.
 */
package com.garretra.rxnetworklib.network.callback;

/**
 * 可重新发起的请求。
 */
public interface IReloadAction {

    void reload();

    String getReloadKey();
}
