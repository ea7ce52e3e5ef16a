/*
 * All work happens in onCreate and no layout is ever set.
 */
package com.tordanix.boss.rongchat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import io.rong.imkit.RongIM;

/**
 * Opens the private chat with a user (extras "uid" and "name") and closes itself.
 */
public class Subconversationlist extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.get("uid") != null) {
            // extras.get returns Object, so String.valueOf turns, say, the int 42 into "42".
            String targetId = String.valueOf(extras.get("uid"));
            String name = extras.get("name") == null ? "" : String.valueOf(extras.get("name"));
            RongIM.getInstance().startPrivateChat(this, targetId, name);
        }
        // Runs even when uid is missing, so the activity then closes without opening anything.
        finish();
    }
}
