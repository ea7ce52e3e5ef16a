/*
 * Shows the work-side guarantee screen, where this activity is the one click listener for its
 * rows. The back row closes the screen, and the l_bj row opens ZHBZBJActivity.
 */
package com.tordanix.gongzuo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.BaseActivity;
import com.tordanix.R;

//工作端的保证
public class ZHBZActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout l_back;
    private LinearLayout l_bj;
    private LinearLayout ll_bj;

    @Override
    protected void innt() {
        setContentView(R.layout.activity_zhbz);
        inntView();
    }

    @Override
    public void onClick(View view) {
        // Clicks are dispatched by view id, and clicks from any other id fall through the switch
        // and do nothing.
        switch (view.getId()){
            case R.id.l_back:
                finish();
                break;

            case R.id.l_bj:
                // The next screen is started without calling finish(), so pressing back returns
                // here.
                Intent intent=new Intent(this, ZHBZBJActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void inntView() {
        l_back= (LinearLayout) find(R.id.l_back);
        l_bj=(LinearLayout) find(R.id.l_bj);
        ll_bj= (LinearLayout) find(R.id.l_back);
        l_back.setOnClickListener(this);
        l_bj.setOnClickListener(this);
        ll_bj.setOnClickListener(this);
    }
}
