/*
 * The presenter loads suppliers by one id and connects several ids passed as a single string; the
 * view shows the list or reports success.
 */
package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.SupplierBaseInfo;

import java.util.List;

/**
 * Contract for the supplier-connection screen.
 */
public interface IConnectSupplierCallback {
    interface IView extends IAsView {

        void showSupplierList(List<SupplierBaseInfo> suppliers);

        void onSuppliersConnected();
    }

    interface IPresenter {
        void connectSuppliers(String supplierIds);
        void loadSuppliers(String supplierId);
    }
}
