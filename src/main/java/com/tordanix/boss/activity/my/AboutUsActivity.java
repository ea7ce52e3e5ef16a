/*
 * Shows the "about us" web page in a WebView and lets the user share a link to it. Tapping the
 * share icon asks for storage permissions on API 23 and above. The share popup appears only from
 * the permission callback, or directly on older releases. The popup's five share targets and its
 * cancel button are routed back into the same onClick. Each target sends the same text and a link
 * card from getWeb to one SHARE_MEDIA platform, and reports the result through toasts from
 * shareListener. If the user refuses the permission, the app's details settings screen opens so it
 * can be granted there.
 */
package com.tordanix.boss.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "AboutUsActivity";
    private LinearLayout llShareWechat;
    private LinearLayout llShareFriends;
    private LinearLayout llShareQQ;
    private LinearLayout llShareZone;
    private LinearLayout llShareSina;
    private TextView tvCancel;
    /**
     * Replaced on every shareUsNoBroad call. The share and cancel cases can use it without a
     * check, because their buttons exist only inside this popup.
     */
    private PopupWindow myPopupwindow;
    private ImageView ivBack;
    private ImageView ivShare;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The translucent status and navigation flags exist from API 19, so older releases keep
        // the default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        iniView();
        initData();

    }

    private void iniView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the loaded page. LOAD_CACHE_ELSE_NETWORK serves a cached copy
        // whenever one exists, even an expired one, so changes to the page may not show until the
        // cache is cleared.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存，没有缓存时从网络获取

        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    private void initData() {
        webView.loadUrl(HttpUtil.getAboutUs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                Log.e(TAG, "onClick: 点击了分享我们");
                //点击分享，版本判断
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            10001);
                } else {
                    //无需向系统申请权限，直接展示分享按钮
                    shareUsNoBroad();
                }
                break;
            case R.id.ll_share_wechat:
                // Builds a share with a fixed text, the link card and shareListener. The popup is
                // dismissed right after share() returns, without waiting for the outcome.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb()).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_friends:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb()).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb()).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_zone:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb()).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_sina:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb()).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.tv_cancel:
                // Checks isShowing first, so a second tap on cancel does nothing.
                if (myPopupwindow.isShowing()) {
                    myPopupwindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        // Other request codes are ignored, so only the share request can open the popup.
        if (requestCode == 10001) {
            Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
            // Only grantResults[0] is checked, which is the result for WRITE_EXTERNAL_STORAGE, the
            // first permission in the request array; the read permission's result does not decide.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                //申请权限成功后，显示分享弹窗
                shareUsNoBroad();
            } else {
                Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                //请在设置中打开读写手机存储权限
                ToastUtils.showLong(AboutUsActivity.this, "请在设置中打开读写手机存储权限");
                //获取权限失败，跳转到应用详情，手动打开权限
                startActivity(getAppDetailSettingIntent(this));

            }
        }
    }

    /**
     * Inflates a new popup and rebinds all six click targets on every call, replacing the fields
     * that onClick uses for the previous popup.
     */
    public void shareUsNoBroad() {
        //初始化布局
        RelativeLayout popShare = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_share_us, null, false);//popup_share_us是自定义的布局
        llShareWechat = (LinearLayout) popShare.findViewById(R.id.ll_share_wechat);
        llShareFriends = (LinearLayout) popShare.findViewById(R.id.ll_share_friends);
        llShareQQ = (LinearLayout) popShare.findViewById(R.id.ll_share_qq);
        llShareZone = (LinearLayout) popShare.findViewById(R.id.ll_share_zone);
        llShareSina = (LinearLayout) popShare.findViewById(R.id.ll_share_sina);
        tvCancel = (TextView) popShare.findViewById(R.id.tv_cancel);
        llShareWechat.setOnClickListener(this);
        llShareFriends.setOnClickListener(this);
        llShareQQ.setOnClickListener(this);
        llShareZone.setOnClickListener(this);
        llShareSina.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Full-screen and focusable, so touches go to the popup. With clipping disabled and the
        // translucent window flags, it can also cover the system bars while shown from the bottom
        // of the decor view.
        myPopupwindow = new PopupWindow(popShare,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopupwindow.setAnimationStyle(R.style.PopupAnimation);//设置popwindow的样式
        myPopupwindow.setFocusable(true);    //设置可以获取焦点
        myPopupwindow.setOutsideTouchable(true);    //设置点击外部可以消除popwindow
        myPopupwindow.setClippingEnabled(false);    //允许突破屏幕边界
        myPopupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);    //设置输入菜单可以覆盖住popwindow
        myPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        myPopupwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Called by the share library with the outcome of each share; onStart does nothing, and the
     * other three callbacks show a long toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(AboutUsActivity.this, "分享成功了~", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(AboutUsActivity.this, "分享失败了~", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(AboutUsActivity.this, "分享取消了~", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds a new link card per share: it points at the same HttpUtil.getAboutUs address the
     * WebView loads and uses a local mipmap image as its thumbnail.
     */
    private UMWeb getWeb() {
        UMImage umImage = new UMImage(AboutUsActivity.this, R.mipmap.icon_share);//本地图片
        //网络地址
        UMWeb web = new UMWeb(HttpUtil.getAboutUs);
        web.setTitle("快工邦");//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription("关于我们");//描述
        return web;

    }

    /**
     * 启动应用的设置
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets any Context start this intent, not only an Activity.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 the standard APPLICATION_DETAILS_SETTINGS action with a "package:" URI is
        // used. The branch for API 8 and below targets the settings app's InstalledAppDetails
        // class by name instead, so the two conditions cover every level.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

}
