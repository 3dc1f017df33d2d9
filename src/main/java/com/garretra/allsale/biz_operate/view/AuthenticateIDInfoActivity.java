/*
 * Shows the identity and bank-card form, collects two ID-card photos, and submits everything
 * through AuthenticateIdInfoPresenter. The text watchers and the area and bank pickers all call
 * updateSubmitButtonState, which enables submit only when the five watched inputs and both picker
 * labels are non-empty. Requesting an SMS code first validates four fields, and a reported success
 * starts a 60-second resend countdown. On submit, both photos are uploaded when both are picked,
 * and the returned string goes into submitAuthenticateForm, which builds an AuthenticateIdBean.
 * Reported success moves the app to the main screen and closes this page.
 */
package com.garretra.allsale.biz_operate.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.IAuthenticateIDCallback;
import com.garretra.allsale.biz_operate.model.bean.AuthenticateIdBean;
import com.garretra.allsale.biz_operate.presenter.AuthenticateIdInfoPresenter;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.FileUtil;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.util.ValidateUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlideEngine;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * <pre >
 *     @link :认证ID页
 * </pre>
 */
@Route(path = "/biz_operate/view/AuthenticateIDInfoActivity")
public class AuthenticateIDInfoActivity extends AsCommonActivity<AuthenticateIdInfoPresenter> implements View.OnClickListener, IAuthenticateIDCallback.IView {

