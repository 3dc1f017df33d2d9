package jcjk.bidding.biz_homepage.my.presenter;

import com.garretra.bidding.ps_commom.base.AsCommonPresenter;

import jcjk.bidding.biz_homepage.my.callback.IFeedbackCallback;

/**
 *      修改密码页面 presenter
 */

public class ChangePswPresenter extends AsCommonPresenter<IFeedbackCallback.IView> implements
        IFeedbackCallback.IPresenter {
}
