/*
 * Empty presenter base binding NetworkPresenter to views of type IAsView.
 */
package com.garretra.bidding.ps_commom.base;

import com.garretra.allsale.mvp.network.NetworkPresenter;

public class AsCommonPresenter<T extends IAsView> extends NetworkPresenter<T> {
}
