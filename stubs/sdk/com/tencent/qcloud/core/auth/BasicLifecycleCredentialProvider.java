package com.tencent.qcloud.core.auth;

import com.tencent.cos.xml.exception.CosXmlClientException;

/**
 * Stand-in for the Tencent Cloud SDK's BasicLifecycleCredentialProvider: b() makes new
 * credentials.
 */
public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials b() throws CosXmlClientException;
}
