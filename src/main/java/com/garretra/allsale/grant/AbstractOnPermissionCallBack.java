/*
 * Turns a list of permission results into one of three callbacks and shows feedback to the user
 * when permissions are refused. accept splits the results by type into granted, denied and
 * never-ask lists, and dispatchResults then picks a single callback. onPermissionGranted is left
 * to subclasses. The denied and never-ask defaults show a toast or a dialog that offers the app
 * settings, and onSettingsDeclined is a hook for when that dialog is cancelled. All of this is
 * skipped once the activity is null or finishing.
 */
package com.garretra.allsale.grant;

import android.app.Activity;
import android.content.Context;
import android.text.Html;

import androidx.annotation.NonNull;

import com.garretra.allsale.R;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.widget.dialog.CommonTipDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractOnPermissionCallBack implements OnPermissionCallback, Consumer<List<PermissionResult>> {
    /**
     * When true, a denial opens the settings dialog; when false, it only shows a toast.
     */
    protected boolean openSettingsOnDeny = false;
    private Activity activity;

    public AbstractOnPermissionCallBack(Activity activity, boolean openSettingsOnDeny) {
        this.activity = activity;
        this.openSettingsOnDeny = openSettingsOnDeny;
    }

    @Override
    public void onPermissionDenied(String... permission) {
        // The message is the permission names followed by a tip string, for example names plus
        // permission_denied_tip when openSettingsOnDeny is false.
        if (activity == null || activity.isFinishing())
            return;

        if (openSettingsOnDeny) {
            showSettingsDialog(activity, activity.getPackageName(), PermissionUtils.getPermissionNames(Arrays.asList(permission)) +
                            activity.getString(R.string.permission_denied_settings_tip));
        } else {
            ToastUtil.show(activity, PermissionUtils.getPermissionNames(Arrays.asList(permission)) +
                    activity.getString(R.string.permission_denied_tip));
        }
    }

    @Override
    public void onPermissionNeverAsk(String... permission) {
        if (activity == null || activity.isFinishing())
            return;

        showSettingsDialog(activity, activity.getPackageName(), PermissionUtils.getPermissionNames(Arrays.asList(permission)) +
                activity.getString(R.string.permission_never_ask_tip));
    }

    /**
     * Checks run in order: all granted, then any denied, then any never-ask. With 3 results (2
     * granted, 1 denied), onPermissionDenied gets the one denied name. An empty result also counts
     * as all granted, because 0 == 0, so onPermissionGranted is called with an empty array.
     */
    private void dispatchResults(List<PermissionResult> result, LinkedList<String> denied,
                                 LinkedList<String> neverAsk, LinkedList<String> granted) {
        if (activity == null || activity.isFinishing())
            return;

        //开启权限
        if (granted.size() == result.size()) {
            onPermissionGranted(granted.toArray(new String[granted.size()]));
            //拒绝并且决绝再次询问
        } else if ((!denied.isEmpty()) && (!neverAsk.isEmpty())) {
            onPermissionDenied(denied.toArray(new String[denied.size()]));
            //拒绝
        } else if (denied.size() > 0) {
            onPermissionDenied(denied.toArray(new String[denied.size()]));
            //决绝再次询问
        } else if (neverAsk.size() > 0) {
            onPermissionNeverAsk(neverAsk.toArray(new String[neverAsk.size()]));
        }

    }

    /**
     * Confirm opens the app's settings page for packageName; cancel calls onSettingsDeclined. The
     * dialog cannot be dismissed any other way, and the cancel label is greyed through HTML font
     * markup.
     */
    private void showSettingsDialog(@NonNull Context context, @NonNull String packageName, @NonNull String message) {
        CommonTipDialog dialog = new CommonTipDialog(context);
        dialog.showCancelable(false);
        dialog.setCenteredMessage(message);
        dialog.setTitle("");
        dialog.setPrimaryText(activity.getString(R.string.dialog_confirm));
        dialog.setSecondaryText(Html.fromHtml("<font color=\"#999999\">" + activity.getString(R.string.dialog_cancel) + "</font>"));
        dialog.setButtonListeners(new CommonTipDialog.OnConfirmListener() {
            @Override
            public void onSecondaryClick() {
                onSettingsDeclined();
            }

            @Override
            public void onPrimaryClick() {
                PermissionUtils.openAppSettings(activity, packageName);
            }
        });
    }

    @Override
    public void accept(List<PermissionResult> result) throws Exception {
        LinkedList<String> deniedPermissionList = new LinkedList<>();
        LinkedList<String> noAskPermissionList = new LinkedList<>();
        LinkedList<String> grantedPermissionList = new LinkedList<>();
        for (PermissionResult permission : result) {

            switch (permission.getType()) {
                case GRANTED:
                    grantedPermissionList.add(permission.getPermission());
                    break;

                case DENIED:
                    deniedPermissionList.add(permission.getPermission());

                    break;

                case NO_ASK:
                    noAskPermissionList.add(permission.getPermission());
                    break;
            }
        }

        dispatchResults(result, deniedPermissionList, noAskPermissionList, grantedPermissionList);
    }

    /**
     * Does nothing by default; subclasses override it to react when the settings dialog is
     * cancelled.
     */
    protected void onSettingsDeclined() {
    }
}
