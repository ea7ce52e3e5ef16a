/*
 * Uploads a local file to one fixed Alibaba Cloud OSS bucket using temporary STS credentials, and
 * reports progress and the outcome to the caller's OssUpLoadListener. The three public methods
 * follow the same path: build a credential provider and a client configuration, create a new
 * OSSClient, build a PutObjectRequest keyed by filename, attach callback parameters and a progress
 * callback, then start an asynchronous put. They differ only in the callback parameters sent to
 * OSS: a fixed URL on HttpUtil.host, a caller-supplied path on HttpUtil.activeHost, or no
 * callbackUrl entry at all. Each method returns before the upload finishes, and results arrive
 * only through the listener.
 */
package com.tordanix.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.OssUpLoadListener;
import com.tordanix.http.HttpUtil;

import java.util.HashMap;

/**
 *  aliOss 阿里的上传
 */
public class AliOssUtils {

    /**
     * Public and non-final, so other code can change it; each method reads it when it builds its
     * client, so a new value takes effect on the next upload.
     */
    public static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
    /**
     * Every upload goes to this single bucket, and the filename argument becomes the object key
     * inside it, so reusing a key targets the same object.
     */
    private static final String bucketName = "pyserver";
    private static final String TAG = "AliOssUtils";

    /**
     * 根据key上传数据
     */
    public static void upLoadData(String accessKeyId, String accessKeySecret, String securityToken, final String filename, String uploadFilePath, final OssUpLoadListener ossUpLoadListener) {


        // Holds the three temporary credential values exactly as passed in; nothing here refreshes
        // them, so a later upload needs fresh values once they expire.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        /**
         * 配置
         */
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, so 15 * 1000 gives 15000 ms (15 s). A failed request is
        // retried at most twice, for three attempts in total.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

        // SDK logging is a global switch, and it is turned on again on every call.
        OSSLog.enableLog();
        // A new client is built on every call and none is kept in a field, so no connection state
        // carries over between uploads.
        final OSS oss = new OSSClient(MyApplication.getAppContext(), endpoint, credentialProvider, conf);
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, filename, uploadFilePath);

        // 传入回调
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // After storing the object, OSS sends this form-encoded body to callbackUrl with
                // ${object} and ${size} filled in by the service. For example, key "a.jpg" of 2048
                // bytes gives "filename=a.jpg&size=2048".
                put("callbackUrl", HttpUtil.host + "/zone/callback");
                put("callbackBodyType", "application/x-www-form-urlencoded");
                put("callbackBody", "filename=${object}&size=${size}");
            }
        });

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The listener gets the raw byte counts before anything is logged, so it sees
                // every progress event the SDK reports.
                ossUpLoadListener.onProgress(request, currentSize, totalSize);
                Log.e(TAG, "onProgress: " + currentSize + "===" + currentSize / totalSize);
            }
        });

        // Starts the upload and returns at once; the task handle it returns is not kept, so the
        // upload cannot be cancelled from this class.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(TAG, "onSuccess: 上传成功");
                // Forwards the SDK's request and result unchanged.
                ossUpLoadListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null: the client exception covers local or network
                // failures, and the service exception covers errors returned by OSS. The null
                // checks only protect the log line; the listener receives both exactly as given.
                Log.e(TAG, "onFailure: 上传失败" + (clientExcepion != null ? clientExcepion.getMessage() : null) + "======" + (serviceException != null ? serviceException.getMessage() : null));
                ossUpLoadListener.onFailure(request, clientExcepion, serviceException);
            }
        });
    }

    /**
     * 上传到oss服务器并且回调到我们的服务器上面
     *
     * @param accessKeyId
     * @param accessKeySecret
     * @param securityToken
     * @param filename
     * @param uploadFilePath
     * @param callBackAddress     回调的地址
     * @param ossUpLoadListener
     */

    public static void upLoadDataWithCallBack(String accessKeyId, String accessKeySecret, String
            securityToken, final String filename, String uploadFilePath, final String callBackAddress, final OssUpLoadListener ossUpLoadListener) {


        // Same setup as upLoadData; only the callback URL below differs.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        /**
         * 配置
         */
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

        OSSLog.enableLog();
        final OSS oss = new OSSClient(MyApplication.getAppContext(), endpoint, credentialProvider, conf);
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, filename, uploadFilePath);

        // 传入回调
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // The URL is activeHost joined directly to the caller's path, so callBackAddress
                // must start with "/" if activeHost has no trailing slash. A null path turns into
                // the text "null".
                put("callbackUrl", HttpUtil.activeHost + callBackAddress);
                put("callbackBodyType", "application/x-www-form-urlencoded");
                put("callbackBody", "filename=${object}&size=${size}");
            }
        });

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpLoadListener.onProgress(request, currentSize, totalSize);
                Log.e(TAG, "onProgress: " + currentSize + "===" + currentSize / totalSize);
            }
        });

        // Completion is handled the same way as in upLoadData.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(TAG, "onSuccess: 上传成功");
                ossUpLoadListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.e(TAG, "onFailure: 上传失败" + (clientExcepion != null ? clientExcepion.getMessage() : null) + "======" + (serviceException != null ? serviceException.getMessage() : null));
                ossUpLoadListener.onFailure(request, clientExcepion, serviceException);
            }
        });
    }

    /**
     * 上传到oss服务器，不带有回调地址
     *
     * @param accessKeyId
     * @param accessKeySecret
     * @param securityToken
     * @param filename
     * @param uploadFilePath
     * @param ossUpLoadListener
     */

    public static void upLoadDataWithNoCallBack(String accessKeyId, String accessKeySecret, String
            securityToken, final String filename, String uploadFilePath, final OssUpLoadListener ossUpLoadListener) {


        // Same setup again; this variant sends no callbackUrl.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        /**
         * 配置
         */
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次

        OSSLog.enableLog();
        final OSS oss = new OSSClient(MyApplication.getAppContext(), endpoint, credentialProvider, conf);
        //构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, filename, uploadFilePath);

        // 传入回调参数
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // Only the body type and body template are set, and no callbackUrl key is put in
                // the map.
                put("callbackBodyType", "application/x-www-form-urlencoded");
                put("callbackBody", "filename=${object}&size=${size}");
            }
        });

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpLoadListener.onProgress(request, currentSize, totalSize);
                Log.e(TAG, "onProgress: " + currentSize + "===" + currentSize / totalSize);
            }
        });

        // Completion is handled the same way as in the other two methods.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.e(TAG, "onSuccess: 上传成功");
                ossUpLoadListener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Log.e(TAG, "onFailure: 上传失败" + (clientExcepion != null ? clientExcepion.getMessage() : null) + "======" + (serviceException != null ? serviceException.getMessage() : null));
                ossUpLoadListener.onFailure(request, clientExcepion, serviceException);
            }
        });
    }
}
