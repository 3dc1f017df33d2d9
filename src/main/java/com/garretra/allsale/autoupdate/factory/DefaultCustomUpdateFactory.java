/*
 * Supplies the builder for the dialog-and-notification update flow: each call wraps a fresh
 * CustomUpdateProduct bound to the stored context, so settings never carry over between builders.
 */
package com.garretra.allsale.autoupdate.factory;

import android.content.Context;

import com.garretra.allsale.autoupdate.product.UpdateBuilder;
import com.garretra.allsale.autoupdate.product.custom.CustomUpdateProduct;
import com.garretra.allsale.autoupdate.product.custom.ICustomUpdate;

public class DefaultCustomUpdateFactory implements IUpdateFactory {
    private final Context context;

    public DefaultCustomUpdateFactory(Context context) {
        this.context = context;
    }

    public UpdateBuilder<ICustomUpdate> createUpdateBuilder() {
        return new UpdateBuilder<>(new CustomUpdateProduct(context));
    }
}
