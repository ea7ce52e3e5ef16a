/*
 * Shows fixed support phone numbers, two more numbers, an email address and the app's version
 * name, and opens the dialer when either support phone label is tapped.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class KFZXActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout l_back;
    private TextView tv_p1;
    private TextView tv_p2;
    private TextView tv_w1;
    private TextView tv_w2;
    private TextView tv_yx;
    private String p1;
    private String p2;
    private String  verName;
    private TextView tv_banben;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_kfzx);
        inntView();
        tv_p1.setText("0571-55550101");
        tv_p2.setText("0571-55550102");
        tv_w1.setText("10000000001");
        tv_w2.setText("10000000002");
        tv_yx.setText("support@helpdesk.example");
        getVerName();
    }
    /**
     * 获取当前程序的版本名
     */
    private void getVerName() {
        // If the package lookup fails, verName stays null and the label reads "快工null".
        try {
            verName = this.getApplicationContext().getPackageManager()
                    .getPackageInfo(this.getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tv_banben.setText("快工"+verName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_back:
                finish();
                break;
            case R.id.tv_p1:
                // The number is read back from the label, so the dialed number is the one on
                // screen.
                p1 = tv_p1.getText().toString();
                callPhone(p1);
                break;
            case R.id.tv_p2:
                p2 = tv_p2.getText().toString();
                callPhone(p2);
                break;
        }
    }
    //调用系统的打电话的界面
    private void callPhone(String p) {
        //这个是打电话的动作和协议，
        Uri uri = Uri.parse("tel:"+p);
        //Intent.ACTION_VIEW 查看的意思
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without placing
        // the call.
        startActivity(intent);
    }
    private void inntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        tv_p1 = (TextView) find(R.id.tv_p1);
        tv_p2 = (TextView) find(R.id.tv_p2);
        tv_w1 = (TextView) find(R.id.tv_w1);
        tv_w2 = (TextView) find(R.id.tv_w2);
        tv_yx = (TextView) find(R.id.tv_yx);
        tv_banben = (TextView) find(R.id.tv_banben);


        // Only back and the two support phone labels get listeners; the other numbers and the
        // email are display-only.
        l_back.setOnClickListener(this);
        tv_p1.setOnClickListener(this);
        tv_p2.setOnClickListener(this);
    }
}
