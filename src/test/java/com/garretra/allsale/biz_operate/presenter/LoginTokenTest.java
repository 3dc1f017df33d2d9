/*
 * Tests how a login's token fails and ends. A wrong password shows the server's message and leaves
 * no token. A token the backend has logged out sends the splash screen back to login and clears
 * the token in memory and in preferences.
 */
package com.garretra.allsale.biz_operate.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.biz_operate.view.SplashActivity;
import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.AppTestBase;
import com.garretra.rxnetworklib.network.RxSmart;

import org.junit.Test;

/**
 * The token a login gets is sent until the server ends the session (the login itself: LoginActivityTest).
 */
public class LoginTokenTest extends AppTestBase {

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = launch(LoginActivity.class);
        login.getPresenter().login("13800000001", "654321");

        waitFor(() -> "手机号或密码错误".equals(lastToast()));
        assertEquals("", RxSmart.getToken());
    }

    @Test
    public void expiredTokenLeadsBackToLogin() {
        loginAs("13800000001", "123456");
        server.store().logout(RxSmart.getToken());
        // With this flag off, the splash screen goes on without its tip dialog.
        Shared.getDefaultManager(app()).putBoolean("SHOW_TIP_DIALOG_FLAG", false);

        launch(SplashActivity.class);
        LoginActivity login = nextActivity(LoginActivity.class);
        // Masking the flags checks only that FLAG_ACTIVITY_CLEAR_TASK is set, whatever other flags
        // the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(app().getString(R.string.login_expired), lastToast());
        assertEquals("", RxSmart.getToken());
        assertEquals("", Shared.getDefaultManager(app()).getString("TOKEN_VALUE", ""));
    }
}
