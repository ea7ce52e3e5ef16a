/*
 * Loads a share-card web page built from the stored nickname and uid, then lets the user share it
 * or act on a snapshot of it. Clicking the share row captures the WebView into shareBitmap and
 * opens a bottom panel of platforms. On API 23 and above it first requests storage permission and
 * opens the panel only once that is granted. Each platform row sends either a web link or that
 * bitmap through ShareAction, and all of them report to shareListener. A long press opens a second
 * panel that saves a fresh snapshot or decodes a QR code from it with ZXing.
 */
package com.tordanix.boss.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tordanix.R;
import com.tordanix.boss.Interface.HttpCallBack;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.Constant;
import com.tordanix.utils.OkHttp;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.SavePictureUtils;
import com.tordanix.utils.ToastUtils;
import com.tordanix.view.MyWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows the user's share card page in a WebView. Long-pressing the page offers saving a screenshot
 * or scanning a QR code from it. The share button opens a panel of platforms. When opened with
 * from 2 to 5 and a token, a successful share calls a refresh endpoint, then finishes with
 * Constant.SUCCESS_CODE.
 */
public class ShareSelfActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ShareSelfActivity";
    private ImageView ivBack;
    private MyWebView webView;
    private ImageView ivShare;
    private LinearLayout llShare;
    /**
     * The share-platform panel. shareUsNoBroad creates it, and the platform and cancel clicks in
     * onClick dismiss it, so those clicks only arrive after it exists.
     */
    private PopupWindow myPopupwindow;
    private LinearLayout llShareWechat;
    private LinearLayout llShareFriends;
    private LinearLayout llShareQQ;
    private LinearLayout llShareZone;
    private LinearLayout llShareSina;
    private TextView tvCancel;
    /**
     * The last image media built for a QQ or QZONE share. Each of those clicks reassigns it.
     */
    private UMImage umImage;
    /**
     * Set on every share-row click before the panel opens. The QQ and QZONE rows do nothing while
     * it is null.
     */
    private Bitmap shareBitmap = null;//需要分享的bitmap
    /**
     * The card URL built in onCreate. initData loads it, and both WEIXIN rows share it as their
     * link.
     */
    private String suggestPersonShare;
    /**
     * Read from the intent only when from is 2 to 5; for any other mode it stays null.
     */
    private String token;
    /**
     * The long-press menu panel, kept apart from myPopupwindow. Each long press replaces it.
     */
    private PopupWindow myPopuwindow;
    /**
     * The caller's mode from the intent extra, or -1 when the extra is absent.
     * refreshShareBossData uses it to pick the refresh endpoint.
     */
    private int from;
    /**
     * Every platform row uses this listener, so any successful share, whether link or image, can
     * trigger the refresh.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The success toast appears whatever the mode, before the refresh check runs.
            Toast.makeText(ShareSelfActivity.this, "分享成功了~", Toast.LENGTH_LONG).show();
            // Only from 2 to 5 trigger the refresh. from is checked before token because onCreate
            // assigns token only for those values.
            if (from == 2 && !token.isEmpty()) {
                refreshShareBossData(token);
            }
            if (from == 3 && !token.isEmpty()) {
                refreshShareBossData(token);
            }
            // For 4 and 5 only startActivityForResult puts a token extra, so token can be null
            // here and is tested before isEmpty.
            if ((from == 4 || from == 5) && token != null && !token.isEmpty()) {
                refreshShareBossData(token);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failure and cancel only show a toast. The activity stays open and from and token are
            // unchanged, so a later successful share can still refresh.
            Toast.makeText(ShareSelfActivity.this, "分享失败了~", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ShareSelfActivity.this, "分享取消了~", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_self);

        //这里设置可以状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        String nickname = (String) SPUtils.get(this, "nickname", "");
        // The cast expects uid to be stored as an Integer; the default 0 gives a non-null value
        // when the key is missing.
        int uid = (Integer) SPUtils.get(this, "uid", 0);
        String uidString = uid + "";
        // The query is built by concatenation, with the nickname encoded. For example, nickname "Li" and uid 42 give
        // ".../index.html#/card?username=Li&usernameId=42&type=android". A missing uid gives
        // usernameId=0.
        suggestPersonShare = HttpUtil.hostStatic + "/static/dist/index.html#/card"
                + "?username=" + Uri.encode(nickname) + "&usernameId=" + uidString + "&type=android";
        Intent intent = getIntent();
        // The default -1 stands for a launch without the extra and matches none of the modes
        // checked below.
        from = intent.getIntExtra("from", -1);
        if (from == 2 || from == 3 || from == 4 || from == 5) {
            token = intent.getStringExtra("token");
        }

        // iniView must run before initData, because initData loads the URL into the webView that
        // iniView looks up and configures.
        iniView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which relies on them to report outcomes to
        // shareListener for platforms that return through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the activity without waiting for a result, so the setResult call in
     * refreshShareBossData has no receiver. Only modes 2 and 3 carry the token this way.
     */
    public static void startActivity(Context context, int from, String token) {
        Intent intent = new Intent(context, ShareSelfActivity.class);
        intent.putExtra("from", from);
        if (from == 2 || from == 3) {
            intent.putExtra("token", token);
        }
        context.startActivity(intent);
    }

    /**
     * context must be an AppCompatActivity because of the cast. The caller gets request code 100
     * in its onActivityResult, together with Constant.SUCCESS_CODE after a successful refresh.
     */
    public static void startActivityForResult(Context context, int from, String token) {
        Intent intent = new Intent(context, ShareSelfActivity.class);
        intent.putExtra("from", from);
        if (from == 2 || from == 3 || from == 4 || from == 5) {
            intent.putExtra("token", token);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 100);
    }

    private void iniView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        webView = (MyWebView) findViewById(R.id.webView);
        llShare = (LinearLayout) findViewById(R.id.ll_share);
        // The cache is cleared before LOAD_CACHE_ELSE_NETWORK is set, so the first load here
        // fetches from the network and later loads may reuse cached resources.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);

        ivBack.setOnClickListener(this);
        llShare.setOnClickListener(this);
        webView.setWebViewClient(new WebViewClient() {
            //页面结束执行的方法
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e(TAG, "onPageFinished: pager  finish  执行完成");
                // The share icon is revealed only once a page has finished loading, so there is
                // content to capture before sharing starts.
                ivShare.setVisibility(View.VISIBLE);
            }
        });

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

            }
        });
        //设置页面长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按弹出保存图片/识别二维码菜单
                showPopuwindow(webView);
                // Returning true consumes the long press, so the WebView does not also run its own
                // long-click handling.
                return true;
            }
        });

    }

    private void initData() {
        webView.loadUrl(suggestPersonShare);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
                Log.e(TAG, "onClick: 点击了分享我们");
                //截屏操作
                try {
                    //截屏
                    shareBitmap = getScreenPicture(webView);
                    //调用分享
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //申请写入内存权限，成功之后打开
                        ActivityCompat.requestPermissions(ShareSelfActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
                    } else {
                        shareUsNoBroad();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_cancel:
                // This refers to the share panel only; the tv_cancel row in the long-press menu is
                // handled by that menu's own listener.
                if (myPopupwindow.isShowing()) {
                    myPopupwindow.dismiss();
                }
                break;
            case R.id.ll_share_wechat:
                // WEIXIN and WEIXIN_CIRCLE share the card URL as a link, with a fixed title,
                // description and bundled drawable thumbnail, and not the snapshot.
                UMWeb web = new UMWeb(suggestPersonShare);
                web.setTitle("快工邦");//标题
                web.setDescription("我在用快工邦，小伙伴们欢迎围观~");//描述
                UMImage umImage1 = new UMImage(this, R.drawable.them);
                web.setThumb(umImage1);  //缩略图
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
                // The panel is dismissed as soon as share() is called, without waiting for the
                // result callback.
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_friends:
                UMWeb web1 = new UMWeb(suggestPersonShare);
                web1.setTitle("快工邦");//标题
                web1.setDescription("我在用快工邦，小伙伴们欢迎围观~");//描述
                UMImage umImage2 = new UMImage(this, R.drawable.them);
                web1.setThumb(umImage2);  //缩略图
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web1).setCallback(shareListener).share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_qq:
                // The image rows need the snapshot. When it is null the click is ignored and the
                // panel stays open.
                if (shareBitmap != null) {
                    umImage = new UMImage(this, shareBitmap);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                            .withMedia(umImage)
                            .setCallback(shareListener)
                            .share();
                    myPopupwindow.dismiss();
                }
                break;
            case R.id.ll_share_zone:
                if (shareBitmap != null) {
                    umImage = new UMImage(this, shareBitmap);
                    new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE)
                            .withMedia(umImage)
                            .setCallback(shareListener)
                            .share();
                    myPopupwindow.dismiss();
                }
                break;
            case R.id.ll_share_sina:
                // SINA shares fixed text plus the link from getWeb, not the card URL and not the
                // snapshot.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .withText("我在用快工邦，小伙伴们欢迎围观~")
                        .withMedia(getWeb())
                        .setCallback(shareListener)
                        .share();
                myPopupwindow.dismiss();
                break;
        }
    }

    /**
     * 分享我们
     */
    public void shareUsNoBroad() {
        // Each call inflates a new panel and rebinds the row fields, replacing the previous
        // myPopupwindow reference. Every row routes back to onClick.
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        RelativeLayout pop = (RelativeLayout) mLayoutInflater.inflate(R.layout.popup_share_us, null, false);
        // 初始化控件
        llShareWechat = pop.findViewById(R.id.ll_share_wechat);
        llShareFriends = pop.findViewById(R.id.ll_share_friends);
        llShareQQ = pop.findViewById(R.id.ll_share_qq);
        llShareZone = pop.findViewById(R.id.ll_share_zone);
        llShareSina = pop.findViewById(R.id.ll_share_sina);
        tvCancel = pop.findViewById(R.id.tv_cancel);
        llShareWechat.setOnClickListener(this);
        llShareFriends.setOnClickListener(this);
        llShareQQ.setOnClickListener(this);
        llShareZone.setOnClickListener(this);
        llShareSina.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        myPopupwindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopupwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopupwindow.setFocusable(true);
        myPopupwindow.setOutsideTouchable(true);
        // Turning clipping off lets the full-screen panel extend beyond the screen bounds.
        myPopupwindow.setClippingEnabled(false);
        myPopupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示位置
        myPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e(TAG, "onRequestPermissionsResult: 权限处理回调");
        switch (requestCode) {
            case 10001:
                Log.e(TAG, "onRequestPermissionsResult:打印出权限数组 " + permissions.length + "====" + grantResults.length);
                // Only the first result is checked, which is for WRITE_EXTERNAL_STORAGE, the first
                // permission requested; the READ result is not looked at. An empty array falls
                // through to the denied branch.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "onRequestPermissionsResult: 获取权限");
                    shareUsNoBroad();
                } else {
                    Log.e(TAG, "onRequestPermissionsResult: 拒绝权限");
                    //拒绝权限
                    ToastUtils.showLong(this, "请在设置中打开读写手机存储权限");
                    // On denial the user is sent to this app's details screen in system settings,
                    // and the share panel does not open.
                    startActivity(getAppDetailSettingIntent(this));
                }
                break;
        }
    }

    /**
     * Builds a link to the about-us URL with the mipmap icon as thumbnail. Only the SINA row uses
     * it.
     */
    private UMWeb getWeb() {
        UMImage thumb = new UMImage(this, R.mipmap.icon_share);
        UMWeb web = new UMWeb(HttpUtil.getAboutUs);
        web.setTitle("快工邦");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("关于我们");//描述
        return web;
    }

    //获取当前显示的webview界面图片
    private Bitmap getScreenPicture(WebView webView) {
        Picture snapShot = webView.capturePicture();
        // The bitmap takes the Picture's width and height at 4 bytes per pixel. For example, a
        // 1080 by 3000 picture needs 12,960,000 bytes.
        Bitmap webViewBitmap = Bitmap.createBitmap(snapShot.getWidth(),
                snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(webViewBitmap);
        snapShot.draw(canvas);
        return webViewBitmap;
    }

    /**
     * 跳转到权限设置界面
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
        // activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the application-details settings action with a package URI, and API
        // 8 and below name the older settings class directly. Each SDK level falls into exactly
        // one branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    /**
     * Builds a new long-press menu every time and anchors it at the bottom of the decor view. Its
     * three options use a local listener instead of onClick.
     */
    private void showPopuwindow(View view) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        RelativeLayout pop = (RelativeLayout) mLayoutInflater.inflate(R.layout.popu_share_self, null, false);
        // 初始化控件
        TextView tvSave = pop.findViewById(R.id.tv_sava);
        TextView tvCheckCode = pop.findViewById(R.id.tv_check_code);
        TextView tvPopuCancel = pop.findViewById(R.id.tv_cancel);

        myPopuwindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);
        myPopuwindow.setOutsideTouchable(true);
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示位置
        myPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置弹框1点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sava:
                        //保存图片
                        myPopuwindow.dismiss();
                        savaPicture();
                        break;
                    case R.id.tv_check_code:
                        //识别二维码
                        myPopuwindow.dismiss();
                        checkPictureCode();
                        break;
                    case R.id.tv_cancel:
                        myPopuwindow.dismiss();
                        break;
                }
            }
        };
        tvSave.setOnClickListener(listener);
        tvCheckCode.setOnClickListener(listener);
        tvPopuCancel.setOnClickListener(listener);


    }

    /**
     * 保存当前页面截图并提示保存路径
     */
    private void savaPicture() {
        // Saves a new snapshot, so the file shows the page as it was when the option was chosen.
        // The path returned by SavePictureUtils is shown unchanged.
        String path = SavePictureUtils.saveBitmap(this, getScreenPicture(webView));
        ToastUtils.showLong(this, "图片路径：" + path);
    }

    /**
     * 识别图中的二维码 解析成功之后跳转到详情
     */
    private void checkPictureCode() {
        Bitmap bitmap = getScreenPicture(webView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies every pixel into one int array of width times height entries. For example, 1080
        // by 3000 gives 3,240,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // RGBLuminanceSource turns the ARGB ints into luminance values, and HybridBinarizer then
        // thresholds them into the black-and-white matrix that QRCodeReader reads.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            // Any of the three decode failures is only logged and leaves result null, which leads
            // to the "cannot recognize" toast below.
            result = reader.decode(binaryBitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        if (result == null) {
            ToastUtils.showLong(this, "无法识别图中二维码");
        } else {
            //识别成功跳转
            Intent intent = new Intent(this, ShareSelfTwoActivity.class);
            // The decoded text is passed unchanged as the url extra to ShareSelfTwoActivity.
            intent.putExtra("url", result.getText());
            startActivity(intent);
        }

    }

    private void refreshShareBossData(String token) {
        String url = "";
        // Picks the endpoint by from and appends the token directly. For a from outside 2 to 5 the
        // URL stays empty, though shareListener only calls this method for those values.
        if (from == 2) {
            url = HttpUtil.refreshShareModelData + token;
        } else if (from == 3) {
            url = HttpUtil.refreshJobListData + token;//刷新求职列表方法
        } else if (from == 4) {
            url = HttpUtil.refreshJobListDataKuaiJi + token;//会计刷新列表方法
        } else if (from == 5) {
            url = HttpUtil.refreshJobListDataKuaiJiDriver + token;
        }
        // Posted with no params. Only success has an effect: it shows a toast, sets
        // Constant.SUCCESS_CODE as the result and closes the activity, while network and server
        // errors leave the activity open.
        OkHttp.post(this, url, null, new HttpCallBack() {
            @Override
            public void onSuccess(String response, int status) {
                ToastUtils.showLong(ShareSelfActivity.this, "您已分享，您可以免费浏览一页10条");
                setResult(Constant.SUCCESS_CODE);
                finish();
            }

            @Override
            public void onNetError(String msg) {

            }

            @Override
            public void onServerError(String errorMsg, int status) {

            }
        });
    }
}
