/*
 * Drives the fingerprint-login switch on the settings screen. init must run first: it stores the
 * Activity and the Switch and creates the FingerprintIdentify that the other methods use. Changing
 * the switch starts a five-attempt fingerprint scan behind a confirm dialog. Success flips the
 * stored FINGER_PRINT_FLAG; failure or missing hardware puts the switch back, and after a failed
 * scan the login password is requested. cancelFingerprint stops any scan and is callable before
 * init.
 */
package jcjk.bidding.biz_homepage.my.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Switch;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.MD5Util;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.bidding.ps_commom.base.AsCommonPresenter;
import com.garretra.bidding.ps_commom.util.AsAlertDialogUtil;
import com.garretra.bidding.ps_commom.widget.ConfirmDialog;
import com.garretra.bidding.ps_commom.widget.fingerprintidentify.FingerprintIdentify;
import com.garretra.bidding.ps_commom.widget.fingerprintidentify.base.BaseFingerprint;

import jcjk.bidding.biz_homepage.my.callback.ISettingCallback;

/**
 *      设置页面 presenter，处理指纹开关
 */

public class SettingPresenter extends AsCommonPresenter<ISettingCallback.IView> implements
        ISettingCallback.IPresenter{

    /**
     * Set by init; supplies the FragmentManager for every dialog, the shared preferences and the
     * FingerprintIdentify constructor.
     */
    private Activity activity;

    /**
     * Holds the dialog from showFingerprintConfirmDialog so the scan callbacks can dismiss it; it
     * is replaced on every switch change.
     */
    private ConfirmDialog confirmDialog;

    private FingerprintIdentify fingerprintIdentify;

    /**
     * Set by init; this presenter flips its checked state back whenever a toggle does not go
     * through.
     */
    private Switch switchView;

    /**
     * Shows a non-cancelable input dialog after a failed scan. Empty input shows a toast and
     * returns. Otherwise the MD5Util hash of the input is compared with the value stored under
     * PASSWORD_MD5_VALUE, and a mismatch shows a toast. Cancelling routes to the login activity
     * with NEW_TASK and CLEAR_TASK, which clears the current task.
     */
    private void showPasswordDialog() {
        AsAlertDialogUtil.showInputDialog(getString(R.string.R), getString(R.string.p), false,
                activity.getFragmentManager(),new ConfirmDialog.OnDialogInputTextListener(){
                    @Override
                    public void onInputConfirmed(String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.show(getString(R.string.d));
                            return;
                        }
                        String realPassword = Shared.getDefaultManager(activity).getString
                                ("PASSWORD_MD5_VALUE", "");
                        if (!realPassword.equals(MD5Util.getMD5(text))){
                            ToastUtil.show(getString(R.string.H));
                        }
                    }

                    @Override
                    public void onInputCancelled() {
                        ARouter.getInstance().build("/biz_operate/view/LoginActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .navigation();
                    }
                }).setCancelable(false);
    }

    /**
     * Runs only when a successful scan turns the flag from false to true; the message joins two
     * string resources on separate lines.
     */
    private void showFingerprintEnabledTip() {
        AsAlertDialogUtil.showAlertDialog(getString(
                R.string.s), getString(R.string.n) + "\n" +
                        getString(R.string.I),
                activity.getFragmentManager());
    }

    /**
     * setBelowApi23Supported is called before initFingerprint so the setting is in effect when
     * initialisation runs.
     */
    private void initFingerprint(){
        fingerprintIdentify = new FingerprintIdentify(activity);
        fingerprintIdentify.setBelowApi23Supported(true);
        fingerprintIdentify.initFingerprint();
        fingerprintIdentify.isFingerprintEnabled();
    }

    /**
     * Keeps the dialog in confirmDialog; its confirm button flips the switch back and then
     * dismisses the dialog.
     */
    private void showFingerprintConfirmDialog(Activity activity) {
        confirmDialog = AsAlertDialogUtil.showConfirmDialogWithIcon(getString(R.string.Q),
                R.drawable.f,
                getString(R.string.e),
                true, activity.getFragmentManager(), new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        switchView.setChecked(!switchView.isChecked());
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    public void onFingerprintSwitchChanged() {
        // Both checks must pass. Otherwise a toast shows and the switch is flipped back, so a
        // toggle the user just made is undone; for example, on a device with no sensor
        // isHardwareSupported is false and the else branch runs.
        if (fingerprintIdentify.isHardwareSupported() && fingerprintIdentify.isReadyToIdentify()) {
            showFingerprintConfirmDialog(activity);
            // Passes 5 as the attempt limit. The dialog is shown before the scan starts so that
            // onFailed and onAuthenticated have a confirmDialog to dismiss.
            fingerprintIdentify.identify(5, new BaseFingerprint.IdentifyListener() {
                @Override
                public void onStartFailedByDeviceLocked() {
                }

                @Override
                public void onRemainingAttempts(int remainingAttempts) {
                    // Shows a fixed message; remainingAttempts is not included in it.
                    ToastUtil.show(getString(R.string.P));
                }

                @Override
                public void onFailed(boolean isDeviceLocked) {
                    // Dismisses the dialog, reverts the switch, stops the scan and then asks for
                    // the password; the stored flag is left unchanged.
                    confirmDialog.dismiss();
                    switchView.setChecked(!switchView.isChecked());
                    fingerprintIdentify.cancelIdentify();
                    ToastUtil.show(getString(R.string.q));
                    showPasswordDialog();
                }

                @Override
                public void onAuthenticated() {
                    // Toggles the stored flag rather than copying the switch: false becomes true
                    // and the enabled tip follows, while true becomes false with no tip.
                    boolean currentState = Shared.getDefaultManager(activity).getBoolean
                            ("FINGER_PRINT_FLAG", false);
                    Shared.getDefaultManager(activity).putBoolean("FINGER_PRINT_FLAG", !currentState);
                    confirmDialog.dismiss();
                    // 指纹开启后提示
                    if (!currentState) {
                        showFingerprintEnabledTip();
                    }
                }
            });
        } else {
            ToastUtil.show(getString(R.string.o));
            switchView.setChecked(!switchView.isChecked());
        }
    }

    public void cancelFingerprint(){
        // The null check lets this run safely before init has created the identifier.
        if (fingerprintIdentify != null) {
            fingerprintIdentify.cancelIdentify();
        }
    }

    /**
     * Must run before onFingerprintSwitchChanged, which dereferences fingerprintIdentify, activity
     * and switchView.
     */
    public void init(Activity activity, Switch switchView){
        this.activity = activity;
        this.switchView = switchView;
        initFingerprint();
    }
}
