/*
 * A fluent front end over a product: each setter forwards to the product's package-private setter
 * and returns this for chaining. build returns the product's build result, cast unchecked to T.
 * Set everything before calling build, because CustomUpdateProduct acts on the settings at that
 * point.
 */
package com.garretra.allsale.autoupdate.product;

public class UpdateBuilder<T> {
    private AbstractAutoUpdateProduct product;

    public UpdateBuilder(AbstractAutoUpdateProduct product) {
        this.product = product;
    }

    public T build() {
        return (T) product.build();
    }

    public UpdateBuilder<T> setForced(boolean forced) {
        product.setForced(forced);
        return this;
    }

    public UpdateBuilder<T> setNotificationEnabled(boolean notificationEnabled) {
        product.setNotificationEnabled(notificationEnabled);
        return this;
    }

    public UpdateBuilder<T> setMessage(String message) {
        product.setMessage(message);
        return this;
    }

    public UpdateBuilder<T> setDownloadUrl(String downloadUrl) {
        product.setDownloadUrl(downloadUrl);
        return this;
    }

    public UpdateBuilder<T> setVersionName(String versionName) {
        product.setVersionName(versionName);
        return this;
    }

}
