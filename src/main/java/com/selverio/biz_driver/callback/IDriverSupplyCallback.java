/*
 * View and presenter contract: the presenter loads tenders, the logistics of one tender, or one
 * tender's info, and the view receives lists of logistics or bidding records, or a single record.
 */
package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;

import java.util.List;

public interface IDriverSupplyCallback {
    interface IView extends IAsView {
        void showLogisticsList(List<LogisticsInfoBean> records);

        void showBiddingRecords(List<BiddingRecordBean> records);

        void showBiddingRecord(BiddingRecordBean record);
    }

    interface IPresenter {
        void loadUserTenders();
        void loadLogistics(String tenderId);
        void loadTenderInfo(String tenderId);
    }
}
