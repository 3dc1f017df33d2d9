/*
 * Shows one driver's name, phone and up to six document images, taken from a parcelable in the
 * intent, and opens a single-image preview when an image is tapped. onCreate reads the extras into
 * driverInfo and ownProfile, then initView binds the views and loads each non-empty image URL with
 * Glide. The ownProfile flag decides what the R.id.d view does: it opens AddDriverInfoActivity
 * with the same driver, or it asks DriverManagerPresenter to disconnect the driver. Success of
 * that disconnect arrives through onDriverRemoved; the other presenter callbacks have empty bodies
 * here.
 */
package com.selverio.biz_driver.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverManagerCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.presenter.DriverManagerPresenter;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter sends requests for this path to this activity; DriverManagerActivity and
 * DriverMyFragment build their requests with the same string, so a change here must be made there
 * too.
 */
@Route(path = "/biz_driver/com/bidding/view/DriverInfoActivity")
public class DriverInfoActivity extends AsCommonActivity<DriverManagerPresenter> implements View.OnClickListener, IDriverManagerCallback.IView {

    private EditText nameEdit;
    private EditText phoneEdit;

    private ImageView idCardFrontImage;
    private ImageView idCardBackImage;
    private ImageView driverLicenseImage;
    private ImageView drivingLicenseImage;
    private ImageView otherProofImage;
    private ImageView rodePermitImage;

    /**
     * Set in readIntent from extra arg1; when no driver is passed it stays null and initView
     * leaves every field at its layout default.
     */
    private DriverBaseInfo driverInfo;
    /**
     * From extra arg2, false by default; DriverMyFragment passes true, while DriverManagerActivity
     * passes nothing, so it stays false.
     */
    private boolean ownProfile;

    private void readIntent(){
        driverInfo =  getIntent().getParcelableExtra("arg1");
        ownProfile = getIntent().getBooleanExtra("arg2",false);
    }

