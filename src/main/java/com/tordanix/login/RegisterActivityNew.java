/*
 * Registers a user by phone number and SMS code, then stores the returned session and closes the
 * screen. The phone and code fields gate the register button through checkIfLogin, both on each
 * text change and on resume. Tapping the code label asks ActivityUtils to send an SMS; the
 * SendSmsCodeResultInterface methods react by starting the countdown, showing errors, or saving
 * the SMS token under the "mtoken" preference. The register button calls smsLogin, which reads
 * that preference back, posts the form and, on code 200, writes the session keys, refreshes the
 * RongIM user cache and posts "login_succeed" on EventBus. The work type comes back from
 * SelectWorkTypeActivityNew through onActivityResult into select_type_text, whose text is sent as
 * worktype.
 */
package com.tordanix.login;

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
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.Interface.SendSmsCodeResultInterface;
import com.tordanix.boss.activity.my.AgreementActivity;
import com.tordanix.boss.bean.LoginBean;
import com.tordanix.boss.bean.NewAutoRegisterBean;
import com.tordanix.boss.bean.RegisterBean;
import com.tordanix.boss.rongchat.GlobalData;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.MyCountDownTimer;
import com.tordanix.view.TextViewURLSpan;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.security.SecureRandom;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and also implements the SMS result callbacks, passing itself to
 * ActivityUtils.sendSMSCodeData along with the phone number.
 */
public class RegisterActivityNew extends AppCompatActivity implements View.OnClickListener, SendSmsCodeResultInterface {

    private static final String TAG = "RegisterActivityNew";
    private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    /**
     * One SecureRandom is shared by every generatePassword call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    private EditText etPhoneNumber;
    private EditText etIdCode;
    private TextView tvCode;
    private Button btLogin;
    private ImageView ivBack;
    private ImageView ivHead;
    private TextView tvAgreement;
    private EditText et_id_password;
    private TextView select_type_text;
    private EditText et_rekid;
    /**
     * It is built in initData, started only by sendSuccess and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;//60秒的定时器
    private ImageView iv_check;
    private boolean isAutoRegister = false;
    /**
     * Set by sendAutoRegister and also written to the "mtoken" preference, which is what smsLogin
     * actually sends.
     */
    private String token;
    /**
     * Sent as the permission form field by commitRegister.
     */
    private int permissionType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Both translucent flags exist from API 19 on, so older devices keep the default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // initView must run first because initData attaches listeners to the views it looks up.
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the button matches the current field contents after
        // returning from another screen.
        if (checkIfLogin()) {
            btLogin.setBackgroundResource(R.drawable.button);
            btLogin.setEnabled(true);
        } else {
            btLogin.setBackgroundResource(R.drawable.beginbutton);
            btLogin.setEnabled(false);
        }
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etIdCode = (EditText) findViewById(R.id.et_id_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        btLogin = (Button) findViewById(R.id.bt_login);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);
        et_id_password = (EditText) findViewById(R.id.et_id_password);
        select_type_text = (TextView) findViewById(R.id.select_type_text);
        iv_check = (ImageView) findViewById(R.id.iv_check);
        et_rekid = (EditText) findViewById(R.id.et_rekid);

