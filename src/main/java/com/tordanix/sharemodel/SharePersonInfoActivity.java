/*
 * Shows a person's profile as a web page in a WebView. The isSelf extra decides which page loads.
 * For isSelf it is the user's own page, keyed by the alc value kept in shared preferences.
 * Otherwise it is another person's page, chosen by the uid and pwd extras. startActivity writes
 * those extras, onCreate reads them, and initData then builds the address and loads it.
 */
package com.tordanix.sharemodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.databinding.ActivitySharePersonInfoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.LogUtils;
import com.tordanix.utils.SPUtils;

public class SharePersonInfoActivity extends AppCompatActivity {

    private static final String TAG = "SharePersonInfoActivity";
    private boolean isSelf;
    private String baseUrl;
    private int uid;
    private ActivitySharePersonInfoBinding sharePersonInfoBinding;
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharePersonInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_person_info);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Intent intent = getIntent();
        isSelf = intent.getBooleanExtra("isSelf", false);
        // uid and pwd are read only for another person; for self they stay 0 and null and initData
        // does not use them.
        if (!isSelf) {  //不是自己
            uid = intent.getIntExtra("uid", -1);
            pwd = intent.getStringExtra("pwd");
            Log.e(TAG, "onCreate: 获取uid： " + uid);
        }
        initView();
        initData();
    }

    private void initView() {
        sharePersonInfoBinding.ivBack.setOnClickListener(view -> finish());
    }

    private void initData() {
        // Whatever SPUtils.get returns, with "" as its default, is turned into a string by the
        // concatenation.
        String alc = "" + SPUtils.get(MyApplication.getAppContext(), "alc", "");
        // Clearing first means LOAD_CACHE_ELSE_NETWORK below cannot reuse copies cached on earlier
        // visits.
        sharePersonInfoBinding.webView.clearCache(true);
        WebSettings webSettings = sharePersonInfoBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (isSelf) {   //自己
            baseUrl = HttpUtil.selfInfoH5 + "?alc=" + alc;
        } else {        //他人
            // For uid 5 and pwd "abc" this gives otherInfoH5 followed by "?uid=5&pwd=abc".
            baseUrl = HttpUtil.otherInfoH5 + "?uid=" + uid + "&pwd=" + pwd;
        }
        // Only the base address is logged, without the query that carries alc or pwd.
        LogUtils.e(TAG, "请求url：" + (isSelf ? HttpUtil.selfInfoH5 : HttpUtil.otherInfoH5));
        sharePersonInfoBinding.webView.loadUrl(baseUrl);
    }

    /**
     * uid and pwd are put only when isSelf is false, matching what onCreate reads.
     */
    public static void startActivity(Context context, boolean isSelf, int uid, String pwd) {
        Intent intent = new Intent(context, SharePersonInfoActivity.class);
        intent.putExtra("isSelf", isSelf);
        if (!isSelf) {
            intent.putExtra("uid", uid);
            intent.putExtra("pwd", pwd);
        }
        context.startActivity(intent);
    }
}
