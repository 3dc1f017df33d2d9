package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

/**
 * Contract for the driver profile screen.
 */
public interface IDriverMyCallback {
    interface IView extends IAsView {
        void onLoggedOut();
    }

    interface IPresenter {
        void logout();
    }
}