        // The href values are not real URLs; onSpanClick below compares them as keys to pick which
        // agreement to open.
        String content = "登录即代表您已同意我们的<a style=\"text-decoration:none;\" href='user_agreement'>《软件使用协议》 </a>和" +
                "<a style=\"text-decoration:none;\" href='userprotocol'> 《隐私协议》</a>";
        tvAgreement.setText(Html.fromHtml(content));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        //获取所有的文字
        CharSequence text = tvAgreement.getText();
        int ending = text.length();
        //获取spannable对象，并且清除超链接点击事件
        Spannable spannable = (Spannable) tvAgreement.getText();
        URLSpan[] spans = spannable.getSpans(0, ending, URLSpan.class);
        // The copy keeps the characters but clearSpans removes the default URLSpans, so a tap no
        // longer tries to open the href as a link; the loop below puts replacement spans on the
        // same ranges.
        SpannableStringBuilder spannerBuild = new SpannableStringBuilder(text);
        spannerBuild.clearSpans();
        TextViewURLSpan.URLSpanOnClick click = new TextViewURLSpan.URLSpanOnClick() {
            @Override
            public void onSpanClick(String url) {
                if (TextUtils.equals("user_agreement", url)) {
                    AgreementActivity.start(RegisterActivityNew.this, "用户协议", HttpUtil.getUserAgreement);
                } else if (TextUtils.equals("userprotocol", url)) {
                    AgreementActivity.start(RegisterActivityNew.this, "隐私协议", HttpUtil.getselfAgreement);
                }
            }
        };
        // Each original link becomes a colored TextViewURLSpan covering the same start and end,
        // and its href is handed to the shared callback when tapped.
        for (URLSpan span : spans) {
            TextViewURLSpan textViewURLSpan = new TextViewURLSpan(span.getURL());
            textViewURLSpan.setColor(getResources().getColor(R.color.bluebjl));
            textViewURLSpan.setURLSpanOnClick(click);
            spannerBuild.setSpan(textViewURLSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvAgreement.setText(spannerBuild);

    }


    private void initData() {
        // 60,000 ms in total, ticking every 1,000 ms, which gives 60 ticks on tvCode.
        myCountDownTimer = new MyCountDownTimer(1000 * 60, 1000, tvCode);
        ivBack.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);

        findViewById(R.id.ll_select_profession).setOnClickListener(this);
        // Both watchers repeat the onResume check; for example, 11 characters in the phone field
        // and "1234" as the code enable the button, while deleting one phone character disables it
        // again.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (checkIfLogin()) {
                    btLogin.setBackgroundResource(R.drawable.button);
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setBackgroundResource(R.drawable.beginbutton);
                    btLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etIdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (checkIfLogin()) {
                    btLogin.setBackgroundResource(R.drawable.button);
                    btLogin.setEnabled(true);
                } else {
                    btLogin.setBackgroundResource(R.drawable.beginbutton);
                    btLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the timer stops updating tvCode once the screen is
        // gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                Log.e(TAG, "onClick: 点击了获取验证码");
                // Only the length is checked, not whether the characters are digits; a
                // 10-character entry gets the toast, and any 11-character one is sent.
                if (etPhoneNumber.getText().toString().isEmpty() ||
                        etPhoneNumber.getText().toString().length() != 11) {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // "register" is passed with the number as the purpose of the SMS request.
                    ActivityUtils.sendSMSCodeData(etPhoneNumber.getText().toString(), RegisterActivityNew.this, "register");
                }
                break;
            case R.id.bt_login:
                Log.e(TAG, "onClick: 点击了注册");
                // The button is only enabled when checkIfLogin passes; the work type sent is
                // whatever text select_type_text currently shows, even if nothing was chosen.
                smsLogin(etPhoneNumber.getText().toString(), token, select_type_text.getText().toString(),etIdCode.getText().toString());
                break;
            case R.id.tv_agreement:
                Log.e(TAG, "onClick: 点击了协议");
                startActivity(new Intent(RegisterActivityNew.this,AgreementActivity.class));
                break;
            case R.id.ll_select_profession:
                Log.e(TAG, "onClick: 点击了选择角色");
                startActivityForResult(new Intent(this, SelectWorkTypeActivityNew.class), 0);
                break;
        }
    }

