/*
 * Base for downloaders: keeps the listener given at construction, plus one static cancel flag
 * shared by every downloader instance and caller and reached only through the static accessors.
 */
package com.garretra.allsale.autoupdate.product.custom.download;

import com.garretra.allsale.autoupdate.product.custom.builder.IDownLoader;

public abstract class AbstractDownLoader implements IDownLoader {

    protected IDownLoadListener listener;

    /**
     * 是否已取消
     */
    protected static boolean canceled = false;


    public AbstractDownLoader(IDownLoadListener listener) {
        this.listener = listener;
    }


    public static boolean getCanceled() {
        return canceled;
    }

    public static void setCanceled(boolean canceled) {
        AbstractDownLoader.canceled = canceled;
    }
}
