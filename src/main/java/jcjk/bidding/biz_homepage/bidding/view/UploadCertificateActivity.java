/*
 * Lets the user pick voucher images and submit them in two steps. VoucherUploadLayoutUtil runs the
 * picker inside frame u, and its onSubmit passes the chosen files to the presenter's uploadImages.
 * When the presenter reports the uploaded image URLs through onImagesUploaded, the activity builds
 * the bean from the util, appends those URLs and calls submitVoucher. onUploadSuccess then shows a
 * toast and closes the screen, while onActivityResult is forwarded to the util so that it receives
 * picker results.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.bean.UploadCertificateBean;
import com.garretra.bidding.ps_commom.bean.VoucherBean;
import com.garretra.bidding.ps_commom.widget.VoucherUploadLayoutUtil;

import java.io.File;
import java.util.HashMap;

import jcjk.bidding.biz_homepage.bidding.callback.IUpdateCertificateCallback;
import jcjk.bidding.biz_homepage.bidding.presenter.UploadCertificatePresenter;

/**
 * 上传凭证
 */
@Route(path = "/homepage/home/view/UploadCertificateActivity")
public class UploadCertificateActivity extends AsCommonActivity<UploadCertificatePresenter> implements IUpdateCertificateCallback.IView {
    /**
     * Created in initView; onActivityResult and onImagesUploaded use it without a null check.
     */
    private VoucherUploadLayoutUtil uploadUtil;

    private void initView() {
        showTitle(getString(R.string.O));

        ViewHolder holder = new ViewHolder(getRootLayout());

        FrameLayout uploadLayout = holder.findView(R.id.u);

        // The util builds its views inside uploadLayout and calls onSubmit with the chosen files
        // keyed by name.
        uploadUtil = new VoucherUploadLayoutUtil(this, uploadLayout, new VoucherUploadLayoutUtil.OnVoucherListener() {
            @Override
            public void onSubmit(HashMap<String, File> filesMap) {
                getPresenter().uploadImages(filesMap);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up views in the root layout, so it runs after setContentView.
        setContentView(R.layout.n);

        initView();
    }

    @Override
    public void onUploadSuccess() {
        ToastUtil.show("上传凭证成功！");
        finish();
    }

    @Override
    public void onImagesUploaded(String images) {
        UploadCertificateBean uploadCertificateBean = uploadUtil.buildUploadBean();

        // URLs are joined with commas: an existing "a.jpg" plus a new "b.jpg,c.jpg" gives
        // "a.jpg,b.jpg,c.jpg", and a null or empty existing value uses the new string alone.
        uploadCertificateBean.setImageUrls(!TextUtils.isEmpty(uploadCertificateBean.getImageUrls())
                ? uploadCertificateBean.getImageUrls() + "," + images
                        : images);

        getPresenter().submitVoucher(uploadCertificateBean);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected UploadCertificatePresenter createPresenter() {
        return new UploadCertificatePresenter();
    }

    @Override
    public void showVoucher(VoucherBean vb) {

    }
}
