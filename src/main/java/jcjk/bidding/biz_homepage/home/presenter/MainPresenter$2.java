package jcjk.bidding.biz_homepage.home.presenter;

import android.text.TextUtils;

import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.ps_commom.CommonApplication;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.garretra.rxnetworklib.network.bean.ApiException;

/**
 * Callback for the user info request. The result is stored only when it carries a non-empty name.
 */
class MainPresenter$2 extends AsCallback<UserInfoBean> {
    MainPresenter presenter;

    @Override
    public void onError(String tag, ApiException rce) {
        super.onError(tag, rce);
        if(presenter.isViewAttached()){
            presenter.getView().onMainLoaded();
        }
    }

    @Override
    public void onPostResult(String tag) {
        if (null != getData() ){
            // A result without a name is ignored, so the stored role and global user info keep
            // their earlier values.
            if (!TextUtils.isEmpty(getData().getName())) {
                Shared.getDefaultManager(CommonApplication.context).put("ROLE_VALUE",getData().getRoleId());
                GlobalUserInfo.getInstance().setUserInfoBean(getData());
            }
        }
    }

    protected MainPresenter$2() {
        super(null);
    }
}
