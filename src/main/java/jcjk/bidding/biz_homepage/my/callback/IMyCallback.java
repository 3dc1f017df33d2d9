/*
 * Defines the view contract MyPresenter calls back into: one method after a password change
 * succeeds and one after logout succeeds. The presenter contract is empty.
 */
package jcjk.bidding.biz_homepage.my.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

/**
 *      提供一系列的 回调对接
 */

public class IMyCallback  {

    public interface IView extends IAsView {

        void onPasswordChanged();

        void onLogout();
    }

    public interface IPresenter{

    }
}
