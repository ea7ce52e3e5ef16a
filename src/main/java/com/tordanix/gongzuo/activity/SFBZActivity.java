/*
 * Shows the activity_sfbz layout and closes it when the l_back view is tapped.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class SFBZActivity extends BaseActivity {


    private LinearLayout l_back;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_sfbz);

        l_back=(LinearLayout) find(R.id.l_back);


        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
