/*
 * Empty view and presenter contracts; the view has only IAsView's members.
 */
package jcjk.bidding.biz_homepage.home.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

public class ICompleteInfoCallback {
    public interface IView extends IAsView {

    }

    public interface IPresenter {

    }
}
