/*
 * Shows the signed-in user's profile and reloads it from the server on every onResume, using the
 * token kept in preferences under "mtoken". getUserInfo posts that token. On code 200 it parses a
 * LoginBean, stores token, uid, head image and nickname in preferences, then notifyDataHasGet
 * fills the views and sets the real-name status row from the returned status. Profile rows open
 * the matching edit screens. The share row opens a bottom popup whose platform items share the QR
 * image built in onCreate and then close the popup. That image is built once, from the nickname
 * and id in preferences when the activity is created.
 */
package com.tordanix.boss.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.GlideApp;
import com.tordanix.R;
import com.tordanix.boss.activity.my.ContactActivity;
import com.tordanix.boss.activity.my.NewCertificationActivity;
import com.tordanix.boss.activity.my.SetNameActivity;
import com.tordanix.boss.bean.LoginBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.http.ImgUrlLoad;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.QRCode;
import com.tordanix.utils.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Acts as the click listener both for the profile rows and for the share popup's items, which are
 * told apart by view id in onClick.
 */
public class EditDataActivity<T> extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_kgh,rl_nc,rl_hd,rl_lxdh,rl_smrz,rl_grzy,rlUserScore,rlAddress,rlShareReferee;
    private TextView tv_phone,tvName,tvCode,tvIdSureStatus,tvCancel;
    private ImageView ivReturn,ivIdStatus,ivMore;
    private CircleImageView ivHead;

    /**
     * Set to this activity in onCreate and used for preference access and toasts in the network
     * callbacks.
     */
    private Context mContext;
    //分享
    private UMImage image;
    private LinearLayout llShareWechat;
    private LinearLayout llShareFriends;
    private LinearLayout llShareQQ;
    private LinearLayout llShareZone;
    private LinearLayout llShareSina;
    /**
     * Created anew by each shareUsNoBroad call. The popup item cases in onClick dismiss it, and
     * those items exist only inside the popup.
     */
    private PopupWindow myPopupwindow;

    /**
     * Evaluates to "class " followed by the runtime class's full name, and is used as the log tag.
     */
    private String TAG = getClass().toString();

    /**
     * Reports each share outcome with a long toast. The error case appends the throwable's
     * message, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(EditDataActivity.this,"分享成功了~" ,Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(EditDataActivity.this,"分享失败了~" +t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(EditDataActivity.this,"分享取消了~" ,Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_data);
        mContext = this;

        // Built before the views and from preferences as they are now, so a nickname saved later
        // by getUserInfo does not reach this image until the activity is recreated.
        image = new UMImage(EditDataActivity.this, getSharePicture());



        Log.e(TAG, "执行了------------");

        //设置沉浸式主题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏和导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }


        Log.e(TAG, "onCreate: 测试git提交功能");
        //初始化组件
        initView();

        initData();

    }

    private void initData() {

    }

    private void initView() {

        // findViewWithId and findViewById are used interchangeably here; both cast the found view
        // to the field's type.
        ivReturn = findViewWithId(R.id.im_return);
        rl_kgh = findViewWithId(R.id.rl_kgh);
        rl_nc = findViewWithId(R.id.rl_nc);
        rl_hd = findViewWithId(R.id.rl_hd);
        rl_lxdh = findViewWithId(R.id.rl_lxdh);
        rl_smrz = findViewWithId(R.id.rl_smrz);
        rl_grzy = findViewWithId(R.id.rl_grzy);
        tv_phone = findViewWithId(R.id.tv_phone);
        tvName= findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        tvIdSureStatus = findViewById(R.id.tv_id_status);
        ivHead = findViewById(R.id.iv_head);
        ivIdStatus = findViewById(R.id.iv_id_status);
        ivMore = findViewById(R.id.im_torealname);
        rlUserScore = findViewById(R.id.rl_user_score);
        rlAddress = findViewById(R.id.rl_address);
        rlShareReferee = findViewById(R.id.rl_share_referee);


        //设置点击事件
        ivReturn.setOnClickListener(this);
        rl_kgh.setOnClickListener(this);
        rl_hd.setOnClickListener(this);
        rl_nc.setOnClickListener(this);
        rl_lxdh.setOnClickListener(this);
        rl_smrz.setOnClickListener(this);
        rl_grzy.setOnClickListener(this);
        rlUserScore.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        // The popup items are added to this same listener later, by shareUsNoBroad.
        rlShareReferee.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Falls back to an empty token when none is stored, and the request is still sent.
        String token = (String) SPUtils.get(mContext, "mtoken", "");
        // Runs on every resume, so returning from an edit screen reloads and redraws the profile.
        getUserInfo(token);
    }

    //通过网络请求获取userInfo
    public void getUserInfo(String token) {

        //得到参数
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        OkHttpUtils
                .post()
                .params(params)
                .url(HttpUtil.getUserInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 获取失败"+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e(TAG, "onResponse: "+response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "code" or "message" throws JSONException. It is caught
                            // below, so the views keep whatever they showed before.
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            switch (code) {
                                case 200:
                                    //将返回的数据解析成bean对象
                                    LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                                    LoginBean.DataBean data = loginBean.getData();
                                    String mtoken = data.getToken();
                                    String head_img = data.getHead_img();
                                    String nickName = data.getNickname();
                                    // Saved under "uid", which notifyDataHasGet reads back to fill
                                    // the code field when the server sends no kgname.
                                    Integer id1 = data.getId();

                                    //存token
                                    SPUtils.put(mContext,"mtoken", mtoken);
                                    //存userId
                                    SPUtils.put(mContext,"uid",id1);
                                    //存头像地址
                                    if (head_img != null)
                                        SPUtils.put(mContext,"head_img",head_img);
                                    //存昵称
                                    if (nickName != null)
                                        SPUtils.put(mContext,"nickname",nickName);

                                    // Called after the preference writes because it reads "uid"
                                    // back from preferences.
                                    notifyDataHasGet(loginBean);
                                    break;

                                default:
                                    // A 403 shows the server's message to the user. Any other
                                    // non-200 code is only logged.
                                    if (code == 403) {
                                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    }else{
                                        Log.e(TAG, "onError: 获取失败");
                                    }
                                    break;

                            }
                        } catch (Exception e) {

                            // Covers parse failures and a null data object alike. The error is
                            // printed and the screen is left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_return:
                Log.e(TAG, "返回点击了---------");

                finish();
                break;
            case R.id.rl_hd:
                Log.e(TAG, "rl_hd点击了-----");
                ActivityUtils.setActivity(getBaseContext(), PersonPhotoActivity.class);

                break;
            case R.id.rl_nc:
                ActivityUtils.setActivity(getBaseContext(), SetNameActivity.class);
                break;
            case R.id.rl_lxdh:
                Log.e(TAG, "rl_lxdh点击了-----");
                Intent intent = new Intent(getBaseContext(), ContactActivity.class);
                // Forwards the "phone" extra that notifyDataHasGet writes into this activity's own
                // intent after a successful load. Before that it holds only what the caller passed
                // in, if anything.
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.rl_smrz:
                Log.e(TAG, "rl_smrz点击了-----");
                ActivityUtils.setActivity(getBaseContext(), NewCertificationActivity.class);
                break;
            case R.id.rl_grzy:
                Log.e(TAG, "rl_grzy点击了-----");
                break;
            case R.id.rl_share_referee:

                shareUsNoBroad();

                break;


            // Reached only through the popup, whose items shareUsNoBroad registers with this
            // listener. Each share case sends the same QR image to a different platform and then
            // closes the popup.
            case R.id.ll_share_wechat:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_friends:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_qq:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(shareListener).share();
                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_zone:
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withMedia(image).setCallback(shareListener).share();

                myPopupwindow.dismiss();
                break;
            case R.id.ll_share_sina:
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).withMedia(image).setCallback(shareListener).share();
                myPopupwindow.dismiss();
                break;
            case R.id.tv_cancel:
                // Dismisses only when the popup is showing.
                if (myPopupwindow.isShowing())
                    myPopupwindow.dismiss();
                break;
        }
    }


    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewWithId(int id) {
        return (T) findViewById(id);
    }

    //点击执行设置跳转,以及动画
    private void setActivity(RelativeLayout rootContent, MotionEvent event, Class activityTo) {
        // Starts the target activity, sets Constant.initNUm to 2, then passes the touched layout
        // and event to ActivityUtils.setDownUp.
        ActivityUtils.setActivity(getBaseContext(), activityTo);
        Constant.initNUm = 2;
        ActivityUtils.setDownUp(rootContent, event, TAG, getBaseContext());
    }

    //隐藏手机号中间四位
    private void changeTextView(TextView textView) {
        String text = textView.getText().toString();
        // Keeps characters 0-2 and 7-10 and masks the four between, so "13812345678" becomes
        // "138****5678". Text shorter than 11 characters is left as it is, and anything past the
        // 11th is dropped.
        if (text.length() < 11)
            return;
        textView.setText(text.substring(0, 3) + "****" + text.substring(7, 11));
    }

    private void notifyDataHasGet(LoginBean loginBean) {
        // -1 when no uid has been stored yet.
        int uid = (int) SPUtils.get(mContext, "uid", -1);
        LoginBean.DataBean data = loginBean.getData();
        int status = -1;
        // Copies the server status whenever it is not -1, so status ends up equal to the server
        // value in every case. It is saved to preferences below under "real_auth_status".
        if (data.getReal_auth_status()!= -1){
            status =data.getReal_auth_status();
        }
        //保存实名认证信息
        SPUtils.put(this,"real_auth_status",status);
        String phone = data.getMobile();
        // Written into this activity's intent so that a later tap on the contact row can forward
        // the number.
        getIntent().putExtra("phone",phone);
        tv_phone.setText(data.getMobile());
        String nickename = data.getNickname();
        // A null nickname shows as an empty string rather than "null".
        tvName.setText(nickename==null?"":nickename);
        String tordanixName = data.getKgname();
        if (tordanixName!=null){
            // The kgname is shown when the server sends one. Otherwise the stored uid is shown, so
            // uid 57 displays as "57".
            tvCode.setText(""+tordanixName);
        }else{
            tvCode.setText(""+uid);
        }
        //头像
        String imgUrl = data.getHead_img();
        // Falls back to the round launcher icon when the converted URL fails to load.
        GlideApp.with(this)
                .load(ImgUrlLoad.convertImgUrl(imgUrl))
                .error(R.mipmap.ic_launcher_round)
                .into(ivHead);

        // Runs after setText, so the mask is applied to the number just loaded.
        changeTextView(tv_phone);


        //设置实名认证状态的显示
        if (status == -1){
            //未补充信息,可以选择
            tvIdSureStatus.setText("信息未补全");
            ivMore.setVisibility(View.VISIBLE);
            ivIdStatus.setImageResource(R.mipmap.realname);
            tvIdSureStatus.setTextColor(getResources().getColor(R.color.colorheadTitle));
            rl_smrz.setEnabled(true);
        }else{
            // 0 and 1 both show "under review" and disable the row. 2 hides the arrow, turns the
            // text green and disables the row. 3 re-enables the row so the user can apply again.
            // Any other value leaves these views as they were.
            switch (status){
                case 0:
                case 1:
                    //审核中
                    tvIdSureStatus.setText("正在审核中");
                    ivMore.setVisibility(View.VISIBLE);
                    ivIdStatus.setImageResource(R.mipmap.realname);
                    tvIdSureStatus.setTextColor(getResources().getColor(R.color.colorheadTitle));
                    rl_smrz.setEnabled(false);
                    break;
                case 2:
                    //认证通过
                    tvIdSureStatus.setText("已认证");
                    ivMore.setVisibility(View.GONE);
                    ivIdStatus.setImageResource(R.mipmap.realnamec);
                    tvIdSureStatus.setTextColor(getResources().getColor(R.color.endgreen));
                    rl_smrz.setEnabled(false);
                    break;
                case 3:
                    //认证失败,可以再次认证
                    tvIdSureStatus.setText("审核失败");
                    ivMore.setVisibility(View.VISIBLE);
                    ivIdStatus.setImageResource(R.mipmap.realname);
                    tvIdSureStatus.setTextColor(getResources().getColor(R.color.colorheadTitle));
                    rl_smrz.setEnabled(true);
                    break;
            }

        }

    }

    public void shareUsNoBroad(){
        //创建底部弹出的分享窗口
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popup_share_us, null, false);
        // Looked up in the inflated popup layout, not in the activity's own content.
        llShareWechat = contentView.findViewById(R.id.ll_share_wechat);
        llShareFriends = contentView.findViewById(R.id.ll_share_friends);
        llShareQQ= contentView.findViewById(R.id.ll_share_qq);
        llShareZone = contentView.findViewById(R.id.ll_share_zone);
        llShareSina = contentView.findViewById(R.id.ll_share_sina);
        tvCancel = contentView.findViewById(R.id.tv_cancel);


        llShareWechat.setOnClickListener(this);
        llShareFriends.setOnClickListener(this);
        llShareQQ.setOnClickListener(this);
        llShareZone.setOnClickListener(this);
        llShareSina.setOnClickListener(this);
        tvCancel.setOnClickListener(this);



        // The popup is as wide and tall as its parent and is focusable from the start;
        // setFocusable below sets the same value again.
        myPopupwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置动画
        myPopupwindow.setAnimationStyle(R.style.PopupAnimation);
        //设置窗口是否可以获取焦点
        myPopupwindow.setFocusable(true);
        //设置窗口是否可以响应外部触摸事件
        myPopupwindow.setOutsideTouchable(true);
        //允许窗口超出屏幕边界
        myPopupwindow.setClippingEnabled(false);
        //设置输入模式
        myPopupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置输入模式
        myPopupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the bottom of the activity's decor view, with no offset.
        myPopupwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Builds a web share card whose URL carries the nickname, the "id" preference and a type of
     * "android". Uri.encode escapes the nickname, so "a b" goes into the URL as "a%20b".
     */
    private UMWeb getWeb() {
        //创建图片对象来设置分享的图标
        UMImage image = new UMImage(this, R.mipmap.icon_share);
        String nickname = (String) SPUtils.get(this,"nickname","");
        // Reads the "id" preference (stored with "uid" at login). It is 0 when absent.
        String id = "" + ((Integer) SPUtils.get(this,"id",0)).intValue();
        String url = HttpUtil.hostStatic+"/static/dist/index.html#/?username="+Uri.encode(nickname)+"&usernameId="+id+"&type=android";
        Log.e(TAG, "getWeb:分享地址 "+url );
        UMWeb web = new UMWeb(url);
        web.setTitle("快工邦");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("推荐人分享");//描述
        return web;
    }

    //生成带logo的分享二维码
    private Bitmap getSharePicture(){
        // Uses the same URL format as getWeb and encodes it as a QR bitmap with the app logo set
        // into it.
        String nickname = (String) SPUtils.get(this,"nickname","");
        String id = "" + ((Integer) SPUtils.get(this,"id",0)).intValue();
        String url = HttpUtil.hostStatic+"/static/dist/index.html#/?username="+Uri.encode(nickname)+"&usernameId="+id+"&type=android";
        Bitmap logoBitmpat = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        return QRCode.createQRCodeWithLogo(url,logoBitmpat);

    }

}
