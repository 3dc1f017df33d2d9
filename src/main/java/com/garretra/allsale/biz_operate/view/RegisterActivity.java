/*
 * Collects a phone number, SMS code and password for a new account, and the agreement box gates
 * submission. A code request validates the phone and calls sendSmsCode with 0. onSmsCodeSent then
 * starts the same 60-second resend countdown the find-password screen uses. submitRegister
 * validates the phone and calls register with phone, code and password. On onRegisterSuccess the
 * screen sets RESULT_OK and swaps which of two views is shown rather than closing.
 */
package com.garretra.allsale.biz_operate.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.ILoginCallback;
import com.garretra.allsale.biz_operate.presenter.LoginPresenter;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.util.ValidateUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

@Route(path = "/biz_operate/view/RegisterActivity")
public class RegisterActivity extends AsCommonActivity<LoginPresenter> implements View.OnClickListener
        , ILoginCallback.IView {

    /**
     * Kept as a field because onRegisterSuccess changes view visibility through it after setup.
     */
    private ViewHolder viewHolder;
    private TextView sendCodeView;
    private Button registerButton;
    private PasswordEditText passwordInput;
    private PasswordEditText codeInput;
    private PasswordEditText phoneInput;
    private CheckBox agreeCheckBox;

    /**
     * Every view is looked up here, so this must run after setContentView and before watchInputs,
     * which attaches listeners to these fields.
     */
    private void initView() {
        removeTipsLayout();
        viewHolder = new ViewHolder(getRootLayout(), this);
        sendCodeView = viewHolder.getClickableView(R.id.H);
        registerButton = viewHolder.getClickableView(R.id.a);
        viewHolder.getClickableView(R.id.s);
        viewHolder.getClickableView(R.id.b);
        viewHolder.getClickableView(R.id.a);
        passwordInput = viewHolder.findView(R.id.o);
        codeInput = viewHolder.findView(R.id.l);
        phoneInput = viewHolder.findView(R.id.k);
        agreeCheckBox = viewHolder.findView(R.id.d);
        viewHolder.getClickableView(R.id.I);
    }

    private void watchInputs(){
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Re-evaluated when one of the three text fields changes or the agreement box is
                // ticked or unticked.
                registerButton.setEnabled(!TextUtils.isEmpty(passwordInput.getText())
                        && !TextUtils.isEmpty(phoneInput.getText())
                        && !TextUtils.isEmpty(codeInput.getText())
                        && agreeCheckBox.isChecked());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        phoneInput.addTextWatcher(watcher);
        codeInput.addTextWatcher(watcher);
        passwordInput.addTextWatcher(watcher);
        // Passing null and zeros is harmless because the watcher ignores its arguments and reads
        // the fields and the box directly.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                watcher.onTextChanged(null, 0, 0, 0);
            }
        });
    }


    @Override
    public void onFindPasswordCodeChecked() {

    }

    @Override
    public void onUserInfoLoaded(boolean needsRealName) {

    }

    @Override
    public void onSmsCodeSent() {
        ToastUtil.showToast(getString(R.string.l));
        startCountDown();
    }

    @Override
    public void onRegisterSuccess() {
        // The result is set but the screen stays open, so the caller receives RESULT_OK only when
        // this screen later closes.
        ToastUtil.showToast(getString(R.string.j));
        setResult(Activity.RESULT_OK);
        viewHolder.setVisibility(R.id.x, View.GONE);
        viewHolder.setVisibility(R.id.z, View.VISIBLE);
    }

    @Override
    public void onResetSuccess() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.a) {

            submitRegister();

        } else if (id == R.id.b) {

            // Opens the login screen without finishing this one.
            ARouter.getInstance().build("/biz_operate/view/LoginActivity").navigation();

        } else if (id == R.id.H) {
            // The phone is not trimmed on this path, unlike submitRegister, so surrounding spaces
            // reach the validator.
            String phone = phoneInput.getText();
            if (!ValidateUtil.isPhoneNumber(phone)) {
                ToastUtil.showToastIn(getString(R.string.e), getRootLayout());
                return;
            }

            // The countdown does not start here; it waits for onSmsCodeSent.
            getPresenter().sendSmsCode(phone, 0);

        } else if (id == R.id.s) {
            finish();
        } else if (id == R.id.I) {

            String url = "https://www.portal.example/bidding/users/getPrivacyPolicy";
            AdWebUrlModel model = new AdWebUrlModel("用户服务及隐私协议", url);
            ARouter.getInstance().build("/biz_common/com/web/view/CQWebViewActivity")
                    .withSerializable("arg1", model)
                    .navigation();


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);

        initTipsView();
        initView();
        watchInputs();


    }

    private void initTipsView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the send view after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * This method itself checks only the phone; the other inputs and the box are gated only by the
     * button's enabled state.
     */
    public void submitRegister() {
        String password = passwordInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (!ValidateUtil.isPhoneNumber(phone)) {
            ToastUtil.showToastIn(getString(R.string.e), getRootLayout());
            return;
        }
        getPresenter().register(phone, code, password);

    }
    private CountDownTimer countDownTimer;
    /**
     * Same restart rule as on the find-password screen: first use builds a 60,000 ms timer with
     * 1,000 ms ticks, and a later call cancels and restarts it. At 9,400 ms left the label shows
     * 9, since whole seconds come from truncating division.
     */
    public void startCountDown() {

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCodeView.setEnabled(false);
                    sendCodeView.setText(String.format("重新发送(%s)", String.valueOf(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    sendCodeView.setEnabled(true);
                    sendCodeView.setText("重新发送");
                }
            };
        }else {
            countDownTimer.cancel();
        }

        countDownTimer.start();


    }
}
