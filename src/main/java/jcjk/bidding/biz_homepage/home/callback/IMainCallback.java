package jcjk.bidding.biz_homepage.home.callback;

import com.garretra.bidding.ps_commom.base.IAsView;
import com.garretra.bidding.ps_commom.bean.UpdateBean;

/**
 * Groups the view and presenter contracts. Only the view side declares methods; the presenter side
 * has none.
 */
public class IMainCallback {
    public interface IView extends IAsView {

        void onUpdateInfo(UpdateBean updateBean);

        void onMainLoaded();
    }

    public interface IPresenter {


    }
}
