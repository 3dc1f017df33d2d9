package com.garretra.allsale.biz_operate.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

/**
 * View contract for login screens, receiving success, failure, SMS and progress events.
 */
public interface ILoginCallback {
    interface IView extends IAsView {
        void onLoginSuccess();

        default void onLoginFailed() {
        }

        void showProgress(boolean show);

        void hideLoading();

        void showLoading2();

        default void onResetSuccess() {
        }
    }

    interface IPresenter {

    }
}
