/*
 * Loads the parts of a supply detail screen for one tender id. Each method fires one
 * SupplyRepository request and forwards the parsed response to the matching view method if the
 * view is still attached. The four loads are independent and may finish in any order. None of them
 * passes a request manager, since the repository methods they call take only a callback.
 */
package jcjk.bidding.biz_homepage.bidding.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;

import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.ISupplyDetailCallback;
import jcjk.bidding.biz_homepage.bidding.model.bean.SignContractVo;
import jcjk.bidding.biz_homepage.bidding.model.repository.SupplyRepository;

public class SupplyDetailPresenter extends AsCommonPresenter<ISupplyDetailCallback.IView> implements ISupplyDetailCallback.IPresenter {

    /**
     * Calls contract/signContract on every call, which also sends the current user's id, and
     * parses the reply into a SignContractVo.
     */
    public void loadSignContract(String tenderId) {

        SupplyRepository.signContract(tenderId, new AsCallback<SignContractVo>(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showSignContract(parseData());
                }
            }
        });

    }

    public void loadTenderInfo(String tenderId) {

        SupplyRepository.getTenderInfo(tenderId, new AsCallback<BiddingRecordBean>(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showTenderInfo(parseData());
                }
            }
        });

    }

    /**
     * The response is parsed as a bare String URL.
     */
    public void loadSignFileUrl(String tenderId) {
        SupplyRepository.getSignContractFileUrl(tenderId, new AsCallback<String>(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showSignFileUrl(parseData());
                }
            }
        });

    }

    /**
     * Uses the one-argument AsCallback constructor, unlike the other three loads here.
     */
    public void loadVouchers(String tenderId) {
        SupplyRepository.listVouchersByTenderId(tenderId, new AsCallback<List<VoucherBean>>(this) {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showVouchers(parseData());
                }
            }
        });

    }
}
