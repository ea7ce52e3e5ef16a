/*
 * Shows the activity_rescue page, where a back image closing the activity is the only control
 * wired up; on creation it sets the shared Constant.initNUm to 1, hides the title through
 * deleteTitle and then runs initView and initData.
 */
package com.tordanix.boss.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tordanix.R;
import com.tordanix.boss.activity.base.BaseActivity;
import com.tordanix.utils.Constant;

/**
 *<p>
 *   快工救援页面
 *</p>
 *
 */


public class RescueActivity extends BaseActivity{
    private String TAG = getClass().toString();
    private ImageView mim_return;  //返回按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue);
        Constant.initNUm = 1;
        Log.e(TAG, "执行了-----------------");
        deleteTitle();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        mim_return = $(R.id.im_return);
        mim_return.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener, so any other id reaches
        // default and does nothing.
        switch (v.getId()){
            case R.id.im_return:
                finish();
                break;
            default:
                break;
        }

    }
}
