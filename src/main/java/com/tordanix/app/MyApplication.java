package com.tordanix.app;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.obritor.library.base.BaseApplication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.http.HttpUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application: keeps the application context, sets up the SDKs, and builds the HTTP client that
 * okhttputils, OkGo and Glide share. When {@link #host} is set, every request of that client goes to it.
 */
public class MyApplication extends BaseApplication {

    private static final String WX_APP_ID = "wx-local-app";

    public static Context mpContext;

    /** Base of the older API ("/api/..." paths). */
    public static String net = HttpUtil.host;
    public static String baseUrl = HttpUtil.host;

    /** Shared secret of the SMS code signatures. */
    public static String secretKey = "local-sms-secret";

    /** Server host that replaces every request's scheme, host and port when not empty. */
    public static String host = "";

    public static IWXAPI mWxApi;

    /** The shared HTTP client, built in {@link #onCreate()}. */
    public static OkHttpClient client;

    static {
        // Every refresh layout gets the classic header and footer, which end a pull on finishRefresh/finishLoadMore.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static Context getAppContext() {
        return mpContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mpContext = this;
        SysUtils.setContext(this);

        SDKInitializer.initialize(this);
        JPushInterface.init(this);
        RongIM.init(this);
        MMKV.initialize(this);

        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);

        client = new OkHttpClient.Builder()
                .addInterceptor(new HostInterceptor())
                .build();
        OkHttpUtils.initClient(client);
        OkGo.getInstance().setOkHttpClient(client);
    }

    /** Sends a request to {@link #host} (scheme, host and port), keeping its path and query. */
    private static class HostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String target = host;
            if (!TextUtils.isEmpty(target)) {
                HttpUrl base = HttpUrl.parse(target.contains("://") ? target : "http://" + target);
                if (base != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme())
                            .host(base.host())
                            .port(base.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
            }
            return chain.proceed(request);
        }
    }
}
