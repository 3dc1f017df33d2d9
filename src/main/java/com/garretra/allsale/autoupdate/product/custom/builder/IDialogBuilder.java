/*
 * Contract for the update dialog: showUpdatePrompt asks the user, the four callbacks follow
 * download events, and show displays it again.
 */
package com.garretra.allsale.autoupdate.product.custom.builder;

import com.garretra.allsale.autoupdate.product.AbstractAutoUpdateProduct;

public interface IDialogBuilder {

    void onStart();

    void onProgress(int progress);

    void onComplete(String path);

    void onError(int errorCode);

    void showUpdatePrompt(IDownLoader downLoader, AbstractAutoUpdateProduct version);

    void show();
}
