/*
 * Shows a message passed in the launching Intent under the "ideaMessage" extra and closes itself
 * when the second text view is tapped. onCreate sets the layout, logs, then binds the views before
 * initData fills them.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;
import com.tordanix.gongzuo.untils.NettyLog;

public class BackText2Activity extends AppCompatActivity {

    private TextView mtv_back, mtv_b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_text2);
        NettyLog.e("BackText2Activity执行了--------------");
        // initView must run first because initData writes to mtv_back and attaches a listener to
        // mtv_b; in the other order both fields would still be null.
        initView();
        initData();
    }

    private void initView() {
        mtv_back = (TextView) findViewById(R.id.tv_back);
        mtv_b = (TextView) findViewById(R.id.tv_b);
    }

    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the launcher did not put this extra.
        String ideaMessage = intent.getStringExtra("ideaMessage");
        NettyLog.e("-----ideaMessage------" + ideaMessage + "-----------");

        mtv_back.setText(ideaMessage);
        mtv_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
