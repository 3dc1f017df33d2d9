/*
 * A member-less interface placed beside the dialog, downloader and notification contracts.
 */
package com.garretra.allsale.autoupdate.product.custom.builder;

public interface IDownLoaderBuilder {
}
