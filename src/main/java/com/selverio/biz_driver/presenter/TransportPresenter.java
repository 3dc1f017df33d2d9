package com.selverio.biz_driver.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.selverio.biz_driver.callback.ITransportCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.modle.repository.DriverRepository;

import java.util.List;

/**
 * Loads the drivers of a supplier. The list reaches the view only if the view is still attached
 * when the response arrives.
 */
public class TransportPresenter extends AsCommonPresenter<ITransportCallback.IView> implements ITransportCallback.IPresenter {

    @Override
    public void loadDrivers(int supplierId) {
        DriverRepository.getDriverList(supplierId, this,
                new AsCallback<List<DriverBaseInfo>>(this) {
                    @Override
                    public void onPostResult(String s) {
                        if (isViewAttached()) {
                            getView().showTransportDrivers(getData());
                        }
                    }
                });
    }

}
