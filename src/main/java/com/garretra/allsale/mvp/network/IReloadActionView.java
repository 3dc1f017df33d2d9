/*
 * Interface with no methods; NetworkPresenter only stores one through setReloadActionView.
 */
package com.garretra.allsale.mvp.network;

public interface IReloadActionView {

}
