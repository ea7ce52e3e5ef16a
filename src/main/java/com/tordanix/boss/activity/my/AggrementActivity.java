/*
 * Shows one agreement page in a JavaScript-enabled WebView, chosen by the int extra "from": 1
 * loads the auto-renewal agreement and 2 loads the membership agreement, each with a matching
 * title. Any other value leaves the title unset and the WebView empty. On API 19 and above the
 * status and navigation bars are made translucent. The back icon closes the screen.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.http.HttpUtil;

public class AggrementActivity extends AppCompatActivity {

    private TextView tvTitle;
    private ImageView ivBack;
    private int from;//1代表是自动续费协议，2代表是VIP协议
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggrement);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // If the extra is missing, from is -1, and initView then loads nothing.
        from =getIntent().getIntExtra("from",-1);
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webView);
        ivBack = findViewById(R.id.iv_back);
        WebSettings wsettings = webView.getSettings();
        wsettings.setJavaScriptEnabled(true);
        // Under LOAD_CACHE_ELSE_NETWORK the WebView uses any cached copy of the page, even a stale
        // one, and goes to the network only when nothing is cached.
        wsettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
        if (from == 1) {//1代表是自动续费协议
            tvTitle.setText("自动续费协议");
            webView.loadUrl(HttpUtil.autoPayAggrement);
        }else if (from == 2) {//2代表会员协议
            tvTitle.setText("会员协议");
            webView.loadUrl(HttpUtil.vipAggrement);
        }
    }

    private void initData() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
