/*
 * Lets the user point the app at a different server host or keep the current one, then restarts
 * from the splash screen. A non-empty entry is written to the static MyApplication.host before
 * SplashActivity starts; an empty entry only shows a toast.
 */
package com.tordanix.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.tordanix.R;
import com.tordanix.app.MyApplication;
import com.tordanix.utils.Tostutils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SetTestHostActivity extends AppCompatActivity  {

    private EditText etHost;
    private Button btCustom,btDefalut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_test_host);
        initView();
        initData();
    }


    public void initView() {
        etHost = findViewById(R.id.et_host);
        btCustom = findViewById(R.id.bt_custom);
        btDefalut = findViewById(R.id.bt_default);
    }

    public void initData() {

        btCustom.setOnClickListener(view ->
        {
            String host = etHost.getText().toString();
            if(TextUtil.isEmpty(host))
            Tostutils.showLong(SetTestHostActivity.this,"输入内容不能为空");
            else{
                MyApplication.host = host;
                // This screen is not finished, so it stays beneath the splash screen in the task's
                // back stack.
                SplashActivity.startActivity(SetTestHostActivity.this);
            }
        });

        // Starts the splash screen without touching MyApplication.host, so whatever host is
        // already set stays in use.
        btDefalut.setOnClickListener(view -> SplashActivity.startActivity(SetTestHostActivity.this));
    }


}
