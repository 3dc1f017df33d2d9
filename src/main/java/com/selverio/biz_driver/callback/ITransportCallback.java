/*
 * View and presenter contract: the presenter loads drivers for an integer supplier id, and the
 * view shows them as DriverBaseInfo entries.
 */
package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;

import java.util.List;

public interface ITransportCallback {
    interface IView extends IAsView {
        void showTransportDrivers(List<DriverBaseInfo> driverBaseInfos);
    }

    interface IPresenter {
        void loadDrivers(int supplierId);
    }
}
