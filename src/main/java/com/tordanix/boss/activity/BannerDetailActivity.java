/*
 * Uses the activity_aggrement layout, wires the back icon to finish, enables JavaScript, and loads
 * the intent's URL. The title is set in onPageFinished, so it changes only after a page finishes
 * loading, including pages reached through links inside the WebView.
 */
package com.tordanix.boss.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Opens the page behind a home banner (extra "htmlUrl") in a WebView; the page's title becomes
 * the screen title.
 */
public class BannerDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggrement);
        // Declared final so the WebViewClient callback can capture it.
        final TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tvTitle.setText(view.getTitle());
            }
        });
        String htmlUrl = getIntent().getStringExtra("htmlUrl");
        // Without the extra nothing is loaded and the WebView stays blank.
        if (htmlUrl != null) {
            webView.loadUrl(htmlUrl);
        }
    }
}
