/*
 * Shows the activity_yhxy layout and closes when the back area is tapped.
 */
package com.tordanix.gongzuo.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

public class YHXYActivity extends BaseActivity{

    private LinearLayout l_back;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_yhxy);
        inntView();
        // The listener is attached after inntView has bound l_back, and it simply finishes the
        // activity.
        l_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void inntView() {
        l_back=(LinearLayout) find(R.id.l_back);
    }

}
