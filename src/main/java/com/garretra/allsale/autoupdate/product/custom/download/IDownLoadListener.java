/*
 * Callbacks a downloader reports: start, percent progress, saved file path, error status.
 */
package com.garretra.allsale.autoupdate.product.custom.download;

public interface IDownLoadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(String path);

    void onError(int status);
}
