// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), which no registry serves: only what this app calls, written from its callers.
package com.alibaba.sdk.android.oss.common.auth;

/** Temporary STS credentials; only the security token is sent (the keys are not used to sign here). */
public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.securityToken = securityToken;
    }

    @Override
    public String getSecurityToken() {
        return securityToken;
    }
}
