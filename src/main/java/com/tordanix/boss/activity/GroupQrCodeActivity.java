/*
 * Screen for a group's QR code. onCreate inflates the layout, and initView binds the group photo,
 * QR image, cancel button, name and address views by id. initData runs after the views are bound
 * but fills none of them, and no click listeners are set.
 */
package com.tordanix.boss.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanix.R;

public class GroupQrCodeActivity extends AppCompatActivity {

    private ImageView iv_group_pho;
    private ImageView iv_group_qr;
    private ImageView iv_group_cancel;
    private TextView tv_group_name;
    private TextView tv_group_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_code);
        initView();
        initData();
    }

    private void initView() {
        tv_group_name = findViewById(R.id.tv_group_name);
        tv_group_address = findViewById(R.id.tv_group_address);
        iv_group_cancel = findViewById(R.id.iv_group_cancel);
        iv_group_pho = findViewById(R.id.iv_group_pho);
        iv_group_qr = findViewById(R.id.iv_group_qr);
    }

    private void initData() {

    }
}
