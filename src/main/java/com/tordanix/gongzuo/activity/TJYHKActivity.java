/*
 * Card entry form for adding a bank card. Every change to et_banknum posts the current text to
 * /api/bank/getBankNameByNo with the stored token. MyStringCallBack writes the returned data into
 * et_bankname and ignores any reply that does not belong to the newest request. Pressing bt_xyb
 * requires a non-empty card number and holder name, then starts TJSJHActivity with bankname,
 * banknum and username. bankname is whatever et_bankname shows at that moment.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TJYHKActivity extends BaseActivity {
    private LinearLayout l_back;
    private EditText et_banknum;
    private EditText et_usename;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_tjyhk);
        preferences = getSharedPreferences("dlcg", MODE_PRIVATE);
        token = preferences.getString("token", "");
        inntView();
        bt_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bankname is not checked: if the lookup has not answered, or has cleared the
                // field, an empty bank name is passed on.
                bankname = et_bankname.getText().toString();
                banknum = et_banknum.getText().toString();
                username = et_usename.getText().toString();
                // The checks run in order, so with both fields empty only the card-number toast
                // appears.
                if (banknum.equals("")) {
                    Toast.makeText(TJYHKActivity.this, "请输入卡号！", Toast.LENGTH_SHORT).show();
                } else if (username.equals("")) {
                    Toast.makeText(TJYHKActivity.this, "请输入持卡人姓名！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(TJYHKActivity.this, TJSJHActivity.class);
                    intent.putExtra("bankname", bankname);
                    intent.putExtra("banknum", banknum);
                    intent.putExtra("username", username);
                    startActivity(intent);
                }
            }
        });
    }

    private SharedPreferences preferences;
    private String token;
    private Button bt_xyb;
    private TextView et_bankname;
    private String bankname;
    private String banknum;
    private String username;
    /**
     * Counts the lookups sent and doubles as each request's id, so the callbacks can tell the
     * newest from older ones.
     */
    private int requestSeq;

    private void inntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        et_bankname = (TextView) find(R.id.et_bankname);
        et_banknum = (EditText) find(R.id.et_banknum);
        et_usename = (EditText) find(R.id.et_usename);
        bt_xyb = (Button) find(R.id.bt_xyb);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        et_banknum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every change, including deletions down to an empty field. Each
                // change posts its own lookup, and only the response to the latest lookup decides
                // the name shown.
                String num = et_banknum.getText().toString();
                request(num);
            }
        });
    }

    /**
     * The pre-increment gives the first lookup id 1 and each later one the next value. OkHttpUtils
     * hands this id back to the callback as i.
     */
    private void request(String bankCardNo) {
        OkHttpUtils.post().url(MyApplication.net + "/api/bank/getBankNameByNo")
                .addHeader("x-token", token)
                .addParams("bankCardNo", bankCardNo)
                .id(++requestSeq)
                .build().execute(new MyStringCallBack());
    }

    public class MyStringCallBack extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            // Only a failure of the newest lookup clears the name. For example, if request 3 fails
            // after request 4 was sent, the failure is ignored and the field keeps whatever
            // request 4 writes.
            if (i == requestSeq) {
                et_bankname.setText("");
            }
        }

        @Override
        public void onResponse(String s, int i) {
            // Replies are dropped unless i equals the current requestSeq. Typing 6, 62, 622 sends
            // ids 1, 2, 3, and a late reply for id 2 is discarded so it cannot overwrite the name
            // for 622.
            if (i != requestSeq) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                Object success = jsonObject.getString("success");
                Object message = jsonObject.getString("message");
                // success and message are read but not used. A null or missing data clears the
                // field. If success or message is missing, getString throws and the previous
                // name stays.
                Object data = jsonObject.isNull("data") ? "" : jsonObject.getString("data");
                et_bankname.setText(data + "");


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
