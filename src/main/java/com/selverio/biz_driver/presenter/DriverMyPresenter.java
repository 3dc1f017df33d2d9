package com.selverio.biz_driver.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.selverio.biz_driver.callback.IDriverMyCallback;
import com.selverio.biz_driver.modle.repository.DriverRepository;

public class DriverMyPresenter extends AsCommonPresenter<IDriverMyCallback.IView> implements IDriverMyCallback.IPresenter{

    @Override
    public void logout() {
        // After the logout reply the view's onLoggedOut runs, but only while the view is still
        // attached.
        DriverRepository.logout(this, new AsCallback<Object>(this, "") {
            @Override
            public void onPostResult(String msg) {
                if (isViewAttached())
                    getView().onLoggedOut();
            }
        });
    }
}
