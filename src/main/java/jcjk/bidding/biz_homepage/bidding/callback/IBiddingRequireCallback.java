/*
 * Declares the view contract that BiddingRequirePresenter drives: it calls each method with the
 * parsed result of a finished tender request. IPresenter declares no methods.
 */
package jcjk.bidding.biz_homepage.bidding.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.BiddingRequireBean;

import java.util.List;

public interface IBiddingRequireCallback {


    interface IView extends IAsView {

        void showRequireList(List<BiddingRequireBean> requireList);


        void onApplySuccess();

        /**
         * Receives lists from loadUserTenders, while showApplyRecords gets the same
         * tenders/listByUserId result from loadUserRecords.
         */
        void showUserRecords(List<BiddingRecordBean> records);

        void showApplyRecords(List<BiddingRecordBean> records);
    }

    interface IPresenter {

    }
}
