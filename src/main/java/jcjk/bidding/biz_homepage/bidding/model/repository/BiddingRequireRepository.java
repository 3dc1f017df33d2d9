/*
 * Sends the tender requests behind BiddingRequirePresenter. Each static method fills a parameter
 * map, builds a GET request from RxSmart, attaches the caller's request manager and callback, and
 * executes it, so results come back only through that callback. Two methods add the current user's
 * id from GlobalUserInfo at call time, so a user info bean must already be loaded before they run.
 */
package jcjk.bidding.biz_homepage.bidding.model.repository;

import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.rxnetworklib.network.RxSmart;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;
import com.garretra.rxnetworklib.network.request.AbRequestBuilder;

import java.util.HashMap;

public class BiddingRequireRepository {

    public static void saveTender(String requireDetailId, int amount, IRequestManager requestManager, AbstractCallback callback) {
        // The raw HashMap lets String and int values share one map, and the amount is sent under
        // the key num.
        HashMap params = new HashMap<>();
        params.put("requireDetailId", requireDetailId);
        params.put("num", amount);
        params.put("userId", GlobalUserInfo.getInstance().getUserInfoBean().getId());

        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setManager(requestManager);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setParams(params);
        abRequestBuilder.setUrl("tenders/save");
        abRequestBuilder.execute();
    }

    public static void listTendersByState(int state, IRequestManager requestManager, AbstractCallback callback) {
        HashMap params = new HashMap<>();
        params.put("state", state);
        params.put("userId", GlobalUserInfo.getInstance().getUserInfoBean().getId());

        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setManager(requestManager);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setParams(params);
        abRequestBuilder.setUrl("tenders/listByUserId");
        abRequestBuilder.execute();
    }

    /**
     * Sends no parameters at all, not even the user id that the other two methods add.
     */
    public static void listCanApplyTenders(IRequestManager requestManager, AbstractCallback callback) {

        AbRequestBuilder abRequestBuilder = RxSmart.getRequestMethod().get();
        abRequestBuilder.setManager(requestManager);
        abRequestBuilder.setCallback(callback);
        abRequestBuilder.setUrl("tenders/canApplyList");
        abRequestBuilder.execute();
    }


}
