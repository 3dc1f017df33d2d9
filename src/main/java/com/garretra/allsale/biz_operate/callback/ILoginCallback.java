package com.garretra.allsale.biz_operate.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

/**
 * View contract for login screens, receiving success, failure, SMS and progress events.
 */
public interface ILoginCallback {
    interface IView extends IAsView {
        void onLoginSuccess();

        void onLoginFailed();

        void showProgress(boolean show);

        void onSmsCodeSent();

        void onRequestSuccess();
    }

    interface IPresenter {

    }
}