    //短信登录
    public void smsLogin(String phone, String smstoken, String type, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);//手机号
        // This local hides the token field; the value sent is the one stored under "mtoken" (as
        // sendAutoRegister does), or "" when nothing is stored.
        String token = (String) SPUtils.get(MyApplication.getAppContext(), "mtoken", "");
        map.put("token", token);//短信token
        map.put("code", code);//验证码
        map.put("worktype", type);//工种
        // A new random 16-character password is generated for each request and kept nowhere on the
        // device.
        map.put("password", generatePassword(16));
        map.put("pid", Constant.latitude);
        map.put("cid", Constant.longitude);
        map.put("province", Constant.locationAddressProvince);
        map.put("rekid", et_rekid.getText().toString());
        map.put("city", Constant.locationAddressCity);
        map.put("city_id", Constant.locationAddressCity);
        //推送id
        String registrationID = (String) SPUtils.get(this, "regId", "");
        // The cached id is preferred; otherwise it is fetched from JPush and cached only when
        // non-empty, so an empty id is fetched again next time and "" is sent.
        if (TextUtils.isEmpty(registrationID)) {
            registrationID = JPushInterface.getRegistrationID(this);
            if (!TextUtils.isEmpty(registrationID)) {
                SPUtils.put(this, "regId", registrationID);
            }
        }
        map.put("pushid", registrationID);
        OkHttpUtils
                .post()
                .url(HttpUtil.registerTest)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showLong(RegisterActivityNew.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            // A missing or non-integer code or message throws JSONException, which
                            // the catch below turns into the same network-error toast.
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // Success here is code 200, while commitRegister treats 0 as success.
                            if (code != 200) {
                                Tostutils.showLong(RegisterActivityNew.this, message);
                            } else {
                                Tostutils.showLong(RegisterActivityNew.this, message);
                                // The same response text is parsed a second time, into LoginBean,
                                // to read the user data.
                                LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                                LoginBean.DataBean data = bean.getData();
                                String mtoken = data.getToken();
                                String mhead = data.getHead_img();
                                String nickName = data.getNickname();
                                final int uid = data.getId();
                                GlobalData.getInstance().reset(String.valueOf(uid));
                                Log.e(TAG, "uid=" + uid + ",nickName=" + nickName + ",mhead=" + mhead);

                                // A value of -1 stands for a missing auto_vip and is stored as
                                // isvip.
                                int isUserVip = -1;
                                if (data.getAuto_vip() != null) {
                                    isUserVip = Integer.parseInt(data.getAuto_vip());
                                }
                                // Only positive ids are pushed into the RongIM cache; the avatar
                                // URI is a fixed base with the returned head path appended.
                                if (uid > 0) {
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(uid), nickName, Uri
                                            .parse("http://oss-bucket.example/" + mhead)));
                                }
                                // The same token goes under both "mtoken" and "alc", and the same
                                // id under both "uid" and "id"; a null mobile, call_mobile or
                                // worktype is stored as "".
                                SPUtils.put(RegisterActivityNew.this, "islogin", true);
                                SPUtils.put(RegisterActivityNew.this, "mtoken", mtoken);
                                SPUtils.put(RegisterActivityNew.this, "alc", mtoken);
                                SPUtils.put(RegisterActivityNew.this, "uid", uid);
                                SPUtils.put(RegisterActivityNew.this, "id", uid);
                                SPUtils.put(RegisterActivityNew.this, "mobile", data.getMobile() != null ? data.getMobile() : "");
                                SPUtils.put(RegisterActivityNew.this, "call_mobile", data.getCall_mobile() != null ? data.getCall_mobile() : "");
                                SPUtils.put(RegisterActivityNew.this, "worktype", data.getWorktype() != null ? data.getWorktype() : "");
                                SPUtils.put(RegisterActivityNew.this, "isvip", isUserVip);
                                // Head and nickname are written only when non-empty, so any
                                // earlier stored value stays otherwise; the nickname goes under
                                // two key spellings.
                                if (!TextUtils.isEmpty(mhead)) {
                                    SPUtils.put(RegisterActivityNew.this, "mhead", mhead);
                                }
                                if (!TextUtils.isEmpty(nickName)) {
                                    SPUtils.put(RegisterActivityNew.this, "nickName", nickName);
                                    SPUtils.put(RegisterActivityNew.this, "nickname", nickName);
                                }
                                // Subscribers receive a plain String event, and the screen closes
                                // only after all preferences are written.
                                EventBus.getDefault().post("login_succeed");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tostutils.showLong(RegisterActivityNew.this, "网络异常");
                        }
                    }
                });
    }

    /**
     * Each of the length characters is drawn independently with probability 1/56; for length 16
     * this gives 56^16 possible passwords.
     */
    private static String generatePassword(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(PASSWORD_CHARS.charAt(RANDOM.nextInt(PASSWORD_CHARS.length())));
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 未选择身份直接返回时没有数据
        if (data == null) {
            return;
        }
        // The name extra becomes the work type text; a null name leaves the label empty.
        String name = data.getStringExtra("name");
        data.getIntExtra("id", 0);
        select_type_text.setText(name);
    }

    /**
     * Returns true only for exactly 11 characters in the phone field and a non-empty code; for
     * example, "13800138000" with an empty code gives false.
     */
    public boolean checkIfLogin() {
        String username = etPhoneNumber.getText().toString();
        String password = etIdCode.getText().toString();
        if (username.length() != 11) {
            return false;
        }
        if (password.isEmpty()) {
            return false;
        }
        return true;
    }


    @Override
    public void sendSuccess() {
        // The countdown starts only after the send is reported as successful, so a failed request
        // leaves tvCode untouched.
        myCountDownTimer.start();
    }

    @Override
    public void sendFailure(String msg) {
        // The failure text is logged and then shown to the user as is.
        Log.d("sendFailure", msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void netError() {
        Toast.makeText(this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendAutoRegister(NewAutoRegisterBean bean) {
        // The token is kept both in the field and in the "mtoken" preference that smsLogin reads,
        // so it survives until the next write to that key.
        isAutoRegister = true;
        token = bean.getData();
        SPUtils.put(this, "mtoken", token);
        Log.e(TAG, "sendAutoRegister: 获得的短信快速登录");
    }

    /**
     * Posts a quick registration that carries the SMS token, permissionType and device details;
     * unlike smsLogin, it stores no session and does not close the screen.
     */
    private void commitRegister() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", etPhoneNumber.getText().toString());
        map.put("permission", permissionType+"");
        map.put("token", token);
        Log.e(TAG, "commitRegister: 选择的身份"+permissionType );
        map.put("province", Constant.locationAddressProvince);
        map.put("city", Constant.locationAddressCity);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils
                .post()
                .url(HttpUtil.registerFast)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        Tostutils.showLong(RegisterActivityNew.this, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "onResponse: " + response);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            // This endpoint reports success as code 0; any other code shows the
                            // server message.
                            if (code != 0) {
                                Tostutils.showLong(RegisterActivityNew.this, message);
                            } else {
                                // The parsed bean is only logged, and the user is told to log in
                                // with the verification code.
                                RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
                                Tostutils.showShort(RegisterActivityNew.this, "用户注册成功，使用验证码直接登录即可");
                                Log.e(TAG, "onResponse: " + bean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tostutils.showLong(RegisterActivityNew.this, "网络异常");
                        }
                    }
                });
    }
}
