/*
 * Runs the update flow for one offer: build compares the offered version with the installed app,
 * then shows the prompt dialog, posts the notification or starts the download directly.
 * DefaultDownLoader reports back through the IDownLoadListener methods. Each of those passes the
 * event on to whichever of dialog and notification is enabled. On completion the file is made
 * world-readable and handed to the system installer through an intent from FileProvider.
 */
package com.garretra.allsale.autoupdate.product.custom;

import android.content.Context;
import android.content.Intent;

import com.garretra.allsale.autoupdate.product.AbstractAutoUpdateProduct;
import com.garretra.allsale.autoupdate.product.custom.builder.IDialogBuilder;
import com.garretra.allsale.autoupdate.product.custom.builder.IDownLoader;
import com.garretra.allsale.autoupdate.product.custom.builder.INotificationBuilder;
import com.garretra.allsale.autoupdate.product.custom.dialog.DefaultUpdateDialog;
import com.garretra.allsale.autoupdate.product.custom.download.DefaultDownLoader;
import com.garretra.allsale.autoupdate.product.custom.download.IDownLoadListener;
import com.garretra.allsale.autoupdate.product.custom.notification.DefaultUpdateNotification;
import com.garretra.allsale.util.AppUtil;
import com.garretra.allsale.util.FileProvider;

import java.io.IOException;

public class CustomUpdateProduct extends AbstractAutoUpdateProduct implements IDownLoadListener, ICustomUpdate {
    private INotificationBuilder notificationBuilder;
    private IDownLoader downLoader;
    private IDialogBuilder dialogBuilder;

    public CustomUpdateProduct(Context context) {
        super(context);
        // The dialog receives the context as it was passed in, because its AlertDialog and the
        // Activity cast in DefaultUpdateDialog.show need an activity; the notification gets the
        // application context.
        dialogBuilder = new DefaultUpdateDialog(context);
        notificationBuilder = new DefaultUpdateNotification(context.getApplicationContext());
        // The downloader reports start, progress, completion and errors back to this object.
        downLoader = new DefaultDownLoader(this);
    }

    /**
     * Sends the code to the toast mapping set up in the base constructor; for example, 1002 shows
     * the download-failed toast.
     */
    private void reportError(int errorCode) {
        if (getErrorListener() != null) {
            getErrorListener().onError(errorCode);
        }
    }

    private void makeWorldReadable(String path) {
        // Runs chmod 644 as a separate process so that the package installer can read the
        // downloaded file. Only a failure to launch chmod is caught; the command's result is not
        // read.
        String[] command = {"chmod", "644", path};
        ProcessBuilder builder = new ProcessBuilder(command);

        try {
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by build. Example: with versionCode still 0 and an installed name of 1.2, an offer
     * named 1.3 prompts, while an offer named 1.2 reports 1001 unless silent is set. Returns this
     * so that build can hand it back.
     */
    protected ICustomUpdate startUpdate() {
        // Only prompt when the offered version differs from the installed one
        if (getVersionCode() > AppUtil.getVersionCode() || !getVersionName().equals(AppUtil.getVersionName())) {

            // With the dialog on, the download waits until the user taps the update button; the
            // notification below is posted either way if it is enabled.
            if (dialogBuilder != null && isDialogEnabled()) {
                dialogBuilder.showUpdatePrompt(downLoader, this);
            }

            if (notificationBuilder != null && isNotificationEnabled()) {
                notificationBuilder.showNotification(this);
            }

            // With the dialog off, the download starts at once. This branch also needs a dialog
            // builder, which the constructor always creates.
            if (dialogBuilder != null && !isDialogEnabled()) {
                downLoader.download(getDownloadUrl(), getSavePath());
            }

        } else {
            if (!isSilent()) {
                reportError(1001);
            }

        }
        return this;
    }

    /**
     * Starts the install intent that FileProvider builds, using the application context held by
     * the base class.
     */
    public void installApk(String path) {
        Intent intent = FileProvider.createInstallIntent(context, path);
        context.startActivity(intent);
    }

    @Override
    public void onProgress(int progress) {
        if (isDialogEnabled() && dialogBuilder != null) {
            dialogBuilder.onProgress(progress);
        }
        if (isNotificationEnabled() && notificationBuilder != null) {
            notificationBuilder.onProgress(progress);
        }
    }

    @Override
    public void onComplete(String path) {
        if (isDialogEnabled() && dialogBuilder != null) {
            dialogBuilder.onComplete(path);
        }
        if (isNotificationEnabled() && notificationBuilder != null) {
            notificationBuilder.onComplete(path);
        }

        // Permissions are set before the install intent fires so that the installer can open the
        // file.
        makeWorldReadable(path);
        installApk(path);
    }

    @Override
    public void onError(int errorCode) {
        // Reports first, so the toast for the code appears even when both UI parts are disabled;
        // the dialog and notification are torn down after that.
        reportError(errorCode);

        if (isDialogEnabled() && dialogBuilder != null) {
            dialogBuilder.onError(errorCode);
        }
        if (isNotificationEnabled() && notificationBuilder != null) {
            notificationBuilder.onError(errorCode);
        }
    }

    @Override
    public void onStart() {
        //大对话框下载
        if (isDialogEnabled() && dialogBuilder != null) {
            dialogBuilder.onStart();
        }
        //notifiction 进度条下载
        if (isNotificationEnabled() && notificationBuilder != null) {
            notificationBuilder.onStart();
        }
    }

    @Override
    public void show() {
        // Only the dialog is shown again; the notification is left untouched.
        if (dialogBuilder != null) {
            dialogBuilder.show();
        }
    }

    @Override
    protected Object build() {
        startUpdate();
        return this;
    }
}
