/*
 * Finishes password recovery. Phone and code arrive as extras from the find-password screen, and
 * the user types the new password twice. submitReset sends them to the presenter once both entries
 * are non-empty and equal; onResetSuccess shows a toast and closes the screen.
 */
package com.garretra.allsale.biz_operate.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.ILoginCallback;
import com.garretra.allsale.biz_operate.presenter.LoginPresenter;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

@Route(path = "/biz_operate/view/ResetPswActivity")
public class ResetPswActivity extends AsCommonActivity<LoginPresenter> implements View.OnClickListener, ILoginCallback.IView {
    private String phone;
    private String code;
    private PasswordEditText newPasswordInput;
    private PasswordEditText confirmPasswordInput;

    /**
     * A missing extra leaves the field null, and submitReset passes that null on unchanged.
     */
    private void readExtras() {
        phone = getIntent().getStringExtra("arg1");
        code = getIntent().getStringExtra("arg2");
    }

    private void initView() {
        removeTipsLayout();

        ViewHolder holder = new ViewHolder(getRootLayout(), this);
        holder.getClickableView(R.id.H);
        holder.getClickableView(R.id.s);
        holder.getClickableView(R.id.a);

        newPasswordInput = holder.findView(R.id.j);
        confirmPasswordInput = holder.findView(R.id.g);

    }

    @Override
    public void onFindPasswordCodeChecked() {

    }

    @Override
    public void onResetSuccess() {
        // Closing here returns to the screen below; the find-password screen already finished
        // itself when this one opened.
        ToastUtil.showToast(getString(R.string.c));
        finish();
    }

    @Override
    public void onUserInfoLoaded(boolean needsRealName) {

    }

    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onSmsCodeSent() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.a) {

            submitReset();

        } else if (id == R.id.s) {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f);

        // readExtras runs first so phone and code are set before any click can submit.
        readExtras();
        initView();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public void submitReset() {
        String password = newPasswordInput.getText().trim();
        String confirmPassword = confirmPasswordInput.getText().trim();

        // Both values are trimmed first, so an entry of only spaces counts as empty.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)){
            ToastUtil.showToast(getString(R.string.h));
            return;
        }

        // The comparison is exact and comes after trimming: "pass1 " and "pass1" match, while
        // "Pass1" and "pass1" do not.
        if (!password.equals(confirmPassword)){
            ToastUtil.showToast(getString(R.string.i));
            return;
        }
        // The argument order is phone, password, code, which differs from the order in which the
        // extras were read.
        getPresenter().resetPassword(phone, password, code);
    }


    private CountDownTimer countDownTimer;

}
