package com.garretra.bidding;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.biz_operate.view.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the launcher's privacy dialog, then login for a user with no saved token. */
public class AppStartTest extends AppTestBase {

    private SplashActivity splash;

    private Dialog launchAndGetPrivacyDialog() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        splash = launch(SplashActivity.class, launch);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingLeadsToLogin() {
        Dialog dialog = launchAndGetPrivacyDialog();
        dialog.findViewById(com.garretra.allsale.ps_commom.R.id.c).performClick();
        nextActivity(LoginActivity.class);
    }

    @Test
    public void decliningFinishesTheApp() {
        Dialog dialog = launchAndGetPrivacyDialog();
        dialog.findViewById(com.garretra.allsale.ps_commom.R.id.b).performClick();
        waitFor(() -> true);
        assertTrue(splash.isFinishing());
    }
}
