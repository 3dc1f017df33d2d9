/*
 * Starts the app the way the launcher does and checks the privacy dialog that SplashActivity
 * shows: one button leads to LoginActivity, the other finishes the splash. It also checks which
 * part of an agreement message becomes a clickable link, both in that dialog and in dialogs built
 * with AsAlertDialogUtil over the splash.
 */
package com.garretra.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.biz_operate.view.SplashActivity;
import com.garretra.bidding.ps_commom.util.AsAlertDialogUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: the launcher's privacy dialog, then login for a user with no saved token. */
public class AppStartTest extends AppTestBase {

    private SplashActivity splash;

    private Dialog launchAndGetPrivacyDialog() {
        // Resolved from the package manager, so the intent carries the same action and categories
        // the launcher would send.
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
        // With a condition that is already true, waitFor runs the main looper once, which lets
        // posted work such as the finish take effect.
        waitFor(() -> true);
        assertTrue(splash.isFinishing());
    }

    /** The text of the links in the message of a dialog. */
    private static String links(Dialog dialog) {
        CharSequence shown = ((TextView) dialog.findViewById(com.garretra.allsale.ps_commom.R.id.A)).getText();
        StringBuilder links = new StringBuilder();
        if (shown instanceof Spanned) {
            Spanned text = (Spanned) shown;
            // Appends the text under each ClickableSpan in the order getSpans returns them, with
            // no separator; plain text, or a message without spans, gives an empty string.
            for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
                links.append(text, text.getSpanStart(link), text.getSpanEnd(link));
            }
        }
        return links.toString();
    }

    /** The links of an agreement message, shown in a dialog over the splash. */
    private String linkOf(String message) {
        AsAlertDialogUtil.showConfirmDialogWithTexts(null, message, "暂不使用", "同意", splash.getFragmentManager(), null);
        waitFor(() -> true);
        return links(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theAgreementLinkIsTheNameInItsBrackets() {
        assertEquals("《用户服务及隐私协议》", links(launchAndGetPrivacyDialog()));
        assertEquals("《服务协议》", linkOf("请阅读《服务协议》"));
        // Without the brackets no link is made, so the result is empty.
        assertEquals("", linkOf("请阅读服务协议"));
    }
}
