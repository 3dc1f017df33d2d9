/*
 * Contracts for ID authentication: the view receives success, bank list, ID-image URL and SMS-sent
 * events, and the presenter declares nothing.
 */
package com.garretra.allsale.biz_operate.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

import java.util.List;

public interface IAuthenticateIDCallback {
    interface IView extends IAsView {
        void onAuthenticateSuccess();

        void showBankList(List<String> banks);

        void submitAuthenticateForm(String idCardImgUrl);

        void onSmsCodeSent();
    }

    interface IPresenter {

    }
}
