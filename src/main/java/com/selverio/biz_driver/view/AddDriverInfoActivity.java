/*
 * Form screen for adding a driver, or editing the one passed in the intent: it has name and phone
 * fields plus six image slots (two ID card sides, driver license, driving license, other proof,
 * road permit). onCreate reads the optional driver, and initView binds the views and prefills text
 * and images. Both the text watchers and picker results call refreshSubmitState, which enables
 * submit only when name, phone, both ID sides and the driver license are present. Tapping an image
 * stores its id in clickedViewId and opens the picker, and onActivityResult routes the chosen path
 * to that slot. Submit builds a DriverBaseInfo for the presenter, and onSaveDriverSuccess closes
 * the screen.
 */
package com.selverio.biz_driver.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.util.FileUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlideEngine;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.selverio.biz_driver.R;
import com.selverio.biz_driver.callback.IDriverManagerCallback;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.presenter.DriverManagerPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

/**
 * @explain 新增编辑司机
 */
@Route(path = "/biz_driver/com/bidding/view/AddDriverInfoActivity")
public class AddDriverInfoActivity extends AsCommonActivity<DriverManagerPresenter> implements View.OnClickListener, IDriverManagerCallback.IView {

    private ViewHolder viewHolder;

    private Button submitButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private ImageView idCardFrontImage;
    private ImageView idCardBackImage;
    private ImageView driverLicenseImage;
    private ImageView drivingLicenseImage;
    private ImageView otherProofImage;
    private ImageView rodePermitImage;

    private DriverBaseInfo driverInfo;

    /**
     * Id of the last view clicked, set in onClick before the picker opens; onActivityResult
     * compares it against the six image ids to decide which slot the picked file fills.
     */
    private int clickedViewId;
    /**
     * Each of these six fields starts as the stored value from driverInfo when editing, or null
     * when adding, and is replaced by a local file path once an image is picked;
     * refreshSubmitState and submitDriverInfo read them directly rather than the ImageViews.
     */
    private String idCardFrontUrl; //身份证正面
    private String idCardBackUrl; //身份证反面
    private String driverLicenseUrl; //驾驶证
    private String drivingLicenseUrl; //行驶证
    private String otherProofUrl; //其他证明
    private String rodePermitUrl; //道路运输经营许可证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        // Null when the screen is opened to add a driver; non-null switches the title, the
        // prefilled fields, the add flag sent on submit and the success toast to edit mode.
        driverInfo = getIntent().getParcelableExtra("arg1");
        initView();
        // Watchers are attached after initView, so the text filled in from driverInfo does not run
        // refreshSubmitState; it runs once here for the state the screen opens with.
        addTextWatchers();
        refreshSubmitState();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected DriverManagerPresenter createPresenter() {
        return new DriverManagerPresenter();
    }

