package com.selverio.biz_driver.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.selverio.biz_driver.modle.bean.LogisticsInfoBean;

import java.util.List;

/**
 * Paged record list contract: showRecords for a first load, appendRecords for later pages, with
 * refresh and load-more toggles.
 */
public interface ILogisticsRecordCallback {
    interface IView extends IAsView {
        void showRecords(List<LogisticsInfoBean> records);
        void appendRecords(List<LogisticsInfoBean> records);
        void showErrorMessage(String message);
        void setRefreshing(boolean refreshing);
        void setLoadMoreEnabled(boolean enabled);
        void finishLoading();
    }

    interface IPresenter {
    }
}
