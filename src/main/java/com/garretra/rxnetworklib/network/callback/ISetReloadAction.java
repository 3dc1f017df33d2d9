/*
 * Implemented by whatever should keep a reload action to call later.
 */
package com.garretra.rxnetworklib.network.callback;

/**
 * 持有重新加载动作的一方。
 */
public interface ISetReloadAction {

    void setReloadAction(IReloadAction reloadAction);
}
