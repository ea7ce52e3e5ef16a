/*
 * Login screen that checks the form, signs the user in by phone and password, and hands off to a
 * role-specific home screen. innt registers with JPushObservable, tints the status bar, loads the
 * saved "shenfen" role and binds click handlers. A login tap runs request() with id 100.
 * MyStringCallBack routes that reply to getResult, which saves the profile into "dlcg", opens
 * YGActivity or ZHActivity, sets JPush alias and tags, and calls Request for a second token with
 * id 200. That reply goes to getResult1, which stores the token and connects RongIM. onDestroy
 * removes the observer registration made in innt.
 */
package com.tordanix.denglu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.gongzuo.YGActivity;
import com.tordanix.gongzuo.ZHActivity;
import com.tordanix.gongzuo.activity.YHXYActivity;
import com.tordanix.gongzuo.untils.Constant;
import com.tordanix.gongzuo.untils.NettyLog;
import com.tordanix.utils.SPUtils;
import com.tordanix.gongzuo.untils.SysUtils;
import com.tordanix.login.ForgePasswordtActivity;
import com.tordanix.receiver.JPushObservable;
import com.tordanix.titlebar.SystemBarTintManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DengluActivity extends BaseActivity implements View.OnClickListener, Observer {

    private LinearLayout L_wxdl;
    private Button bt_dl;
    private TextView tv_tiaoguo, tv_zc, tv_zhmm;
    private LinearLayout l_yhxy;
    private EditText et_username, et_password;
    private String user, pwd;
    /**
     * Static so the values outlive this activity: RTOKN is set in getResult1 and RID in the RongIM
     * onSuccess callback.
     */
    public static String RID;
    public static String RTOKN;
    /**
     * Filled by getResult and read later by the RongIM onSuccess callback, so that callback relies
     * on getResult having run first on this same instance.
     */
    private String nickname, avatarUrl;
    private boolean loggedIn = false;
    private SharedPreferences preferences, ruserinfo, rtoken;
    private String shenfen;

    @Override
    protected void innt() {
        NettyLog.e("登陆DengluActivity执行了---------------------------");
        // Paired with deleteObserver in onDestroy; without it the singleton would keep holding
        // this activity after it finishes.
        JPushObservable.getInstance().addObserver(this);
        applyStatusBarTint();
        setContentView(R.layout.activity_dl);
        preferences = getSharedPreferences("shenfen", MODE_PRIVATE);
        ruserinfo = getSharedPreferences("ruserinfo", MODE_PRIVATE);
        rtoken = getSharedPreferences("rtoken", MODE_PRIVATE);
        shenfen = preferences.getString("shenfen", "");
        inntView();
        // The WeChat entry gets a listener in inntView but is then hidden, and a GONE view
        // receives no taps.
        L_wxdl.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // Read on every tap, even for targets that ignore them, so request() always sends the text
        // present at the moment of the login tap.
        user = et_username.getText().toString();
        pwd = et_password.getText().toString();
        Intent mIntent = null;
        switch (view.getId()) {
            case R.id.L_wxdl:
                if (!isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
                } else {
                    wxdl();
                }
                break;
            case R.id.tv_tiaoguo:
                // Only the exact saved value "BOSS" opens YGActivity; an empty default, meaning no
                // saved role, or any other value opens ZHActivity.
                if (shenfen.equals("BOSS")) {
                    mIntent = new Intent(this, YGActivity.class);
                    startActivity(mIntent);
                    finish();

                } else {

                    mIntent = new Intent(this, ZHActivity.class);
                    startActivity(mIntent);
                    finish();
                }

                break;
            case R.id.l_yhxy:
                mIntent = new Intent(this, YHXYActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_zc:
                if (!isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
                } else {
                    mIntent = new Intent(this, ZCActivity.class);
                    startActivity(mIntent);
                }

                break;
            case R.id.tv_zhmm:
                if (!isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
                } else {
                    mIntent = new Intent(this, ForgePasswordtActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.bt_dl:
                if (!isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
                } else {
                    // Checked in order: empty phone, then empty password, then the isMobile
                    // result, which is computed first even for empty input.
                    boolean judge = isMobile(user);
                    if (user.equals("")) {
                        Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    } else if (pwd.equals("")) {
                        Toast.makeText(this, "请输入密码！", Toast.LENGTH_SHORT).show();
                    } else if(judge){
                        request();
                    } else{
                        Toast.makeText(this,"手机号不合法！",Toast.LENGTH_SHORT).show();
                    }
                }

                break;


        }

    }

    /**
     * Sends phone and password as form parameters with mode "PWD"; id(100) tags the call so
     * MyStringCallBack takes its login branch.
     */
    private void request() {
        OkHttpUtils.post()
                .url(MyApplication.net + "/api/login/doLogin")
                .addParams("phone", user)
                .addParams("password", pwd)
                .addParams("mode", "PWD")
                .id(100)
                .build()
                .execute(new MyStringCallBack());



    }

    /**
     * A single callback class serves both calls, told apart by the request id: 200 from Request
     * goes to getResult1, and any other id (100 from request) is read as a login reply.
     */
    public class MyStringCallBack extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            NettyLog.e("登陆接口请求失败-------------");
            // The same toast is shown for a failed login call and a failed token call.
            Toast.makeText(getApplicationContext(), "请求失败，请稍后重试！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            NettyLog.e("登陆接口请求成功-------------");
            if (id == 200) {
                getResult1(response);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    NettyLog.e("登陆返回数据---------");
                    // getString throws JSONException if success, message or data is missing; the
                    // catch below then shows no toast. success is compared as text, so a JSON
                    // boolean true reads as "true".
                    String success = jsonObject.getString("success");
                    String message = jsonObject.getString("message");
                    String data = jsonObject.getString("data");

                    if (success.equals("true")) {
                        // The login state is set before getResult parses data.
                        SysUtils.setLoginSata(SysUtils.LOGIN);
                        getResult(data);
                        Toast.makeText(DengluActivity.this, message, Toast.LENGTH_SHORT).show();

                    } else {

                        Toast.makeText(DengluActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The reply's top-level "data" is the token; it is stored in Constant.token, static RTOKN and
     * the "rtoken" preferences, where commit writes it synchronously before the connect.
     */
    private void getResult1(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            RTOKN = jsonObject.getString("data");
            Constant.token = RTOKN;

            SharedPreferences.Editor editor1 = rtoken.edit();
            editor1.putString("rtoken", RTOKN);
            editor1.commit();

            // On success the id returned by RongIM is saved with nickname and "https:" +
            // avatarUrl, and the current UserInfo is then rebuilt from those saved preference
            // values.
            RongIM.connect(RTOKN, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    SharedPreferences.Editor editor = ruserinfo.edit();
                    editor.putString("ruserid", s);
                    editor.putString("rusername", nickname);
                    editor.putString("ruserurl", "https:" + avatarUrl);
                    editor.commit();
                    //设置融云当前用户
                    UserInfo userInfo = new UserInfo(ruserinfo.getString("ruserid", ""),
                            ruserinfo.getString("rusername", ""),
                            Uri.parse(ruserinfo.getString("ruserurl", "")));
                    RongIM.getInstance().setCurrentUserInfo(userInfo);
                    // Tells RongIM to attach the current user's info to outgoing messages.
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                    RID = s;

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * data must hold userInfo, itself a JSON string that is parsed again, plus token and
     * nowPlaceRegisterVip; any missing key throws before preferences are written or navigation
     * happens.
     */
    private void getResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String userInfo = jsonObject.getString("userInfo");
            String token = jsonObject.getString("token");
            String nowPlaceRegisterVip=jsonObject.getString("nowPlaceRegisterVip");
            // The VIP flag is stored twice: under "isVip" through SPUtils, and as
            // "nowPlaceRegisterVip" in "dlcg" below.
            SPUtils.put(DengluActivity.this,"isVip",nowPlaceRegisterVip);
            JSONObject jsonObject1 = new JSONObject(userInfo);
            String phone = jsonObject1.getString("phone");
            String type = jsonObject1.getString("type");
            String id = jsonObject1.getString("id");
            avatarUrl = jsonObject1.getString("avatarUrl");
            nickname = jsonObject1.getString("nickname");
            String sex = jsonObject1.getString("sex");
            loggedIn = true;
            // "dlcg" is the file BaseFragment.setAtVip reads token and phone from, so later
            // fragment VIP checks use this login's values.
            SharedPreferences dlcg = getSharedPreferences("dlcg", MODE_PRIVATE);
            SharedPreferences.Editor editor = dlcg.edit();
            editor.putBoolean("dlcg", loggedIn);
            editor.putString("token", token);
            NettyLog.e("获取VIP请求成功---当前vip===== token 登陆：：：");
            editor.putString("phone", phone);
            editor.putString("avatarUrl", avatarUrl);
            editor.putString("id", id);
            editor.putString("nickname", nickname);
            editor.putString("sex", sex);
            editor.putString("type", type);
            editor.putString("nowPlaceRegisterVip", nowPlaceRegisterVip);
            // apply writes to disk asynchronously, but the in-memory values are visible at once to
            // other readers of "dlcg" in the process.
            editor.apply();

            // Only an exact "BOSS" type opens YGActivity, otherwise ZHActivity; NEW_TASK with
            // CLEAR_TASK clears the task so Back does not return to this login screen.
            if (type.equals("BOSS")) {
                Intent intent = new Intent(DengluActivity.this, YGActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {
                Intent intent = new Intent(DengluActivity.this, ZHActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            // The tag set holds only the user type; the phone number is used as the alias.
            Set<String> set = new HashSet<>();
            set.add(type);

            JPushInterface.setAliasAndTags(DengluActivity.this, phone, set,
                    new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Log.e("极光", i + "");
                        }
                    });
            // Resumes push delivery in case it had been stopped.
            JPushInterface.resumePush(getApplicationContext());

            // Sent after the home screen was started; the reply still arrives at a
            // MyStringCallBack bound to this instance.
            Request(token);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A GET with the login token in x-token; id(200) routes the reply to getResult1.
     */
    private void Request(String token) {
        OkHttpUtils.get()
                .url(MyApplication.net + "/api/rong/getToken")
                .addHeader("x-token", token)
                .id(200)
                .build()
                .execute(new MyStringCallBack());
    }

    private void wxdl() {
        // Without the WeChat client installed, shows a toast and returns without sending anything.
        if (!MyApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(this.getApplicationContext(), "您还未安装微信客户端!",
                    Toast.LENGTH_SHORT).show();

            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        MyApplication.mWxApi.sendReq(req);
        // Finishes right after sending the auth request, which asks for scope "snsapi_userinfo"
        // with a fixed state value.
        finish();
    }

    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent-status bit and AND-NOT clears it, leaving all other window
            // flags unchanged.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 应用状态栏着色
     */
    private void applyStatusBarTint() {
        // Only applied on API 19 and above; older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置状态栏透明
            setTranslucentStatus(true);
            // 创建状态栏管理器对象
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 着色
            tintManager.setStatusBarTintResource(R.color.write);
        }
    }

    protected void inntView() {
        // Only a warning: the views are bound and listeners set even when offline.
        if (!isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(this, "当前网络不可用！", Toast.LENGTH_LONG).show();
        }
        L_wxdl = (LinearLayout) find(R.id.L_wxdl);
        tv_tiaoguo = (TextView) find(R.id.tv_tiaoguo);
        l_yhxy = (LinearLayout) find(R.id.l_yhxy);
        tv_zc = (TextView) find(R.id.tv_zc);
        tv_zhmm = (TextView) find(R.id.tv_zhmm);
        bt_dl = (Button) find(R.id.bt_dl);
        et_username = (EditText) find(R.id.et_username);
        et_password = (EditText) find(R.id.et_password);
        L_wxdl.setOnClickListener(this);
        tv_tiaoguo.setOnClickListener(this);
        l_yhxy.setOnClickListener(this);
        tv_zc.setOnClickListener(this);
        tv_zhmm.setOnClickListener(this);
        bt_dl.setOnClickListener(this);
    }

    @Override
    public void update(Observable o, Object arg) {

        // arg must be non-null, because toString is called on it.
        NettyLog.e(getClass().getSimpleName() + arg.toString());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no later notification reaches this destroyed
        // activity.
        JPushObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
