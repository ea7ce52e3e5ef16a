/*
 * Runs the registration screen, where the user enters a phone number, password, SMS code and an
 * optional referrer code. The submit button is enabled and restyled only while the phone, password
 * and code fields are all non-empty. That state is checked again on every edit of any of the four
 * fields and after each identity choice in the popup. Tapping the code button posts an
 * 11-character phone number to the SMS endpoint, and a reply with code 0 starts a 60-second
 * countdown. Submitting checks for at least 6 password characters before posting the form. Reply
 * code 0 finishes the screen, 403 shows the server's message, and any other code shows a generic
 * failure. onDestroy cancels the countdown.
 */
package com.tordanix.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.boss.activity.my.AgreementActivity;
import com.tordanix.boss.bean.RegisterBean;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.Tostutils;
import com.tordanix.view.MyCountDownTimer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles views from both the screen layout and the identity popup, because each of them
 * registers this activity as its listener.
 */
public class RegisterActivity extends BaseActivity {
    /*头部内容*/
    private ImageView mim_return;//头部返回

    private TextView tvAgreement;//协议
    private EditText etPhone;//电话号码
    private EditText etPassword;//密码
    private EditText etIdCode;//短信验证码
    private EditText etRecommendCode;//推荐人
    private ImageView ivShow;//是否显示密码
    private TextView tvCode;//发送验证码
    private TextView tvType;//选择的用户身份：默认：找活
    private TextView tvcommit;//提交注册按钮
    private LinearLayout llFindJob;//点击显示工作人身份选择
    private LinearLayout llUserType;
    /**
     * Class.toString() prefixes the name with "class ", so log lines are tagged like "class
     * com.tordanix.login.RegisterActivity".
     */
    private String TAG = this.getClass().toString();
    private PopupWindow myPopuwindow;//弹出注册身份选择
    /**
     * Starts at 1. Each iv_show tap flips it between 1 and 0, and the new value goes to
     * ActivityUtils.changePasswordStatus.
     */
    private int VISIBLE = 1;//是否显示密码

