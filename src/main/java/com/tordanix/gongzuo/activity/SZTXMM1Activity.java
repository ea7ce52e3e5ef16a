/*
 * Asks the user to re-enter a six-digit numeric password and checks it against the first entry
 * passed in the Intent. When they match, it posts bank details, the password and the balances held
 * in WDQBActivity to the bankCount endpoint. innt reads the extras and the login token, inntView
 * wires the button and back control, and setupPasswordInput configures the digit field. The
 * confirm button is the single entry point to request, and MyStringCallBack handles the reply. A
 * successful reply opens WDQBActivity.
 */
package com.tordanix.gongzuo.activity;

import android.content.Context;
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

public class SZTXMM1Activity extends BaseActivity {
    private Button bt;
    private String password, password1;
    private PasswordInputEdt edt;
    private int choose;
    private LinearLayout l_back;
    private SharedPreferences preferences;
    private String token;
    private String bankphone,bankname,banknum,username,yzm;


    @Override
    protected void innt() {
        setContentView(R.layout.activity_sztxmm1);

        // Every value sent by request comes from these extras, apart from the token and the two
        // balances.
        password = getIntent().getStringExtra("password");
        bankphone=getIntent().getStringExtra("bankphone");
        bankname=getIntent().getStringExtra("bankname");
        banknum=getIntent().getStringExtra("banknum");
        username=getIntent().getStringExtra("username");
        yzm=getIntent().getStringExtra("yzm");

        preferences = getSharedPreferences("dlcg", Context.MODE_PRIVATE);
        // The token falls back to an empty string when the login file has no "token" key.
        token = preferences.getString("token", "");

        inntView();

        // setupPasswordInput uses edt and choose, which inntView sets, so it must run second.
        setupPasswordInput();
    }

    private void setupPasswordInput() {
        // The field has six numeric boxes, and the normal and selected border colours are the
        // same, so the box in focus looks no different.
        edt.setNumLength(6);
        edt.setRectStroke(2);
        edt.setWidthSpace(0);
        edt.setRectNormalColor(choose);
        edt.setRectChooseColor(choose);
        edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        edt.setOnInputOverListener(new PasswordInputEdt.onInputOverListener() {
            @Override
            public void onInputOver(String str) {
                // password1 stays null until the last digit is entered, so a confirm tapped before
                // then counts as a mismatch.
                password1 = str;
            }
        });
    }

    private void inntView() {
        edt = (PasswordInputEdt) find(R.id.edt);
        choose = ContextCompat.getColor(this, R.color.black1);
        l_back = (LinearLayout) find(R.id.l_back);
        bt = (Button) find(R.id.bt);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when both entries are identical. For example, "123456"
                // and "123456" send it, while "123456" and "123465" show the mismatch toast.
                if (password.equals(password1)) {
                    request();
                } else {
                    Toast.makeText(SZTXMM1Activity.this, "密码输入不一致！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void request() {
        // The balance and drawBalance values are the static fields of WDQBActivity, read at the
        // moment the request is built.
        OkHttpUtils.post().url(MyApplication.net + "/api/bank/bankCount")
                .addHeader("x-token", token)
                .addParams("realName", username)
                .addParams("bankPhone", bankphone)
                .addParams("bankCardNo", banknum)
                .addParams("branchBankName", bankname)
                .addParams("code", yzm)
                .addParams("password", password)
                .addParams("balance", WDQBActivity.acount)
                .addParams("drawBalance", WDQBActivity.drawAcount)
                .id(100)
                .build()
                .execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {
        /**
         * A network failure is told to the user, and the screen stays open.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            Toast.makeText(SZTXMM1Activity.this, "提交失败，请检查网络！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws JSONException when either key is missing, and that lands in the
                // catch below.
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");

                if (success.equals("true")) {
                    Toast.makeText(SZTXMM1Activity.this, message, Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(SZTXMM1Activity.this,WDQBActivity.class);
                    // WDQBActivity is started on top, and this screen is not finished.
                    startActivity(intent);
                } else {
                    Toast.makeText(SZTXMM1Activity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply is only logged, and no message reaches the user.
                e.printStackTrace();
            }
        }
    }
}
