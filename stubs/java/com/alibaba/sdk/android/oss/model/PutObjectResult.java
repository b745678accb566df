// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), which no registry serves: only what this app calls, written from its callers.
package com.alibaba.sdk.android.oss.model;

/** Returned by a successful upload; the app only checks that it is not null. */
public class PutObjectResult {
}
