/*
 * A profile page shown in a WebView, loaded from HttpUtil.selfPager followed by the user id stored
 * in shared preferences under "id". The page is loaded again on each resume with caching turned
 * off. The edit button opens EditCenterActivity, and coming back to this screen loads the page
 * again.
 */
package com.tordanix.boss.activity.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.SPUtils;

public class MyCenterActivity extends AppCompatActivity implements View.OnClickListener{


    private ImageView ivBack;
    private WebView webView;
    private static final String TAG = "MyCenterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initView();

    }

    @Override
    protected void onResume() {
        // Loading in onResume means the page is fetched again each time the screen comes back, for
        // example after returning from EditCenterActivity.
        initData();
        super.onResume();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.im_return);
        TextView tvEdit = (TextView) findViewById(R.id.tv_edit);
        webView = (WebView) findViewById(R.id.webView);

        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch the page from the network rather than from the
        // WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The stored value is read as an Integer with -1 as the default when no id has been saved.
        int id= (Integer) SPUtils.get(MyApplication.getAppContext(),"id",-1);
        Log.e(TAG, "initData: "+id );
        // With no saved id nothing is loaded; with an id of 42 the URL is selfPager followed by
        // "42".
        if (id!=-1){
            webView.loadUrl(HttpUtil.selfPager+id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                finish();
                break;
            case R.id.tv_edit:
                startActivity(new Intent(this,EditCenterActivity.class));
                break;
        }
    }
}
