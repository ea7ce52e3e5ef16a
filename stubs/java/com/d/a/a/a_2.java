// Stand-in for the obfuscated okhttputils copy: a_2.e() is its POST form request; the builder
// methods are a(url), a(key, value), a(id), a() (build) and b(callback) (execute). The work is done
// by the okhttputils stand-in (com.zhy.http.okhttp).
package com.d.a.a;

import com.d.a.a.b.b_2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class a_2 {

    public static Form e() {
        return new Form(OkHttpUtils.post());
    }

    public static class Form {
        private final PostFormBuilder builder;

        Form(PostFormBuilder builder) {
            this.builder = builder;
        }

        public Form a(String url) {
            builder.url(url);
            return this;
        }

        public Form a(String key, String value) {
            builder.addParams(key, value);
            return this;
        }

        public Form a(int id) {
            builder.id(id);
            return this;
        }

        public Built a() {
            return new Built(builder.build());
        }
    }

    public static class Built {
        private final RequestCall call;

        Built(RequestCall call) {
            this.call = call;
        }

        public void b(final b_2 callback) {
            call.execute(new StringCallback() {
                @Override
                public void onError(Call c, Exception ex, int id) {
                    callback.a(new a.e(c), ex, id);
                }

                @Override
                public void onResponse(String response, int id) {
                    callback.a(response, id);
                }
            });
        }
    }
}
