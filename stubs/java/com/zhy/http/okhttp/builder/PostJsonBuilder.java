// Stand-in for okhttputils (com.zhy.http.okhttp): the app's postJson() builder, a JSON body POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostJsonBuilder extends OkHttpRequestBuilder<PostJsonBuilder> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json = "";

    public PostJsonBuilder json(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    @Override
    public RequestCall build() {
        try {
            return new RequestCall(requestBuilder().url(url).post(RequestBody.create(JSON, json)).build(), id, null);
        } catch (RuntimeException e) {
            return new RequestCall(null, id, e);
        }
    }
}
