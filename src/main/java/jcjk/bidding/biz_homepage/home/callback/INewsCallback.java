package jcjk.bidding.biz_homepage.home.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

import java.util.List;

import jcjk.bidding.biz_homepage.home.model.bean.NewItemBean;

/**
 * The view receives the loaded news list. The presenter contract declares no methods.
 */
public class INewsCallback {
    public interface IView extends IAsView {
        void onNewsLoaded(List<NewItemBean> list);
    }

    public interface IPresenter {

    }
}
