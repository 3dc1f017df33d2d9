/*
 * Loads the supplier's pending settlement list for a given state and passes it to the view. The
 * callback is typed AsCallback<List<PayItemBean>>, so getData() is read as a List<PayItemBean>
 * when onPostResult runs.
 */
package jcjk.bidding.biz_homepage.my.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;

import java.util.List;

import jcjk.bidding.biz_homepage.my.callback.IPayListCallback;
import jcjk.bidding.biz_homepage.my.model.bean.PayItemBean;
import jcjk.bidding.biz_homepage.my.model.repository.MyRepository;

/**
 *      页面 presenter 提供 网络访问
 */

public class PayListPresenter extends AsCommonPresenter<IPayListCallback.IView> implements
        IPayListCallback.IPresenter {

    public void loadPayList(int state){
        MyRepository.getToBeSettleList(state, this,
                new AsCallback<List<PayItemBean>>(this,"") {
                    @Override
                    public void onPostResult(String tag) {
                        if (isViewAttached()) {
                            // Hands getData() to the view as it is; nothing here substitutes an
                            // empty list.
                            getView().showPayList(getData());
                        }
                    }
                });
    }

}
