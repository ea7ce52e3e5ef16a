/*
 * About screen that shows a fixed description and the installed app's version name, with a back
 * button that finishes the activity.
 */
package com.tordanix.gongzuo.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class GYKGActivity extends BaseActivity {

    private LinearLayout l_back;
    private TextView tv_gykg, tv_banben;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_gykg);
        l_back = (LinearLayout) find(R.id.l_back);
        tv_gykg = (TextView) find(R.id.tv_gykg);
        tv_banben = (TextView) find(R.id.tv_banben);
        // The leading spaces indent the first line of the description.
        tv_gykg.setText("        快工APP，是样例软件集团旗下第一品牌，是以线下实体店为核心，以互联网+思维为驱动专为建筑工人和建筑企业服务的平台。");
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getVerName();
    }

    private String verName;

    /**
     * Reads versionName for this package; if the lookup fails, verName stays null and string
     * concatenation makes the label read "快工null".
     */
    private void getVerName() {
        try {
            verName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_banben.setText("快工" + verName);
    }
}
