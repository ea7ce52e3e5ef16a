package com.tordanix.boss.Interface;

import com.tordanix.utils.LogUtils;

/**
 * HttpCallBack for callers that only handle success; errors are logged (switchCode has already
 * shown its toast).
 */
public abstract class HttpCallBackSuccess implements HttpCallBack {
    private static final String TAG = "HttpCallBackSuccess";

    @Override
    public void onServerError(String result, int code) {
        LogUtils.e(TAG, "onServerError: " + code + "====" + result);
    }

    @Override
    public void onNetError(String e) {
        LogUtils.e(TAG, "onNetError: " + e);
    }
}
