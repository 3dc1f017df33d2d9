package jcjk.bidding.biz_homepage.home.callback;

import com.garretra.bidding.ps_commom.base.IAsView;

import java.util.List;

import jcjk.bidding.biz_homepage.home.model.bean.NewItemBean;

/**
 * The view receives the loaded news list; the presenter loads it.
 */
public class INewsCallback {
    public interface IView extends IAsView {
        void onNewsLoaded(List<NewItemBean> list);
    }

    public interface IPresenter {
        void loadNews();
    }
}
