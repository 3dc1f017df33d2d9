package com.garretra.allsale.biz_operate.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

/**
 * View contract for login screens, receiving success, failure, SMS and progress events.
 */
public interface ILoginCallback {
    interface IView extends IAsView {
        void onFindPasswordCodeChecked();

        default void onLoginFailed() {
        }

        void onUserInfoLoaded(boolean needsRealName);

        void onSmsCodeSent();

        void onRegisterSuccess();

        default void onResetSuccess() {
        }
    }

    interface IPresenter {

    }
}
