// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), which no registry serves: only what this app calls, written from its callers.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {

    /** The STS security token sent with each request. */
    String getSecurityToken();
}
