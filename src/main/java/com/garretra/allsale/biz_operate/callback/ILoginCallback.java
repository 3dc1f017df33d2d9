package com.garretra.allsale.biz_operate.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

/**
 * View contract for login screens, receiving the SMS code, registration, user info, code check and
 * reset events.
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