    private void initView() {
        viewHolder = new ViewHolder(getRootLayout(), this);

        if (driverInfo != null) {
            setTitleText("编辑信息");
        } else{
            setTitleText("新增司机");
        }

        //提交按钮
        submitButton = viewHolder.getClickableView(R.id.b);
        //姓名，电话
        nameEdit = viewHolder.findView(R.id.h);
        phoneEdit = viewHolder.findView(R.id.i);
        //身份证正反面
        idCardFrontImage = viewHolder.getClickableView(R.id.o);
        idCardBackImage = viewHolder.getClickableView(R.id.j);
        //持证照片，行驶证
        driverLicenseImage = viewHolder.getClickableView(R.id.l);
        drivingLicenseImage = viewHolder.getClickableView(R.id.m);
        //其他道路证明
        otherProofImage = viewHolder.getClickableView(R.id.s);
        //道路运输许可证
        rodePermitImage = viewHolder.getClickableView(R.id.n);

        //如果driverInfo不为空，则填充数据
        if(driverInfo != null){
            nameEdit.setText(driverInfo.getName());
            phoneEdit.setText(driverInfo.getPhone());
            if(!TextUtils.isEmpty(driverInfo.getIdCardImgUrl())){
                // The stored ID card value holds front and back joined by a comma, the same form
                // submitDriverInfo builds; for "f.jpg,b.jpg" the front slot gets f.jpg and the
                // back slot b.jpg.
                String[] idCardimgUrl = driverInfo.getIdCardImgUrl().split(",");
                idCardFrontUrl = idCardimgUrl[0];
                idCardBackUrl = idCardimgUrl[1];

                Glide.with(this).load(driverInfo.getIdCardImgUrl().split(",")[0])
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).placeholder(R.drawable.o).into(idCardFrontImage);
                Glide.with(this).load(driverInfo.getIdCardImgUrl().split(",")[1])
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).placeholder(R.drawable.o).into(idCardBackImage);
            }
            // The remaining four images are checked one by one; an empty stored value leaves its
            // field null and its ImageView showing the layout's image.
            if(!TextUtils.isEmpty(driverInfo.getDriverLicense())){
                driverLicenseUrl = driverInfo.getDriverLicense();

                Glide.with(this)
                        .load(driverInfo.getDriverLicense())
                        .placeholder(R.drawable.o)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this,4f))))
                        .into(driverLicenseImage);
            }

            if(!TextUtils.isEmpty(driverInfo.getDrivingLicense())){
                drivingLicenseUrl = driverInfo.getDrivingLicense();

                Glide.with(this)
                        .load(driverInfo.getDrivingLicense())
                        .placeholder(R.drawable.o)
                        .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dip2px(this,4f))))
                        .into(drivingLicenseImage);
            }

            if(!TextUtils.isEmpty(driverInfo.getOtherProof())){
                otherProofUrl = driverInfo.getOtherProof();

                Glide.with(this)
                        .load(driverInfo.getOtherProof())
                        .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dip2px(this,4f))))
                        .placeholder(R.drawable.o)
                        .into(otherProofImage);
            }

            if(!TextUtils.isEmpty(driverInfo.getRodePermit())){
                rodePermitUrl = driverInfo.getRodePermit();
                Glide.with(this)
                        .load(driverInfo.getRodePermit())
                        .apply(new RequestOptions().transform(new CenterCrop(),new RoundedCorners(ScreenUtils.dip2px(this,4f))))
                        .placeholder(R.drawable.o)
                        .into(rodePermitImage);
            }
        }
    }

    /**
     * Enables submit only when phone, name, both ID card sides and the driver license are
     * non-empty after trimming; driving license, other proof and road permit are optional. For
     * example, a name of "  " with everything else filled trims to empty and disables the button.
     */
    private void refreshSubmitState() {
        String name = nameEdit.getText().toString().trim();

        //判断(电话，姓名，身份证，驾驶证)是否有空，如果全都不空则启用SUBMIT按钮
        if(!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(idCardFrontUrl) && !TextUtils.isEmpty(idCardBackUrl)
                        && !TextUtils.isEmpty(driverLicenseUrl) ){
            submitButton.setEnabled(true);
        }else{
            submitButton.setEnabled(false);
        }
    }

    /**
     * Picks a single image from the gallery or camera, compressed. The request code must match the
     * check in onActivityResult.
     */
    private void openImagePicker() {
        // Every image slot opens this same picker; which slot receives the result is decided
        // afterwards from clickedViewId.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Reached from the submit button, which refreshSubmitState enables only when the required text
     * and images are set.
     */
    private void submitDriverInfo() {
        showLoading();
        DriverBaseInfo baseInfo = new DriverBaseInfo();
        baseInfo.setName(nameEdit.getText().toString().trim());
        baseInfo.setPhone(phoneEdit.getText().toString().trim());
        // Each image goes through FileUtil.encodeImage before sending; the two ID card results are
        // joined with a comma in front,back order, matching the split done in initView.
        baseInfo.setIdCardImgUrl(FileUtil.encodeImage(this, idCardFrontUrl) + "," + FileUtil.encodeImage(this, idCardBackUrl));
        // Optional images are set only when a value is present, so an empty slot is left unset on
        // the outgoing object.
        if (!TextUtils.isEmpty(driverLicenseUrl)) {
            baseInfo.setDriverLicense(FileUtil.encodeImage(this, driverLicenseUrl));
        }
        if (!TextUtils.isEmpty(drivingLicenseUrl)) {
            baseInfo.setDrivingLicense(FileUtil.encodeImage(this, drivingLicenseUrl));
        }
        if (!TextUtils.isEmpty(rodePermitUrl)) {
            baseInfo.setRodePermit(FileUtil.encodeImage(this, rodePermitUrl));
        }
        if (!TextUtils.isEmpty(otherProofUrl)) {
            baseInfo.setOtherProof(FileUtil.encodeImage(this, otherProofUrl));
        }
        // True marks a new driver; false marks an edit of the driver passed in.
        baseInfo.setAddFlag(driverInfo == null);
        // The loading indicator shown above is hidden in onSaveDriverSuccess, which arrives
        // through the IView callback.
        getPresenter().uploadPendingImages(baseInfo);
    }

    private void addTextWatchers() {
        //为nameEdit，phoneEdit添加文本监听器
        TextWatcher commonWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on each change in either field, so the button follows the text as it is typed
            // or deleted.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //刷新提交按钮状态
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        //为姓名注册监听器
        nameEdit.addTextChangedListener(commonWatcher);
        //为电话注册监听器
        phoneEdit.addTextChangedListener(commonWatcher);
    }

    /**
     * Part of the shared IView callback; this screen only saves drivers, so the assign, list and
     * remove callbacks here do nothing.
     */
    @Override
    public void onAssignDriverSuccess() {
        //占位函数
    }

    @Override
    public void onSaveDriverSuccess() {
        hideLoading();
        if (driverInfo != null ) {
            showToast("编辑信息成功");
        } else {
            showToast("新增司机成功");
        }
        // The form closes after either an add or an edit succeeds.
        finish();
    }

    @Override
    public void showDriverList(List<DriverBaseInfo> driverList) {
        //占位函数
    }

    @Override
    public void onDriverRemoved() {
        //占位函数
    }

    //call on UI Thread
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled; the picker is limited to one image, so the loop
        // normally runs once.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectedMedias = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectedMedias.size(); i++) {
                // 根据点击的图片ID来分发到不同的URL
                if (clickedViewId == R.id.o) {
                    idCardFrontUrl = selectedMedias.get(i).getPath();
                    Glide.with(this).load(idCardFrontUrl).apply(new RequestOptions().transform
                            (new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).into(idCardFrontImage);
                } else if (clickedViewId == R.id.j) {
                    idCardBackUrl = selectedMedias.get(i).getPath();
                    Glide.with(this).load(idCardBackUrl).apply(new RequestOptions().transform
                            (new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).into(idCardBackImage);
                } else if (clickedViewId == R.id.l) {
                    driverLicenseUrl = selectedMedias.get(i).getPath();
                    Glide.with(this).load(driverLicenseUrl).apply(new RequestOptions().transform
                            (new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).into(driverLicenseImage);
                } else if (clickedViewId == R.id.m) {
                    drivingLicenseUrl = selectedMedias.get(i).getPath();
                    Glide.with(this).load(drivingLicenseUrl).apply(new RequestOptions().transform
                            (new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).into(drivingLicenseImage);
                } else if (clickedViewId == R.id.s) {
                    otherProofUrl = selectedMedias.get(i).getPath();
                    Glide.with(this).load(otherProofUrl).apply(new RequestOptions().transform
                            (new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).into(otherProofImage);
                } else if (clickedViewId == R.id.n) {
                    rodePermitUrl = selectedMedias.get(i).getPath();
                    Glide.with(this).load(rodePermitUrl).apply(new RequestOptions().transform
                            (new CenterCrop(), new RoundedCorners(ScreenUtils.dip2px(this, 4f)))).into(rodePermitImage);
                }
                // A new image can complete the required set, for example when the driver license
                // was the last missing item, so the button state is recomputed.
                refreshSubmitState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Stored before dispatch so that onActivityResult knows which image slot the picker was
        // opened for.
        clickedViewId = v.getId();
        if (clickedViewId == R.id.b) {
            submitDriverInfo();
        } else if (v.getId() == R.id.o) {
            openImagePicker();
        } else if (v.getId() == R.id.j) {
            openImagePicker();
        } else if (v.getId() == R.id.l) {
            openImagePicker();
        } else if (v.getId() == R.id.m) {
            openImagePicker();
        } else if (v.getId() == R.id.s) {
            openImagePicker();
        } else if (v.getId() == R.id.n) {
            openImagePicker();
        }
    }
}
