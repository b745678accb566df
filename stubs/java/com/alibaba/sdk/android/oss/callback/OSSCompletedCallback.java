// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss), which no registry serves: only what this app calls, written from its callers.
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {

    void onSuccess(T1 request, T2 result);

    /** Exactly one of clientException and serviceException is not null. */
    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
