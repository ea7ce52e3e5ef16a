// Stand-in for Umeng U-Share (com.umeng.socialize): the sign-in service is not rebuilt;
// getPlatformInfo answers onComplete with a local openid made once per process. Nothing leaves the
// machine.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final String OPEN_ID = "local-" + UUID.randomUUID().toString().replace("-", "");

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("openid", OPEN_ID);
                data.put("uid", OPEN_ID);
                listener.onComplete(platform, 2, data);
            }
        });
    }
}
