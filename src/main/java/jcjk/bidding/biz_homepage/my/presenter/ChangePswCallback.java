/*
 * Once a request succeeds, tells the presenter's view that feedback was submitted, but only while
 * that view is attached. The presenter field must be set before onPostResult runs, because it is
 * dereferenced there.
 */
package jcjk.bidding.biz_homepage.my.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;

import jcjk.bidding.biz_homepage.my.callback.IFeedbackCallback;

/**
 *      请求成功后通知页面
 */

class ChangePswCallback extends AsCallback {
    ChangePswPresenter presenter;

    @Override
    public void onPostResult(String tag) {
        if (presenter.isViewAttached()) {
            presenter.getView().onFeedbackSubmitted();
        }
    }

    protected ChangePswCallback() {
        super(null);
    }
}
