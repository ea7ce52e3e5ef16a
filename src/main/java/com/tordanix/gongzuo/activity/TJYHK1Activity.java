/*
 * Entry screen for adding a bank card. The back control closes it, and bt_tjyhk opens
 * TJYHKActivity and then finishes this screen, so going back from the card form skips it.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class TJYHK1Activity extends BaseActivity {

    private LinearLayout l_back;
    private Button bt_tjyhk;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_tjyhk1);
        // inntView must run first, because the listeners below are set on the views it assigns.
        inntView();
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_tjyhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TJYHK1Activity.this,TJYHKActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    private void inntView() {
        l_back = (LinearLayout) find(R.id.l_back);
        bt_tjyhk = (Button) find(R.id.bt_tjyhk);
    }
}
