package jcjk.bidding.biz_homepage.bidding.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.allsale.widget.pulltorefresh.CommonBaseAdapter;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.bidding.ps_commom.widget.GridItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jcjk.bidding.biz_homepage.bidding.callback.IUpdateCertificateCallback;
import jcjk.bidding.biz_homepage.bidding.presenter.UploadCertificatePresenter;

/**
 * Description : 租赁凭证详情
 */
@Route(path = "/homepage/home/view/LeasingVoucherDetailActivity")
public class LeasingVoucherDetailActivity extends AsCommonActivity<UploadCertificatePresenter> implements IUpdateCertificateCallback.IView {

    private RecyclerView recyclerView;
    private ArrayList<String> imageUrls;
    private ViewHolder vh;
    private String voucherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d);
        // Must run first: it creates imageUrls, which the adapter keeps, and it reads voucherId,
        // which initAdapter() sends.
        initTipsView();
        initView();
        initAdapter();
    }

    private void initTipsView() {
        imageUrls = new ArrayList<>();
        voucherId = getIntent().getStringExtra("arg1");
    }

    private void initView() {
        setHeaderTitle(R.string.f);
        vh = new ViewHolder(getRootLayout());
        recyclerView = (RecyclerView) vh.findView(R.id.V);
        // Three columns with 8dp spacing on both axes.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        GridItemDecoration.Builder itemBuilder = new GridItemDecoration.Builder(this);
        itemBuilder.setHorizontalSpacing(ScreenUtils.dip2px(this, 8));
        itemBuilder.setVerticalSpacing(ScreenUtils.dip2px(this, 8));

        GridItemDecoration itemDecoration = itemBuilder.build();
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void initAdapter() {
        // The adapter shares imageUrls. showVoucher changes that same list in place and then
        // notifies, so the field must never be reassigned.
        CommonBaseAdapter<String> adapter = new CommonBaseAdapter<String>(this, imageUrls, R.layout.y) {
            @Override
            protected void convert(ViewHolder holer, String dataSource, List<String> listDatas, int position) {
                ImageView imageView = (ImageView) holer.findView(com.garretra.allsale.ps_commom.R.id.q);
                holer.setVisibility(R.id.x, View.GONE);
                Glide.with(LeasingVoucherDetailActivity.this).load(dataSource).placeholder(com.selverio.biz_driver.R.drawable.o)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(4))).into(imageView);
            }

            @Override
            protected void onItemClick(View view, int position) {
                // The preview receives the tapped index and the full URL list, so both must stay
                // in the same order.
                ARouter.getInstance().build("/biz_commom/widget/view/ImageDetailPreviewActivity").withInt("arg1", position)
                        .withStringArrayList("arg2", imageUrls).withTransition(R.anim.a, R.anim.b).navigation(LeasingVoucherDetailActivity.this);
            }
        };
        recyclerView.setAdapter(adapter);
        // String.valueOf turns a missing extra into the text "null".
        getPresenter().loadVoucher(String.valueOf(voucherId));
    }

    @Override
    protected UploadCertificatePresenter createPresenter() {
        return new UploadCertificatePresenter();
    }

    @Override
    public void onImagesUploaded(String imageLink) {

    }

    @Override
    public void showVoucher(VoucherBean voucherBean) {
        // A null bean leaves every field as laid out.
        if (voucherBean != null) {
            // Check state 0 is under review, 1 has passed, and any other value has failed. The
            // colors follow the same split.
            vh.setText(R.id.Q0, voucherBean.getCheckState() == 0 ? "审核中" : voucherBean.getCheckState() == 1 ? "通过" : "不通过");
            vh.setTextColor(R.id.Q0, voucherBean.getCheckState() == 0 ? getResources().getColor(R.color.c) : voucherBean.getCheckState() == 1 ? getResources().getColor(R.color.b) : getResources().getColor(R.color.d));
            vh.setText(R.id.R0, voucherBean.getCreateTime());
            // The reason views are only ever shown here, never hidden again.
            if (!TextUtils.isEmpty(voucherBean.getRefuseReason())) {
                vh.setVisibility(R.id.O, View.VISIBLE);
                vh.setVisibility(R.id.I0, View.VISIBLE);
                vh.setText(R.id.I0, voucherBean.getRefuseReason());
            }
            // The lease time is shown in days.
            vh.setText(R.id.E, voucherBean.getLeaseTime() + "天");
            vh.setText(R.id.j, voucherBean.getNum() + voucherBean.getNumUnit());
            if (!TextUtils.isEmpty(voucherBean.getDes())) {
                vh.setText(R.id.J0, voucherBean.getDes());
            }
            imageUrls.clear();
            // imgUrl is comma-separated, e.g. "a.jpg,b.jpg" gives two grid cells.
            imageUrls.addAll(Arrays.asList(voucherBean.getImgUrl().split(",")));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onUploadSuccess() {

    }
}
