/*
 * The presenter checks a version number and loads user info, and the view receives the resulting
 * update data or a user-info failure.
 */
package jcjk.bidding.biz_homepage.home.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.UpdateBean;

/**
 * Groups the view and presenter contracts.
 */
public class IMainCallback {
    public interface IView extends IAsView {

        void onUpdateInfo(UpdateBean updateBean);

        void onUserInfoFailed();
    }

    public interface IPresenter {

        void checkVersion(int version);

        void loadUserInfo();
    }
}
