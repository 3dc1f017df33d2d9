/*
 * Starts a download to path; a false result makes DefaultUpdateDialog skip its progress dialog.
 */
package com.garretra.allsale.autoupdate.product.custom.builder;

public interface IDownLoader {

    boolean download(String url, String path);
}
