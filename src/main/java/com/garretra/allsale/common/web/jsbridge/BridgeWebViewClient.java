/*
 * WebViewClient half of the bridge. After every page load it injects the bridge script and, on the
 * first finish, flushes the view's startup messages. It also tracks load state per URL, so a
 * listener hears once when a started page finishes. In addition, it intercepts return, bridge and
 * tel: URLs. pageLoadStates marks a URL false when loading starts and true on its first finish.
 */
package com.garretra.allsale.common.web.jsbridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class BridgeWebViewClient extends WebViewClient {
    private BridgeWebView webView;
    /**
     * Maps each URL to a finished flag; after clearLoadStates it is null, which stops tracking and
     * listener calls.
     */
    private HashMap<String, Boolean> pageLoadStates;
    private onUrlListener urlListener;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
        pageLoadStates = new HashMap<>();
    }

    /**
     * 清理页面加载状态
     */
    public void clearLoadStates() {
        if (pageLoadStates != null) {
            pageLoadStates.clear();
            pageLoadStates = null;
        }
    }

    /**
     * 设置页面加载完成监听
     *
     * @param listener 监听器
     */
    public void setUrlListener(onUrlListener listener) {
        this.urlListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script is injected before startup messages are sent, and those messages call into
        // the bridge object it defines.
        BridgeUtil.loadLocalJs(view, "WebViewJavascriptBridge.js");
        // Reports only a URL seen in onPageStarted and not yet finished; a page that starts once
        // and finishes twice is reported once.
        if (pageLoadStates != null
                && pageLoadStates.containsKey(url)
                && !pageLoadStates.get(url)) {
            pageLoadStates.put(url, true);
            if (urlListener != null) {
                urlListener.onPageLoaded(url);
            }
        }

        // The first finish sends the queued messages and nulls the list, which switches
        // BridgeWebView to sending directly.
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.sendMessageToJs(m);
            }
            webView.setStartupMessage(null);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageLoadStates != null) {
            pageLoadStates.put(url, false);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // If decoding fails, the error is logged and the undecoded URL is used.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The return prefix is checked before the general bridge prefix because it also begins
        // with that prefix.
        if (url.startsWith("junte://return/")) {
            webView.handleReturnMessage(url);
            return true;
        } else if (url.startsWith("junte://")) {
            webView.fetchMessageQueue();
            return true;
        } else if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse(url);
            intent.setData(data);

            // Opens the dialer with the number instead of loading the tel: URL in the page.
            if (webView.getContext() != null)
                webView.getContext().startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    public interface onUrlListener {
        void onPageLoaded(String loadedUrl);
    }
}
