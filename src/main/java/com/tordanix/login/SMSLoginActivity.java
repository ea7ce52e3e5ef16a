/*
 * Signs a user in with a phone number and an SMS code, and moves them to registration when the
 * number turns out to be new. Tapping the code label posts the number to an existence check. A 201
 * reply hands the number to ActivityUtils.sendSMSCodeData together with this activity, and that
 * result returns through the SendSmsCodeResultInterface methods below, where sendSuccess starts
 * the 60-second countdown. A 200 reply opens RegisterActivityNew instead. On a successful login
 * the token and profile are written to SPUtils, the chat user cache is refreshed, and
 * "login_succeed" is posted on EventBus, which this activity's own subscriber receives and uses to
 * finish itself. The login button is enabled only while checkIfLogin holds, and that check runs
 * again on every text change and on resume.
 */
package com.tordanix.login;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.Interface.SendSmsCodeResultInterface;
import com.tordanix.boss.activity.my.AgreementActivity;
import com.tordanix.boss.bean.LoginBean;
import com.tordanix.boss.bean.NewAutoRegisterBean;
import com.tordanix.boss.bean.RegisterBean;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.boss.rongchat.LoginInterface;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.ScreenSizeUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.MyCountDownTimer;
import com.tordanix.view.SimpleTextWatcher;
import com.tordanix.view.TextViewURLSpan;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and as the receiver for SMS-send results, so
 * ActivityUtils can call back into it directly.
 */
public class SMSLoginActivity extends AppCompatActivity implements View.OnClickListener ,SendSmsCodeResultInterface {

