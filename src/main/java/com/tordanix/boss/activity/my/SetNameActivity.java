/*
 * Lets the user edit their nickname. It prefills the field from stored preferences and ties the
 * confirm button's enabled state to the text length. On confirm it posts the nickname, together
 * with the stored token and the client ID and name, to the user-edit endpoint. A 200 reply stores
 * the name locally, notifies an optional listener and closes the screen. A 403 reply shows the
 * server message, a 409 reply shows it and logs the user out, and any other code shows a generic
 * error.
 */
package com.tordanix.boss.activity.my;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.http.HttpUtil;
import com.tordanix.utils.ActivityUtils;
import com.tordanix.utils.Constant;
import com.tordanix.utils.SPUtils;
import com.tordanix.utils.Tostutils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetNameActivity extends BaseActivity {
    private ImageView mim_return;
    private TextView mtv_sure;
    private EditText met_name;
    private ImageView mim_delete;
    private NameHasEditListener nameHasEditListener;
    /**
     * getClass().toString() yields the class name prefixed with "class ", and that string tags
     * every log line in this activity.
     */
    private String TAG = this.getClass().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        Log.e(TAG, "执行了------------");
        //透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // initView fills the field before initData attaches the watcher, so the prefilled nickname
        // never passes through the length check, and the confirm button keeps its layout-defined
        // state until the first edit.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mtv_sure = $(R.id.tv_sure);
        met_name = $(R.id.et_name);
        mim_delete = $(R.id.im_delete);
        //设置当前昵称
        String  nickname = (String) SPUtils.get(this,"nickname","");
        met_name.setText(nickname);
        //将光标移动到尾部
        if (!TextUtils.isEmpty(nickname)){
            // The index equals the length of the text just set, so it is always in range; an empty
            // nickname skips the call.
            met_name.setSelection(nickname.length());
        }





        mim_return.setOnClickListener(this);
        mtv_sure.setOnClickListener(this);
        met_name.setOnClickListener(this);
        mim_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        met_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. With 3 characters the button is enabled in the normal
                // color. With 9 it is disabled and dimmed, and a long toast shows. With 0 it is
                // disabled silently. The toast repeats on each further edit while the text stays
                // over 8, so typing a 10th character shows it again.
                if (s.length()>0&&s.length()<=8){
                    mtv_sure.setTextColor(getResources().getColor(R.color.write));
                    mtv_sure.setEnabled(true);

                }else if (s.length()>8){
                    Tostutils.showLong(SetNameActivity.this,"您输入的名字过长，请重新输入！");
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                } else{
                    mtv_sure.setTextColor(getResources().getColor(R.color.tintwhite));
                    mtv_sure.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_return:
                Log.e(TAG, "im_return点击了-------");
                finish();

                break;
            case R.id.tv_sure:
                // Only an exactly empty string is rejected here, and text made of spaces is sent
                // as it is. The check also covers clicks made before the watcher has run on any
                // edit.
                if (met_name.getText().toString().isEmpty()){
                    Tostutils.showShort(getApplicationContext(),"昵称不能为空");
                }else {
                    savaNameData();
                }
                Log.e(TAG, "tv_sure点击了-------");

                break;
            case R.id.im_delete:
                Log.e(TAG, "im_delete点击了-------");
                met_name.setText("");

                break;
        }

    }


    private void savaNameData() {
        // Raw map of form fields: the stored token (empty string if none), the client ID and name
        // from Constant, and the current field text.
        Map map = new HashMap();
        map.put("token",(String) SPUtils.get(MyApplication.getAppContext(),"mtoken",""));
        map.put("client_id", Constant.phoneID);
        map.put("client_name", Constant.phoneName);
        map.put("nickname",met_name.getText().toString());
        // The request is asynchronous: this method returns at once, and the screen stays open
        // until a callback acts on the reply.
        OkHttpUtils.post()
                .params(map)
                .url(HttpUtil.user_info_edit)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures only show a short toast and log the message;
                        // the screen stays open so the user can press confirm again.
                        Tostutils.showShort(getApplicationContext(),"出错了");
                        Log.e(TAG, "onError: "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt and getString throw if code or message is missing, so such a
                            // reply lands in the catch block even on success and nothing is saved.
                            int code = object.getInt("code");
                            String message = object.getString("message");
                            switch (code){
                                case 200:
                                    // The field is read again at reply time, so any edit made
                                    // while the request was in flight is what gets stored. Both
                                    // key spellings are written, and initView reads the lowercase
                                    // one.
                                    SPUtils.put(SetNameActivity.this,"nickname",met_name.getText().toString());
                                    SPUtils.put(SetNameActivity.this,"nickName",met_name.getText().toString());
                                    // The listener is optional; with none registered, the new name
                                    // only reaches the stored preferences.
                                    if (nameHasEditListener!=null){
                                        nameHasEditListener.nowName(met_name.getText().toString());
                                    }
                                    finish();
                                    break;
                                case 403:
                                    Toast.makeText(SetNameActivity.this,message,Toast.LENGTH_SHORT).show();
                                    break;
                                case 409:
                                    Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                                    //退出登录
                                    ActivityUtils.loginOut(SetNameActivity.this);
                                    break;

                                default:
                                    Toast.makeText(SetNameActivity.this,"出错了",Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Holds a single listener; a later call replaces it, and passing null clears it.
     */
    public void setOnNameHasEditListener(NameHasEditListener nameHasEditListener) {
        this.nameHasEditListener = nameHasEditListener;
    }

    interface  NameHasEditListener{
        void nowName(String name);
    }
}
