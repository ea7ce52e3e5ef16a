/*
 * Takes the phone number for a card whose bankname, banknum and username arrive in the starting
 * intent. innt shows bankname and wires bt_xyb. A click reads et_bankphone and stops with a toast
 * if it is empty or if BaseActivity.isMobile rejects it. Otherwise it starts TJYZMActivity with
 * the phone plus the three incoming values. inntViwe must run before the tv_bankname and bt_xyb
 * calls in innt, since it assigns them.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class TJSJHActivity extends BaseActivity {
    private LinearLayout l_back;
    private TextView tv_bankname;
    private EditText et_bankphone;
    private Button bt_xyb;
    private String bankname;
    private String banknum;
    private String username;
    private String bankphone;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_tjsjh);
        bankname = getIntent().getStringExtra("bankname");
        banknum = getIntent().getStringExtra("banknum");
        username = getIntent().getStringExtra("username");
        inntViwe();
        tv_bankname.setText(bankname);
        bt_xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read again on each click, so edits made after a rejected attempt
                // are picked up. It is passed on as typed, without trimming.
                bankphone=et_bankphone.getText().toString();
                if(bankphone.equals("")){
                    Toast.makeText(TJSJHActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                }else {
                    // The empty check comes first, so isMobile only ever receives non-empty text.
                    boolean judge = BaseActivity.isMobile(bankphone.toString());
                    if (judge) {
                        Intent intent=new Intent(TJSJHActivity.this,TJYZMActivity.class);
                        intent.putExtra("bankphone",bankphone);
                        intent.putExtra("bankname",bankname);
                        intent.putExtra("banknum",banknum);
                        intent.putExtra("username",username);
                        startActivity(intent);
                    } else {
                        Toast.makeText(TJSJHActivity.this, "手机号不合法！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void inntViwe() {
        l_back = (LinearLayout) find(R.id.l_back);
        tv_bankname = (TextView) find(R.id.tv_bankname);
        et_bankphone = (EditText) find(R.id.et_bankphone);
        bt_xyb = (Button) find(R.id.bt_xyb);
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
