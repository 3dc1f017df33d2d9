/*
 * Tests the splash screen's choice on a fresh start. A saved token opens the home of the user's
 * role, or the identity form for a user without a real name. A cleared user name or token leads to
 * login.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.rxnetworklib.network.RxSmart;
import com.selverio.biz_driver.view.DriverMainActivity;

import org.junit.Before;
import org.junit.Test;

import jcjk.bidding.biz_homepage.home.view.MainActivity;

public class SplashActivityTest extends AccountTestBase {

    @Before
    public void privacyAlreadyAgreed() {
        // With this flag off, the splash screen goes on without showing its tip dialog.
        Shared.getDefaultManager(app()).putBoolean("SHOW_TIP_DIALOG_FLAG", false);
    }

    /** A new start: the splash finds the saved token and user, or none. */
    private void startAgain(Class<? extends Activity> expected) {
        // Clearing the in-memory token makes the splash screen rely on what was saved, as after a
        // restart.
        RxSmart.setToken("");
        launch(SplashActivity.class);
        nextIntent(expected);
    }

    @Test
    public void savedTokenOpensTheScreenOfTheUsersRole() {
        loginAs(SUPPLIER, PASSWORD);
        startAgain(MainActivity.class);
        // the saved token is what the app now sends
        assertEquals(Shared.getDefaultManager(app()).getString("TOKEN_VALUE", ""), RxSmart.getToken());

        loginAs(DRIVER, PASSWORD);
        startAgain(DriverMainActivity.class);

        newSupplier("13700000002");
        loginAs("13700000002", PASSWORD);
        startAgain(AuthenticateIDInfoActivity.class);

        // logging out from the My tab keeps the token and clears the user name
        Shared.getDefaultManager(app()).putString("LOGIN_USERNAME_VALUE", "");
        startAgain(LoginActivity.class);

        Shared.getDefaultManager(app()).putString("TOKEN_VALUE", "");
        startAgain(LoginActivity.class);
    }
}
