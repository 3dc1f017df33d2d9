/*
 * A general-purpose web page screen reached through an ARouter route, with an optional agreement
 * panel under the page. onCreate binds the views, then loadArguments reads the intent extras into
 * title, link and showAgreement, and only then initView configures the WebView, registers the JS
 * bridge and loads the link. initView reads those fields, so that order is required. Ticking the
 * checkbox enables the agree button; pressing it stores the agreement flag and opens the ID
 * screen, and this activity finishes once that screen arrives. The back key steps back through
 * page history before it closes the screen.
 */
package com.garretra.allsale.common.web.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.R;
import com.garretra.allsale.common.web.JSController;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.common.web.jsbridge.BridgeWebView;
import com.garretra.allsale.common.web.jsbridge.BridgeWebViewClient;
import com.garretra.allsale.common.web.jsbridge.CallBackFunction;
import com.garretra.allsale.common.web.jsbridge.DefaultHandler;
import com.garretra.allsale.mvp.base.BasePresenter;
import com.garretra.allsale.mvp.extend.AbstractRtViewActivity;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.AppUtil;
import com.garretra.allsale.widget.systemstatusbar.SystemBarConfig;
import com.garretra.allsale.widget.systemstatusbar.SystemBarTool;

import java.io.Serializable;

/**
 * @file 通用WebView容器Activity
 */
@Route(path = "/biz_common/com/web/view/CQWebViewActivity")
public class AsWebViewActivity extends AbstractRtViewActivity {
    /**
     * Null until onCreate binds it; canWebViewGoBack and onDestroy check for null, but onResume
     * and initView do not.
     */
    BridgeWebView webView;
    private String title = "";
    private String link ;
    private boolean pageLoaded;
    private LinearLayout agreementLayout;
    private Button agreeButton;
    private CheckBox agreeCheckBox;
    private boolean showAgreement;



    /**
     * Needs the views bound and loadArguments already run, because it reads link and
     * showAgreement.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);

        // The user agent is the app label and version name, then package, build code and Android
        // release in parentheses, then a fixed client token.
        String userAgent = "PrivateEquity/" + AppUtil.getVersionName();
        userAgent += " (com.selverio.bidding; ";
        userAgent += ("build:" + AppUtil.getVersionCode(AppUtil.getContext(), getPackageName())) + "; ";
        userAgent += "Android ";
        userAgent += Build.VERSION.RELEASE + ") ";
        userAgent += "Okhttp/3.6.0";

         webView.getSettings().setUserAgentString(userAgent);

        // setMixedContentMode only exists from Lollipop, so older devices keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The bridge handlers are registered before any loadUrl, so the first page can already
        // call them.
        initBridge();
        webView.getBridgeWebViewClient().setUrlListener(new BridgeWebViewClient.onUrlListener(){

            @Override
            public void onPageLoaded(String url) {
                // After every finished page load the page's "WebonResume" handler is called with
                // an empty payload, and its reply is ignored.
                webView.callHandler("WebonResume", "", new CallBackFunction() {
                    @Override
                    public void onResult(String s) {

                    }
                });
                pageLoaded = true;
            }
        });
        // The panel is shown only when the "arg3" extra is true; otherwise it takes no layout
        // space.
        agreementLayout.setVisibility(showAgreement ? View.VISIBLE : View.GONE);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The agree button's enabled state follows the checkbox; its state before the
                // first toggle comes from the layout.
                agreeButton.setEnabled(isChecked);
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before navigation starts, so it stays stored even if the ID
                // screen never arrives.
                Shared.getDefaultManager(AsWebViewActivity.this).putBoolean("AGREE_PROTOCOL", true);
                ARouter.getInstance().build("/biz_operate/view/AuthenticateIDInfoActivity").navigation(AsWebViewActivity.this,
                        new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Finishing only in onArrival keeps this screen open when the
                                // navigation does not arrive.
                                finish();
                            }
                        });
            }
        });


        if(!TextUtils.isEmpty(link)){
            // The "http" prefix matches both http and https links. Any other non-empty link is
            // treated as an HTML fragment and gets a viewport header that fixes the scale at 1.0,
            // with no base URL.
            if (link.startsWith("http")) {
                webView.loadUrl(link);
            } else {
                String pre = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></header>";
                webView.loadDataWithBaseURL(null, pre + link, "text/html", "utf-8", null);
            }

        }
    }

    private void initBridge(){
        // Sets DefaultHandler as the bridge's default handler and registers the JSController close
        // handler, passing this activity.
        webView.setDefaultHandler(new DefaultHandler());
        JSController.registerCloseHandler(webView, this);
    }


    /**
     * Returns false while webView is still null, so goBackOrFinish then finishes the activity.
     */
    private boolean canWebViewGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        } else {
            return false;
        }
    }

    private void goBackOrFinish(){
        if (canWebViewGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * If "arg1" is missing, title and link keep their current values: "" and null on first
     * creation, so initView loads nothing.
     */
    private void loadArguments() {
        Serializable extra = getIntent().getSerializableExtra("arg1");
        showAgreement = getIntent().getBooleanExtra("arg3", false);

        AdWebUrlModel urlModel = (AdWebUrlModel) extra;
         if (urlModel != null) {
            title = urlModel.getTitle();
            link = urlModel.getLink();

        }

        setPageTitle(title);
    }

    /**
     * Sets the activity title and also passes it to showTitle.
     */
    private void setPageTitle(String title){
        setTitle(title);
        showTitle(title);
    }

    /**
     * Status and navigation bar colours come from resources, with light mode on; initSystemBar
     * applies this config.
     */
    protected SystemBarConfig createSystemBarConfig() {
        SystemBarConfig config = new SystemBarConfig();
        config.setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        config.setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
        config.setLightMode(true);
        return config;
    }


    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned to the base class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system bar is styled first, then the views are bound, then arguments are read before
        // initView uses them.
        setContentView(R.layout.activity_as_web_view);

        initSystemBar();
        webView = findViewById(R.id.web_view);
        agreementLayout = findViewById(R.id.agreement_layout);
        agreeButton = findViewById(R.id.agree_button);
        agreeCheckBox = findViewById(R.id.agree_check_box);
        loadArguments();

        initView();

    }

    @Override
    protected void onDestroy() {

        // Clears the client's load states before super.onDestroy; the client can be null, so it is
        // checked.
        if(webView!=null && webView.getBridgeWebViewClient()!=null){
            webView.getBridgeWebViewClient().clearLoadStates();
        }
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it goes to the previous page if there is one, otherwise it
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so the getIntent calls in loadArguments see the new extras rather
        // than the launch intent.
        setIntent(intent);
        loadArguments();
    }

    @Override
       protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView after the activity's own resume; webView must already be bound by
        // onCreate.
        webView.onResume();
    }

    /**
     * Called from onCreate before setContentView's views are looked up.
     */
    public void initSystemBar() {
        //初始化系统状态栏
        SystemBarTool.apply(this, createSystemBarConfig());
    }
}
