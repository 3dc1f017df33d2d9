/*
 * Holds the settings of one app update offer and the default reactions to it, for subclasses to
 * act on when build runs. UpdateBuilder, in the same package, fills in the offer through the
 * package-private setters. Subclasses read it through the getters and report failures through
 * getErrorListener. The constructor sets the defaults: notification and dialog on, button
 * listeners that do nothing, a toast for each known error code, and the external storage root as
 * the save path.
 */
package com.garretra.allsale.autoupdate.product;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.garretra.allsale.R;

public abstract class AbstractAutoUpdateProduct<T> {

    /**
     * Holds the application context of the one passed in; the error toasts and the install intent
     * in CustomUpdateProduct use it.
     */
    protected Context context;
    private IUpdateError errorListener;
    private boolean forced;
    private boolean notificationEnabled;
    private CharSequence message;
    private String downloadUrl;
    private String versionName;
    /**
     * Nothing in this class assigns versionCode, title, icon, iconResId or silent, so they keep 0,
     * null and false. With versionCode at 0, the version check in CustomUpdateProduct rests on the
     * version name for any positive installed code.
     */
    private int versionCode;
    private Bitmap icon;
    private CharSequence title;
    private String savePath;
    private boolean dialogEnabled;
    private boolean silent;
    private int iconResId;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;


    public AbstractAutoUpdateProduct(Context context) {
        this.context = context.getApplicationContext();
        // Both button listeners do nothing by default; DefaultUpdateDialog calls them after its
        // own handling and passes null as the view.
        positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        negativeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        errorListener = new IUpdateError() {
            @Override
            public void onError(int errorCode) {
                // Maps error codes to short toasts: 1001 means no new version and 1002 means the
                // download failed. Codes 1003 and 1004 both show the timeout text joined to the
                // retry text with a comma. Any other code is ignored silently.
                switch (errorCode) {
                    case 1001:
                        Toast.makeText(AbstractAutoUpdateProduct.this.context, AbstractAutoUpdateProduct.this.context.getString(R.string.update_no_new_version), Toast.LENGTH_SHORT).show();
                        break;
                    case 1002:
                        Toast.makeText(AbstractAutoUpdateProduct.this.context, AbstractAutoUpdateProduct.this.context.getString(R.string.update_download_failed), Toast.LENGTH_SHORT).show();
                        break;
                    case 1003:
                        Toast.makeText(AbstractAutoUpdateProduct.this.context, AbstractAutoUpdateProduct.this.context.getString(R.string.update_network_timeout) + "," + AbstractAutoUpdateProduct.this.context.getString(R.string.update_try_again), Toast.LENGTH_SHORT).show();
                        break;
                    case 1004:
                        Toast.makeText(AbstractAutoUpdateProduct.this.context, AbstractAutoUpdateProduct.this.context.getString(R.string.update_network_timeout) + "," + AbstractAutoUpdateProduct.this.context.getString(R.string.update_try_again), Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }
        };
        // CustomUpdateProduct and DefaultUpdateDialog pass this value unchanged to the downloader
        // as the save location.
        savePath = Environment.getExternalStorageDirectory().getPath();
        notificationEnabled = true;
        dialogEnabled = true;
    }

    public View.OnClickListener getNegativeListener() {
        return negativeListener;
    }

    public View.OnClickListener getPositiveListener() {
        return positiveListener;
    }

    public String getSavePath() {
        return savePath;
    }

    protected IUpdateError getErrorListener() {
        return errorListener;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getIconResId() {
        return iconResId;
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    protected int getVersionCode() {
        return versionCode;
    }

    protected String getVersionName() {
        return versionName;
    }

    public boolean isForced() {
        return forced;
    }

    protected boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean isDialogEnabled() {
        return dialogEnabled;
    }

    protected boolean isSilent() {
        return silent;
    }

    /**
     * These setters are package-private, so only UpdateBuilder and other classes in this package
     * can change the offer. A forced offer removes the later button and makes both dialogs
     * non-cancelable in DefaultUpdateDialog.
     */
    void setForced(boolean forced) {
        this.forced = forced;
    }

    void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    void setMessage(CharSequence message) {
        this.message = message;
    }

    void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Applies the collected settings and returns the object that UpdateBuilder hands back to its
     * caller; CustomUpdateProduct starts the version check here.
     */
    protected abstract T build();

    public interface IUpdateError {
        void onError(int errorCode);
    }
}
