/*
 * Runs the change-password screen for the logged-in user. initData reads the user's phone from the
 * global user info, and initView formats that phone into a header text and finds the three
 * password fields and the submit button. One shared text watcher enables the button only while all
 * three trimmed fields hold text. A click compares the new and confirm entries and, if they match,
 * passes phone, old and new password to the presenter. When the presenter reports success through
 * onPasswordChanged, the screen shows a toast and closes.
 */
package jcjk.bidding.biz_homepage.my.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.view.ViewHolder;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

import jcjk.bidding.biz_homepage.my.callback.IMyCallback;
import jcjk.bidding.biz_homepage.my.presenter.MyPresenter;

/**
 * 功能描述：修改密码
 */
@Route(path = "/jcjk/bidding/biz_homepage/my/view/CHANGE_PASSWORD")
public class ChangePswActivity extends AsCommonActivity<MyPresenter> implements View.OnClickListener, IMyCallback.IView {

    // 界面组件
    private PasswordEditText oldPswEdit;
    private PasswordEditText newPswEdit;
    private PasswordEditText confirmPswEdit;
    private Button submitButton;
    /**
     * Phone number of the logged-in user, read once in initData, shown in the header text and
     * sent with the change request.
     */
    private String userPhone;

    /**
     * 初始化视图
     */
    private void initView() {
        // 设置标题
        showTitle(R.string.g);

        // 绑定按钮
        ViewHolder viewHolder = new ViewHolder(getRootLayout(), this);
        // The same id R.id.g is the one onClick checks, so this button is the only view that
        // triggers submitPassword.
        submitButton = viewHolder.getClickableView(R.id.g);
        // userPhone must already be set by initData here, or the format would insert null.
        viewHolder.setText(R.id.E0, String.format(getString(R.string.D), userPhone));
        viewHolder.getClickableView(R.id.g);

        // 获取密码输入框
        oldPswEdit = viewHolder.findView(R.id.o);
        newPswEdit = viewHolder.findView(R.id.m);
        confirmPswEdit = viewHolder.findView(R.id.n);
    }

    /**
     * Emptiness is not checked here; that is left to the text watchers that toggle the submit
     * button.
     */
    private void submitPassword() {
        String oldPsw = oldPswEdit.getText().trim();
        String newPsw = newPswEdit.getText().trim();
        String confPsw = confirmPswEdit.getText().toString().trim();

        // 密码二次验证
        if (!newPsw.equals(confPsw)) {
            // 两次输入不一致
            ToastUtil.showText(getString(R.string.z));
            return;
        }

        // The phone read in initData identifies the account; the old password is passed on without
        // any local check.
        getPresenter().changePassword(userPhone, oldPsw, newPsw);
    }

    /**
     * 绑定事件
     */
    private void bindTextWatchers() {
        // 绑定编辑输入框监听事件
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change reads all three fields rather than only s, so one watcher can serve
                // every field and always judges the whole form.
                String oldPsw = oldPswEdit.getText().toString().trim();
                String newPsw = newPswEdit.getText().toString().trim();
                String confPsw = confirmPswEdit.getText().toString().trim();

                // 检查是否为空
                if (TextUtils.isEmpty(oldPsw) || TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(confPsw)) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // One watcher instance is attached to all three fields, so an edit in any field
        // re-evaluates the button.
        oldPswEdit.addTextChangedListener(watcher);
        newPswEdit.addTextChangedListener(watcher);
        confirmPswEdit.addTextChangedListener(watcher);
    }

    private void initData() {
        // Read once when the screen is created; later changes to the global user info do not reach
        // this screen.
        userPhone = GlobalUserInfo.getInstance().getUserInfoBean().getPhone();
    }

    @Override
    public void onPasswordChanged() {
        // On success the toast is shown before finish closes the screen and returns to the
        // previous one.
        ToastUtil.showText(getString(R.string.h));
        finish();
    }

    /**
     * Part of the shared IMyCallback view contract; this screen takes no action on logout.
     */
    @Override
    public void onLogout() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g) {
            submitPassword();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView formats userPhone into a text.
        // The watchers are bound last, since they use submitButton, which initView assigns.
        setContentView(R.layout.a);
        // 初始化变量
        initData();
        // 初始化视图
        initView();
        // 绑定事件
        bindTextWatchers();
    }

    @Override
    protected MyPresenter createPresenter() {
        // The same presenter type backs MyFragment, which handles the logout side of IMyCallback.
        return new MyPresenter();
    }
}
