// Stand-in for okhttputils (com.zhy.http.okhttp): a built request; execute() enqueues it on OkHttp and
// delivers the result to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private final Exception buildError;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request, int id, Exception buildError) {
        this.request = request;
        this.id = id;
        this.buildError = buildError;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    /**
     * Unlike the library, no onBefore or onAfter hook runs around the request in this stub; only
     * onResponse or onError is posted to the main thread.
     */
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        if (buildError != null) {
            utils.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, buildError, id);
                    }
                }
            });
            return;
        }
        OkHttpClient client = utils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(utils, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(utils, callback, call,
                                new IOException("request failed, response code: " + response.code()));
                        return;
                    }
                    final Object result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    utils.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            if (callback != null) {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(utils, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(OkHttpUtils utils, final Callback callback, final Call call, final Exception e) {
        utils.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(call, e, id);
                }
            }
        });
    }
}
