/*
 * Shows the conversation list layout with a window title built from the "title" query parameter of
 * the launching intent's data URI.
 */
package com.tordanix.boss.rongchat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tordanix.R;

public class ConversationList extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);

        setTitle("与" + getIntent().getData().getQueryParameter("title") + "聊天中");


    }
}
