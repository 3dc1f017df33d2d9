/*
 * Pairs presenter calls for loading, assigning and removing drivers and uploading their images
 * with one view callback for each outcome.
 */
package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;

import java.util.List;

/**
 * Driver-list screen contract: the list, a saved or assigned driver, a removed driver.
 */
public interface IDriverManagerCallback {
    interface IView extends IAsView {
        void onSaveDriverSuccess();
        void onAssignDriverSuccess();

        void showDriverList(List<DriverBaseInfo> driverBaseInfos);

        void onDriverRemoved();
    }

    interface IPresenter {
        /**
         * Takes the supplier id as an int, while the driver and tender ids elsewhere in this
         * contract are strings.
         */
        void loadDrivers(int supplierId);
        void uploadPendingImages(DriverBaseInfo info);
        void assignDriver(String driverId, String tenderId);
        void disconnectDriver(String driverId);
    }
}
