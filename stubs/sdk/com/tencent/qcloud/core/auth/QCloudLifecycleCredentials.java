package com.tencent.qcloud.core.auth;

/** Stand-in for the Tencent Cloud SDK's QCloudLifecycleCredentials: credentials with a validity. */
public interface QCloudLifecycleCredentials {
}
