/*
 * Network-aware base activity that puts every screen in a vertical root layout, with a shared
 * title bar layout above the screen's own content. Presenter callbacks become visibility changes
 * of a reload tips view: an error can hide the content and show an error page, and data shows the
 * content again. It also owns the progress HUD and the toast target, and when asked it binds
 * ButterKnife after the layout is built. setContentView must run after this class's onCreate,
 * because it adds views to the root layout created there.
 */
package com.garretra.allsale.mvp.extend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garretra.allsale.R;
import com.garretra.allsale.mvp.network.AbstractNetworkActivity;
import com.garretra.allsale.mvp.network.IReloadActionView;
import com.garretra.allsale.mvp.network.NetworkPresenter;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.widget.dialog.ProgressHUD;
import com.garretra.allsale.widget.reloadview.PageTips;
import com.garretra.allsale.widget.reloadview.ReloadTipsView;
import com.garretra.rxnetworklib.network.bean.ApiException;

public abstract class AbstractRtViewActivity<T extends NetworkPresenter> extends AbstractNetworkActivity<T> implements ReloadTipsView.LoadTipsListener,
        IReloadActionView {

    protected ProgressHUD progressHud;

    protected Unbinder unbinder;

    /**
     * 当外部需要使用ButterKnife构建注入时需手动开启
     */
    protected boolean bindButterKnife = false;

    /**
     * 根布局容器
     */
    private LinearLayout rootLayout;

    /**
     * Title bar layout inflated in setContentView; it holds the back button, the title and the
     * right button.
     */
    private RelativeLayout tipsLayout;

    private ImageView backButton;

    /**
     * updateTipsState does nothing until a subclass assigns a ReloadTipsView here.
     */
    protected View tipsView;

    private Button titleRightButton;

    private TextView titleView;
    /**
     * Screen layout inflated in setContentView; hidden while the error page shows.
     */
    private View contentView;

    private View footerView;
    /**
     * When set, error code 101 shows these tips instead of the network error page.
     */
    private PageTips pageTips;
    /**
     * Must be true, together with a matching key, for an error to show the error page.
     */
    private boolean fromCache;

    @Override
    public void onDialogError(String key, ApiException e) {
        super.onDialogError(key, e);

        if (getPresenter() != null) {
            // Code 100 falls to the default case of updateTipsState, so a matching error shows the
            // load error page.
            updateTipsState(View.VISIBLE, getPresenter().getReloadKey(), key, 100);
        }

    }

    @Override
    public void onRequestError(String key, ApiException e) {
        super.onRequestError(key, e);

        if (getPresenter() != null) {
            updateTipsState(View.VISIBLE, getPresenter().getReloadKey(), key, 100);
        }
    }

    @Override
    public void onData(String key, Object object) {
        super.onData(key, object);

        if (getPresenter() != null) {
            // Passing GONE always leads to the content branch, so any data callback shows the
            // content again.
            updateTipsState(View.GONE, getPresenter().getReloadKey(), key, 100);
        }
    }

    @Override
    public void onSettingsError(String key, ApiException e) {
        super.onSettingsError(key, e);

        if (getPresenter() != null) {
            // Code 103 selects the server error page, unlike the 100 sent by request and dialog
            // errors.
            updateTipsState(View.VISIBLE, getPresenter().getReloadKey(), key, 103);
        }
    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg, getRootLayout());
        }
    }

    /**
     * 显示一个进度(传递null不创建)
     *
     * @param message
     */
    @Override
    public void showProgress(String message) {
        if (message == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        // An empty string becomes the default message from resources; null, checked above, shows
        // nothing at all.
        if (message.equals("")) {
            message = getString(R.string.v);
        }

        // The HUD is reused: a second call only updates the message and shows it again if it was
        // dismissed.
        if (progressHud == null) {
            progressHud = ProgressHUD.showMessageCancelable(this, message, false);
        } else {
            progressHud.setMessage(message);
            if (!progressHud.isShowing()) {
                progressHud.show();
            }
        }
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideProgress() {
        // Skipped while finishing; onDestroy still dismisses the HUD.
        if (isFinishing()) {
            return;
        }

        if (progressHud != null) {
            progressHud.dismiss();
            progressHud = null;
        }
    }

    private void initTipsView() {
        backButton = tipsLayout.findViewById(R.id.j);
        titleView = tipsLayout.findViewById(R.id.w);
        titleRightButton = tipsLayout.findViewById(R.id.c);
        // The default back action finishes the screen; initToolbar can replace this listener.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    /**
     * Subclasses can override this to change what the title bar's back button does.
     */
    public void onBackClick() {
        finish();
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    protected void removeTipsLayout() {
        // Removes the whole title bar, leaving only the content in the root layout.
        getRootLayout().removeView(tipsLayout);

        // Binds again when enabled, after the title bar has been removed, and the new Unbinder
        // replaces the field.
        if (bindButterKnife) {
            unbinder = ButterKnife.bind(this);
        }
    }

    protected void hideContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    protected void showTitle(int stringResId) {
        if (titleView != null) {
            titleView.setText(stringResId);
        }
        getString(stringResId);
    }

    protected void showTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleText(String title) {
        showTitle(title);
    }

    protected void setTitleText(int stringResId) {
        showTitle(stringResId);
    }

    protected void setHeaderTitle(String title) {
        showTitle(title);
    }

    protected void setHeaderTitle(int stringResId) {
        showTitle(stringResId);
    }

    /**
     * The button at the right of the title bar (hidden until a screen shows it).
     */
    protected Button getTitleRightView() {
        return titleRightButton;
    }

    /**
     * The screen's own layout, below the title bar.
     */
    protected View getContentRoot() {
        return contentView;
    }

    /**
     * Returns the same view as getContentRoot.
     */
    protected View getContentView() {
        return contentView;
    }

    /**
     * The title bar's back button then acts as the system back key (a screen that handles back
     * itself keeps doing so for the button).
     */
    protected void initToolbar() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sets the visibility of the tips page against the content and picks the error page from
     * errorCode.
     */
    public void updateTipsState(int state, String key, String callerTag, int errorCode) {
        if (tipsView == null) {
            return;
        }

        if (!(tipsView instanceof ReloadTipsView)) {
            return;
        }

        ReloadTipsView tips = (ReloadTipsView) tipsView;

        // The error page shows only when fromCache is set, key equals callerTag and state is
        // VISIBLE; every other call falls through and shows the content. For example, data with a
        // matching key passes GONE and reaches the content branch.
        if (fromCache && key.equals(callerTag) && state == View.VISIBLE) {
            hideContentView();
            tips.setVisibility(state);
            switch (errorCode) {
                // With pageTips set, code 101 shows them; without them it shows the network error.
                case 101:
                    if (pageTips != null) {
                        tips.showTips(pageTips);
                    } else {
                        tips.showNetError();
                    }
                    break;
                case 103:
                    tips.showServerError();
                    break;
                default:
                    tips.showLoadError();
                    break;
            }

            return;
        }

        //显示正常视图
        showContentView();
        tips.setVisibility(View.GONE);
    }

    public void showLoading() {
        // The empty string makes showProgress use its default message.
        showProgress("");
    }

    public void hideLoading() {
        hideProgress();
    }

    protected void showContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new LinearLayout(this);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Calls the layout-id overload only through subclasses; this overload takes the view
        // itself, so the root layout becomes the whole window.
        setContentView(rootLayout);

        if (getPresenter() != null) {
            // Registers this activity as the presenter's reload action view, so reload requests
            // can reach it.
            getPresenter().setReloadActionView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHud != null) {
            progressHud.dismiss();
            progressHud = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passes the root layout to ToastUtil on every resume, so the screen that resumed last is
        // the one bound.
        ToastUtil.bindView(rootLayout);
    }

    @Override
    public void onReload() {
        if (getPresenter() != null) {
            // The presenter decides what to reload; nothing happens without a presenter.
            getPresenter().reload();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated against the root for its layout parameters but not attached; it is added on the
        // next step.
        tipsLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.c, getRootLayout(), false);
        // addView(View, int) takes an index, and MATCH_PARENT is -1, which appends at the end, so
        // the title bar comes before the content added next.
        getRootLayout().addView(tipsLayout, ViewGroup.LayoutParams.MATCH_PARENT);

        footerView = tipsLayout.findViewById(R.id.z);

        // Inflated with no parent, so the size comes from the MATCH_PARENT params given when it is
        // added.
        contentView = getLayoutInflater().inflate(layoutResID, null);
        getRootLayout().addView(contentView, new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initTipsView();

        // Binding comes last, so the title bar and content views already exist when ButterKnife
        // looks them up.
        if (bindButterKnife) {
            unbinder = ButterKnife.bind(this);
        }
    }


}
