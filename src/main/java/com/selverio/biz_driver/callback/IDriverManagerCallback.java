package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;

import java.util.List;

/**
 * Driver-list screen contract; the view switches between an empty state and the list.
 */
public interface IDriverManagerCallback {
    interface IView extends IAsView {
        void hideEmptyState();
        void showEmptyState();

        void showDriverList(List<DriverBaseInfo> driverBaseInfos);

        void onDriverRemoved();
    }

    interface IPresenter {
    }
}
