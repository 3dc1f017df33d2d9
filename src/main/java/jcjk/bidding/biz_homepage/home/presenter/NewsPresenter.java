/*
 * Loads the news list through MainRepository and passes it to the attached view. If the view has
 * detached, the result is dropped.
 */
package jcjk.bidding.biz_homepage.home.presenter;

import com.garretra.bidding.ps_commom.base.AsCallback;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;

import java.util.List;

import jcjk.bidding.biz_homepage.home.callback.INewsCallback;
import jcjk.bidding.biz_homepage.home.model.bean.NewItemBean;
import jcjk.bidding.biz_homepage.home.model.respoitory.MainRepository;

public class NewsPresenter extends AsCommonPresenter<INewsCallback.IView> implements INewsCallback.IPresenter {
    @Override
    public void loadNews() {
        MainRepository.fetchNews(this, new AsCallback<List<NewItemBean>>(this) {
            @Override
            public void onPostResult(String tag) {
                if (NewsPresenter.this.isViewAttached()){
                    // getData() may be null here. NewsFragment.onNewsLoaded ignores a null list
                    // and keeps the rows already shown.
                    NewsPresenter.this.getView().onNewsLoaded(getData());
                }
            }
        });
    }
}
