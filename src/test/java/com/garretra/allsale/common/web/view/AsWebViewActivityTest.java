package com.garretra.allsale.common.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garretra.allsale.R;
import com.garretra.allsale.biz_operate.view.AccountTestBase;
import com.garretra.allsale.biz_operate.view.AuthenticateIDInfoActivity;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.common.web.jsbridge.BridgeWebView;
import com.garretra.allsale.sharedpreferences.Shared;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

public class AsWebViewActivityTest extends AccountTestBase {
    private static final String PAGE = "https://www.portal.example/bidding/contract/getSupplierContract";

    /**
     * The activity reads the AdWebUrlModel under arg1 and the agreement flag under arg3; passing
     * false hides the agreement bar, which the first test checks at its end.
     */
    private AsWebViewActivity open(boolean agreement) {
        return launch(AsWebViewActivity.class, new Intent(app(), AsWebViewActivity.class)
                .putExtra("arg1", new AdWebUrlModel("供应商入驻平台协议", PAGE)).putExtra("arg3", agreement));
    }

    @Test
    public void pageOfTheCallerWithTheAgreementBar() {
        AsWebViewActivity web = open(true);
        assertEquals("供应商入驻平台协议", text(web, R.id.w));
        BridgeWebView page = web.findViewById(R.id.web_view);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        View agree = web.findViewById(R.id.agree_button);
        assertEquals(View.VISIBLE, web.findViewById(R.id.agreement_layout).getVisibility());
        // The agree button stays disabled until the check box is ticked; clicking it then starts
        // AuthenticateIDInfoActivity, stores AGREE_PROTOCOL as true in the default preferences and
        // finishes this screen.
        assertFalse(agree.isEnabled());
        web.findViewById(R.id.agree_check_box).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();
        nextIntent(AuthenticateIDInfoActivity.class);
        assertTrue(Shared.getDefaultManager(app()).getBoolean("AGREE_PROTOCOL", false));
        assertTrue(web.isFinishing());

        // A second launch, this time without the flag, must leave the bar gone.
        assertEquals(View.GONE, open(false).findViewById(R.id.agreement_layout).getVisibility());
    }

    @Test
    public void bridgeTalksWithThePageOverJunteUrls() {
        AsWebViewActivity web = open(false);
        BridgeWebView page = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(page);
        WebViewClient client = shadow.getWebViewClient();

        // the page loads: the bridge script goes in, then the message queued for it ("WebonResume")
        client.onPageStarted(page, PAGE, null);
        // The URL is passed to assertTrue as its message, so a failure shows what was actually
        // loaded last.
        client.onPageFinished(page, PAGE);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().contains("WebonResume"));

        // the page has a message: the app fetches the queue, the page answers with it (CloseWeb)
        assertTrue(client.shouldOverrideUrlLoading(page, "junte://__QUEUE_MESSAGE__/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadow.getLastLoadedUrl());
        assertFalse(web.isFinishing());
        // The page's reply arrives as return/_fetchQueue/ followed by the URL-encoded JSON array
        // of messages; encoding keeps the quotes and braces intact inside a URL, and the CloseWeb
        // handler in it finishes the activity.
        client.shouldOverrideUrlLoading(page, "junte://return/_fetchQueue/"
                + android.net.Uri.encode("[{\"handlerName\":\"CloseWeb\",\"data\":\"{}\"}]"));
        assertTrue(web.isFinishing());

        // a link with a bare percent sign is left to the page
        assertFalse(client.shouldOverrideUrlLoading(page, "https://www.portal.example/search?q=100%"));
    }

    @Test
    public void bridgeScriptFromTheAssetsAndBackGoesBackInThePage() {
        AsWebViewActivity web = open(false);
        BridgeWebView page = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(page);
        shadow.getWebViewClient().onPageFinished(page, "about:blank");
        String script = shadow.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:") && script.contains("_handleMessageFromNative") && script.contains("junte://"));

        // With history, back steps the WebView back once and keeps the screen open; without
        // history, back finishes the activity.
        shadow.setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    /** Records the switch for inspecting web pages from a computer. */
    @Implements(WebView.class)
    public static class ShadowInspection extends ShadowWebView {
        /**
         * Boxed so that it stays null when the activity never calls the switch.
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    @Test
    @Config(shadows = ShadowInspection.class)
    public void pagesCannotBeInspectedInABuildThatIsNotDebuggable() {
        open(false);
        // Comparing with Boolean.FALSE fails both when the call is missing (null) and when it
        // passes true.
        assertEquals(Boolean.FALSE, ShadowInspection.enabled);
    }
}
