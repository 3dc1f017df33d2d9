/*
 * Forwards supplier actions from its view to DriverRepository and reports the results back.
 * Connecting suppliers triggers the view's confirmation, and loading suppliers hands the parsed
 * list to the view. The presenter passes itself as the request manager. Each view call is guarded
 * by isViewAttached, so replies that arrive after the view detaches are dropped.
 */
package com.selverio.biz_driver.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.selverio.biz_driver.callback.IConnectSupplierCallback;
import com.selverio.biz_driver.modle.bean.SupplierBaseInfo;
import com.selverio.biz_driver.modle.repository.DriverRepository;

import java.util.List;

public class ConnectSupplierPresenter extends AsCommonPresenter<IConnectSupplierCallback.IView> implements IConnectSupplierCallback.IPresenter {

    @Override
    public void connectSuppliers(String supplierIds) {
        // After the reply, the view's onSuppliersConnected runs.
        DriverRepository.connectSuppliers(supplierIds, this, new AsCallback<Object>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().onSuppliersConnected();
            }
        });
    }

    @Override
    public void loadSuppliers(String supplierId) {
        // The callback's type parameter makes the parsed result a List of SupplierBaseInfo. An
        // empty id loads without any supplier filter.
        DriverRepository.getSupplierUsers(supplierId, this, new AsCallback<List<SupplierBaseInfo>>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().showSupplierList(parseData());
            }
        });
    }
}
