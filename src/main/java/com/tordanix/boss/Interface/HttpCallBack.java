package com.tordanix.boss.Interface;

/**
 * Result of a request made through OkHttp: onSuccess for reply code 0, onServerError for the
 * other codes switchCode knows, onNetError when the request itself failed.
 */
public interface HttpCallBack {
    void onSuccess(String result, int code);

    void onServerError(String result, int code);

    void onNetError(String e);
}
