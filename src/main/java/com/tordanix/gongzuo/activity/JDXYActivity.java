/*
 * Opens a fixed web page in an in-app WebView with JavaScript and zoom controls enabled, plus a
 * back row that closes the screen.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class JDXYActivity extends BaseActivity {
    private LinearLayout jd_fh;
    private String url ="http://www.baidu.com/";
    private  WebView wv_wv;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_jdxy);
        inntView();
        wv_wv.loadUrl(url);
// 获得webSetting对象
        WebSettings webSettings = wv_wv.getSettings();
// 设置js可用
        webSettings.setJavaScriptEnabled(true);
// 设置支持缩放
        webSettings.setBuiltInZoomControls(true);

        wv_wv.setWebViewClient(new MyWebViewClient());



    }






    private void inntView() {
        jd_fh = (LinearLayout) find(R.id.jd_fh);
        wv_wv = (WebView) find(R.id.wv_wv);

        jd_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Loads each requested URL in the same WebView and returns true, so links keep navigating
     * inside this screen instead of leaving the app.
     */
    class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
