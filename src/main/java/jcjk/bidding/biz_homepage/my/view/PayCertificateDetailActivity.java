/*
 * Shows a payment voucher detail screen with two lists: a three-column grid of images loaded by
 * Glide and a horizontal two-row staggered list of text entries. initData builds the backing
 * lists, initView sets the title and layout managers, and setupAdapters binds each list to its
 * adapter. onClick and initExtras perform no work.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款凭证详情
 */
@Route(path = "/jcjk/bidding/biz_homepage/my/view/PayCertificateDetailActivity")
public class PayCertificateDetailActivity extends AsCommonActivity implements View.OnClickListener {

    private RecyclerView imageListView;
    private RecyclerView textListView;

    private List<String> imageUrls;
    private List<String> textItems;

    private void initExtras() {
    }

    private void initData() {
        imageUrls = new ArrayList<>();
        // The image list starts with one entry, so the grid shows a single cell; Glide is given
        // that string as its load source.
        imageUrls.add("1");

        // The text list starts empty, so the text row shows no items.
        textItems = new ArrayList<>();
    }

    private void initView() {
        showTitle(R.string.f);
        ViewHolder holder = new ViewHolder(getRootLayout());
        imageListView = holder.findView(R.id.W);
        textListView = holder.findView(R.id.X);
        // Three columns: for example, seven images would fill two full rows and one cell of a
        // third.
        imageListView.setLayoutManager(new GridLayoutManager(this, 3));
        // With HORIZONTAL orientation the 2 is the number of rows, and the list scrolls sideways.
        textListView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
    }

    private void setupAdapters() {
        imageListView.setAdapter(new CommonBaseAdapter<String>(this, imageUrls, R.layout.y) {

            @Override
            protected void onItemClick(View v, int position) {
            }

            @Override
            protected void convert(ViewHolder holder, String item, List<String> list, int position) {
                ImageView icon = holder.findView(R.id.D);
                // The placeholder drawable comes from the biz_driver module's resources and is
                // shown until the image loads; centerCrop fills the cell.
                Glide.with(PayCertificateDetailActivity.this)
                        .load(item)
                        .placeholder(com.selverio.biz_driver.R.drawable.o)
                        .centerCrop().into(icon);
            }
        });

        textListView.setAdapter(new CommonBaseAdapter<String>(this, textItems, R.layout.z) {

            @Override
            protected void onItemClick(View v, int position) {
            }

            @Override
            protected void convert(ViewHolder holder, String item, List<String> list, int position) {
                holder.setText(R.id.K0, item);
                // R.id.x is hidden on every text item, whatever its position.
                holder.findView(R.id.x).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        // Lists must exist before setupAdapters hands them to the adapters, and initView must find
        // the recycler views first.
        initData();
        initView();
        initExtras();
        setupAdapters();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used by this screen.
        return null;
    }
}
