package com.tencent.cos.xml.listener;

/** Stand-in for the Tencent COS SDK's CosXmlProgressListener: upload progress, bytes of max. */
public interface CosXmlProgressListener {
    void a(long progress, long max);
}
