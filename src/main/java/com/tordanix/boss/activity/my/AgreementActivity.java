/*
 * Shows a web page in a WebView under a title bar with a back arrow. Callers either use start()
 * with a title and url, or a subclass writes EXTRA_TITLE and EXTRA_URL into its launching intent
 * before calling super.onCreate, which reads them. When the url extra is empty or absent, the
 * user-agreement title and url are used instead, replacing any title that was given.
 */
package com.tordanix.boss.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.http.HttpUtil;

/**
 * Shows an agreement page in a WebView: the title and url given to start(), or the user
 * agreement when started without them.
 */
public class AgreementActivity extends AppCompatActivity {
    /**
     * Intent extra keys, protected so subclasses can fill them in before super.onCreate reads
     * them.
     */
    protected static final String EXTRA_TITLE = "title";
    protected static final String EXTRA_URL = "url";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggrement);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty or missing url replaces both values, so a title passed without a url is
        // dropped.
        if (TextUtils.isEmpty(url)) {
            title = "用户协议";
            url = HttpUtil.getUserAgreement;
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        // JavaScript is enabled for the loaded page, and the plain WebViewClient makes links load
        // inside this WebView instead of being handed to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
