/*
 * Fragment counterpart of the activity's error handling. Request errors become a toast with a
 * literal fallback text. Settings and dialog errors go to the host's showErrorDialog when the host
 * is an AbstractNetworkActivity, so host and fragments share one dialog; otherwise they go to
 * showFallbackDialog, which uses a dialog owned by this fragment. Each dialog path returns early
 * while activity is null.
 */
package com.garretra.allsale.mvp.network;

import android.text.TextUtils;

import com.garretra.allsale.mvp.base.AbstractMvpFragment;
import com.garretra.allsale.util.WifiUtil;
import com.garretra.allsale.widget.dialog.CommonTipDialog;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.net.ExceptionEngine;

public abstract class AbstractNetworkFragment <T extends NetworkPresenter> extends AbstractMvpFragment <T> implements INetworkView {

    private CommonTipDialog dialog;

    @Override
    public void onRequestError(String tag, ApiException e) {
        // Same null and empty fallback rule as the activity, but the fallback is a literal string
        // instead of a resource.
        showToast(e == null ? "请求失败" : TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage());
    }

    @Override
    public void onSettingsError(String tag, ApiException e) {
        if (activity == null)
            return;
        // A null e is passed on unchecked here, unlike the activity's own onSettingsError.
        if (activity instanceof AbstractNetworkActivity) {
            AbstractNetworkActivity networkActivity = (AbstractNetworkActivity) activity;
            networkActivity.showErrorDialog(e);
        } else {
            showFallbackDialog(e);
        }
    }

    public void showFallbackDialog(ApiException e) {
        if (activity == null)
            return;
        // Stays null when e has an empty message, and the dialog is then given a null message.
        String message = null;
        if (!TextUtils.isEmpty(e.getMessage())) {
            // Keeps only the text before the first full-width colon: "A：B" gives "A", and a
            // message with no colon is kept whole.
            String[] messages = e.getMessage().split("：");
            message = messages[0];
        }
        if(dialog != null && dialog.isShowing()){
            dialog.setCenteredMessage(message);
        } else {
            // Only the network-error label gets an action in onSecondaryClick. A message
            // containing the loopback address in e.toString() gets an empty label; anything else
            // gets the cancel literal.
            String secondaryText = "";
            if (e.getCode() == ExceptionEngine.NETWORK_ERROR) {
                secondaryText = "设置";
            } else if (e.toString().contains("127.0.0.1")) {
                secondaryText = "";
            } else {
                secondaryText = "取消";
            }
            // Built with the host activity as its context, not the fragment.
            dialog = new CommonTipDialog(activity);
            dialog.showCancelable(true);
            dialog.setTitleText("");
            dialog.setCenteredMessage(message);
            dialog.setSecondaryText(secondaryText);
            dialog.setPrimaryText("确定");
            dialog.setButtonListeners(new CommonTipDialog.OnConfirmListener() {
                @Override
                public void onPrimaryClick() {

                }

                @Override
                public void onSecondaryClick() {
                    if (e.getCode() == ExceptionEngine.NETWORK_ERROR) {
                        // Reads the activity field when the button is clicked, not when the dialog
                        // is built.
                        WifiUtil.openWifiSettings(activity);
                    }

                }
            });
        }
    }

    @Override
    public void onDialogError(String tag, ApiException e) {
        if (activity == null)
            return;
        if (activity instanceof AbstractNetworkActivity) {
            AbstractNetworkActivity networkActivity = (AbstractNetworkActivity) activity;
            networkActivity.showErrorDialog(e);
        } else {
            showFallbackDialog(e);
        }
    }

    @Override
    public void onData(String tag, Object data) {

    }


}