    /**
     * Only the popup's tv1 and tv2 clicks change this value.
     */
    private int permissionType = 1;//1找活，4用工
    private MyCountDownTimer myCountDownTimer;//倒计时的定时器
    /**
     * CountDownTimer是一个抽象类。类存在的意义，在于其构造器
     * 参数一：倒计时的总时间，单位毫秒
     * 参数二：countDownInterval：倒计时的间隔时间单位毫秒
     * CountDownTimer的几个方法，均是回调该类中的几个方法。
     * A）cancel()：取消计时器
     * B）start()：启动计时器
     * C）onFinish()：倒计时结束后调用
     * D）onTick(long millisUntilFinished)：每次计时间隔调用，millisUntilFinished参数是计时剩余时间。
     * E）view.setEnabled(false);：参数是布尔类型，表示当前控件是否可以使用。有两种状态，false（不可以使用），ture（可以使用）
     * F）countDownTimer.start()：执行
     * G）countDownTimer.cancel()：关闭
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Log.e(TAG, "执行了-----------------");
        // Writes a shared static in Constant on every creation of this screen, so any later reader
        // sees 1.
        Constant.initNUm = 1;
        // initView has to come before initData, because initData uses llUserType, etPassword and
        // mim_return, which initView assigns.
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = (ImageView) $(R.id.im_return);

        ivShow = (ImageView) findViewById(R.id.iv_show);//是否显示密码
        llFindJob = (LinearLayout) findViewById(R.id.ll_find_job);//点击显示身份选择
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);//点击查看用户协议

        tvcommit = (TextView) findViewById(R.id.tv_commit);//提交注册
        etPassword = (EditText) findViewById(R.id.et_password);//密码
        etPhone = (EditText) findViewById(R.id.et_phone);//手机号
        etIdCode = (EditText) findViewById(R.id.et_id_code);//验证码
        etRecommendCode = (EditText) findViewById(R.id.et_recommend_code);//推荐码

        tvType = (TextView) findViewById(R.id.tv_type);
        //--------------------------------------------------------动态获取验证码
        tvCode = (TextView) findViewById(R.id.tv_code);
        llUserType = (LinearLayout) findViewById(R.id.ll_user_type);
        // The timer gets 60000 ms in total with 1000 ms steps, which is 60 steps, and is tied to
        // tvCode. It is created once here and started only when the SMS endpoint replies with code
        // 0.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, tvCode);//这里的发送真实时间为 60秒

        // All of these point to this activity, and onClick sorts them out by view id.
        llFindJob.setOnClickListener(this);
        ivShow.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvcommit.setOnClickListener(this);
        tvCode.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        //隐藏身份选项
        llUserType.setVisibility(View.GONE);
        //设置密码输入类型
        etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // The back arrow's listener is attached here rather than in initView, so the arrow is
        // inert until initData has run.
        mim_return.setOnClickListener(this);

        //监听密码的输入调整注册按钮的可点状态
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (checkData()) {
                    tvcommit.setBackgroundResource(R.drawable.button);
                    tvcommit.setEnabled(true);
                } else {
                    tvcommit.setBackgroundResource(R.drawable.beginbutton);
                    tvcommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听验证码的输入调整注册按钮的可点状态
        etIdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (checkData()) {
                    tvcommit.setBackgroundResource(R.drawable.button);
                    tvcommit.setEnabled(true);
                } else {
                    tvcommit.setBackgroundResource(R.drawable.beginbutton);
                    tvcommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (checkData()) {
                    tvcommit.setBackgroundResource(R.drawable.button);
                    tvcommit.setEnabled(true);
                } else {
                    tvcommit.setBackgroundResource(R.drawable.beginbutton);
                    tvcommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // checkData ignores the referrer field, so edits here only re-apply the state set by the
        // other three fields.
        etRecommendCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (checkData()) {
                    tvcommit.setBackgroundResource(R.drawable.button);
                    tvcommit.setEnabled(true);
                } else {
                    tvcommit.setBackgroundResource(R.drawable.beginbutton);
                    tvcommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending countdown steps once the activity is being destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_return:
                finish();//返回登录页
                break;
            case R.id.iv_show:
                //是否显示密文密码
                if (VISIBLE == 1) {
                    VISIBLE = 0;
                } else {
                    VISIBLE = 1;
                }
                ActivityUtils.changePasswordStatus(VISIBLE, etPassword, view);
                break;

            case R.id.ll_find_job:
                //显示身份选择框
                showPopuwindow(view);
                break;
            case R.id.tv_agreement:
                //查看用户协议
                startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
                break;

            case R.id.tv_commit:
                //点击提交按钮进行注册
                Log.e(TAG, "onClick: 点击了注册提交按钮");
                //判断必填项是否填完整，并判断密码最小位数
                if (checkData()) {
                    //调用注册接口提交数据
                    if (etPassword.getText().toString().length() >= 6) {
                        commitRegister();
                    } else {
                        Toast.makeText(RegisterActivity.this, "密码至少为6位哦~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Tostutils.showLong(RegisterActivity.this, "信息不完整，请重新填写！");
                }
                break;
            // Both identity choices close the popup, update the label and permissionType, and
            // re-apply the button rule, just like the text watchers do.
            case R.id.tv1://找活
                // myPopuwindow is null until showPopuwindow has run at least once.
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                    tvType.setText("我要找活");
                    permissionType = 1;
                    if (checkData()) {
                        tvcommit.setBackgroundResource(R.drawable.button);
                        tvcommit.setEnabled(true);
                    } else {
                        tvcommit.setBackgroundResource(R.drawable.beginbutton);
                        tvcommit.setEnabled(false);
                    }
                }
                break;
            case R.id.tv2://用工
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                    tvType.setText("我要用工");
                    permissionType = 4;
                    if (checkData()) {
                        tvcommit.setBackgroundResource(R.drawable.button);
                        tvcommit.setEnabled(true);
                    } else {
                        tvcommit.setBackgroundResource(R.drawable.beginbutton);
                        tvcommit.setEnabled(false);
                    }
                }
                break;
            // Tapping the popup's outer layout closes it without changing the chosen identity.
            case R.id.rl_popu:
                if (myPopuwindow != null) {
                    myPopuwindow.dismiss();
                }
                break;
            case R.id.tv_code:
                //点击获取验证码  调用接口发送短信验证码
                String phone = etPhone.getText().toString();
                // The only requirement is exactly 11 characters, with no digit check. For example,
                // a 10-digit entry gets the same toast as an empty field.
                if (!phone.isEmpty()) {
                    if (phone.length() == 11) {
                        sendSMSCode(phone);
                    } else {
                        Toast.makeText(RegisterActivity.this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(RegisterActivity.this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //注册操作
    private void commitRegister() {
        // Builds the form body. mobile, password, token (the SMS code), client_id and client_name
        // are always sent.
        Map<String, String> paramRegister = new HashMap<>();
        String recommendCode = etRecommendCode.getText().toString();
        paramRegister.put("mobile", etPhone.getText().toString());//手机号
        paramRegister.put("password", etPassword.getText().toString());//密码
        paramRegister.put("permission", "1");//注册用户权限
        paramRegister.put("token", etIdCode.getText().toString());//验证码
        paramRegister.put("client_id", Constant.phoneID);
        paramRegister.put("client_name", Constant.phoneName);
        // province carries province and city joined with no separator, and only when both are
        // non-null. For example, "P" and "C" give "PC".
        if (Constant.locationAddressProvince != null && Constant.locationAddressCity != null) {
            paramRegister.put("province", Constant.locationAddressProvince + Constant.locationAddressCity);
        }
        // pid and cid are sent together only when both codes are non-null.
        if (Constant.mainPagerProvinceCode != null && Constant.mainPagerCityCode != null) {
            paramRegister.put("pid", Constant.mainPagerProvinceCode);
            paramRegister.put("cid", Constant.mainPagerCityCode);
            Log.e(TAG, "commitRegister:注册code " + Constant.mainPagerProvinceCode + "==" + Constant.mainPagerCityCode);
        }
        // rekid is left out completely when the referrer field is empty.
        if (!recommendCode.isEmpty()) {//如果有推荐人
            paramRegister.put("rekid", recommendCode);
        }
        OkHttpUtils
                .post().url(HttpUtil.register)
                .params(paramRegister).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
                Tostutils.showLong(RegisterActivity.this, "注册失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // getInt and getString throw if "code" or "message" is missing. Such responses
                    // end in the catch, which shows the generic failure toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    // Code 0 parses the reply into a RegisterBean, toasts success and closes the
                    // screen, returning to whatever launched it. Code 403 shows the server's own
                    // message. Any other code shows the generic failure.
                    switch (code) {
                        case 0://成功
                            // The parsed bean is only logged here.
                            RegisterBean bean = new Gson().fromJson(response, RegisterBean.class);
                            Tostutils.showShort(RegisterActivity.this, "用户注册成功");
                            Log.e(TAG, "onResponse: " + bean);
                            finish();
                            break;
                        case 403:
                            Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Tostutils.showLong(RegisterActivity.this, "注册失败");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tostutils.showLong(RegisterActivity.this, "注册失败");
                }
            }
        });
    }

    //选择注册用户类型，找活/用工
    private void showPopuwindow(View arg) {
        //加载身份选择视图进来并获取控件点击事件
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.popu_register, null, false);
        RelativeLayout rlPopu = (RelativeLayout) view.findViewById(R.id.rl_popu);
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        LinearLayout llBackgroung = (LinearLayout) view.findViewById(R.id.ll_background);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        rlPopu.setOnClickListener(this);
        // ll_background matches no case in onClick. Because it now has a listener it is clickable,
        // so taps inside it are consumed and do not reach rl_popu's dismiss.
        llBackgroung.setOnClickListener(this);
        // The popup fills the whole window, so rl_popu covers the screen and acts as the
        // tap-to-close area around the choices.
        myPopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置背景动画
        myPopuwindow.setAnimationStyle(R.style.PopupAnimation);
        myPopuwindow.setFocusable(true);// 获取焦点
        myPopuwindow.setOutsideTouchable(true);
        // With clipping off, the popup may extend past the screen edges instead of being kept
        // inside them.
        myPopuwindow.setClippingEnabled(false);
        myPopuwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); //需要输入法
        myPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //随软键盘调整大小

        // The decor view is used only as a window token. Gravity.BOTTOM with zero offsets places
        // the popup against the bottom edge.
        myPopuwindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);//在底部显示
    }

    //判断编辑框不能为空
    private boolean checkData() {

        // Only the three required fields are checked, so the referrer stays optional. The check is
        // on length only: a single space counts as filled.
        return !etIdCode.getText().toString().isEmpty() && !etPhone.getText().toString().isEmpty() && !etPassword.getText().toString().isEmpty();
    }

    //发送注册短信验证码
    private boolean sendSMSCode(String phone) {
        // The request URL is HttpUtil.sendCode with "register" appended. The body holds the phone
        // and the same client_id and client_name that registration sends.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        OkHttpUtils.post().params(map).url(HttpUtil.sendCode + "register").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e.getMessage());
                Toast.makeText(RegisterActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e(TAG, "onResponse: " + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Code 0 starts the countdown and toasts success, and any other code toasts
                    // the server's message. A reply that is not valid JSON, or that lacks code or
                    // message, ends in the catch with the network-error toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    switch (code) {
                        case 0://成功
                            // The countdown starts only after the server confirms, so a failed
                            // send leaves tvCode as it was.
                            myCountDownTimer.start();
                            Toast.makeText(RegisterActivity.this, "短信验证码发送成功，请注意查收哦~", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    Toast.makeText(RegisterActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The request runs asynchronously and its result arrives only in the callbacks. This
        // method always returns false, and the tv_code case ignores the value.
        return false;
    }
}
