package com.tencent.cos.xml.exception;

/** Stand-in for the Tencent COS SDK's CosXmlClientException: a client-side failure. */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message) {
        super(message);
    }
}
