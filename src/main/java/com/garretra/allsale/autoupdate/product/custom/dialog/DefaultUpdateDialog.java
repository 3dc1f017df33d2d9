/*
 * Implements the update dialog: a confirm dialog asks the user, and tapping update starts the
 * download and opens a horizontal progress dialog scaled from 0 to 100. Download callbacks drive
 * the progress dialog and set the downloading flag. show uses that flag to choose between showing
 * the progress again and showing the prompt again. Completion or an error dismisses both dialogs.
 * A forced offer drops the later button and makes both dialogs non-cancelable.
 */
package com.garretra.allsale.autoupdate.product.custom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.garretra.allsale.R;
import com.garretra.allsale.autoupdate.product.AbstractAutoUpdateProduct;
import com.garretra.allsale.autoupdate.product.custom.builder.IDialogBuilder;
import com.garretra.allsale.autoupdate.product.custom.builder.IDownLoader;

public class DefaultUpdateDialog implements IDialogBuilder {

    /**
     * Must be an activity context, since AlertDialog needs one to show and isActivityFinished
     * casts it to Activity.
     */
    private Context context;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Set by onProgress and cleared by onComplete and onError; it stays false between the tap on
     * update and the first progress event.
     */
    private boolean downloading;


    public DefaultUpdateDialog(Context context) {
        this.context = context;
    }

    /**
     * The title falls back to the default string when the product's title is null or empty; the
     * message is used as given.
     */
    private AlertDialog.Builder buildConfirmDialog(final IDownLoader loader, final AbstractAutoUpdateProduct product) {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context);
        if (TextUtils.isEmpty(product.getTitle())) {
            confirmDialog.setTitle(context.getString(R.string.update_dialog_title));
        } else {
            confirmDialog.setTitle(product.getTitle());
        }

        confirmDialog.setMessage(product.getMessage());
        // The download starts before the product's own listener runs, so the progress dialog is
        // already showing by then if the download started.
        confirmDialog.setPositiveButton(context.getString(R.string.update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload(loader, product);
                product.getPositiveListener().onClick(null);
            }
        });

        // A forced offer gets no later button and cannot be dismissed with back or an outside tap,
        // so the update button is the only way out.
        if (!product.isForced()) {
            confirmDialog.setNegativeButton(context.getString(R.string.update_later), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    product.getNegativeListener().onClick(null);
                }
            });
        } else {
            confirmDialog.setCancelable(false);
        }

        return confirmDialog;


    }

    /**
     * Opens the progress dialog only if the downloader accepted the request. On false nothing is
     * shown, and the confirm dialog has already closed after its button tap.
     */
    private void startDownload(IDownLoader loader, AbstractAutoUpdateProduct product) {
        if (!loader.download(product.getDownloadUrl(), product.getSavePath())) {

            return;

        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(R.string.update_downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With a maximum of 100, progress values are read as percentages; for example,
        // onProgress(40) fills 40 of 100.
        progressDialog.setMax(100);
        progressDialog.show();
        if (product.isForced()) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * True only when the context is non-null and its activity is finishing; show then does
     * nothing.
     */
    private boolean isActivityFinished() {
        return context != null && (((Activity) context).isFinishing());

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {
        // Marks the download as running, so show displays the progress again rather than the
        // prompt.
        downloading = true;
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
        }
    }

    @Override
    public void onComplete(String path) {
        // Clearing the flag means a later show falls back to the prompt dialog, whose reference is
        // still held.
        downloading = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onError(int errorCode) {
        downloading = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showUpdatePrompt(IDownLoader downLoader, AbstractAutoUpdateProduct version) {
        // Keeps the shown dialog so that show, onComplete and onError can reach it; a second
        // prompt replaces the reference.
        alertDialog = buildConfirmDialog(downLoader, version).show();
    }

    @Override
    public void show() {
        // Skips showing dialogs on an activity that is going away.
        if (isActivityFinished()) {
            return;
        }
        // Re-show the progress while downloading, otherwise the update prompt
        if (downloading && progressDialog != null) {
            progressDialog.show();
        }

        if (!downloading && alertDialog != null) {
            alertDialog.show();
        }
    }
}
