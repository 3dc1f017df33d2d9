/*
 * Turns presenter error callbacks into feedback for an activity. General request errors become a
 * toast. Settings and dialog errors both go to showErrorDialog, which reuses the dialog that is
 * already showing or builds a new one. Its secondary button opens Wi-Fi settings only for
 * ExceptionEngine.NETWORK_ERROR. onData is left empty for subclasses to override.
 */
package com.garretra.allsale.mvp.network;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garretra.allsale.R;
import com.garretra.allsale.mvp.base.AbstractMvpActivity;
import com.garretra.allsale.util.WifiUtil;
import com.garretra.allsale.widget.dialog.CommonTipDialog;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.net.ExceptionEngine;

public abstract class AbstractNetworkActivity <T extends NetworkPresenter> extends AbstractMvpActivity <T> implements INetworkView {

    /**
     * Holds the most recently built dialog, so the next error can check isShowing on it.
     */
    private CommonTipDialog dialog;

    @Override
    public void onRequestError(String tag, ApiException e) {
        // Falls back to requestFailedMessage when e is null or its message is empty; an
        // ApiException with message "" shows the fallback text.
        showToast(e == null ? getString(R.string.requestFailedMessage) : TextUtils.isEmpty(e.getMessage()) ? getString(R.string.requestFailedMessage) : e.getMessage());
    }

    @Override
    public void onSettingsError(String tag, ApiException e) {
        // Null errors are dropped here because showErrorDialog reads e's message and code without
        // a null check.
        if (e != null)
            showErrorDialog(e);
    }

    public void showErrorDialog(ApiException e) {
        // While a dialog is still showing, only its message is replaced, so a burst of errors
        // updates one dialog; the button label and listener from the first error stay.
        if(dialog != null && dialog.isShowing()){
            dialog.setCenteredMessage(e.getMessage());
        } else {
            String secondaryText = getString(R.string.cancelText);
            // The settings label is paired with onSecondaryClick below, which acts only for this
            // same code.
            if (e.getCode() == ExceptionEngine.NETWORK_ERROR) {
                secondaryText = getString(R.string.settingsText);
            }
            dialog = new CommonTipDialog(this);
            dialog.showCancelable(true);
            dialog.setTitleText("");
            dialog.setCenteredMessage(e.getMessage());
            dialog.setSecondaryText(secondaryText);
            dialog.setPrimaryText(getString(R.string.confirmText));
            dialog.setButtonListeners(new CommonTipDialog.OnConfirmListener() {
                @Override
                public void onPrimaryClick() {

                }

                @Override
                public void onSecondaryClick() {
                    if (e.getCode() == ExceptionEngine.NETWORK_ERROR) {
                        WifiUtil.openWifiSettings(AbstractNetworkActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDialogError(String tag, ApiException e) {
        if (e != null)
            showErrorDialog(e);
    }

    @Override
    public void onData(String tag, Object data) {

    }

}