    private static final String TAG = "SMSLoginActivity";
    private ImageView ivBack,ivHead;
    private Button btLogin;
    private EditText etPhoneNumber,etIdCode;
    private TextView tvCode ;
    private TextView tvAgreement;
    /**
     * Counts down on tvCode for 60 s in 1 s ticks. It is created in initData, started only from
     * sendSuccess and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    private boolean isAutoRegister = false;
    /**
     * Set by sendAutoRegister and sent by commitRegister as its "token" parameter.
     */
    private String token;
    /**
     * Identity picked in the work-type dialog: 1 for the first option and 4 for the second. It
     * stays 0 until a choice is made and is sent as the "permission" string.
     */
    private int permissionType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smslogin);
        // Registered before any request can post "login_succeed"; onDestroy holds the matching
        // unregister.
        EventBus.getDefault().register(this);
        //4.4以上设置透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = getWindow();

            // Both translucency flags are applied only from API 19, the level at which the
            // framework added them.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        // initView must run first, because initData attaches listeners to the views it finds and
        // ties the timer to tvCode.
        initView();
        initData();
    }

    /**
     * Static, so the value given to setlogin is shared by every instance and outlives any single
     * one.
     */
    private static LoginInterface mLoginInterface;
    public static void setlogin(LoginInterface mainLoginInterface){
        mLoginInterface = mainLoginInterface;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the same rule the text watchers use, so the button matches the fields
        // whenever the screen comes back.
        if(checkIfLogin()){
            btLogin.setBackgroundResource(R.drawable.button);
            btLogin.setEnabled(true);
        }else{
            btLogin.setBackgroundResource(R.drawable.beginbutton);
            btLogin.setEnabled(false);
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etIdCode = (EditText) findViewById(R.id.et_id_code);
        tvCode = (TextView) findViewById(R.id.tv_code) ;
        btLogin = (Button) findViewById(R.id.bt_login);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        // The hrefs are plain keys rather than web addresses. onSpanClick matches them to decide
        // which agreement to open.
        StringBuilder htmls = new StringBuilder();
        htmls.append("登录即代表您已同意我们的")
                .append("<a style=\"text-decoration:none;\" href='user_agreement'>《软件使用协议》 </a>")
                .append("和")
                .append("<a style=\"text-decoration:none;\" href='userprotocol'> 《隐私协议》</a>");
        tvAgreement.setText(Html.fromHtml(htmls.toString()));
        // Without LinkMovementMethod the link spans would not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvAgreement.getText();
        int end = text.length();
        // The cast depends on the movement method set above, which makes the TextView hold its
        // text as a Spannable. Moving this line before that call would make the cast fail.
        Spannable sp = (Spannable) tvAgreement.getText();
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Removes the default URLSpans copied from the HTML, so a tap reaches only the custom
        // spans added below and not URLSpan's own handling of a bare key.
        style.clearSpans();// should clear old spans
        TextViewURLSpan.URLSpanOnClick listener  = new TextViewURLSpan.URLSpanOnClick() {
            @Override
            public void onSpanClick(String url) {
                // Only these two keys do anything; any other href is ignored.
                if (TextUtils.equals("user_agreement", url)) {
                    AgreementActivity.start(SMSLoginActivity.this, "用户协议", HttpUtil.getUserAgreement);
                } else if (TextUtils.equals("userprotocol", url)) {
                    AgreementActivity.start(SMSLoginActivity.this, "隐私协议", HttpUtil.getselfAgreement);
                }
            }
        };
        // Each original link range is covered again by a TextViewURLSpan with the same href. The
        // start and end come from the old Spannable, while color and click handling come from the
        // new span.
        for(URLSpan url : urls){
            TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL());
            //设置链接颜色
            myURLSpan.setColor(getResources().getColor(R.color.bluebjl));
            myURLSpan.setURLSpanOnClick(listener);
            style.setSpan(myURLSpan,sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvAgreement.setText(style);
    }

    private void initData() {
        // 60000 ms total with a 1000 ms tick gives 60 updates of tvCode.
        myCountDownTimer = new MyCountDownTimer(60000, 1000,tvCode);
        ivBack.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        // Both fields feed the same checkIfLogin rule, so editing either one can toggle the
        // button.
        etPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(checkIfLogin()){
                    btLogin.setBackgroundResource(R.drawable.button);
                    btLogin.setEnabled(true);
                }else{
                    btLogin.setBackgroundResource(R.drawable.beginbutton);
                    btLogin.setEnabled(false);
                }
            }
        });
        etIdCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(checkIfLogin()){
                    btLogin.setBackgroundResource(R.drawable.button);
                    btLogin.setEnabled(true);
                }else{
                    btLogin.setBackgroundResource(R.drawable.beginbutton);
                    btLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //登录
            case R.id.bt_login:
                Log.e(TAG, "onClick: 点击了登录"+ Constant.locationAddressCity );
                // Sends the raw field text. The button is only enabled when checkIfLogin passes.
                smsLogin(etPhoneNumber.getText().toString(), etIdCode.getText().toString());
                break;
            //获取验证码
            case R.id.tv_code:
                // Only an 11-character number goes to the existence check. A 10-character entry,
                // for example, just shows the "enter a correct number" toast.
                if(!etPhoneNumber.getText().toString().isEmpty() && etPhoneNumber.getText().length() ==11){
                    isExit(etPhoneNumber.getText().toString());
                }
                else
                {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_agreement:
                // Opens AgreementActivity by class alone, with no extras.
                intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 接收EventBus的事件
     *
     * @param flag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        // EventBus delivers every posted String to this method, so only the exact "login_succeed"
        // value, posted by smsLogin on success, closes the screen. MAIN mode makes finish run on
        // the UI thread.
        if(TextUtils.equals(flag, "login_succeed"))//登录成功后关闭这个Activity
            finish();
    }

    //判断是否注册过
    private void isExit(final String data) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", data);

        OkHttpUtils.post()
                .params(params)
                .url(HttpUtil.isExist)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without "code" throws here and is only printed. Codes other
                            // than 200 and 201 lead to no action at all.
                            int code = jsonObject.getInt("code");
                            //返回201时发送验证码，返回200时跳转到注册页面
                            if (code == 201) {
                                //获取验证码倒计时
                                ActivityUtils.sendSMSCodeData(data,SMSLoginActivity.this,"login");
                            } else if (code == 200) {
                                ActivityUtils.setActivity(SMSLoginActivity.this, RegisterActivityNew.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts mobile, code and push id to the SMS login endpoint. On code 200 it saves the session
     * locally and signals success through EventBus; any other code shows the server's message.
     */
    public void smsLogin(String mobile, String idcode) {

        Map<String, String> mapParmas = new HashMap<>();
        mapParmas.put("mobile", mobile);
        mapParmas.put("code", idcode);

        // The push id is cached under "regId". When nothing is cached it falls back to the JPush
        // registration id and caches that only if it is non-empty, so an empty result is fetched
        // again on the next call and is sent as an empty pushid.
        String regId = SPUtils.get(this, "regId", "").toString();
        if (TextUtils.isEmpty(regId)) //为空取RegistrationID
        {
            regId = JPushInterface.getRegistrationID(this);
            if (!TextUtils.isEmpty(regId)) {
                SPUtils.put(this, "regId", regId);
            }

        }

        mapParmas.put("pushid", regId);
        OkHttpUtils.post()
                .params(mapParmas)
                .url(HttpUtil.loginSMS)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: 登录失败"+ e.getMessage());
                        Toast.makeText(SMSLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse");
                        try {
                            JSONObject str = new JSONObject(response);
                            int code = str.getInt("code");
                            // "message" is read before the code is checked, so a reply without it
                            // throws and skips even the 200 branch.
                            String message = str.getString("message");
                            if (code == 200) {
                                Toast.makeText(SMSLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                // The reply is parsed twice: as a JSONObject for code and message,
                                // and with Gson into LoginBean for the user data.
                                LoginBean loginbean = new Gson().fromJson(response, LoginBean.class);
                                //登陆成功后，要保存各种数据（请求头等工作）
                                String token = loginbean.getData().getToken();
                                String mhead = loginbean.getData().getHead_img();
                                String nickName = loginbean.getData().getNickname();
                                int uid = loginbean.getData().getId();
                                GlobalData.getInstance().reset(String.valueOf(uid));
                                Log.e(TAG, "uid="+uid+",nickName="+nickName+",mhead="+mhead );

                                // A null auto_vip is stored as -1. A non-numeric value throws
                                // NumberFormatException, which the JSONException handler below
                                // does not catch.
                                String autoVip = loginbean.getData().getAuto_vip();
                                int isVip = -1;
                                if(autoVip != null)
                                    isVip = Integer.parseInt(autoVip);

                                //刷新融云的用户信息缓存
                                if( uid > 0) {
                                    UserInfo userInfo = new UserInfo(String.valueOf(uid), nickName, Uri.parse("http://images.example/"+ mhead));
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }

                                //保存数据
                                SPUtils.put(SMSLoginActivity.this, "islogin", true);
                                // The token is stored under both "mtoken" and "alc", and the uid
                                // under both "uid" and "id", so readers of either key get the same
                                // value.
                                SPUtils.put(SMSLoginActivity.this, "mtoken", token);
                                SPUtils.put(SMSLoginActivity.this, "alc", token);
                                SPUtils.put(SMSLoginActivity.this, "uid", uid);
                                SPUtils.put(SMSLoginActivity.this, "id", uid);
                                // Null mobile, call_mobile and worktype are stored as "", so each
                                // of these keys always holds a String.
                                SPUtils.put(SMSLoginActivity.this, "mobile", loginbean.getData().getMobile() != null?loginbean.getData().getMobile():"");
                                SPUtils.put(SMSLoginActivity.this, "call_mobile", loginbean.getData().getCall_mobile()!= null?loginbean.getData().getCall_mobile():"");
                                SPUtils.put(SMSLoginActivity.this, "worktype", loginbean.getData().getWorktype()!= null?loginbean.getData().getWorktype():"");
                                SPUtils.put(SMSLoginActivity.this, "isvip", isVip);
                                // Avatar and nickname are written only when non-empty, so a blank
                                // value leaves any earlier stored value in place.
                                if (!TextUtils.isEmpty(mhead)) {
                                    SPUtils.put(SMSLoginActivity.this, "mhead", mhead);
                                }
                                if (!TextUtils.isEmpty(nickName)) {
                                    SPUtils.put(SMSLoginActivity.this, "nickName", nickName);
                                    SPUtils.put(SMSLoginActivity.this, "nickname", nickName);
                                }
                                // This reaches onEvent here, which finishes the activity, and also
                                // reaches any other String subscriber.
                                EventBus.getDefault().post("login_succeed");
                            } else if (code == 403) {
                                Toast.makeText(SMSLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                Log.e(TAG, "onError: 登录失败");
                                Toast.makeText(SMSLoginActivity.this, message, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Needs an 11-character phone field and a non-empty code field. For example, 11 characters
     * with an empty code returns false, and typing one code character makes it true.
     */
    public boolean checkIfLogin(){
        String phone = etPhoneNumber.getText().toString();
        String password = etIdCode.getText().toString();
        if(phone.length()!=11){
            return false;
        }
        if(password.isEmpty()){
            return false;
        }
        return true;
    }

    @Override
    public void sendSuccess() {
        // The countdown starts only after the send is reported as successful, so a failed send
        // never starts it.
        myCountDownTimer.start();
    }

    @Override
    public void sendFailure(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void netError(){
        Toast.makeText(this,"网络异常，请重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendAutoRegister(NewAutoRegisterBean autoRegisterBean) {
        // Keeps the auto-register token so that commitRegister can send it.
        isAutoRegister = true;
        token = autoRegisterBean.getData();
        Log.e(TAG, "sendAutoRegister: 获得的短信快速登录");
    }

    private void chooseWorkTypeDialog() {
        final Dialog dialog = new Dialog(this, R.style.NormalDialogStyle);
        View inflate = View.inflate(this, R.layout.dialog_sms_login, null);
        TextView tvWorkType1 = (TextView) inflate.findViewById(R.id.tv1);
        TextView tvWorkType2 = (TextView) inflate.findViewById(R.id.tv2);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        // Minimum height is 23% of the screen height and width is 75% of the screen width. On a
        // 1080×1920 screen that gives 441 px (1920 × 0.23 = 441.6, truncated) and 810 px.
        inflate.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this).getScreenHeight() * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth() * 0.75f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        tvWorkType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the choice is recorded before commitRegister
                // reads permissionType.
                dialog.dismiss();
                permissionType = 1;
                commitRegister();
            }
        });
        tvWorkType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                permissionType = 4;
                commitRegister();
            }
        });

        dialog.show();
    }

    /**
     * Posts the phone number, chosen identity, auto-register token, device id and name, location
     * values and push id to the fast-register endpoint. Success only asks the user to log in with
     * the code.
     */
    private void commitRegister() {
        Map<String,String> params = new HashMap<>();
        params.put("mobile",etPhoneNumber.getText().toString());
        // The int is concatenated to a String, so 4 is sent as "4".
        params.put("permission",""+permissionType);
        params.put("token",token);
        Log.e(TAG, "commitRegister: 选择的身份"+permissionType );
        params.put("client_id", Constant.phoneID);
        params.put("client_name",Constant.phoneName);
        params.put("province", Constant.locationAddressProvince);
        params.put("city",Constant.locationAddressCity);
        params.put("city_id",Constant.locationAddressCity);
        params.put("province_id",Constant.locationAddressProvince);

        String regId = SPUtils.get(this, "regId", "").toString();
        if (TextUtils.isEmpty(regId)) //为空取RegistrationID
        {
            regId = JPushInterface.getRegistrationID(this);
            if (!TextUtils.isEmpty(regId)) {
                SPUtils.put(this, "regId", regId);
            }
        }

        params.put("pushid", regId);
        OkHttpUtils.post()
                .url(HttpUtil.registerFast)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: "+e.getMessage() );
                        Tostutils.showLong(SMSLoginActivity.this,"网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: "+response );
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");


                            // This endpoint treats code 0 as success, unlike login's 200. The
                            // parsed RegisterBean is only logged.
                            if (code == 0) {
                                RegisterBean registerBean = new Gson().fromJson(response, RegisterBean.class);
                                Tostutils.showShort(SMSLoginActivity.this,"用户注册成功，使用验证码直接登录即可");
                                Log.e(TAG, "onResponse: "+registerBean );
                            }else {
                                Tostutils.showLong(SMSLoginActivity.this,message);
                            }

                        } catch (JSONException e) {
                            // Unlike the other handlers in this class, a parse failure here also
                            // shows a toast to the user.
                            e.printStackTrace();
                            Tostutils.showLong(SMSLoginActivity.this,"网络异常");
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating tvCode after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
