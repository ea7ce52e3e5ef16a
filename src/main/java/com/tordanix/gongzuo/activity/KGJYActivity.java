/*
 * Displays a static screen and wires its back layout to finish the activity; view binding must
 * follow setContentView so that the view exists when it is looked up.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class KGJYActivity extends BaseActivity {

    private LinearLayout backLayout;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_kgjy);
        bindViews();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void bindViews() {
        backLayout = (LinearLayout) findView(R.id.l_back);
    }

}
