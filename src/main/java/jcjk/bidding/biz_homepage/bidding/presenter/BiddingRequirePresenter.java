/*
 * Connects the bidding requirement screen to BiddingRequireRepository. Each public method starts
 * one request, passes itself as the request manager, and gives its AsCallback the job of
 * forwarding the parsed result to a single view method. Every callback checks isViewAttached
 * first, because the response can arrive after the view has gone.
 */
package jcjk.bidding.biz_homepage.bidding.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.bean.BiddingRecordBean;
import com.garretra.bidding.ps_commom.bean.BiddingRequireBean;

import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.IBiddingRequireCallback;
import jcjk.bidding.biz_homepage.bidding.model.repository.BiddingRequireRepository;

public class BiddingRequirePresenter extends AsCommonPresenter<IBiddingRequireCallback.IView> implements IBiddingRequireCallback.IPresenter {


    /**
     * Uses an untyped AsCallback, so the response body is ignored and the view only hears that the
     * save succeeded.
     */
    public void applyTender(String requireDetailId, int amount) {
        BiddingRequireRepository.saveTender(requireDetailId, amount, this, new AsCallback(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().onApplySuccess();
                }
            }
        });
    }


    /**
     * Queries the same tenders/listByUserId endpoint as loadUserTenders but sends the list to
     * showApplyRecords instead of showUserRecords, so choose between them by the view method that
     * should receive it.
     */
    public void loadUserRecords(int state) {
        BiddingRequireRepository.listTendersByState(state, this, new AsCallback<List<BiddingRecordBean>>(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showApplyRecords(parseData());
                }
            }
        });
    }

    /**
     * Forwards the user's tender records in the given state to showUserRecords, only while the
     * view is attached.
     */
    public void loadUserTenders(int state) {
        BiddingRequireRepository.listTendersByState(state, this, new AsCallback<List<BiddingRecordBean>>(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showUserRecords(parseData());
                }
            }
        });
    }

    /**
     * Parses the tenders/canApplyList response as BiddingRequireBean items, while the record loads
     * above parse BiddingRecordBean.
     */
    public void loadCanApplyRequires() {
        BiddingRequireRepository.listCanApplyTenders(this, new AsCallback<List<BiddingRequireBean>>(this, "") {
            @Override
            public void onPostResult(String tag) {
                if (isViewAttached()) {
                    getView().showRequireList(parseData());
                }
            }
        });
    }
}
