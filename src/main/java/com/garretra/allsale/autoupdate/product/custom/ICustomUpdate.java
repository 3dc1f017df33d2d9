/*
 * What callers get back from build: a handle for showing the update dialog again.
 */
package com.garretra.allsale.autoupdate.product.custom;

public interface ICustomUpdate {
    void show();
}
