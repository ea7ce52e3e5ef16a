// Stand-in for OkGo 2.x (com.lzy.okgo): a POST form request; execute() enqueues it on OkHttp and
// delivers the result on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PostRequest {

    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The key is dropped and nothing is cached, while OkGo stores and reads responses under this
     * key according to the cache mode.
     */
    public PostRequest cacheKey(String cacheKey) {
        return this;
    }

    /**
     * Ignored: every request goes to the network as OkHttp sends it.
     */
    public PostRequest cacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * isReplace is ignored, so a repeated key always replaces the earlier value, whereas OkGo
     * keeps both values for the key when false is passed.
     */
    public PostRequest params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return this;
    }

    public PostRequest params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public void execute(final StringCallback callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        } catch (final RuntimeException e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final IOException e = new IOException("request failed, response code: " + response.code());
                        delivery.post(new Runnable() {
                            @Override
                            public void run() {
                                if (call.isCanceled()) return;
                                callback.onError(call, response, e);
                            }
                        });
                        return;
                    }
                    final String body = response.body().string();
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (call.isCanceled()) return;
                            callback.onSuccess(body, call, response);
                        }
                    });
                } catch (final IOException e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (call.isCanceled()) return;
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
