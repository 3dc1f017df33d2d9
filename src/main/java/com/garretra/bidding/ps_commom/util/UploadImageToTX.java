package com.garretra.bidding.ps_commom.util;

import com.tencent.cos.xml.common.Region;

import java.util.HashMap;

public class UploadImageToTX {

    private static final String region = Region.AP_Guangzhou.a();

    /**
     * Private constructor, so the class cannot be created from outside.
     */
    private UploadImageToTX(){
        new HashMap<>();
    }

}
