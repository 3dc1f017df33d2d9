/*
 * Contract for the notification side: showNotification posts it for an offer, and four callbacks
 * track download start, progress, completion and errors.
 */
package com.garretra.allsale.autoupdate.product.custom.builder;

import com.garretra.allsale.autoupdate.product.AbstractAutoUpdateProduct;

public interface INotificationBuilder {

    void onStart();

    void onProgress(int progress);

    void onComplete(String path);

    void onError(int errorCode);

    void showNotification(AbstractAutoUpdateProduct version);

}
