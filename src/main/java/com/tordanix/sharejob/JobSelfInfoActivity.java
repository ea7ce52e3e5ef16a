/*
 * Shows a user's information page in a WebView. The launcher passes a user id, a password and
 * mcode, which onCreate reads from the Intent. initData picks one of two page URLs by mcode (1 or
 * 2), appends uid and the URL-encoded pwd as query parameters, and loads the page with JavaScript
 * and DOM storage enabled.
 */
package com.tordanix.sharejob;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.tordanix.R;
import com.tordanix.databinding.ActivityJobSelfInfoBinding;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.LogUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class JobSelfInfoActivity extends AppCompatActivity {

    private static final String TAG = "JobSelfInfoActivity";
    private ActivityJobSelfInfoBinding jobSelfInfoBinding;
    private int uid;
    private String pwd;
    /**
     * mcode is set by startActivity and is also carried in the Intent, from which onCreate reads it.
     */
    private static int mcode;
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jobSelfInfoBinding = DataBindingUtil.setContentView(this, R.layout.activity_job_self_info);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//导航栏
        }
        Intent intent = getIntent();
        pwd = intent.getStringExtra("pwd");
        uid = intent.getIntExtra("uid", -1);
        // The static value written by startActivity is the fallback when the extra is absent.
        mcode = intent.getIntExtra("mcode", mcode);
        initView();
        initData();
    }

    public static void startActivity(Context context, int uid, String pwd, int mcode) {
        JobSelfInfoActivity.mcode = mcode;
        Intent intent = new Intent(context, JobSelfInfoActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("pwd", pwd);
        intent.putExtra("mcode", mcode);
        context.startActivity(intent);
    }


    private void initView() {
        jobSelfInfoBinding.ivBack.setOnClickListener(v -> finish());
    }

    private void initData() {
        // Nothing is loaded unless a uid was passed (-1 marks a missing one) and pwd is non-empty.
        if (uid != -1 && !TextUtil.isEmpty(pwd)) {
            // Uri.encode escapes characters such as & and =, so the password cannot split the
            // query; "a&b" becomes "a%26b".
            String encodedPwd = Uri.encode(pwd);
            if (mcode == 1) {
                baseUrl = HttpUtil.jobUserInfoH5 + "?uid=" + uid + "&pwd=" + encodedPwd;
            } else if (mcode == 2) {
                baseUrl = HttpUtil.jobMachineUserInfoH5 + "?uid=" + uid + "&pwd=" + encodedPwd;
            }
            // The cache is cleared before loading, so LOAD_CACHE_ELSE_NETWORK can only serve
            // entries stored after this point.
            jobSelfInfoBinding.webView.clearCache(true);
            WebSettings webSettings = jobSelfInfoBinding.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // 日志中不输出 pwd
            LogUtils.e(TAG, "请求url：" + (baseUrl == null ? null : baseUrl.replace("&pwd=" + encodedPwd, "&pwd=***")));
            jobSelfInfoBinding.webView.loadUrl(baseUrl);
        } else {
            Log.e(TAG, "initData: 数据异常");
        }

    }
}
