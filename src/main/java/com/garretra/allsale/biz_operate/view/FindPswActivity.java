/*
 * Runs the forgotten-password step: the user enters a phone number, requests an SMS code, then
 * submits the phone and code to LoginPresenter for checking. Presenter results return through the
 * ILoginCallback.IView methods, and only two of them act here. onSmsCodeSent starts a 60-second
 * resend countdown. onFindPasswordCodeChecked routes to the reset screen with both field values.
 * The input fields are shared by the enable watcher, the submit methods and that navigation, so
 * initView must fill them before watchInputs runs; the single countdown timer is built on first
 * use, reused later and cancelled in onDestroy.
 */
package com.garretra.allsale.biz_operate.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.ILoginCallback;
import com.garretra.allsale.biz_operate.presenter.LoginPresenter;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.util.ValidateUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

@Route(path = "/biz_operate/view/FindPswActivity")
public class FindPswActivity extends AsCommonActivity<LoginPresenter> implements View.OnClickListener
        , ILoginCallback.IView {

    private TextView sendCodeView;
    private CountDownTimer countDownTimer;
    private PasswordEditText phoneInput;
    private PasswordEditText codeInput;
    private Button nextButton;

    private void initView() {
        removeTipsLayout();
        // The holder gets this activity as its click listener, and onClick tells the clickable
        // views apart by their ids.
        ViewHolder holder = new ViewHolder(getRootLayout(), this);
        sendCodeView = holder.getClickableView(R.id.H);
        nextButton = holder.getClickableView(R.id.a);
        holder.getClickableView(R.id.s);
        holder.getClickableView(R.id.G);
        phoneInput = holder.findView(R.id.k);
        codeInput = holder.findView(R.id.l);

    }

    /**
     * One watcher serves both fields and reads both of them on every change, so the button state
     * reflects the pair whichever field was edited.
     */
    private void watchInputs() {
        TextWatcher w = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneInput.getText().toString();
                String code = codeInput.getText().toString();

                // Text is not trimmed here, so a field holding only spaces enables the button;
                // submitVerify trims before sending.
                nextButton.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        phoneInput.addTextWatcher(w);
        codeInput.addTextWatcher(w);
    }


    @Override
    public void onFindPasswordCodeChecked() {
        // ResetPswActivity reads these extras by the same keys in its readExtras, so renaming a
        // key here breaks the reset request there.
        ARouter.getInstance().build("/biz_operate/view/ResetPswActivity")
                .withString("arg1", phoneInput.getText().toString())
                .withString("arg2", codeInput.getText().toString())
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Closing only in onArrival keeps this screen open if the route to the
                        // reset screen is never reached.
                        finish();
                    }
                });
    }

    /**
     * These three callbacks belong to ILoginCallback.IView; this screen does nothing on them.
     */
    @Override
    public void onResetSuccess() {

    }

    @Override
    public void onUserInfoLoaded(boolean needsRealName) {
    }

    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onSmsCodeSent() {
        ToastUtil.showToast(getString(R.string.l));
        // The countdown starts only once this callback arrives, not when the request view is
        // clicked.
        startCountDown();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.H) {

            requestCode();


        } else if (id == R.id.a) {

            submitVerify();


        } else if (id == R.id.s) {

            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c);

        initTipsView();
        initView();
        watchInputs();

    }

    private void initTipsView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from writing to the views of a
        // destroyed screen.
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
     * Only the phone passes through ValidateUtil; the code is sent trimmed but with no format
     * check.
     */
    public void submitVerify() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        if (!ValidateUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.e), Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().checkFindPasswordCode(phone, code);

    }

    public void requestCode() {
        String phone = phoneInput.getText().toString().trim();
        if (!ValidateUtil.isPhoneNumber(phone)) {
            Toast.makeText(this, getString(R.string.e), Toast.LENGTH_SHORT).show();
            return;
        }
        // The second argument is 1 here, while the register screen passes 0 for its own code
        // request.
        getPresenter().sendSmsCode(phone, 1);
    }

    /**
     * The first call builds a 60,000 ms timer that ticks every 1,000 ms; later calls cancel that
     * same instance and start it again, so a new code restarts the wait at the full minute. During
     * the wait the view is disabled and its label carries the remaining whole seconds: at 42,900
     * ms left, 42900 / 1000 truncates to 42. onFinish enables the view again and drops the number.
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
        } else {
            countDownTimer.cancel();
        }

        countDownTimer.start();


    }
}
