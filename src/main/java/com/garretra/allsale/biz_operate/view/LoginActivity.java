/*
 * Signs a user in with a phone number and password, and refuses to submit until the agreement box
 * is ticked. submitLogin stores both values in fields and calls the presenter's login. The result
 * comes back in onUserInfoLoaded, which saves the username for next time and picks the next screen
 * from needsRealName, a stored protocol flag and the role id. Other clicks open the find-password
 * screen, the register screen or the privacy page in a web view; the last saved username is filled
 * in when the screen is built, and each resume writes false to SHOW_FINGER_PRINT_FLAG.
 */
package com.garretra.allsale.biz_operate.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.biz_operate.callback.ILoginCallback;
import com.garretra.allsale.biz_operate.presenter.LoginPresenter;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.util.ValidateUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

@Route(path = "/biz_operate/view/LoginActivity")
public class LoginActivity extends AsCommonActivity<LoginPresenter> implements View.OnClickListener, ILoginCallback.IView {


    private PasswordEditText usernameInput;
    private PasswordEditText passwordInput;
    private String username;
    private String password;

    private void initView() {
        removeTipsLayout();

        ViewHolder v = new ViewHolder(getRootLayout(), this);
        usernameInput = v.findView(R.id.i);
        passwordInput = v.findView(R.id.o);
        loginButton = v.getClickableView(R.id.b);
        agreeCheckBox = v.findView(R.id.e);
        v.getClickableView(R.id.r);
        v.getClickableView(R.id.B);
        v.getClickableView(R.id.I);

        v.getClickableView(R.id.y);

        // submitLogin has not run yet at this point, so the username field is still null and
        // serves as the default; a null or empty stored value leaves the input blank.
        String value = Shared.getDefaultManager(this).getString("LOGIN_USERNAME_VALUE", username);
        if (!TextUtils.isEmpty(value)) {
            usernameInput.setText(value);
        }
    }

    /**
     * Unlike the find-password screen, both values are trimmed, so a field of spaces keeps the
     * login button disabled.
     */
    private void watchInputs() {
        TextWatcher w = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String username = usernameInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                loginButton.setEnabled(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        usernameInput.addTextWatcher(w);
        passwordInput.addTextWatcher(w);
    }

    @Override
    public void onUserInfoLoaded(boolean needsRealName) {

        ToastUtil.showToastRes(R.string.g);

        // username here is the field set by submitLogin after it passed the phone check. Routing,
        // traced: needsRealName true with role 80 goes to the driver main screen; needsRealName
        // true, role 5 and no stored agreement opens the agreement page; needsRealName false goes
        // by role alone.
        Shared.getDefaultManager(this).putString("LOGIN_USERNAME_VALUE", username);

        // role 80 goes to the driver side
        if (needsRealName && GlobalUserInfo.getInstance().getUserInfoBean().getRoleId() != 80) {
            // With no stored value the flag reads false, so a user who never agreed is sent to the
            // agreement page first.
            boolean protocolFlag = Shared.getDefaultManager(this).getBoolean("AGREE_PROTOCOL", false);
            if (!protocolFlag) {

                String url = "https://www.portal.example/bidding/contract/getSupplierContract";

                AdWebUrlModel model = new AdWebUrlModel("供应商入驻平台协议", url);
                ARouter.getInstance().build("/biz_common/com/web/view/CQWebViewActivity")
                        .withSerializable("arg1", model)
                        .withBoolean("arg3", true)
                        .navigation();
            } else {
                // Neither navigation on this path passes a callback that finishes the login
                // screen, unlike the role-based routes below, so it stays beneath the opened page.
                ARouter.getInstance().build("/biz_operate/view/AuthenticateIDInfoActivity").navigation();
            }
        } else {

            //保存Token
            Shared.getDefaultManager(this).putString("TOKEN_VALUE", GlobalUserInfo.getInstance().getLoginBean().getToken());

            // Reached when needsRealName is false, or when the role is 80 even if needsRealName is true. Only
            // this path saves the token before routing by role.
            if (GlobalUserInfo.getInstance().getUserInfoBean().getRoleId() == 80) {
                ARouter.getInstance().build("/biz_driver/com/bidding/view/DriverMainActivity")
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // finish runs only once the target screen is reached, so a failed
                                // route leaves the login screen in place.
                                finish();
                            }
                        });
            } else {
                ARouter.getInstance().build("/homepage/home/view/MainActivity")
                        .navigation(this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                finish();
                            }
                        });

            }


        }

    }

    @Override
    public void onRegisterSuccess() {
    }

    @Override
    public void onSmsCodeSent() {

    }

    @Override
    public void onFindPasswordCodeChecked() {

    }

    @Override
    public void onResetSuccess() {

    }

    /**
     * Assigned in initView and read by the watcher and onClick, so initView must run before either
     * is used.
     */
    private Button loginButton;
    private CheckBox agreeCheckBox;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.b) {
            // The box is checked only at click time; the watcher does not include it, so the
            // button can be enabled while the box is unticked.
            if (!agreeCheckBox.isChecked()) {
                ToastUtil.showToast("请先勾选同意用户服务及隐私协议");
                return;
            }

            submitLogin();

        } else if (id == R.id.r) {
            ARouter.getInstance().build("/biz_operate/view/FindPswActivity").navigation();

        } else if (id == R.id.B) {
            ARouter.getInstance().build("/biz_operate/view/RegisterActivity").navigation();

        } else if (id == R.id.I) {

            String url = "https://www.portal.example/bidding/users/getPrivacyPolicy";
            AdWebUrlModel model = new AdWebUrlModel("用户服务及隐私协议", url);
            ARouter.getInstance().build("/biz_common/com/web/view/CQWebViewActivity")
                    .withSerializable("arg1", model)
                    .navigation();


        } else if (id == R.id.y) {
            // A click on the view with id y flips the box's checked state.
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d);

        initView();
        watchInputs();

    }

    /**
     * The flag is written before super.onResume, on every return to this screen and not only the
     * first.
     */
    @Override
    protected void onResume() {
        Shared.getDefaultManager(this).putBoolean("SHOW_FINGER_PRINT_FLAG",false);
        super.onResume();
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    public void submitLogin() {
        // Kept in fields rather than locals because onUserInfoLoaded later saves username.
        username = usernameInput.getText().trim();
        password = passwordInput.getText().trim();

        // Only the username is validated; the password goes to the presenter trimmed, and only the
        // watcher keeps it from being empty.
        if (!ValidateUtil.isPhoneNumber(username)) {
            Toast.makeText(this, getString(R.string.e), Toast.LENGTH_SHORT).show();
            return;
        }
        getPresenter().login(username, password);
    }
}
