/*
 * News page built lazily: a banner carousel above a list of news items loaded through
 * NewsPresenter. createLazyView inflates the content from loadingStub, creates the backing list,
 * binds the views, sets the adapter, requests the news and starts the banner. The adapter holds
 * the same list object that onNewsLoaded later refills, so a refresh replaces the list's contents
 * in place and then notifies the adapter. Changes in visibility start and stop the banner's timer.
 */
package jcjk.bidding.biz_homepage.home.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.mvp.extend.AbstractLazyFragment;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.home.callback.INewsCallback;
import jcjk.bidding.biz_homepage.home.model.bean.NewItemBean;
import jcjk.bidding.biz_homepage.home.presenter.NewsPresenter;

public class NewsFragment extends AbstractLazyFragment<NewsPresenter> implements View.OnClickListener, INewsCallback.IView {

    private ViewHolder holder;
    private View contentView;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter. It must stay the same instance, or the adapter would not
     * see refills.
     */
    private ArrayList<NewItemBean> newsList;
    private BannerView bannerView;

    private void initData(){
        newsList = new ArrayList<>();

    }

    private void initAdapter(){
        recyclerView.setAdapter(new CommonBaseAdapter<NewItemBean>(getContext(), newsList, R.layout.C) {
            @Override
            protected void onItemClick(View v, int position) {
                // data is the adapter's list, the same object as newsList, so positions match the
                // shown rows.
                NewItemBean newItemBean = data.get(position);
                // The item's title and content are sent to the web screen as an AdWebUrlModel
                // under the key arg1.
                AdWebUrlModel urlModel = new AdWebUrlModel(newItemBean.getTitle(), newItemBean.getContent());
                ARouter.getInstance().build("/biz_common/com/web/view/CQWebViewActivity").withSerializable("arg1", urlModel).navigation();
            }

            @Override
            protected void convert(ViewHolder holder, NewItemBean item, List<NewItemBean> data, int position) {
                holder.setText(R.id.S0, item.getTitle());
                holder.setText(R.id.R0, item.getCreateTime());
                ImageView iv = holder.findView(R.id.C);
                // Shows the placeholder until the image at the item's URL loads, then crops it to
                // fill the view.
                Glide
                        .with(NewsFragment.this.getContext())
                        .load(item.getImgUrl())
                        .placeholder(com.selverio.biz_driver.R.drawable.o)
                        .centerCrop()
                        .into(iv);
            }
        });
        // News is requested only after the adapter is set, because onNewsLoaded calls
        // notifyDataSetChanged on it.
        getPresenter().loadNews();
        // Starts the banner timer right after the build; after that, onLazyVisibilityChanged
        // starts and stops it.
        bannerView.startAutoScroll();
    }

    @Override
    protected void initViews() {

    }

    private void initContentViews() {
        // Passing this as the listener lets the holder forward clicks to onClick, which handles no
        // view ids.
        holder = new ViewHolder(this.contentView, this);
        bannerView = holder.findView(R.id.b);
        recyclerView = holder.findView(R.id.U);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected View createLazyView() {
        loadingStub.setLayoutResource(R.layout.t);
        this.contentView = loadingStub.inflate();
        // Order matters: initData must run before initAdapter so the adapter gets a non-null list,
        // and initContentViews must run first so recyclerView and bannerView exist.
        initData();
        initContentViews();
        initAdapter();
        return this.contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * bannerView stays null until createLazyView has run, which is why both branches check it.
     */
    @Override
    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        if (isVisibleToUser) {
            if(bannerView != null){
                bannerView.startAutoScroll();
            }
        } else {
            if(bannerView != null){
                bannerView.stopAutoScroll();
            }
        }
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter();
    }

    @Override
    public void onNewsLoaded(List<NewItemBean> news) {
        // A null result leaves the rows as they were; a non-null one, even an empty list, replaces
        // all of them.
        if (news != null) {
            newsList.clear();
            newsList.addAll(news);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
