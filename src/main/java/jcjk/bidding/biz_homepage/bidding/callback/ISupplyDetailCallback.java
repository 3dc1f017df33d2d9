/*
 * Declares the view contract for the supply detail screen. SupplyDetailPresenter calls each show
 * method with one request's parsed response for a tender id, and IPresenter is empty.
 */
package jcjk.bidding.biz_homepage.bidding.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;

import java.util.List;

import jcjk.bidding.biz_homepage.bidding.model.bean.SignContractVo;

public interface ISupplyDetailCallback {

    interface IView extends IAsView {

        void showSignContract(SignContractVo contract);

        void showTenderInfo(BiddingRecordBean record);

        /**
         * Receives the contract/getSignContractFileUrl response parsed as a plain String.
         */
        void showSignFileUrl(String fileUrl);

        void showVouchers(List<VoucherBean> vouchers);
    }

    interface IPresenter {}
}
