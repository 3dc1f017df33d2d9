/*
 * Tests the login screen: the local checks on R.id.y and the phone, the saved token and user name
 * after a successful login, the home screen chosen by role, and the detour through the agreement
 * page and identity form for a user without a real name.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.common.web.view.AsWebViewActivity;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;
import com.garretra.rxnetworklib.network.RxSmart;
import com.selverio.biz_driver.view.DriverMainActivity;

import org.junit.Test;

import jcjk.bidding.biz_homepage.home.view.MainActivity;

public class LoginActivityTest extends AccountTestBase {

    /**
     * agree decides whether R.id.y is clicked before R.id.b; without that click the first test
     * sees the agreement toast.
     */
    private LoginActivity loginWith(String phone, String password, boolean agree) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.i, phone);
        type(login, R.id.o, password);
        if (agree) {
            click(login, R.id.y);
        }
        click(login, R.id.b);
        return login;
    }

    @Test
    public void refusesAnUncheckedAgreementAndAWrongPhone() {
        LoginActivity login = loginWith(SUPPLIER, PASSWORD, false);
        assertEquals("请先勾选同意用户服务及隐私协议", lastToast());

        // R.id.y is clicked this time, so the ten-digit phone check is the one that fails.
        type(login, R.id.i, "2380000000");
        click(login, R.id.y);
        click(login, R.id.b);
        assertEquals(login.getString(R.string.e), lastToast());

        type(login, R.id.o, " ");
        assertFalse(login.findViewById(R.id.b).isEnabled());
    }

    @Test
    public void storesTokenAndUserAndOpensTheHomeOfTheRole() {
        loginWith(SUPPLIER, PASSWORD, true);
        nextIntent(MainActivity.class);
        // The token is saved in preferences and set on RxSmart as the same value.
        String token = Shared.getDefaultManager(app()).getString("TOKEN_VALUE", "");
        assertFalse(token.isEmpty());
        assertEquals(token, RxSmart.getToken());
        assertEquals(SUPPLIER, Shared.getDefaultManager(app()).getString("LOGIN_USERNAME_VALUE", ""));

        loginWith(DRIVER, PASSWORD, true);
        nextIntent(DriverMainActivity.class);
        // the number is offered again on the next login
        assertEquals(DRIVER, ((PasswordEditText) launch(LoginActivity.class).findViewById(R.id.i)).getText());
    }

    @Test
    public void userWithoutRealNameIsSentToTheAgreementThenToAuthentication() {
        newSupplier("13700000003");
        loginWith("13700000003", PASSWORD, true);
        // The arg3 extra is true on this first visit; once AGREE_PROTOCOL is saved, the same login
        // goes straight to the identity form.
        assertTrue(nextIntent(AsWebViewActivity.class).getBooleanExtra("arg3", false));

        Shared.getDefaultManager(app()).putBoolean("AGREE_PROTOCOL", true);
        loginWith("13700000003", PASSWORD, true);
        nextIntent(AuthenticateIDInfoActivity.class);
    }
}
