/*
 * Shows a single conversation screen: it inflates the conversation layout, sets its title from the
 * "title" query parameter of the launching intent's data URI, and closes itself when the back row
 * is tapped.
 */
package com.tordanix.gongzuo.rongchat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanix.R;

public class ConversationActivity extends FragmentActivity {

    private LinearLayout l_fh;
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.conversation);
        inntView();

        // Requires a data URI on the launching intent, since getData() returns null otherwise and
        // this line would throw.
        String sName = getIntent().getData().getQueryParameter("title");
        tv_name.setText(sName);
    }

    private void inntView() {
        l_fh = (LinearLayout) findViewById(R.id.l_fh);
        tv_name = (TextView) findViewById(R.id.tv_name);
        l_fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
