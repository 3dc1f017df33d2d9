package com.garretra.allsale.biz_operate.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

import java.util.List;

/**
 * View contract for the ID authentication screen. IPresenter declares no methods.
 */
public interface IAuthenticateIDCallback {
    interface IView extends IAsView {
        void onAuthenticateSuccess();

        void showImageUrls(List<String> imageUrls);

        void showMessage(String message);

        void hideLoading();
    }

    interface IPresenter {

    }
}
