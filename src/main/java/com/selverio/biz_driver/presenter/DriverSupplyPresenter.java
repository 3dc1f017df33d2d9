/*
 * Loads three things for the view: the current user's tenders, the logistics legs for one tender,
 * and one tender's details. Each result is passed straight to the matching view method. The tender
 * list relies on DriverRepository reading the user id from GlobalUserInfo, so a logged-in user
 * must be loaded first.
 */
package com.selverio.biz_driver.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.selverio.biz_driver.callback.IDriverSupplyCallback;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;
import com.selverio.biz_driver.modle.repository.DriverRepository;
import com.selverio.biz_driver.modle.repository.LogisticsRepository;

import java.util.List;

public class DriverSupplyPresenter extends AsCommonPresenter<IDriverSupplyCallback.IView> implements IDriverSupplyCallback.IPresenter {

    @Override
    public void loadUserTenders() {
        DriverRepository.listTendersByUserId(this, new AsCallback<List<BiddingRecordBean>>(this) {
            @Override
            public void onPostResult(String msg) {
                getView().showBiddingRecords(parseData());
            }
        });
    }

    @Override
    public void loadLogistics(String tenderId) {
        LogisticsRepository.getDriverLogistics(tenderId, this, new AsCallback<List<LogisticsInfoBean>>(this) {
            @Override
            public void onPostResult(String msg) {
                getView().showLogisticsList(parseData());
            }
        });
    }

    @Override
    public void loadTenderInfo(String tenderId) {
        // getTenderInfo takes no request manager, so only the callback is passed here. The view
        // call is guarded by isViewAttached.
        DriverRepository.getTenderInfo(tenderId, new AsCallback<BiddingRecordBean>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().showBiddingRecord(parseData());
            }
        });
    }
}
