/*
 * Shows a count of new messages passed in the intent, using the activity_order_bill_detail layout
 * for its title, its text and a back button that closes the screen.
 */
package com.tordanix.friendscircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.tordanix.R;

/**
 * Tells how many new circle messages (likes and comments) there are.
 */
public class UnreadActivity extends AppCompatActivity {

    /**
     * The count goes in the extra "count", which onCreate reads.
     */
    public static void startActivity(Context context, int count) {
        Intent intent = new Intent(context, UnreadActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_bill_detail);
        TextView tvTitle = findViewById(R.id.tv_page_title);
        // Title "New messages".
        tvTitle.setText("新消息");
        TextView tvDetail = findViewById(R.id.tv_order_detail);
        int count = getIntent().getIntExtra("count", 0);
        // Example: a count of 3 shows "You have 3 new messages"; zero, a negative value or a
        // missing extra shows "No new messages".
        tvDetail.setText(count > 0 ? "您有" + count + "条新消息" : "暂无新消息");
        findViewById(R.id.im_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
