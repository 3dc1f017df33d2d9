/*
 * Empty view type adding nothing to INetworkView.
 */
package com.garretra.bidding.ps_commom.base;

import com.garretra.allsale.mvp.network.INetworkView;

public interface IAsView extends INetworkView {
}
