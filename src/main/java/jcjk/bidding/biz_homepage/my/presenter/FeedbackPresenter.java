/*
 * Serves the feedback screen: sendFeedback hands the content and phone number to
 * MyRepository.submitFeedback, passing this presenter as the request manager. Its callback
 * notifies the view on success. That callback is built with a string resource, where MyPresenter
 * passes empty strings.
 */
package jcjk.bidding.biz_homepage.my.presenter;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;

import jcjk.bidding.biz_homepage.my.callback.IFeedbackCallback;
import jcjk.bidding.biz_homepage.my.model.repository.MyRepository;

/**
 *      页面 presenter 提供 网络访问
 */

public class FeedbackPresenter extends AsCommonPresenter<IFeedbackCallback.IView> implements
        IFeedbackCallback.IPresenter {

    public void sendFeedback(String content,String telephone){
        MyRepository.submitFeedback(content, telephone, this,
                new AsCallback(this,getString(R.string.t)) {
                    @Override
                    public void onPostResult(String tag) {
                        // The view may detach while the request is in flight, so it is checked
                        // before onFeedbackSubmitted is called.
                        if (isViewAttached()) {
                            getView().onFeedbackSubmitted();
                        }
                    }
                });
    }
}
