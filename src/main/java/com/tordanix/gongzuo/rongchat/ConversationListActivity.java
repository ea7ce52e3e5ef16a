/*
 * Shows the conversation list screen from its layout and closes the activity when the back row is
 * tapped, returning to the screen that launched it.
 */
package com.tordanix.gongzuo.rongchat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.tordanix.R;

public class ConversationListActivity extends FragmentActivity {
    private LinearLayout l_fh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);
        inntView();
    }

    /**
     * Runs after setContentView so that findViewById can find the back row in the inflated layout.
     */
    private void inntView() {
        l_fh = (LinearLayout) findViewById(R.id.l_fh);
        l_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
