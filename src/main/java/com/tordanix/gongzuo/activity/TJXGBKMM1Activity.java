/*
 * Second step of changing a card password: the password typed on TJXGBKMMActivity arrives in the
 * intent with yzm and bankphone, and the user types it again here. The widget listener stores the
 * retyped text in password1. Pressing bt compares it with password. Only on a match does it post
 * yzm, bankphone and password1 to /api/bank/updatePwd, with the stored token as the x-token
 * header. MyStringCallBack shows the server message and opens WDQBActivity when success is true.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import lsp.com.lib.PasswordInputEdt;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TJXGBKMM1Activity extends BaseActivity {
    private LinearLayout l_back;
    private int choose;
    private PasswordInputEdt edt;
    private Button bt;

    private String yzm;
    private String bankphone;
    private String password;
    private String password1;
    private String token;
    private SharedPreferences preferences;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_tjxgbkmm1);
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        // The token comes from the "dlcg" preferences; when none is stored, the empty default is
        // sent as the header value.
        token = preferences.getString("token", "");
        yzm = getIntent().getStringExtra("yzm");
        bankphone = getIntent().getStringExtra("bankphone");
        password = getIntent().getStringExtra("password");
        intView();
        srk();
    }

    private void srk() {
        edt.setNumLength(6);
        edt.setRectStroke(2);
        edt.setWidthSpace(0);
        edt.setRectNormalColor(choose);
        edt.setRectChooseColor(choose);
        edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String inputTxt) {
                // Each later input-over event replaces the earlier value, so only the most recent
                // completed entry is compared.
                password1 = inputTxt;
            }
        });
    }

    private void intView() {
        l_back = (LinearLayout) find(R.id.l_back);
        choose = ContextCompat.getColor(TJXGBKMM1Activity.this, R.color.black);
        bt = (Button) find(R.id.bt);
        edt = (PasswordInputEdt) find(R.id.edt);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // password1 stays null until the widget first reports input over, and equals with
                // a null argument returns false. Pressing bt before that shows the mismatch toast
                // instead of sending.
                if (password.equals(password1)) {
                    request();
                } else {
                    Toast.makeText(TJXGBKMM1Activity.this, "密码输入不一致！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void request() {
        OkHttpUtils.post().url(MyApplication.net + "/api/bank/updatePwd")
                .addHeader("x-token", token)
                .addParams("code", yzm)
                .addParams("phone", bankphone)
                .addParams("password", password1)
                .id(100)
                .build().execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            Toast.makeText(TJXGBKMM1Activity.this, "修改失败，请检查网络！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int i) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getString also turns a JSON boolean true into the string "true", so the
                // comparison below matches whether the server sends a boolean or a string.
                Object success = jsonObject.getString("success");
                Object message = jsonObject.getString("message");
                // Both outcomes toast the server message, but only success opens WDQBActivity, and
                // this screen is not finished. A body lacking success or message throws
                // JSONException, which is only printed, so the user sees nothing.
                if (success.equals("true")){
                    Toast.makeText(TJXGBKMM1Activity.this, message + "", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TJXGBKMM1Activity.this, WDQBActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(TJXGBKMM1Activity.this, message + "", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
