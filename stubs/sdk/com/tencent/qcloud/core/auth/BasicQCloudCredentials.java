package com.tencent.qcloud.core.auth;

/**
 * Stand-in for the Tencent Cloud SDK's BasicQCloudCredentials: a secret id with the signature of
 * its key time ("start;end" in seconds).
 */
public class BasicQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    private final String signature;
    private final String keyTime;

    public BasicQCloudCredentials(String secretId, String signature, String keyTime) {
        this.secretId = secretId;
        this.signature = signature;
        this.keyTime = keyTime;
    }
}
