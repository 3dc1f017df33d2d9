/*
 * Holds an upload region value and a progress listener that logs each upload step as a whole
 * percentage.
 */
package com.garretra.bidding.ps_commom.util;

import com.garretra.rxnetworklib.network.util.LoggerManager;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.listener.CosXmlProgressListener;

public class UploadImageToTX {

    private static final String region = Region.AP_Guangzhou.a();

    private UploadImageToTX(){
    }

    //上传进度回调
    static class ProgressLogger implements CosXmlProgressListener {
        @Override
        public void a(long progress, long max) {
            // Scaled in floating point, so 512 of 2048 bytes logs "progress =25%".
            float result = (float) (progress * 100.0 / max);
            LoggerManager.logError("progress =" + (long) result + "%");
        }
    }
}