    private void initView() {
        // Passing this activity as the listener is what lets the views returned by
        // getClickableView reach onClick, while the two EditTexts from findView do not.
        ViewHolder holder = new ViewHolder(getRootLayout(), this);
        showTitle(R.string.j);
        int rightButtonId = R.id.d;
        holder.getClickableView(rightButtonId);

        nameEdit = holder.findView(R.id.h);
        phoneEdit = holder.findView(R.id.i);

        idCardFrontImage = holder.getClickableView(R.id.o);
        idCardBackImage = holder.getClickableView(R.id.j);
        driverLicenseImage = holder.getClickableView(R.id.l);
        drivingLicenseImage = holder.getClickableView(R.id.m);
        otherProofImage = holder.getClickableView(R.id.s);
        rodePermitImage = holder.getClickableView(R.id.n);

        if(driverInfo != null){
            nameEdit.setText(driverInfo.getName());
            phoneEdit.setText(driverInfo.getPhone());
            if (!TextUtils.isEmpty(driverInfo.getIdCardImgUrl())) {
                // front and back images of the id card, separated by a comma
                String[] imgs = driverInfo.getIdCardImgUrl().split(",");
                // Only the first entry goes to the front image. For a value "a,b", imgs is
                // {"a","b"} and "b" is loaded below; a value with no comma leaves the back image
                // at its default.
                Glide.with(this).load(imgs[0]).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4)))).into(idCardFrontImage);
                if (imgs.length > 1) {
                    Glide.with(this).load(imgs[1]).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4)))).into(idCardBackImage);
                }
            }
            if (!TextUtils.isEmpty(driverInfo.getDriverLicense())) {
                // Every document image uses the same request: a placeholder while loading, then
                // center-crop and then 4dp corners converted to pixels, so the corners are rounded
                // on the already cropped bitmap.
                Glide.with(this).load(driverInfo.getDriverLicense()).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4)))).into(driverLicenseImage);
            }
            if (!TextUtils.isEmpty(driverInfo.getDrivingLicense())) {
                Glide.with(this).load(driverInfo.getDrivingLicense()).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4)))).into(drivingLicenseImage);
            }
            if (!TextUtils.isEmpty(driverInfo.getRodePermit())) {
                Glide.with(this).load(driverInfo.getRodePermit()).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4)))).into(rodePermitImage);
            }
            if (!TextUtils.isEmpty(driverInfo.getOtherProof())) {
                Glide.with(this).load(driverInfo.getOtherProof()).placeholder(R.drawable.o).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4)))).into(otherProofImage);
            }
        }

        // The R.id.d view gets R.string.l only for the own profile, so its text differs between
        // the two branches of onClick.
        if(ownProfile){
            holder.setText(rightButtonId,getString(R.string.l));
        }
    }

    @Override
    public void onAssignDriverSuccess() {

    }

    @Override
    public void onSaveDriverSuccess() {

    }

    /**
     * Reached after the disconnect requested in onClick succeeds; the toast reports that the link
     * was removed, and finish returns to the previous screen.
     */
    @Override
    public void onDriverRemoved() {
        ToastUtil.show("解除关联成功！");
        finish();
    }

    @Override
    public void onClick(View v) {
        // With ownProfile, the same driver goes to AddDriverInfoActivity, and finish runs in
        // onArrival, so this screen closes only once the target is reached. Without it, the
        // presenter disconnects the driver by id.
        if (v.getId() == R.id.d) {
            if(ownProfile) {
                ARouter.getInstance().build("/biz_driver/com/bidding/view/AddDriverInfoActivity")
                        .withParcelable("arg1",driverInfo)
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // 当页面跳转完成
                                finish();
                            }
                        });
            }else{
                // driverInfo must be present here, since its id is the only value sent to the
                // presenter.
                getPresenter().disconnectDriver(driverInfo.getId());
            }
        } else if (v.getId() == R.id.o) {
            // Repeats initView's comma split, so the preview opens the same URL as the front
            // thumbnail.
            if (!TextUtils.isEmpty(driverInfo.getIdCardImgUrl())) {
                String[] imgs = driverInfo.getIdCardImgUrl().split(",");
                previewImage(imgs[0]);
            }
        } else if (v.getId() == R.id.j) {
            if (!TextUtils.isEmpty(driverInfo.getIdCardImgUrl())) {
                String[] imgs = driverInfo.getIdCardImgUrl().split(",");
                // A value with a single URL has no back image, so this tap does nothing.
                if (imgs.length > 1) {
                    previewImage(imgs[1]);
                }
            }
        } else if (v.getId() == R.id.l) {
            // previewImage itself ignores a null or empty URL, so these branches need no check of
            // their own.
            previewImage(driverInfo.getDriverLicense());
        } else if (v.getId() == R.id.m) {
            previewImage(driverInfo.getDrivingLicense());
        } else if (v.getId() == R.id.s) {
            previewImage(driverInfo.getOtherProof());
        } else if (v.getId() == R.id.n) {
            previewImage(driverInfo.getRodePermit());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);
        // readIntent must run before initView, which reads driverInfo and ownProfile.
        readIntent();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected DriverManagerPresenter createPresenter() {
        return new DriverManagerPresenter();
    }

    @Override
    public void showDriverList(List<DriverBaseInfo> list) {

    }



    /**
     * Opens the shared preview route with a list of one image and a start index of 0 in arg1,
     * which points at that single item.
     */
    public void previewImage(String imgUrl) {
        // Returning early keeps a null or empty URL out of the list.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        //预览的图片列表
        ArrayList<String> images = new ArrayList<>();
        images.add(imgUrl);
        ARouter.getInstance().build("/biz_commom/widget/view/ImageDetailPreviewActivity")
                .withInt("arg1", 0)
                .withStringArrayList("arg2", images)
                .withTransition(R.anim.a, R.anim.b)
                .navigation(this);
    }
}
