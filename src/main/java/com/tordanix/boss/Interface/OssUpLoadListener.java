/*
 * Receives each upload's success with its request and result, failure with client and service
 * exceptions, and progress as bytes sent against total bytes.
 */
package com.tordanix.boss.Interface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Upload callbacks forwarded by AliOssUtils.
 */
public interface OssUpLoadListener {
    void onSuccess(PutObjectRequest request, PutObjectResult result);

    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

    void onProgress(PutObjectRequest request, long currentSize, long totalSize);
}