    private EditText nameInput;
    private EditText idCardNumberInput;
    private EditText bankAddressInput;
    private EditText bankAccountInput;
    private EditText smsCodeInput;
    private EditText phoneInput;
    private Button submitButton; // 提交认证
    private TextView sendCodeButton;
    /**
     * These hold the picked image paths for the two ID sides. Both must be non-empty before
     * uploadSelectedImages uploads anything.
     */
    private String frontImagePath;
    private String behindImagePath;
    /**
     * Set by a click on either image view just before the picker opens, and read in
     * onActivityResult to choose which side the returned image fills. Defaults to the front.
     */
    private boolean pickingFrontSide = true;
    private ImageView behindImageView;
    private ImageView frontImageView;
    private TextView areaText;
    private TextView bankNameText;
    /**
     * Created in initCityPicker and initialised again on each showCityPicker call.
     */
    private JDCityPicker cityPicker;
    /**
     * Created on the first countdown and reused afterwards. It is cancelled in onDestroy.
     */
    private CountDownTimer smsCountDownTimer;
    private ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authencate_id_info);
        // initView must run before bindTextWatchers, because the watchers are attached to the
        // views it looks up.
        initView();
        bindTextWatchers();
        initCityPicker();
    }

    private void initView() {
        // The views that onClick handles are fetched with getClickableView. The plain inputs are
        // fetched with findView.
        viewHolder = new ViewHolder(getRootLayout(), this);
        setTitleText(R.string.m);
        areaText = viewHolder.getClickableView(R.id.E);
        bankNameText = viewHolder.getClickableView(R.id.D);
        submitButton = viewHolder.getClickableView(R.id.a);
        sendCodeButton = viewHolder.getClickableView(R.id.H);
        nameInput = viewHolder.findView(R.id.m);
        phoneInput = viewHolder.findView(R.id.p);
        // This is prefilled before bindTextWatchers runs, so this text change does not yet call
        // updateSubmitButtonState.
        phoneInput.setText(Shared.getDefaultManager(this).getString("LOGIN_USERNAME_VALUE", ""));
        idCardNumberInput = viewHolder.findView(R.id.h);
        bankAddressInput = viewHolder.findView(R.id.n);
        bankAccountInput = viewHolder.findView(R.id.f);
        smsCodeInput = viewHolder.findView(R.id.l);
        frontImageView = viewHolder.getClickableView(R.id.u);
        behindImageView = viewHolder.getClickableView(R.id.t);
    }

    /**
     * Only the five watched inputs and the two picker labels decide the result. The SMS code and
     * the photos play no part. Inputs are trimmed, so whitespace-only text counts as empty, while
     * the labels are checked as they are. For example, all fields filled but an empty area label
     * leaves submit disabled.
     */
    private void updateSubmitButtonState() {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String cardIdNumbers = idCardNumberInput.getText().toString().trim();
        String bankAddress = bankAddressInput.getText().toString().trim();
        String bankAccount = bankAccountInput.getText().toString().trim();
        String area = areaText.getText().toString();
        String bankName = bankNameText.getText().toString();
        boolean isSubmitEnable = true;
        // 如果有某项信息为空，不允许点击
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(cardIdNumbers)
                || TextUtils.isEmpty(bankAddress) || TextUtils.isEmpty(bankAccount)
                || TextUtils.isEmpty(area) || TextUtils.isEmpty(bankName)) {
            isSubmitEnable = false;
        }
        submitButton.setEnabled(isSubmitEnable);
    }

    /**
     * This opens a single-image picker with the camera allowed. The result comes back under
     * request code CHOOSE_REQUEST, and pickingFrontSide then decides which side it fills.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .maxSelectNum(1).imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initCityPicker() {
        cityPicker = new JDCityPicker();
        cityPicker.init(this);
    }

    private void bindTextWatchers() {
        // One watcher is shared by all five inputs. It re-checks the whole form on every change,
        // so which field changed does not matter.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        nameInput.addTextChangedListener(tw);
        phoneInput.addTextChangedListener(tw);
        idCardNumberInput.addTextChangedListener(tw);
        bankAddressInput.addTextChangedListener(tw);
        bankAccountInput.addTextChangedListener(tw);
    }

    @Override
    public void onAuthenticateSuccess() {
        ToastUtil.showToast(getString(R.string.a));

        ARouter.getInstance()
                .build("/homepage/home/view/MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @Override
    public void submitAuthenticateForm(String idCardImgUrl) {
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        String cardIdNumbers = idCardNumberInput.getText().toString().trim();
        String bankAddress = bankAddressInput.getText().toString().trim();
        String bankAccount = bankAccountInput.getText().toString().trim();
        String area = areaText.getText().toString();
        String bankName = bankNameText.getText().toString();
        String smsCode = smsCodeInput.getText().toString();
        AuthenticateIdBean bean = new AuthenticateIdBean();
        bean.setArea(area);
        bean.setBankAddress(bankAddress);
        bean.setBankName(bankName);
        bean.setBankAccount(bankAccount);
        bean.setName(name);
        bean.setIdCardNumbers(cardIdNumbers);
        bean.setSmsCode(smsCode);
        bean.setPhone(phone);
        bean.setIdCardImgUrl(idCardImgUrl);
        // Always true from this page.
        bean.setVerifyBankNum(true);
        getPresenter().submitAuthenticateInfo(bean);
    }

    @Override
    public void onSmsCodeSent() {
        ToastUtil.showToast(getString(R.string.l));
        startSmsCountDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. The request code alone picks the branch.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // maxSelectNum is 1, so normally one entry arrives. If more arrive, each
                // overwrites the same side's path and the last one wins.
                for (int i = 0; i < selectList.size(); i++) {
                    if (pickingFrontSide) {
                        frontImagePath = selectList.get(i).getPath();
                        // The preview is centre-cropped with 4 dp corners converted to pixels for
                        // this screen. The stored path, not the preview, is what gets uploaded
                        // later.
                        Glide.with(this).load(frontImagePath)
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(ScreenUtils.dip2px(this, 4)))
                                )
                                .into(frontImageView);
                    } else {
                        behindImagePath = selectList.get(i).getPath();
                        Glide.with(this).load(behindImagePath)
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(ScreenUtils.dip2px(this, 4)))
                                )
                                .into(behindImageView);
                    }
                }
                break;
            // 100 matches the request code passed when SelectBankActivity is opened from onClick.
            // The chosen name comes back in the arg1 extra.
            case 100:
                // 选择银行卡返回的
                if (data != null) {
                    String bankName = data.getStringExtra("arg1");
                    bankNameText.setText(bankName);
                    // Needed because bankNameText has no text watcher, so setText alone would not
                    // refresh the submit button.
                    updateSubmitButtonState();
                }
                break;
            default:break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.E) {
            // 选择地址
            showCityPicker();
        } else if (id == R.id.a) {
            // 完成操作
            uploadSelectedImages();
        } else if (id == R.id.D) {
            // The current bank name goes out as arg1, and the answer comes back to
            // onActivityResult under request code 100.
            ARouter.getInstance().build("/biz_operate/view/SelectBankActivity")
                    .withString("arg1", bankNameText.getText().toString())
                    .navigation(this, 100);
        } else if (id == R.id.u) {
            pickingFrontSide = true; // 明确标识
            openImagePicker();
        } else if (id == R.id.t) {
            pickingFrontSide = false; // 明确标识
            openImagePicker();
        } else if (id == R.id.H) {
            // 获取验证码
            String name = nameInput.getText().toString();
            String cardIdNumbers = idCardNumberInput.getText().toString();
            String phone = phoneInput.getText().toString();
            String bankAccount = bankAccountInput.getText().toString();
            // 校验
            if (!ValidateUtil.isMobileNumber(phone)) {
                ToastUtil.showToastInView(getString(R.string.e), getRootLayout());
                return;
            } else if (TextUtils.isEmpty(name)) {
                ToastUtil.showToastInView("姓名不能为空", getRootLayout());
                return;
            } else if (TextUtils.isEmpty(cardIdNumbers)) {
                ToastUtil.showToastInView("身份证号不能为空", getRootLayout());
                return;
            } else if (TextUtils.isEmpty(bankAccount)) {
                ToastUtil.showToastInView("银行卡号不能为空", getRootLayout());
                return;
            }
            // Reached only when all four checks pass. They run top-down and stop at the first
            // failure, so a valid phone with an empty name shows only the name message. The raw,
            // untrimmed text is used, so whitespace-only values pass here.
            getPresenter().sendVerifyCode(phone, cardIdNumbers, name, bankAccount);
        } else if (id == R.id.v) {
            // Writes an empty string under TOKEN_VALUE before closing this page.
            Shared.getDefaultManager(this).putString("TOKEN_VALUE", "");
            finish();
        }
    }

    /**
     * 上传图片
     */
    public void uploadSelectedImages() {
        // 首先保证图片上传完成并有正确的返回，再提交后续信息
        if (TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(behindImagePath)) {
            // When either photo is missing, no upload happens and the form is submitted at once
            // with an empty image string.
            submitAuthenticateForm("");
            return;
        }
        HashMap<String, File> fileMap = new HashMap<>();
        // The keys mFrontPath and mBehindPath label the two sides in the map the presenter reads.
        // Each picked path goes through FileUtil.getRealFilePath before it becomes a File.
        fileMap.put("mFrontPath", new File(FileUtil.getRealFilePath(this, frontImagePath)));
        fileMap.put("mBehindPath", new File(FileUtil.getRealFilePath(this, behindImagePath)));
        getPresenter().uploadIdImages(fileMap);
    }

    @Override
    protected AuthenticateIdInfoPresenter createPresenter() {
        return new AuthenticateIdInfoPresenter();
    }

    public void showCityPicker() {
        // A fresh config is built on each call, showing province, city and district levels.
        JDCityConfig cityConfig = new JDCityConfig.Builder().build();
        cityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
        // The listener is replaced on every call, so only the most recent one receives the
        // selection.
        cityPicker.init(this);
        cityPicker.setConfig(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the three names with hyphens: province A, city B and district C give
                // A-B-C. updateSubmitButtonState follows because areaText has no text watcher.
                areaText.setText(String.format("%s-%s-%s", province.getName(), city.getName(), district.getName()));
                updateSubmitButtonState();
            }
        });
        cityPicker.showCityPicker();
    }

    @Override
    public void showBankList(List<String> banks) { }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the page is gone.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开始发送验证码倒计时计数器
     */
    public void startSmsCountDown() {
        // A later call cancels the running timer and starts it again, so each successful send
        // restarts the full 60 seconds.
        if (smsCountDownTimer == null) {
            // The timer runs 60,000 ms in total with a tick every 1,000 ms. The label shows whole
            // seconds by integer division, so 42,700 ms left shows 42.
            smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is disabled on every tick and enabled again only in onFinish.
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setText(String.format("重新发送(%s)", String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("重新发送");
                }
            };
        } else {
            smsCountDownTimer.cancel();
        }
        smsCountDownTimer.start();

    }
}
