/*
 * Defines the view contract PayListPresenter feeds with pending settlement items, beside an empty
 * presenter contract.
 */
package jcjk.bidding.biz_homepage.my.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

import java.util.List;

import jcjk.bidding.biz_homepage.my.model.bean.PayItemBean;

/**
 *      提供一系列的 回调对接
 */

public class IPayListCallback {

    public interface IView extends IAsView {

        /**
         * Receives the callback's getData() result exactly as PayListPresenter passes it, so any
         * null or empty handling belongs to the view.
         */
        void showPayList(List<PayItemBean> payList);

    }

    public interface IPresenter{

    }
}
